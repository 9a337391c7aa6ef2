/*
 * Offers one public static Context slot that any code may assign; it is null until a caller sets
 * it.
 */
package cn.uc.gamesdk.core;

import android.content.Context;

/**
 * The SDK's shared state; the caller sets the context.
 */
public class SdkGlobals {

	public static Context context = null;

}
