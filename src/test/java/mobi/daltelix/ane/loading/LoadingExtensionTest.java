/*
 * Drives the loading extension through AirHost. DisplayShadow stands in for the display, and
 * native graphics let the test read drawn pixels. The tests cover the overlay's size, position and
 * pixels, removal and the SurfaceMgr state left behind, and bad init arguments. They also cover
 * image choice per screen, drawing after the surface is recreated, a disappear while the draw
 * thread is mid-frame or while a show is still pending, and a repeated show. SurfaceMgr's state is
 * a private static field read by reflection, so it persists between tests; tearDown's disappear
 * stops one test's overlay from reaching the next.
 */
package mobi.daltelix.ane.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.custom.surface.CustomSurface;
import com.custom.surface.SurfaceMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import example.AirHost;
import example.DisplayShadow;
import mobi.daltelix.ane.loading.function.dealWithScreen;
import mobi.daltelix.ane.loading.function.loadingManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplayShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadingExtensionTest {

	private Activity activity;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A new context is made for each test, but static state in SurfaceMgr and loadingManager
		// is not reset by it.
		context = AirHost.open("mobi.daltelix.ane.loading.loadingExtension", activity, new ArrayList<String>());
	}

	/** SurfaceMgr and loadingManager outlive a test: leave the overlay released. */
	@After
	public void tearDown() throws Exception {
		AirHost.call(context, "disappear");
	}

	private static int state() throws Exception {
		// mState is private and static; renaming it breaks every test that calls state().
		Field state = SurfaceMgr.class.getDeclaredField("mState");
		state.setAccessible(true);
		return state.getInt(null);
	}

	private static boolean logged(String tag, String msg) {
		// Messages must match exactly, and all entries logged under the tag are searched.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void showDrawsTheRunImageInAnOverlayTwiceItsSize() throws Exception {
		AirHost.call(context, "init,30,2");
		AirHost.call(context, "show");
		assertEquals(SurfaceMgr.SURFACE_SHOW, state());
		List<View> overlays = AirHost.overlays(activity);
		assertEquals(1, overlays.size());
		// With the default screen, the overlay must be 48 by 48 at 0,0.
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlays.get(0).getLayoutParams();
		assertEquals(48, params.width);
		assertEquals(48, params.height);
		assertEquals(0, params.x);
		assertEquals(0, params.y);
		DisplayShadow display = Shadow.extract(overlays.get(0));
		// Drawing runs on another thread, so the test polls every 20 ms, for up to 5 seconds,
		// until three frames are posted.
		long end = System.currentTimeMillis() + 5000;
		while (display.getFrames() < 3 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(display.getFrames() >= 3);
		Bitmap frame = display.getFrame();
		// Pixels are read at the middle (24,24) and near the top edge (24,2) of the 48-pixel
		// frame, and the colours are compared exactly.
		assertEquals("run image in the middle", 0xffff8c00, frame.getPixel(24, 24));
		assertEquals("back image around it", 0xff283c6e, frame.getPixel(24, 2));
	}

	@Test
	public void disappearRemovesTheOverlay() throws Exception {
		AirHost.call(context, "init,30,2");
		AirHost.call(context, "show");
		AirHost.call(context, "disappear");
		assertTrue(AirHost.overlays(activity).isEmpty());
		assertEquals(SurfaceMgr.SURFACE_RELEASED, state());
		// The RELEASING log proves the state passed through releasing on its way to released.
		assertTrue(logged("SurfaceMgr", "setState: " + SurfaceMgr.SURFACE_RELEASING));
	}

	@Test
	public void missingOrNonIntegerInitArgumentsShowTheToastAndSkipInit() throws Exception {
		// "init,fast,2" has a non-integer and "init,30" lacks the second argument. Both must
		// return null, show the toast, and log nothing under loadingManager.TAG, which shows init
		// was skipped.
		for (String call : new String[] { "init,fast,2", "init,30" }) {
			// Resetting toasts and logs makes each round judge only its own call.
			ShadowToast.reset();
			ShadowLog.clear();
			assertNull(AirHost.call(context, call));
			assertEquals("loadingane Init 给的参数有错！！", ShadowToast.getTextOfLatestToast());
			assertTrue(ShadowLog.getLogsForTag(loadingManager.TAG).isEmpty());
		}
	}

	/** init picks the images by pixel size; getScreenTypeByDPI goes by densityDpi. */
	@Test
	public void screenTypesPickTheImages() throws Exception {
		// Each row gives qualifiers, the expected image suffix and the expected getScreenTypeByDPI
		// result. Widths in pixels are dp times density. mdpi at 320dp is 320 px and ldpi at 320dp
		// is 240 px, both giving 1x. mdpi at 800dp is 800 px, tvdpi at 600dp is 800 px and hdpi at
		// 540dp is 810 px, all giving 2x. xxhdpi at 360dp is 1080 px, giving 3x. Meanwhile the DPI
		// types run 2, 1, 2, 2, 3, 3.
		Object[][] screens = {
				{ "w320dp-h470dp-mdpi", "1x", 2 },
				{ "w320dp-h470dp-ldpi", "1x", 1 },
				{ "w800dp-h1000dp-mdpi", "2x", 2 },
				{ "w600dp-h960dp-tvdpi", "2x", 2 },
				{ "w540dp-h960dp-hdpi", "2x", 3 },
				{ "w360dp-h640dp-xxhdpi", "3x", 3 },
		};
		for (Object[] screen : screens) {
			RuntimeEnvironment.setQualifiers((String) screen[0]);
			// New qualifiers only reach activities built afterwards, so each row builds one and
			// gives it to the context before init.
			activity = Robolectric.buildActivity(Activity.class).setup().get();
			context.setActivity(activity);
			ShadowLog.clear();
			AirHost.call(context, "init,30,2");
			String run = "Sequenceframe/MTLoading_a@" + screen[1] + ".png";
			assertTrue(screen[0] + " " + run, logged(loadingManager.TAG, "===photoPath " + run));
			assertEquals(screen[0] + " dpi", screen[2], dealWithScreen.getScreenTypeByDPI(activity));
		}
	}

	@Test
	public void drawingGoesOnWhenTheSurfaceComesBack() throws Exception {
		AirHost.call(context, "init,30,2");
		AirHost.call(context, "show");
		CustomSurface view = (CustomSurface) AirHost.overlays(activity).get(0);
		DisplayShadow display = Shadow.extract(view);
		// Calling the view's own callbacks simulates the surface going away and coming back
		// without detaching the window.
		view.surfaceDestroyed(view.getHolder());
		view.surfaceCreated(view.getHolder());
		// The baseline is taken after recreation, so the three extra frames must be drawn on the
		// new surface.
		int frames = display.getFrames();
		long end = System.currentTimeMillis() + 5000;
		while (display.getFrames() < frames + 3 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(display.getFrames() >= frames + 3);
	}

	/** The draw thread, held mid-frame while the overlay goes, must not report the stop again. */
	@Test
	public void aDisappearMidFrameReportsReleasedOnce() throws Exception {
		AirHost.call(context, "init,30,2");
		AirHost.call(context, "show");
		View view = AirHost.overlays(activity).get(0);
		Thread thread = null;
		// Holding the view's monitor blocks a DrawThread that synchronizes on the view mid-frame.
		// The loop spins for up to 5 seconds until it sees one BLOCKED, then runs disappear while
		// the lock is still held.
		synchronized (view) {
			long end = System.currentTimeMillis() + 5000;
			while (thread == null && System.currentTimeMillis() < end) {
				for (Thread t : Thread.getAllStackTraces().keySet()) {
					if (t instanceof CustomSurface.DrawThread && t.getState() == Thread.State.BLOCKED) {
						thread = t;
					}
				}
			}
			// Logs are cleared just before disappear, so only releases from this point on are
			// counted.
			ShadowLog.clear();
			AirHost.call(context, "disappear");
		}
		// The thread can only finish its frame after the synchronized block ends; joining lets its
		// late state change be logged before counting.
		thread.join(5000);
		int released = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SurfaceMgr")) {
			released += item.msg.equals("setState: " + SurfaceMgr.SURFACE_RELEASED) ? 1 : 0;
		}
		assertEquals(1, released);
	}

	@Test
	public void aShowWhileShownIsDropped() throws Exception {
		AirHost.call(context, "init,30,2");
		AirHost.call(context, "show");
		View overlay = AirHost.overlays(activity).get(0);
		// The second show must leave the state at SHOW and keep the same overlay object, with no
		// second window added.
		AirHost.call(context, "show");
		assertEquals(SurfaceMgr.SURFACE_SHOW, state());
		assertEquals(1, AirHost.overlays(activity).size());
		assertSame(overlay, AirHost.overlays(activity).get(0));
	}

	@Test
	public void aDisappearWhilePreparingWaitsAndEndsReleased() throws Exception {
		AirHost.call(context, "init,30,2");
		// Calling the functions directly skips AirHost's looper idle, so the work show posted to
		// the main thread is still pending when disappear runs. The state is therefore still
		// PREPARING.
		context.getFunctions().get("show").call(context, null);
		context.getFunctions().get("disappear").call(context, null);
		assertEquals(SurfaceMgr.SURFACE_PREPARING, state());
		// Running the pending work must end with no overlay and the state RELEASED.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AirHost.overlays(activity).isEmpty());
		assertEquals(SurfaceMgr.SURFACE_RELEASED, state());
	}
}
