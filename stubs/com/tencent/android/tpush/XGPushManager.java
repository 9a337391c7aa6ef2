// Stand-in for the push service's client SDK, which no registry serves and whose server can't be had.
// It keeps the device's registration, tags and pending local notifications on the device and
// logs each call under the tag "XGPush".
package com.tencent.android.tpush;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class XGPushManager {

	static final String TAG = "XGPush";

	private static final Set<String> tags = new LinkedHashSet<String>();
	private static final List<XGLocalMessage> localMessages = new ArrayList<XGLocalMessage>();

	/** Answers with the device token, a SHA-1 hex digest of the Android ID and the package name. */
	public static void registerPush(Context context, XGIOperateCallback callback) {
		// Answers through the callback before returning, with no server contact, while the real
		// SDK gets its token from its server and answers later.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String token;
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest((androidId + context.getPackageName()).getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			token = hex.toString();
		} catch (Exception e) {
			Log.e(TAG, "register failed", e);
			callback.onFail(null, -1, e.toString());
			return;
		}
		Log.i(TAG, "registered " + context.getPackageName() + (XGPushConfig.debug ? " (debug)" : "") + ", token " + token);
		callback.onSuccess(token, 0);
	}

	public static void setTag(Context context, String tag) {
		tags.add(tag);
		Log.i(TAG, "set tag " + tag + ", tags " + tags);
	}

	public static void deleteTag(Context context, String tag) {
		tags.remove(tag);
		Log.i(TAG, "deleted tag " + tag + ", tags " + tags);
	}

	public static void addLocalNotification(Context context, XGLocalMessage msg) {
		localMessages.add(msg);
		Log.i(TAG, "local notification added: " + msg + ", pending " + localMessages.size());
	}

	public static void clearLocalNotifications(Context context) {
		localMessages.clear();
		Log.i(TAG, "local notifications cleared, pending " + localMessages.size());
	}
}
