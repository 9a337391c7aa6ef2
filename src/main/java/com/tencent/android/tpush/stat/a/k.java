/*
 * Collects device and network facts: permission checks, telephony device id, Wi-Fi MAC, BSSID,
 * SSID, network availability and nearby Wi-Fi scan results. It also encodes strings through f's
 * RC4 and then Base64. Each reader first checks its permission with a(Context, String) and catches
 * any Throwable, logging it and returning null, "" or false instead of throwing. b(String) and
 * a(String) are inverses: encoding is UTF-8 bytes, then f.a, then Base64; decoding runs those
 * steps in reverse with f.b.
 */
package com.tencent.android.tpush.stat.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class k {
    private static String a = "";

    public k() {
    }

    /**
     * 检测是否有权限
     */
    public static boolean a(Context context, String permission) {
        boolean granted = false;
        try {
            // Grants only on an exact PERMISSION_GRANTED match; any failure counts as not granted.
            granted = context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable th) {
            Log.e("XgStat", "checkPermission error", th);
        }
        return granted;
    }

    public static String a(Context context) {
        try {
            if (a(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = tm.getDeviceId();
                // A null id falls through to the final null, the same result as a missing
                // permission.
                if (deviceId != null) {
                    return deviceId;
                }
            } else {
                Log.e("XgStat", "Could not get permission of android.permission.READ_PHONE_STATE");
            }
        } catch (Throwable th) {
            Log.e("XgStat", "get device id error", th);
        }

        return null;
    }

    public static String b(Context context) {
        // Starts empty, so a missing permission or a null WifiManager yields "" rather than null.
        String wifiMac = "";
        try {
            if (a(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi == null) {
                    return wifiMac;
                }
                WifiInfo info = wifi.getConnectionInfo();
                wifiMac = info.getMacAddress();
            } else {
                Log.e("XgStat", "Could not get permission of android.permission.ACCESS_WIFI_STATE");
            }
        } catch (Exception localException) {
            Log.e("XgStat", "get wifi address error", localException);
        }

        return wifiMac;
    }

    /**
     * 解码
     */
    public static String a(String src) {
        String result = src;
        if (src == null) {
            return null;
        }
        // Below FROYO (API 8), android.util.Base64 is unavailable, so the string is returned
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return result;
        }
        try {
            // If Base64 decoding or charset conversion throws, result still holds src, so the
            // caller gets its input back.
            byte[] data = Base64.decode(src.getBytes("UTF-8"), Base64.DEFAULT);
            data = f.b(data);
            result = new String(data, "UTF-8");
        } catch (Throwable th) {
            Log.e("XgStat", "decode error", th);
        }
        return result;
    }

    /**
     * 编码
     */
    public static String b(String src) {
        String result = src;
        if (src == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return result;
        }
        try {
            // Encrypts first and Base64-encodes second so the binary ciphertext survives as text;
            // a(String) must undo the steps in the opposite order.
            byte[] data = f.a(src.getBytes("UTF-8"));
            data = Base64.encode(data, Base64.DEFAULT);
            result = new String(data, "UTF-8");
        } catch (Throwable th) {
            Log.e("XgStat", "encode error", th);
        }
        return result;
    }

    public static void a(JSONObject json, String key, String value) {
        try {
            // Skips null and empty values, so the key is left out rather than stored as an empty
            // string.
            if ((value != null) && (value.length() > 0)) {
                json.put(key, value);
            }
        } catch (Throwable th) {
            Log.e("XgStat", "jsonPut error", th);
        }
    }

    /**
     * 获取当前连接的WIFI信息
     *
     * @param context
     * @return
     */
    public static WifiInfo c(Context context) {
        if (a(context, "android.permission.ACCESS_WIFI_STATE")) {
            // Gets WifiManager through the application context; returns null when the permission
            // is missing or the service is absent.
            WifiManager wifimanage = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifimanage != null) {
                return wifimanage.getConnectionInfo();
            }

        }

        return null;
    }

    /**
     * 获取当前连接的WIFI的BSSID
     *
     * @param context
     * @return
     */
    public static String d(Context context) {
        try {
            // c has no handler of its own, so this catch covers anything it throws as well.
            WifiInfo info = c(context);
            if (info != null) {
                return info.getBSSID();
            }
        } catch (Throwable th) {
            Log.e("XgStat", "encode error", th);
        }

        return null;
    }

    /**
     * 获取当前连接的WIFI的SSID
     *
     * @param context
     * @return
     */
    public static String e(Context context) {
        try {
            WifiInfo info = c(context);
            if (info != null) {
                return info.getSSID();
            }
        } catch (Throwable th) {
            Log.e("XgStat", "encode error", th);
        }

        return null;
    }

    /**
     * 检查网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean f(Context context) {
        try {
            // Both INTERNET and ACCESS_NETWORK_STATE are required; missing either logs and returns
            // false.
            if (!a(context, "android.permission.INTERNET") || !a(context, "android.permission.ACCESS_NETWORK_STATE")) {
                Log.e("XgStat", "can not get the permisson of android.permission.INTERNET");
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    // True only when there is an active network and it reports available; a null
                    // ConnectivityManager also ends at false.
                    if ((ni == null) || (!ni.isAvailable())) {
                        Log.w("XgStat", "Network error");
                        return false;
                    }
                    return true;
                }

            }
        } catch (Throwable th) {
            Log.e("XgStat", "isNetworkAvailable error", th);
        }
        return false;
    }

    public static JSONArray a(Context context, int top) {
        try {
            // Guarded by the same INTERNET and ACCESS_NETWORK_STATE pair as f, not by
            // ACCESS_WIFI_STATE.
            if (!a(context, "android.permission.INTERNET") || !a(context, "android.permission.ACCESS_NETWORK_STATE")) {
                Log.e("XgStat", "can not get the permisson of android.permission.INTERNET");
            } else {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm == null) {
                    return null;
                }
                List<ScanResult> wifilist = wm.getScanResults();

                if ((wifilist != null) && (wifilist.size() > 0)) {
                    // Sorts the returned list in place with SignalLevelComparator, so the entries
                    // taken below follow its order.
                    Collections.sort(wifilist, new SignalLevelComparator());

                    JSONArray array = new JSONArray();
                    // Takes at most top entries, for example 3 of 5 results when top is 3; top of
                    // 0 or less gives an empty array. Each object stores the BSSID under "bs" and
                    // the SSID under "ss".
                    for (int i = 0; (i < wifilist.size()) && (i < top); i++) {
                        ScanResult scanresult = wifilist.get(i);
                        JSONObject json = new JSONObject();
                        json.put("bs", scanresult.BSSID);
                        json.put("ss", scanresult.SSID);
                        array.put(json);
                    }
                    return array;
                }

            }
        } catch (Throwable th) {
            Log.e("XgStat", "isWifiNet error", th);
        }

        // Null for a missing permission, a null or empty scan list, or any thrown error.
        return null;
    }
}
