/*
 * Maps the favorite table to FavoritePage objects: readRecords appends every row to the shared
 * favorite list, while the insert, update and delete methods write single rows keyed by the id
 * column.
 */
package com.selretro.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selretro.data.ApplicationData;
import com.selretro.data.FavoritePage;

import java.util.ArrayList;

public class FavoriteSQLiteReader {

	public void readRecords(SQLiteDatabase database) {
		Cursor dbPointer = database.query("favorite", null, null, null, null,
				null, null);
		if (dbPointer != null) {
			if (dbPointer.moveToFirst()) {
				ArrayList<FavoritePage> itemList = ApplicationData
						.getSharedInstance().getFavoritePageList();
				do {
					FavoritePage item = new FavoritePage();
					// Columns are read by position: 0 is the id, 1 the title and 2 the page
					// number.
					item.setId(dbPointer.getInt(0));
					item.setTitle(dbPointer.getString(1));
					item.setPageNo(dbPointer.getInt(2));
					itemList.add(item);
				} while (dbPointer.moveToNext());
			}
		}
		dbPointer.close();
	}

	public boolean insertRecord(SQLiteDatabase database, FavoritePage record)
	{
		ContentValues insertValues = new ContentValues ( ) ;
		insertValues.put("title" ,record.getTitle()) ;
		insertValues.put("page" ,record.getPageNo()) ;
		// insert returns -1 on failure; that value is still stored as the id, and the result then
		// reports false.
		long rowId = database.insert("favorite" , null, insertValues);
		record.setId((int)rowId);
		return rowId >= 0;
	}
	
	public void updateRecord(SQLiteDatabase database, FavoritePage record)
	{
		ContentValues updateValues = new ContentValues();
		updateValues.put("title", record.getTitle());
		// Only the title is written; the page number stays as it was inserted.
		database.update("favorite", updateValues, "id=" + record.getId(), null);
	}
	
	public boolean deleteRecord(SQLiteDatabase database,  FavoritePage record)
	{
		// A null record clears the whole table instead of one row, and either way true is
		// returned.
		if( record != null )
			database.delete("favorite", "id=" + record.getId() , null);
		else 
			database.delete("favorite", null , null);
		return true;
	}
}
