/*
 * Gives each shadowed SurfaceView its own holder, so callbacks that the view's code registers
 * receive the created and destroyed calls at attach and detach. Drawing code locks a canvas, draws
 * into a fresh bitmap, and posts it. The posted bitmap becomes the readable frame and the counter
 * goes up. Tests read the frame and the count from their own thread while drawing runs on another,
 * hence the atomic counter and volatile fields.
 */
package example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the display, which Robolectric lacks: the surface is created when the view is
 * attached to a window and destroyed when it is detached, lockCanvas gives a canvas over a bitmap
 * of the view's size, and each unlockCanvasAndPost counts a frame.
 */
@Implements(SurfaceView.class)
public class DisplayShadow extends ShadowSurfaceView {

	@RealObject
	private SurfaceView surfaceView;

	private final AtomicInteger frames = new AtomicInteger();
	private volatile Bitmap locked;
	private volatile Bitmap frame;

	private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas(Rect dirty) {
			// Before layout the view is 0 by 0, and Bitmap.createBitmap rejects zero sizes, so
			// each side is at least 1; every lock gets a new blank bitmap.
			locked = Bitmap.createBitmap(Math.max(1, surfaceView.getWidth()),
					Math.max(1, surfaceView.getHeight()), Bitmap.Config.ARGB_8888);
			return new Canvas(locked);
		}

		@Override
		public Canvas lockCanvas() {
			// A null dirty rectangle means the whole surface, and the bitmap covers it anyway.
			return lockCanvas(null);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Only a post makes the locked bitmap visible through getFrame, so a canvas locked but
			// never posted leaves the previous frame in place.
			frame = locked;
			frames.incrementAndGet();
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		// Only callbacks registered before the view is attached hear surfaceCreated.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	@Implementation
	protected void onDetachedFromWindow() {
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	/** The last frame drawn. */
	public Bitmap getFrame() {
		return frame;
	}

	public int getFrames() {
		return frames.get();
	}
}
