/*
 * Drives the favourites screen under Robolectric: with no favourites only the empty label shows, a
 * listed favourite opens the PDF reader on tap, and in edit mode a retitled row is written to the
 * database when its title field loses focus. Favourites are added through the ApplicationData
 * singleton before the activity is set up, so the screen lists them at creation.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.radaee.reader.PDFReaderAct;
import com.selretro.data.ApplicationData;
import com.selretro.data.FavoritePage;
import com.selretro.data.SharedInstance;
import com.welvedex.selretro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritePageActivityTest {

	@Before
	public void freshData() throws Exception {
		SharedInstance.reset();
	}

	private static FavoritePage addFavorite(String title, int pageNo) {
		FavoritePage page = new FavoritePage();
		page.setTitle(title);
		page.setPageNo(pageNo);
		ApplicationData.getSharedInstance().addFavoritePage(page);
		return page;
	}

	private static EditText firstTitle(FavoritePageActivity activity) {
		ListView list = activity.findViewById(R.id.list_favorite);
		// Runs pending main-looper work so the list's rows exist before the first child is read.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(0).findViewById(R.id.txtEditTitle);
	}

	@Test
	public void noFavouritesShowsEmptyLabel() {
		FavoritePageActivity activity = Robolectric.setupActivity(FavoritePageActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lblEmpty).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.list_favorite).getVisibility());
	}

	@Test
	public void favouriteShowsAndTapOpensNextPage() {
		addFavorite("Atome", 4);
		FavoritePageActivity activity = Robolectric.setupActivity(FavoritePageActivity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.lblEmpty).getVisibility());
		EditText title = firstTitle(activity);
		assertEquals("Atome", title.getText().toString());

		title.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PDFReaderAct.class.getName(), intent.getComponent().getClassName());
		// The favourite stores page 4 but the intent carries 5, so the reader receives the stored
		// page number plus one.
		assertEquals(5, intent.getIntExtra("PAGE", 0));
	}

	@Test
	public void editModeSavesRetitledRowOnFocusLoss() throws Exception {
		addFavorite("Alt", 4);
		FavoritePageActivity activity = Robolectric.setupActivity(FavoritePageActivity.class);
		ListView list = activity.findViewById(R.id.list_favorite);
		FavoritePageListAdapter adapter = (FavoritePageListAdapter) list.getAdapter();
		adapter.setEditMode(true);
		// The visible rows are rebuilt after the mode change, before firstTitle reads them.
		adapter.notifyDataSetChanged();
		EditText title = firstTitle(activity);
		title.requestFocus();
		title.setText("Neu");
		// Losing focus is what triggers the save; the reread singleton then loads the favourite
		// from the database, with its page number unchanged.
		title.clearFocus();

		FavoritePage stored = SharedInstance.reread().getFavoritePageList().get(0);
		assertEquals("Neu", stored.getTitle());
		assertEquals(4, stored.getPageNo());
	}
}
