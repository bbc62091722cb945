/*
 * Loads themes with their topics into the shared theme list and writes single theme rows. For each
 * theme row it runs a second query on the topic table filtered by that theme's id, so a read costs
 * one query per theme plus one.
 */
package com.selretro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selretro.data.ApplicationData;
import com.selretro.data.Theme;
import com.selretro.data.Topic;

import java.util.ArrayList;

public class ThemeSQLiteReader {

	public void readRecords(SQLiteDatabase database) {
		Cursor dbPointer = database.query("theme", null, null, null, null,
				null, null);
		if (dbPointer != null) {
			if (dbPointer.moveToFirst()) {
				ArrayList<Theme> themeList = ApplicationData
						.getSharedInstance().getThemes();
				do {
					Theme theme = new Theme();
					// Columns are read by position: the id comes from column 2 and the name from
					// column 3, so the table's column order must match.
					int id = dbPointer.getInt(2);
					theme.setId(id);
					theme.setName(dbPointer.getString(3));

					Cursor topicPointer = database.query("topic", null, "themeId=" + id, null, null, null, null);
					if (topicPointer != null) 
					{
						if (topicPointer.moveToFirst())
						{
							do {
								Topic topic = new Topic();
								// Topic columns are read by position: 0 id, 1 name, 2 page and 3
								// theme, all but the id as text.
								topic.setId(topicPointer.getInt(0));
								topic.setName(topicPointer.getString(1));
								topic.setPage(topicPointer.getString(2));
								topic.setTheme(topicPointer.getString(3));
								theme.getTopics().add(topic);
							} while (topicPointer.moveToNext());
						}
					}
					topicPointer.close();	
					themeList.add(theme);
				} while (dbPointer.moveToNext());
			}
		}
		dbPointer.close();
	}

	public boolean insertRecord(SQLiteDatabase database, Theme theme)
	{
		ContentValues insertValues = new ContentValues ( ) ;
		insertValues.put("name" ,theme.getName()) ;
		long rowId = database.insert("theme" , null, insertValues);
		// A failed insert yields -1, which is still stored as the id and makes the result false.
		theme.setId(rowId);
		return rowId >= 0;
	}
	
	public void updateRecord(SQLiteDatabase database, Theme theme)
	{
		ContentValues updateValues = new ContentValues();
		// Only the name changes, as insertRecord writes it.
		updateValues.put("name", theme.getName());
		database.update("theme", updateValues, "id=" + theme.getId(), null);
	}
	
	public boolean deleteRecord(SQLiteDatabase database,  Theme theme)
	{
		// A null theme deletes every theme row.
		if( theme != null )
		{
			long id = theme.getId();
			database.delete("theme", "id=" + id , null);
		}
		else
			database.delete("theme", null , null);
		return true;
	}
}
