/*
 * Lets a JUnit run act as the AIR runtime for one native extension. open builds the context from
 * the extension's initializer class. call turns comma-separated text into FREObject arguments and
 * invokes the named function. press clicks a dialog button, and overlays lists the SurfaceView
 * windows. run plays a script from system properties and prints what each step caused: status
 * events, the showing dialog, new toasts, overlay windows with frame counts, started services and
 * new log lines. Other tests reuse the static helpers with their own Activity and event list.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the AIR host for one extension:
 * mvn -q test -Dtest=AirHost -Dane=initializer.Class "-Dcalls=name,arg,arg;name;press,N"
 * Arguments: an integer gives an int, true/false a boolean, [a|b] an array of strings, 'text' a
 * string as written, anything else a string. press,N presses button N (0 positive, 1 negative,
 * 2 neutral) of the dialog showing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplayShadow.class)
public class AirHost {

	/** Makes the extension's context the way AIR does and gives it the Activity and a listener. */
	public static FREContext open(String initializer, Activity activity, List<String> events) throws Exception {
		// The initializer needs a public no-argument constructor; any reflection failure goes to
		// the caller.
		FREExtension extension = (FREExtension) Class.forName(initializer).getDeclaredConstructor().newInstance();
		// initialize runs before createContext, the order the runtime follows.
		extension.initialize();
		FREContext context = extension.createContext("");
		context.setActivity(activity);
		// Each status event is recorded as "code=C level=L" in the caller's list, which the caller
		// owns and clears.
		context.setStatusListener((code, level) -> events.add("code=" + code + " level=" + level));
		return context;
	}

	/** Calls "name,arg,..." from the context's functions, then lets the main thread run. */
	public static FREObject call(FREContext context, String call) throws Exception {
		// Splitting on every comma means no argument can hold a comma, quoted or not. Trailing
		// empty parts are dropped, so "show" gives an empty array, not null.
		String[] parts = call.split(",");
		FREObject[] args = new FREObject[parts.length - 1];
		for (int i = 1; i < parts.length; i++) {
			args[i - 1] = value(parts[i]);
		}
		// An unknown name makes get return null, so the call fails with a NullPointerException.
		FREObject result = context.getFunctions().get(parts[0]).call(context, args);
		// Idling the main looper runs work the function posted there, such as building a dialog or
		// adding a view, before the result returns.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	/**
	 * Tests are tried in order. "-5" and "007" become ints (-5 and 7), while a digit string too
	 * large for an int makes parseInt throw. "true" becomes a boolean and "'true'" the string
	 * "true". "[]" gives an empty array and "[1|2]" the strings "1" and "2", since items are never
	 * converted.
	 */
	private static FREObject value(String text) throws Exception {
		if (text.matches("-?\\d+")) {
			return FREObject.newObject(Integer.parseInt(text));
		} else if (text.equals("true") || text.equals("false")) {
			return FREObject.newObject(Boolean.parseBoolean(text));
		} else if (text.startsWith("[") && text.endsWith("]")) {
			String inner = text.substring(1, text.length() - 1);
			String[] items = inner.isEmpty() ? new String[0] : inner.split("\\|");
			FREObject[] objects = new FREObject[items.length];
			for (int i = 0; i < items.length; i++) {
				objects[i] = FREObject.newObject(items[i]);
			}
			return FREArray.newArray(objects);
		} else if (text.length() > 1 && text.startsWith("'") && text.endsWith("'")) {
			return FREObject.newObject(text.substring(1, text.length() - 1));
		}
		return FREObject.newObject(text);
	}

	/** Presses button N (0 positive, 1 negative, 2 neutral) of the dialog showing. */
	public static void press(int button) {
		// AlertDialog's button constants are -1 positive, -2 negative and -3 neutral, so -1 - N
		// maps 0, 1 and 2 onto them; with no dialog ever shown this fails with a
		// NullPointerException.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1 - button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The overlay windows: the surface views added to the window manager. */
	public static List<View> overlays(Activity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		// The shadow's view list is copied so removeIf does not change it.
		List<View> views = new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
		// Only SurfaceView instances are kept, which includes subclasses.
		views.removeIf(view -> !(view instanceof SurfaceView));
		return views;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> events = new ArrayList<String>();
		FREContext context = open(System.getProperty("ane"), activity, events);
		// Logs already present from setup are skipped; only lines from the script are printed.
		int logs = ShadowLog.getLogs().size();
		int toasts = 0;
		int windows = 0;
		for (String call : System.getProperty("calls", "").split(";")) {
			System.out.println("> " + call);
			if (call.startsWith("press,")) {
				press(Integer.parseInt(call.substring(6)));
			} else {
				System.out.println("result: " + call(context, call));
			}
			// The pause gives background threads, such as draw threads, time to act, and the
			// second idle runs whatever they posted to the main thread.
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			for (String event : events) {
				System.out.println("status event: " + event);
			}
			// Clearing after printing makes each step show only its own events.
			events.clear();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The latest dialog stays returned after it is dismissed, so it is printed only while
			// it is still showing.
			if (dialog != null && dialog.isShowing()) {
				ShadowAlertDialog shown = shadowOf(dialog);
				System.out.println("dialog: title \"" + shown.getTitle() + "\", message \"" + shown.getMessage() + "\"");
				for (int n = 0; n < 3; n++) {
					Button button = dialog.getButton(-1 - n);
					// Only visible buttons are listed, so a dialog with fewer labels prints fewer
					// lines.
					if (button != null && button.getVisibility() == View.VISIBLE) {
						System.out.println("  button " + n + ": " + button.getText());
					}
				}
			}
			// Comparing against the last count prints each step's newest toast once; if one step
			// shows several toasts, only the last text appears.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			List<View> overlays = overlays(activity);
			// Removal is inferred from a smaller count, so a removal and an addition in the same
			// step print no removal.
			if (overlays.size() < windows) {
				System.out.println("overlay window removed");
			}
			windows = overlays.size();
			for (View view : overlays) {
				WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
				// The frame count comes from DisplayShadow, which the class's Config installs for
				// every SurfaceView.
				System.out.println("overlay window: " + params.width + "x" + params.height + " at " + params.x + ","
						+ params.y + ", frames drawn " + ((DisplayShadow) Shadow.extract(view)).getFrames());
			}
			Intent service;
			// Draining the queue prints each started service once.
			while ((service = shadowOf(activity).getNextStartedService()) != null) {
				System.out.println("service started: " + service.getComponent().getClassName());
			}
			List<ShadowLog.LogItem> items = ShadowLog.getLogs();
			// Only entries added since the previous step are printed; the saved size then moves
			// forward.
			for (ShadowLog.LogItem item : items.subList(logs, items.size())) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
			logs = items.size();
		}
	}
}
