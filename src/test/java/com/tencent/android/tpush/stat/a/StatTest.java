/*
 * Pins the results expected from the static calls on k and the logger i under Robolectric's
 * shadows of the wifi, telephony and package services. The cases are an encode/decode round trip,
 * the strongest wifi networks as JSON, device identifiers with and without the manifest's
 * permissions, skipping of empty JSON values, and the logger's line format and on/off switch.
 */
package com.tencent.android.tpush.stat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatTest {

	private Context context;
	private WifiManager wifi;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	@Test
	public void encodeThenDecodeGivesTheStringBack() {
		String plain = "信鸽 token 10319477";
		String encoded = k.b(plain);
		// The encoded form must differ from the input, and the paired call must restore it
		// exactly, including the non-ASCII characters.
		assertNotEquals(plain, encoded);
		assertEquals(plain, k.a(encoded));
	}

	@Test
	public void topWifiNetworksStrongestFirst() throws Exception {
		// The levels are -70, -40 and -55. Asking for two should give home (-40) then office (-55)
		// and drop cafe (-70), matching SignalLevelComparator's order.
		shadowOf(wifi).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("cafe", "00:11:22:33:44:01", "", -70, 2412),
				ShadowScanResult.newInstance("home", "00:11:22:33:44:02", "", -40, 2437),
				ShadowScanResult.newInstance("office", "00:11:22:33:44:03", "", -55, 5180)));
		JSONArray top = k.a(context, 2);
		assertEquals(2, top.length());
		// Each entry carries the BSSID under "bs" and the SSID under "ss".
		assertEquals("00:11:22:33:44:02", top.getJSONObject(0).getString("bs"));
		assertEquals("home", top.getJSONObject(0).getString("ss"));
		assertEquals("00:11:22:33:44:03", top.getJSONObject(1).getString("bs"));
		assertEquals("office", top.getJSONObject(1).getString("ss"));
	}

	@Test
	public void deviceFactsWithTheManifestsPermissions() throws Exception {
		// The shadowed telephony, wifi info and connection info give these calls known values to
		// report.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("a4:5e:60:c2:11:07");
		shadowOf(info).setBSSID("00:11:22:33:44:02");
		shadowOf(info).setSSID("home");
		shadowOf(wifi).setConnectionInfo(info);
		// The permission check uses the permissions the test manifest requests by default.
		assertTrue(k.a(context, "android.permission.READ_PHONE_STATE"));
		assertEquals("356938035643809", k.a(context));
		assertEquals("a4:5e:60:c2:11:07", k.b(context));
		assertEquals("00:11:22:33:44:02", k.d(context));
		assertTrue(k.e(context).contains("home"));
		assertTrue(k.f(context));
		JSONObject json = new JSONObject();
		// A non-empty value becomes a key, while "" and null add nothing, so the JSON holds only
		// "mac".
		k.a(json, "mac", k.b(context));
		k.a(json, "empty", "");
		k.a(json, "none", null);
		assertEquals("{\"mac\":\"a4:5e:60:c2:11:07\"}", json.toString());
	}

	@Test
	public void deviceFactsWithoutPermissionsFallBackAndLog() {
		// Empties the requested permissions on the package info Robolectric keeps for this app, so
		// every permission check below fails.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions = new String[0];
		assertFalse(k.a(context, "android.permission.READ_PHONE_STATE"));
		assertNull(k.a(context));
		assertEquals("", k.b(context));
		assertNull(k.d(context));
		assertFalse(k.f(context));
		// Without the wifi permission the network list is null, not an empty array.
		assertNull(k.a(context, 2));
		// Only the first two entries are checked. They must come from the first phone-state check
		// and the first wifi-state check, in the call order above.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("XgStat");
		assertEquals("Could not get permission of android.permission.READ_PHONE_STATE", logs.get(0).msg);
		assertEquals("Could not get permission of android.permission.ACCESS_WIFI_STATE", logs.get(1).msg);
	}

	@Test
	public void loggerNamesTheCallersPlaceAndItsCheckedFormsFollowTheSwitch() {
		i log = new i("XgTest");
		log.a((Object) "plain");
		String line = ShadowLog.getLogsForTag("XgTest").get(0).msg;
		// The line must hold the thread name, a number in parentheses, the caller's file and line,
		// then " - plain"; the thread name goes into the regex as it stands.
		assertTrue(line, line.matches("\\[" + Thread.currentThread().getName() + "\\(\\d+\\): StatTest\\.java:\\d+\\] - plain"));
		// After a(false), none of the four checked forms may log, so the count stays at the single
		// earlier line.
		log.a(false);
		log.b("b");
		log.d("d");
		log.f("f");
		log.h("h");
		assertEquals(1, ShadowLog.getLogsForTag("XgTest").size());
		// After a(true), each of the four logs once: 1 + 4 = 5.
		log.a(true);
		log.b("b");
		log.d("d");
		log.f("f");
		log.h("h");
		assertEquals(5, ShadowLog.getLogsForTag("XgTest").size());
	}
}
