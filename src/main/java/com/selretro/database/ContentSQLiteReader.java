/*
 * Loads every row of the content table into the shared content list, one Content per row.
 */
package com.selretro.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selretro.data.ApplicationData;
import com.selretro.data.Content;

import java.util.ArrayList;
import java.util.Arrays;

public class ContentSQLiteReader {

	public void readRecords(SQLiteDatabase database) {
		Cursor dbPointer = database.query("content", null, null, null, null,
				null, null);
		if (dbPointer != null) {
			if (dbPointer.moveToFirst()) {
				ArrayList<Content> contentList = ApplicationData
						.getSharedInstance().getContents();
				do {
					Content content = new Content();
					// Column 0 is the name and column 1 a comma-separated page list, so "3,4,9"
					// becomes three page strings, with no trimming.
					content.setName(dbPointer.getString(0));
					String[] pages = dbPointer.getString(1).split(",");
					content.getPages().addAll(Arrays.asList(pages));
					contentList.add(content);
				} while (dbPointer.moveToNext());
			}
		}
		dbPointer.close();
	}
}
