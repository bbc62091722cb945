package com.radaee.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside PDF reader's view, which is not rebuilt here: it draws nothing.
 */
public class PDFReader extends View
{
	public PDFReader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
