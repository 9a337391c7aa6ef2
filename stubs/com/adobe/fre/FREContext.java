// Stand-in for the Adobe AIR runtime's Java API (FlashRuntimeExtensions), which no registry serves.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * An extension context: its functions by name, the host's Activity, and the status events that
 * it sends back. The host gives it the Activity and a listener for the events.
 */
public abstract class FREContext {

	/** Receives what ActionScript would get as a StatusEvent. */
	public interface StatusListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusListener statusListener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}

	/**
	 * Calls the listener at once, unlike AIR, which delivers the event to ActionScript later.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		if (statusListener != null) {
			statusListener.onStatusEvent(code, level);
		}
	}
}
