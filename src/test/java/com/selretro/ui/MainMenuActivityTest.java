/*
 * Exercises the main menu: eight entries with texts from mainMenuItems and icons, the screens each
 * entry opens, a keyword dialog on entry 2, and a purchase pop-up that entries 3 and 4 show until
 * the isFullVersion preference is true. Each check clicks an entry, then reads the intent recorded
 * as next started, which is null when the click started nothing.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.radaee.reader.PDFReaderAct;
import com.welvedex.selretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	static Intent clickEntry(MainMenuActivity activity, int position) {
		ListView items = activity.findViewById(R.id.mainMenuItems);
		// The item click is simulated with no view and the position doubling as the row id.
		items.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listsEightEntriesWithTextAndIcon() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		ListView items = activity.findViewById(R.id.mainMenuItems);
		ListAdapter adapter = items.getAdapter();
		String[] names = activity.getResources().getStringArray(R.array.mainMenuItems);
		assertEquals(8, adapter.getCount());
		for (int i = 0; i < 8; i++) {
			View cell = adapter.getView(i, null, items);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.itemText)).getText().toString());
			BitmapDrawable icon = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.itemImage)).getDrawable();
			assertNotNull(icon.getBitmap());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.purchaseBackground).getVisibility());
	}

	@Test
	public void entriesOpenTheirScreens() throws Exception {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);

		// Entry 0 opens content.pdf with the MENU flag set; the asset must also exist, so opening
		// and closing it fails the test if it is missing.
		Intent book = clickEntry(activity, 0);
		assertEquals(PDFReaderAct.class.getName(), book.getComponent().getClassName());
		assertEquals("content.pdf", book.getStringExtra("FNAME"));
		assertTrue(book.getBooleanExtra("MENU", false));
		activity.getAssets().open("content.pdf").close();

		// Entries 2, 3 and 4 are left out here: 2 shows a dialog, and 3 and 4 are locked in the
		// default state.
		assertEquals(ThemeActivity.class.getName(), clickEntry(activity, 1).getComponent().getClassName());
		assertEquals(FavoritePageActivity.class.getName(), clickEntry(activity, 5).getComponent().getClassName());
		assertEquals(InAppPurchaseActivity.class.getName(), clickEntry(activity, 6).getComponent().getClassName());
		assertEquals(InfoActivity.class.getName(), clickEntry(activity, 7).getComponent().getClassName());
	}

	@Test
	public void keywordDialogOpensIndexPageOrSearch() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		AlertDialog dialog = keywordDialog(activity);
		ListAdapter entries = dialog.getListView().getAdapter();
		String[] names = activity.getResources().getStringArray(R.array.searchMenuItems);
		assertEquals(2, entries.getCount());
		for (int i = 0; i < 2; i++) {
			View cell = entries.getView(i, null, dialog.getListView());
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.alertItemText)).getText().toString());
		}

		dialog.getListView().performItemClick(null, 0, 0);
		Intent index = shadowOf(activity).getNextStartedActivity();
		assertEquals("content.pdf", index.getStringExtra("FNAME"));
		// The first dialog entry opens the same PDF directly at page 159.
		assertEquals(159, index.getIntExtra("PAGE", 0));

		keywordDialog(activity).getListView().performItemClick(null, 1, 1);
		assertEquals(SearchContentActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Each keyword dialog is shown anew, so the cancel check uses a fresh one; idling the
		// looper lets the dismissal be processed before isShowing is read.
		dialog = keywordDialog(activity);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lockedEntriesShowPopUpWhoseButtonsHideIt() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		ViewGroup popUp = activity.findViewById(R.id.purchaseBackground);
		// Without the full version, entries 3 and 4 start nothing and reveal the pop-up instead.
		assertNull(clickEntry(activity, 3));
		assertEquals(View.VISIBLE, popUp.getVisibility());
		// The second child of the pop-up is clicked as its close control, so this depends on the
		// layout's child order.
		popUp.getChildAt(1).performClick();
		assertEquals(View.GONE, popUp.getVisibility());

		assertNull(clickEntry(activity, 4));
		assertEquals(View.VISIBLE, popUp.getVisibility());
		// The buy button both starts the unlock screen and hides the pop-up.
		activity.findViewById(R.id.btnBuy).performClick();
		assertEquals(InAppPurchaseActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, popUp.getVisibility());
	}

	@Test
	public void unlockedEntriesOpenTableAndMap() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		// The preference is set after the activity is created, so the menu must read it at click
		// time, not only at start-up.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFullVersion", true).commit();
		assertEquals(PSEActivity.class.getName(), clickEntry(activity, 3).getComponent().getClassName());
		Intent map = clickEntry(activity, 4);
		assertEquals(PDFReaderAct.class.getName(), map.getComponent().getClassName());
		assertEquals("deutschland.pdf", map.getStringExtra("FNAME"));
		// The map PDF opens without the MENU flag, unlike the book; the default of true makes a
		// missing extra fail.
		assertFalse(map.getBooleanExtra("MENU", true));
		assertEquals(View.GONE, activity.findViewById(R.id.purchaseBackground).getVisibility());
	}

	/**
	 * Opens the keyword dialog through entry 2 and fetches it as the latest dialog Robolectric
	 * recorded.
	 */
	private static AlertDialog keywordDialog(MainMenuActivity activity) {
		clickEntry(activity, 2);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
