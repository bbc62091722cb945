/*
 * Checks that the info screen shows the info_content string and a version line.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.welvedex.selretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void showsContentAndManifestVersion() {
		InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
		TextView content = activity.findViewById(R.id.infoContent);
		assertEquals(activity.getString(R.string.info_content), content.getText().toString());
		TextView version = activity.findViewById(R.id.infoVersion);
		// The expected text is fixed, so it must change whenever the app's version text does.
		assertEquals("Programmversion 1.0.1", version.getText().toString());
	}
}
