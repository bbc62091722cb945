/*
 * Displays a bundled HTML page: onCreate inflates the activity_pse layout and loads pse.html from
 * the app's assets into its WebView, keeping no state.
 */
package com.selretro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.welvedex.selretro.R;

/**
 * Shows the periodic table page from the assets.
 */
public class PSEActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pse);
		WebView pseWebContent = findViewById(R.id.pseWebContent);
		pseWebContent.loadUrl("file:///android_asset/pse.html");
	}
}
