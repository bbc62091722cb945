/*
 * Checks the themes screen: six themes and their topics come from the database into an
 * ExpandableListView, each topic row reads "Seite <page> - <name>", a topic click opens
 * content.pdf at that topic's page, and every theme uses its own numbered group and child colours.
 * It also checks that the group indicator's colour differs between the collapsed and expanded
 * states.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.radaee.reader.PDFReaderAct;
import com.selretro.data.SharedInstance;
import com.welvedex.selretro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

	private ThemeActivity activity;
	private ExpandableListView list;
	private ExpandableListAdapter adapter;

	@Before
	public void openThemes() throws Exception {
		SharedInstance.reset();
		activity = Robolectric.setupActivity(ThemeActivity.class);
		list = activity.findViewById(R.id.themeItems);
		adapter = list.getExpandableListAdapter();
	}

	@Test
	public void themesAndTopicsComeFromDatabaseAndTopicOpensItsPage() {
		assertEquals(6, adapter.getGroupCount());
		View group = adapter.getGroupView(0, false, null, list);
		assertEquals("Atombau", ((TextView) group.findViewById(R.id.groupName)).getText().toString());
		View topic = adapter.getChildView(0, 1, false, null, list);
		assertEquals("Seite 9 - Elektronenhülle",
				((TextView) topic.findViewById(R.id.themeSubText)).getText().toString());
		// The topic view built above is passed back as convertView for theme 4, so the adapter
		// must rewrite its text when reusing a row.
		View reused = adapter.getChildView(4, 0, false, topic, list);
		assertEquals("Seite 80 - Säuren",
				((TextView) reused.findViewById(R.id.themeSubText)).getText().toString());

		list.expandGroup(0);
		// With group 0 expanded, flat position 2 is its second topic, Elektronenhülle on page 9.
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PDFReaderAct.class.getName(), intent.getComponent().getClassName());
		assertEquals("content.pdf", intent.getStringExtra("FNAME"));
		assertEquals(9, intent.getIntExtra("PAGE", 0));
	}

	@Test
	public void everyThemeHasItsColoursAndIndicatorShowsExpansion() {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// Colours are looked up by name, theme1 to theme6 and subTheme1 to subTheme6, so group
			// i uses colour i+1.
			int theme = activity.getResources().getIdentifier("theme" + (i + 1), "color", activity.getPackageName());
			int subTheme = activity.getResources().getIdentifier("subTheme" + (i + 1), "color", activity.getPackageName());
			assertEquals(activity.getColor(theme),
					((ColorDrawable) adapter.getGroupView(i, false, null, list).getBackground()).getColor());
			assertEquals(activity.getColor(subTheme),
					((ColorDrawable) adapter.getChildView(i, 0, false, null, list).getBackground()).getColor());
		}
		// The same group is drawn collapsed and expanded; its indicator drawable picks a different
		// current state, so the colours differ.
		assertNotEquals(indicatorColour(adapter.getGroupView(0, false, null, list)),
				indicatorColour(adapter.getGroupView(0, true, null, list)));
	}

	private static int indicatorColour(View group) {
		ImageView indicator = group.findViewById(R.id.explicit_indicator);
		assertEquals(View.VISIBLE, indicator.getVisibility());
		// The indicator's drawable is stateful; getCurrent gives the shape drawn for its present
		// state, whose fill colour is compared.
		return ((GradientDrawable) indicator.getDrawable().getCurrent()).getColor().getDefaultColor();
	}
}
