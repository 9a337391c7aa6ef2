// Stand-in for the push service's client SDK, which no registry serves and whose server can't be had.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

/** The push service's settings. */
public class XGPushConfig {

	static boolean debug;

	public static void enableDebug(Context context, boolean debug) {
		XGPushConfig.debug = debug;
		Log.i(XGPushManager.TAG, "debug " + (debug ? "on" : "off"));
	}
}
