/*
 * Checks OpenUDID's functions against Robolectric shadows of the wifi, telephony, settings and
 * connectivity services. Each identifier comes back as a string, or "" when the device has none.
 * wifiStat names the active network type, or returns no result when neither wifi nor mobile is up.
 * init and getVersion are checked for their plain results.
 */
package mobi.daltelix.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;

import example.AirHost;

@RunWith(RobolectricTestRunner.class)
public class OpenUDIDTest {

	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHost.open("mobi.daltelix.ane.OpenUDID", activity, new ArrayList<String>());
	}

	/**
	 * A null result maps to null, so a test can tell no result apart from "".
	 */
	private String call(String name) throws Exception {
		FREObject result = AirHost.call(context, name);
		return result == null ? null : result.getAsString();
	}

	@Test
	public void getMacGivesTheWifiAddressOrEmpty() throws Exception {
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("a4:5e:60:c2:11:07");
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("a4:5e:60:c2:11:07", call("getMAC"));
		// The same WifiInfo stays installed, so clearing its address must show up on the next
		// call; "" is expected, not null.
		shadowOf(info).setMacAddress(null);
		assertEquals("", call("getMAC"));
	}

	@Test
	public void getUdidGivesTheDeviceIdOrEmpty() throws Exception {
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony manager starts with no device id, and "" is expected.
		assertEquals("", call("getUDID"));
		shadowOf(phone).setDeviceId("356938035643809");
		assertEquals("356938035643809", call("getUDID"));
	}

	@Test
	public void getDeviceIdGivesTheAndroidIdOrEmpty() throws Exception {
		// ANDROID_ID starts unset, and "" is expected until the test writes one.
		assertEquals("", call("getDeviceId"));
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", call("getDeviceId"));
	}

	@Test
	public void wifiStatPrefersWifiThenMobileElseNull() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A wifi network that is only connecting still counts as "wifi".
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		assertEquals("wifi", call("wifiStat"));
		// With wifi disconnected, Robolectric's own mobile network info is left in place, and
		// "mobile" is expected.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals("mobile", call("wifiStat"));
		// With mobile down as well, the expected result is null, not "".
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		assertNull(call("wifiStat"));
	}

	@Test
	public void getVersionGivesTheRelease() throws Exception {
		// Compared with the release of the platform Robolectric emulates, not a fixed string.
		assertEquals(Build.VERSION.RELEASE, call("getVersion"));
	}

	@Test
	public void initReturnsNull() throws Exception {
		assertNull(call("init"));
	}
}
