package com.radaee.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the outside PDF reader, which is not rebuilt here: it opens the asset named by the
 * FNAME extra and shows that name and the PAGE extra, rendering nothing.
 */
public class PDFReaderAct extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String fileName = getIntent().getStringExtra("FNAME");
		String text = fileName + " - Seite " + getIntent().getIntExtra("PAGE", 0);
		try (InputStream pdf = getAssets().open(fileName))
		{
			text += " (" + pdf.available() + " Bytes)";
		}
		catch (IOException e)
		{
			text += " (nicht gefunden)";
		}
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
