/*
 * Puts a CustomSurface into its own window through WindowManager, sized and placed from a
 * SurfaceParam, and turns the view's start and stop callbacks into SurfaceMgr states. SurfaceMgr
 * creates one wrapper per show. disappear() hides and removes the view, and the resulting surface
 * destruction reports RELEASED.
 */
package com.custom.surface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

@SuppressLint("NewApi")
public class SurfaceWrapper {

	private static final String TAG = SurfaceWrapper.class.getSimpleName();

	/** Activity上下文 */
	private Context mContext;

	/** 视图 */
	private CustomSurface mView;

	/** 窗口参数 */
	private LayoutParams mParams;

	/** WindowManager */
	private final WindowManager windowManager;

	private int mWidth;
	private int mHeight;

	/** surface状态回调 */
	private SurfaceListener surfaceListener = new SurfaceListener() {

		@Override
		public void onStopDraw() {
			SurfaceMgr.getInstance().setState(SurfaceMgr.SURFACE_RELEASED);
		}

		@Override
		public void onStartDraw() {
			SurfaceMgr.getInstance().setState(SurfaceMgr.SURFACE_SHOW);
		}
	};

	public SurfaceWrapper(Context context) {
		mContext = context;
		mView = new CustomSurface(context, surfaceListener);

		 windowManager= (WindowManager) mContext
				 .getSystemService(Context.WINDOW_SERVICE);

		mParams = new LayoutParams();
		mParams.height = LayoutParams.MATCH_PARENT;
		mParams.width = LayoutParams.MATCH_PARENT;
		// Not touchable and not focusable, so touches and keys go to the windows beneath; the
		// screen stays on while the overlay is shown.
		mParams.flags =  LayoutParams.FLAG_KEEP_SCREEN_ON
						| LayoutParams.FLAG_NOT_TOUCHABLE
						| LayoutParams.FLAG_NOT_FOCUSABLE;

	}

	public void show(SurfaceParam param) {
		if (param != null) {
			if (param.getWidth() > 0) {
				Log.d(TAG, "param.getWidth(): " + param.getWidth());
				mParams.width = param.getWidth();
			} else {
				Bitmap[] bitmaps = param.getRes();
				// Without a given width, the window is twice the first frame's width; for example,
				// a 120 px frame gives 240. This requires getRes() to hold at least one bitmap.
				mParams.width = bitmaps[0].getWidth()*2;
			}
			if (param.getHeight() > 0) {
				Log.d(TAG, "param.getHeight(): " + param.getHeight());
				mParams.height = param.getHeight();
			} else {
				Bitmap[] bitmaps = param.getRes();
				mParams.height = bitmaps[0].getHeight()*2;
			}
			mParams.x = param.getX();
			mParams.y = param.getY();
			// The view must be in a window before its surface can be created; setParam then raises
			// the draw flag, and drawing begins once surfaceCreated has arrived.
			windowManager.addView(mView, mParams);
			setParam(param);
		}
	}

	public void disappear() {
		if (mView != null) {
			Log.i(TAG, "disappear");
			// hide() must come before removeView, so that when surfaceDestroyed runs both the flag
			// and the surface are down and onStopDraw is reported.
			mView.hide();
			windowManager.removeView(mView);
			// Clearing the view makes a second disappear() and a later setParam do nothing.
			mView = null;
		}
	}

	/** 设置显示参数并开始渲染 */
	private void setParam(SurfaceParam param) {
		if (mView != null) {
			Log.i(TAG, "setParam");
			mView.show(param.getRes(), param.getFrameRate(), param.getType(),
					param.getRotatePara());
		}
	}

	/** Surface状态监控 */
	public interface SurfaceListener {

		/** 渲染结束 */
		void onStopDraw();

		/** 渲染开始 */
		void onStartDraw();
	}

}
