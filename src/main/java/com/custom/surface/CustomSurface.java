/*
 * Plays a bitmap animation on a translucent SurfaceView from a worker thread. show() stores the
 * frames and settings and raises the draw flag. Drawing starts when both the flag is set and the
 * surface exists, whichever of show() or surfaceCreated comes second. Each loop of DrawThread
 * locks the canvas, clears it, and lets drawAnimate paint either type 18 (cycling frames scaled to
 * fit) or type 19 (a centred background with a rotating bitmap); it then sleeps to hold the frame
 * rate. The SurfaceListener hears onStartDraw when a thread starts and onStopDraw once the surface
 * is destroyed with the flag cleared.
 */
package com.custom.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CustomSurface extends SurfaceView implements
		SurfaceHolder.Callback {

	private static final String TAG = CustomSurface.class.getSimpleName();

	/** 显示控制 */
	private volatile boolean mDrawFlag = false;

	/** 动画更新 */
	private volatile DrawThread mThread;

	/** 渲染帧率 */
	private int mFrameRate = 30;

	/** 组图片 */
	private Bitmap mBitmaps[];

	/** 显片size */
	private int mSrcSize;

	/** 显片顺序 */
	private int mCurrentNum;

	/** 操作画笔与画板 */
	private SurfaceHolder mSurfaceHolder;
	private Paint mPaint;
	/**
	 * Shared by both animation types: type 18 sets its scale on every frame, while type 19 draws
	 * with whatever scale it already holds.
	 */
	private Matrix mMatrix;

	/** surface之后的资源调度 */
	private SurfaceWrapper.SurfaceListener mSurfaceListener;

	/** surface是否可用 */
	private volatile boolean mSurfaceAvailable;

	/** 动画类型 */
	private int mType;

	/** 旋转参数(越小一周越快) */
	private int mRotatePara = 1;

	public CustomSurface(Context context, AttributeSet attrs, int defStyle,
			SurfaceWrapper.SurfaceListener surfaceListener) {
		super(context, attrs, defStyle);
		init(surfaceListener);
	}

	public CustomSurface(Context context, AttributeSet attrs,
			SurfaceWrapper.SurfaceListener surfaceListener) {
		super(context, attrs);
		init(surfaceListener);
	}

	public CustomSurface(Context context, SurfaceWrapper.SurfaceListener surfaceListener) {
		super(context);
		init(surfaceListener);
	}

	/**
	 * The TRANSLUCENT format, together with the CLEAR fill in DrawThread, lets cleared pixels show
	 * whatever lies beneath this view's window.
	 */
	private void init(SurfaceWrapper.SurfaceListener surfaceListener) {
		Log.i(TAG, "init");
		mSurfaceListener = surfaceListener;
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		mPaint = new Paint();
		mMatrix = new Matrix();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceCreated!");
		mSurfaceAvailable = true;
		if (mDrawFlag) {
			startDraw();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG, "surfaceChanged!");

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// mSurfaceAvailable is cleared before stopDraw, so the listener is told only if hide() has
		// also cleared the draw flag.
		Log.d(TAG, "surfaceDestroyed!");
		mSurfaceAvailable = false;
		stopDraw();
	}

	/**
	 * For type 18, resources must hold at least one frame; for type 19, at least two. rate and
	 * rotatePara must be nonzero, since both are used as divisors.
	 */
	public void show(Bitmap[] resources, int rate, int type, int rotatePara) {
		// A thread may be started only once, so startDraw replaces a started one with a new thread.
		if (mThread == null) {
			mThread = new DrawThread();
		}
		mFrameRate = rate;
		mBitmaps = resources;
		mType = type;
		mRotatePara = rotatePara;
		mSrcSize = mBitmaps.length;
		// Type 18 increments before drawing, so the first frame shown is index 1. With 3 frames
		// the order is 1, 2, 0, 1, and with a single frame it is index 0 every time.
		mCurrentNum = 0;
		mDrawFlag = true;
		if (mSurfaceAvailable) {
			startDraw();
		}
	}

	/**
	 * Only clears the flag; the running thread leaves its loop at the next check, and no listener
	 * call is made here.
	 */
	public void hide() {
		mDrawFlag = false;
	}

	/** 开始渲染(修改状态与资源调度) */
	private synchronized void startDraw() {
		Log.i(TAG, "startDraw!");
		if (mThread != null) {
			if (mThread.getState() != Thread.State.NEW) {
				mThread = new DrawThread();
			}
			mThread.start();
			mSurfaceListener.onStartDraw();
		}
	}

	/** 停止渲染(修改状态与资源调度) */
	private synchronized void stopDraw() {
		Log.i(TAG, "stopDraw:  mDrawFlag: " + mDrawFlag + " mSurfaceAvailable: "
				+ mSurfaceAvailable);
		// The listener hears of the stop only when both the draw flag and the surface are gone, and
		// only from surfaceDestroyed, so it hears once and on the UI thread.
		if (!mDrawFlag && !mSurfaceAvailable && !(Thread.currentThread() instanceof DrawThread)) {
			mSurfaceListener.onStopDraw();
		}
	}

	/** 主渲染 */
	private synchronized boolean drawAnimate(Canvas canvas) {
		boolean flag = false;
		switch (mType) {

		case 18:
			mCurrentNum++;
			if (mCurrentNum >= mSrcSize) {
				mCurrentNum = 0;
			}
			Bitmap bitmap = mBitmaps[mCurrentNum];

			float ratioX = (float) getWidth() / (float) bitmap.getWidth();
			float ratioY = (float) getHeight() / (float) bitmap.getHeight();
			// Fits the frame inside the view with the smaller ratio. For a 600x400 view and a
			// 200x200 bitmap the ratios are 3 and 2, so the scale is 2 and the 400x400 image is
			// drawn from the top-left corner.
			float scale = ratioX < ratioY ? ratioX : ratioY;
			mMatrix.setScale(scale, scale);

			if (mDrawFlag && mSurfaceAvailable) {
				canvas.drawBitmap(bitmap, mMatrix, mPaint);
				mSurfaceHolder.unlockCanvasAndPost(canvas);
				flag = true;
			} else {
				mSurfaceHolder.unlockCanvasAndPost(canvas);
				stopDraw();
			}

			break;

		case 19:
			Bitmap inMiddle = mBitmaps[0];
			Bitmap background = mBitmaps[1];
			if (mDrawFlag && mSurfaceAvailable) {
				canvas.save();
				// Integer division centres the background; for a 600-wide view and a 201-wide
				// bitmap the offset is 199.
				canvas.translate((getWidth() - background.getWidth()) / 2,
						(getHeight() - background.getHeight()) / 2);
				canvas.drawBitmap(background, mMatrix, mPaint);
				canvas.restore();

				canvas.save();
				long rotate = System.currentTimeMillis();
				// Turns one degree every mRotatePara ms, so a full turn takes 360*mRotatePara ms.
				// With mRotatePara 4, if the time modulo 1440 is 1000, the angle is 250.
				float degrees = rotate % (360 * mRotatePara);
				degrees = degrees / mRotatePara;
				// After this shift the bitmap's centre sits at the pivot given to rotate, so it
				// spins about its own centre, with its top-left placed half its size in from the
				// view's corner.
				canvas.translate(inMiddle.getWidth() / 2, inMiddle.getHeight() / 2);
				canvas.rotate(degrees, inMiddle.getWidth() / 2,
						inMiddle.getHeight() / 2);
				canvas.drawBitmap(inMiddle, mMatrix, mPaint);
				canvas.restore();

				mSurfaceHolder.unlockCanvasAndPost(canvas);
				flag = true;
			} else {
				mSurfaceHolder.unlockCanvasAndPost(canvas);
				stopDraw();
			}
			break;
		default:
			break;
		}
		return flag;
	}

	/**
	 * 渲染线程(帧频控制)
	 */
	public class DrawThread extends Thread {

		@Override
		public void run() {
			// Exits when hide() clears mDrawFlag, when drawAnimate returns false or when a new
			// thread replaces it.
			while (mDrawFlag && mThread == this) {
				long start = System.currentTimeMillis();
				// A null canvas means the surface cannot be drawn right now; the loop retries at
				// once without sleeping.
				Canvas canvas = mSurfaceHolder.lockCanvas(null);
				if (canvas == null) {
					continue;
				}
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清空画布
				boolean flag = drawAnimate(canvas);
				if (!flag) {
					break;
				}
				long end = System.currentTimeMillis();
				// The frame budget uses integer ms: at rate 30 it is 1000/30 = 33, so a frame that
				// took 10 ms sleeps 23 ms, and a frame over budget does not sleep.
				long sleep = 1000 / mFrameRate - (end - start);
				if (sleep > 0L) {
					try {
						Thread.sleep(sleep);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
