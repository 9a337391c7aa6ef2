/*
 * Holds one shared loading setup for the native functions. init picks a pair of asset images by
 * screen type, decodes them, and packs them with frame rate and rotation into a SurfaceParam.
 * showSurface and disappearSurface then hand that parameter to, or hide, the surface manager. init
 * must run before showSurface, since _param and _bitmaps are only set there.
 */
package mobi.daltelix.ane.loading.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.custom.surface.SurfaceMgr;
import com.custom.surface.SurfaceParam;

import java.io.InputStream;

public class loadingManager {

	public static loadingManager _instance = null;

	public FREContext _context = null;
	private Bitmap[] _bitmaps = null;

	SurfaceParam _param = null;

	public static String TAG = "tencentAne";
	public static String PNG_3X_BACK = "Sequenceframe/MTLoading_b@3x.png";
	public static String PNG_3X_RUN = "Sequenceframe/MTLoading_a@3x.png";
	public static String PNG_2X_BACK = "Sequenceframe/MTLoading_b@2x.png";
	public static String PNG_2X_RUN = "Sequenceframe/MTLoading_a@2x.png";
	public static String PNG_1X_BACK = "Sequenceframe/MTLoading_b@1x.png";
	public static String PNG_1X_RUN = "Sequenceframe/MTLoading_a@1x.png";
	public static int PNG_NUM = 2;
	private int _frameRate = 0;
	private int _rotatePara = 0;
	private String[] _pathArray;

	/**
	 * Created lazily on first call; every native function reaches the same instance through here.
	 */
	public static loadingManager GetInstance() {
		if (_instance == null)
			_instance = new loadingManager();
		return _instance;
	}

	public void init(FREContext aContext, int frameRate, int rotatePara) {
		_context = aContext;
		_frameRate = frameRate;
		_rotatePara = rotatePara;
		_pathArray = new String[2];

		// getScreenTypeByP only returns 1, 2 or 3, so one case always fills both slots: index 0 is
		// the running image and index 1 the background.
		switch (dealWithScreen.getScreenTypeByP(_context.getActivity(), false)) {
			case 1:
				_pathArray[0] = PNG_1X_RUN;
				_pathArray[1] = PNG_1X_BACK;
				break;
			case 2:
				_pathArray[0] = PNG_2X_RUN;
				_pathArray[1] = PNG_2X_BACK;
				break;
			case 3:
				_pathArray[0] = PNG_3X_RUN;
				_pathArray[1] = PNG_3X_BACK;
				break;
		}
		// Must follow the switch, because it reads _pathArray, and must precede setRes, which
		// takes the array it builds.
		CreateBitmaps();
		_param = new SurfaceParam();
		_param.setFrameRate(_frameRate);
		_param.setRotatePara(_rotatePara);
		_param.setRes(_bitmaps);
		_param.setX(0);
		_param.setY(0);
		_param.setActivity(_context.getActivity());
	}

	/**
	 * Opens each asset path in order and decodes it into the matching slot. PNG_NUM must not
	 * exceed the two entries of _pathArray.
	 */
	private void CreateBitmaps() {

		try {

			_bitmaps = null;
			Log.v(TAG, "--创建图片 pathDir :Sequenceframe/");
			_bitmaps = new Bitmap[PNG_NUM];
			Log.v(TAG, "--循环去读图片开始");
			for (int i = 0; i < PNG_NUM; i++) {
				String photoPath = _pathArray[i];
				Log.v(TAG, "===photoPath " + photoPath);
				InputStream stream = _context.getActivity().getResources().getAssets().open(photoPath);
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				Log.v(TAG, "===第 " + i + " 张图片路径: " + bitmap);
				_bitmaps[i] = bitmap;
				stream.close();
			}
			Log.v(TAG, "--循环去读图片结束");
		} catch (Exception e) {
			// a failed asset read leaves the remaining bitmaps unset
		}
	}

	/**
	 * Uses whatever _param the latest init built; calling init again replaces it.
	 */
	public void showSurface() {
		Log.v(TAG, "show loading - begin");
		SurfaceMgr.getInstance().showSurface(_param);
		Log.v(TAG, "show loading - end");
	}

	public void disappearSurface() {
		Log.v(TAG, "disappear loading - begin");
		SurfaceMgr.getInstance().disappearSurface();
		Log.v(TAG, "disappear loading - end");
	}

}
