/*
 * Runs the extension registered as mobi.daltelix.ane.xinge.xingeExtension inside a Robolectric
 * activity and checks what reaches the push SDK. setUp opens a context through AirHost with the
 * shared events list, calls xg_init, then clears the log. As a result, each test still sees the
 * registration event in events but only its own calls in the log. Each call is one comma-separated
 * string, and pushService reads the newest line that XGPushManager logged for it.
 */
package mobi.daltelix.ane.xinge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.tencent.android.tpush.service.XGPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import example.AirHost;

@RunWith(RobolectricTestRunner.class)
public class XingeExtensionTest {

	/**
	 * Tests match each entry against "code=<code> level=<level>".
	 */
	private final List<String> events = new ArrayList<String>();
	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.open("mobi.daltelix.ane.xinge.xingeExtension", activity, events);
		AirHost.call(context, "xg_init,false,true");
		// Without this, the init's "registered" line would be the newest XGPush entry, and a test
		// whose call logged nothing would read it instead of failing.
		ShadowLog.clear();
	}

	/** What the push service was last told, as it logs it. */
	private static String pushService() {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("XGPush");
		// Throws IndexOutOfBoundsException if nothing was logged under XGPush since setUp.
		return items.get(items.size() - 1).msg;
	}

	@Test
	public void initDispatchesTheTokenAndStartsThePushService() throws Exception {
		assertEquals(1, events.size());
		// The token is 40 hex digits because a SHA-1 digest is 20 bytes and each byte is written
		// with %02x as two characters.
		assertTrue(events.get(0), events.get(0).matches("code=xg_register_success level=[0-9a-f]{40}"));
		assertEquals(XGPushService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void setTagThenDelTagReachThePushService() throws Exception {
		AirHost.call(context, "xg_settag,vip");
		// The tags are a LinkedHashSet, so they print in insertion order, here just [vip].
		assertEquals("set tag vip, tags [vip]", pushService());
		AirHost.call(context, "xg_deltag,vip");
		assertEquals("deleted tag vip, tags []", pushService());
	}

	@Test
	public void pushLocalHandsOverTheMessage() throws Exception {
		AirHost.call(context, "xg_pushlocal,Hi,Lunch ready,'20261215','08','05'");
		// The pending count is not checked because the messages sit in a static list that only
		// clearLocalNotifications empties, so earlier tests may have left some behind.
		assertTrue(pushService(), pushService().startsWith("local notification added: type=1 title=Hi content=Lunch ready "
				+ "date=20261215 hour=08 min=05 action_type=4 package=" + activity.getPackageName() + ", pending "));
	}

	@Test
	public void clearLocalClearsTheMessages() throws Exception {
		AirHost.call(context, "xg_pushlocal,Hi,Lunch ready,'20261215','12','30'");
		AirHost.call(context, "xg_clearlocal");
		// The clear empties the whole static list, so the count is 0 whatever earlier tests added.
		assertEquals("local notifications cleared, pending 0", pushService());
	}
}
