/*
 * Tests keyword search: matching Content entries become groups of an ExpandableListView, the empty
 * label shows whenever no groups are listed, and a search runs from the search button, the Done
 * action or the Enter key. A result with one page opens the PDF reader directly, one with several
 * expands to list them.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.selretro.data.Content;
import com.selretro.data.SharedInstance;
import com.welvedex.selretro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchContentActivityTest {

	private SearchContentActivity activity;
	private EditText searchText;
	private ExpandableListView list;

	@Before
	public void openSearch() throws Exception {
		SharedInstance.reset();
		activity = Robolectric.setupActivity(SearchContentActivity.class);
		searchText = activity.findViewById(R.id.searchText);
		list = activity.getExpandableListView();
	}

	private void search(String text) {
		searchText.setText(text);
		activity.findViewById(R.id.btnSearch).performClick();
	}

	/**
	 * Joins the names of the listed groups with commas, giving "" when nothing is listed.
	 */
	private String results() {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getGroupCount(); i++)
			names.append(names.length() > 0 ? "," : "").append(((Content) adapter.getGroup(i)).getName());
		return names.toString();
	}

	private int emptyLabel() {
		return activity.findViewById(R.id.lblEmptySearch).getVisibility();
	}

	@Test
	public void searchesByButtonAndEnterIgnoringCase() {
		assertEquals(View.VISIBLE, emptyLabel());
		// Matching is by substring and ignores case: "STOFF" finds Sauerstoff and Wasserstoff.
		search("STOFF");
		assertEquals("Sauerstoff,Wasserstoff", results());
		assertEquals(View.GONE, emptyLabel());

		// An empty search leaves the previous results in place.
		search("");
		assertEquals("Sauerstoff,Wasserstoff", results());

		searchText.setText("ion");
		searchText.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("Ion", results());

		// Lower-case input matches the capitalised entry here as well, umlaut included.
		searchText.setText("säure");
		searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("Säure", results());

		// Cancel clears both the text and the results, bringing back the empty label.
		activity.findViewById(R.id.btnCancel).performClick();
		assertEquals("", searchText.getText().toString());
		assertEquals("", results());
		assertEquals(View.VISIBLE, emptyLabel());

		search("xyz");
		assertEquals("", results());
		assertEquals(View.VISIBLE, emptyLabel());
	}

	@Test
	public void onePageOpensReaderAndSeveralPagesExpand() {
		search("sauer");
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(list.isGroupExpanded(0));
		// After expansion, flat position 0 is the group and 1 and 2 are its pages, so position 2
		// picks the second page, 62.
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("content.pdf", intent.getStringExtra("FNAME"));
		assertEquals(62, intent.getIntExtra("PAGE", 0));

		search("wasser");
		// Wasserstoff has a single page, so clicking its group opens the reader at once, at page
		// 24.
		list.performItemClick(null, 0, 0);
		assertEquals(24, shadowOf(activity).getNextStartedActivity().getIntExtra("PAGE", 0));
	}
}
