/*
 * Sorts the device screen into type 1, 2 or 3, either by density bucket or by pixel size. The last
 * density read is kept in a static field, and the loading manager uses the pixel-size type to
 * choose its image assets.
 */
package mobi.daltelix.ane.loading.function;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.Toast;


public class dealWithScreen {

	public static int screenWidth;
	public static int screenHeight;
	public static int SCREENWIDTH_ONE = 1920;
	public static int SCREENHEIGHT_ONE = 1080;

	public static int SCREENWIDTH_TWO = 1920;
	public static int SCREENHEIGHT_TWO = 1080;

	public static int SCREENWIDTH_THREE = 1280;
	public static int SCREENHEIGHT_THREE = 720;

	private static int dpi;

	public static int getScreenTypeByDPI(Activity mActivity) {
		DisplayMetrics metric = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		dpi = metric.densityDpi;
		// DENSITY_LOW gives 1, DENSITY_MEDIUM gives 2 and anything from DENSITY_HIGH up gives 3,
		// so 480 dpi gives 3, while an in-between value such as DENSITY_TV (213) falls through to
		// 2.
		return dpi == DisplayMetrics.DENSITY_LOW ? 1 : dpi == DisplayMetrics.DENSITY_MEDIUM ? 2 : dpi >= DisplayMetrics.DENSITY_HIGH ? 3 : 2;
	}

	public static int getScreenTypeByP(Activity mActivity, boolean debugShow) {
		DisplayMetrics metric = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// The size in pixels, so a 1080x1920 screen gives type 3 and a 720x1280 screen type 2.
		double width = metric.widthPixels;
		double height = metric.heightPixels;
		if (debugShow)
			Toast.makeText(mActivity, "本机宽高:" + height + "*" + width, Toast.LENGTH_LONG).show();

		// Type 1 needs both a height under 1280 and a width under 720; an 800x1280 screen matches
		// neither branch and gets 2.
		return height >= 1920 && width >= 1020 ? 3 :
					height < 1280 && width < 720 ? 1 :
					2;
	}

}
