/*
 * Tests SdkPreferences' static getters and setters against a Robolectric application context. They
 * cover fallbacks when ContextProvider holds no context, defaults for unwritten keys, setter round
 * trips, orientation taken from the configuration, and the blank check on si. setUp sets
 * SdkGlobals.context every time, but only tests that also call ContextProvider.setContext expect
 * stored values, so ContextProvider is the context that matters.
 */
package cn.uc.gamesdk.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.uc.gamesdk.core.ContextProvider;
import cn.uc.gamesdk.core.SdkGlobals;

@RunWith(RobolectricTestRunner.class)
public class SdkPreferencesTest {

	private Context context;

	/** SdkPreferences keeps the file it opened for the life of the class: start each test without it. */
	@Before
	public void setUp() throws Exception {
		// The field is private and static, so it is reached by reflection; renaming it makes
		// getDeclaredField throw and every test error out.
		Field loaded = SdkPreferences.class.getDeclaredField("sharedPreferences");
		loaded.setAccessible(true);
		loaded.set(null, null);
		// Static state outlives each test, so the context from an earlier test must not leak in.
		ContextProvider.setContext(null);
		context = RuntimeEnvironment.getApplication();
		// SdkGlobals gets a real context even in the no-context test, which shows that this alone
		// does not make the getters read the file.
		SdkGlobals.context = context;
	}

	@Test
	public void withoutAContextTheGettersGiveTheirFallbacks() {
		// The fallbacks here differ from the unwritten defaults in the next test: the pack time is
		// null here but "" there, and the channel id is "" here but null there.
		assertNull(SdkPreferences.getRexDefaultPackageLastPackTime());
		assertEquals("", SdkPreferences.getChannelId());
		assertEquals(0, SdkPreferences.getRexLastUpdateTime());
		assertTrue(SdkPreferences.isAutoLoginState());
		assertFalse(SdkPreferences.isRexDownloading());
		assertEquals("P", SdkPreferences.getOrient());
	}

	@Test
	public void unwrittenKeysGiveTheirDefaults() {
		ContextProvider.setContext(context);
		assertEquals("", SdkPreferences.getRexDefaultPackageLastPackTime());
		assertNull(SdkPreferences.getChannelId());
		assertEquals("", SdkPreferences.getLastLoginUcAccount());
		assertTrue(SdkPreferences.isAutoLoginState());
		// With nothing stored, the has-check reports false.
		assertFalse(SdkPreferences.hasLastRexProjDirSize());
		assertEquals(0, SdkPreferences.getResetUi());
	}

	@Test
	public void settersStoreWhatTheGettersRead() {
		ContextProvider.setContext(context);
		SdkPreferences.setAppCachePolicy(2);
		// Storing 0 still makes hasLastRexProjDirSize true below, so the check tests for a stored
		// key, not a non-zero value.
		SdkPreferences.setLastRexProjDirSize(0);
		SdkPreferences.setRexLastUpdateTime(1765700000000L);
		SdkPreferences.setChannelId("uc_2001");
		SdkPreferences.setAutoLoginState(false);
		assertEquals(2, SdkPreferences.getAppCachePolicy());
		assertTrue(SdkPreferences.hasLastRexProjDirSize());
		assertEquals(1765700000000L, SdkPreferences.getRexLastUpdateTime());
		assertEquals("uc_2001", SdkPreferences.getChannelId());
		assertFalse(SdkPreferences.isAutoLoginState());
		// Reads the raw file by name and key to pin the storage format, so values written before a
		// change can still be read after it.
		assertEquals("uc_2001", context.getSharedPreferences("cn.uc.gamesdk.pref", Context.MODE_PRIVATE)
				.getString("cn.uc.gamesdk.channelid", null));
	}

	@Test
	public void orientDefaultsToTheConfigurationUntilStored() {
		ContextProvider.setContext(context);
		assertEquals("P", SdkPreferences.getOrient());
		// Changing the qualifiers alters the configuration, and the next read gives "L", so the
		// fallback is worked out on every call rather than kept.
		RuntimeEnvironment.setQualifiers("land");
		assertEquals("L", SdkPreferences.getOrient());
		// Still false after two reads, so the configuration fallback is never written back.
		assertFalse(SdkPreferences.hasOrient());
		SdkPreferences.setOrient("P");
		assertEquals("P", SdkPreferences.getOrient());
	}

	@Test
	public void siIsValidOnlyWhenNotBlank() {
		ContextProvider.setContext(context);
		assertFalse(SdkPreferences.isSiValid());
		// A whitespace-only value is stored but still reported as invalid.
		SdkPreferences.setSi("  ");
		assertFalse(SdkPreferences.isSiValid());
		SdkPreferences.setSi("a1b2c3");
		assertTrue(SdkPreferences.isSiValid());
	}
}
