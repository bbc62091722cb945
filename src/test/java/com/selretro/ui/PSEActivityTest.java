/*
 * Checks that the periodic table screen loads pse.html from the assets, and that the asset itself
 * is present and spans the table from element 1, H, to element 118, Og.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welvedex.selretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PSEActivityTest {

	@Test
	public void loadsPeriodicTablePage() throws Exception {
		PSEActivity activity = Robolectric.setupActivity(PSEActivity.class);
		WebView web = activity.findViewById(R.id.pseWebContent);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_asset/pse.html", url);
		try (InputStream page = activity.getAssets().open("pse.html")) {
			String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			// The cell markup must match exactly, number, br tag and symbol, so a changed table
			// layout fails these checks.
			assertTrue(html.contains("<td>1<br>H</td>"));
			assertTrue(html.contains("<td>118<br>Og</td>"));
		}
	}
}
