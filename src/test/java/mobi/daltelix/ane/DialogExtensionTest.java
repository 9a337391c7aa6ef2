/*
 * Drives DialogExtension through AirHost. showDialog takes an int, a title, a message, a positive
 * label and an array of other labels, and returns null. Each button press must close the dialog
 * and send exactly one status event whose code and level both equal the button's index.
 */
package mobi.daltelix.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.adobe.fre.FREContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.AirHost;

@RunWith(RobolectricTestRunner.class)
public class DialogExtensionTest {

	private final List<String> events = new ArrayList<String>();
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The events list is shared with the status listener that AirHost.open installs, so
		// presses show up in it.
		context = AirHost.open("mobi.daltelix.ane.DialogExtension", activity, events);
	}

	@Test
	public void showDialogShowsTitleMessageAndButtons() throws Exception {
		// The array's first label goes to the negative button and the second to the neutral one.
		assertNull(AirHost.call(context, "showDialog,1,Save,Keep changes?,Yes,[No|Later]"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Save", shadowOf(dialog).getTitle().toString());
		assertEquals("Keep changes?", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	/** 0, 1 or 2 other labels give 1, 2 or 3 buttons; each button answers with its own event. */
	@Test
	public void buttonCountFollowsTheOtherLabelsAndEachButtonAnswers() throws Exception {
		// For 0, 1 and 2 extra labels, each visible button is pressed in turn on a freshly shown
		// dialog: 1 + 2 + 3 = 6 dialogs.
		String[] others = { "[]", "[No]", "[No|Later]" };
		for (int count = 0; count < others.length; count++) {
			for (int button = 0; button <= count; button++) {
				AirHost.call(context, "showDialog,1,Save,Keep changes?,Yes," + others[count]);
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				for (int n = 0; n < 3; n++) {
					boolean shown = dialog.getButton(-1 - n).getVisibility() == View.VISIBLE;
					// Button n must be visible only when n <= count. For "[No]", count is 1, so
					// the positive and negative buttons show and the neutral one is hidden.
					assertEquals(others[count] + " button " + n, n <= count, shown);
				}
				// Clearing first leaves only the press's own event; pressing 2 must give exactly
				// "code=2 level=2".
				events.clear();
				AirHost.press(button);
				assertEquals(Arrays.asList("code=" + button + " level=" + button), events);
				assertFalse(dialog.isShowing());
			}
		}
	}
}
