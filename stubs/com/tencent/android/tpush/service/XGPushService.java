// Stand-in for the push service's client SDK, which no registry serves and whose server can't be had.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service that the app starts; the stand-in keeps no connection. */
public class XGPushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
