/*
 * Keeps one static Context for the whole process; each setContext call replaces it, and it is null
 * until the first.
 */
package cn.uc.gamesdk.core;

import android.content.Context;

/**
 * Holds the Context that the SDK's caller hands in; SdkPreferences opens its file with it.
 */
public class ContextProvider {

	private static Context context = null;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static Context getContext() {
		return context;
	}

}
