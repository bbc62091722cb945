/*
 * Tests the SQLite layer: the bundled content database is copied into the app's database directory
 * on first use and kept, with its changes, on the next open; a table can be emptied and refilled;
 * and ThemeSQLiteReader inserts, updates and deletes theme rows. The tests read the helper's
 * myDataBase field directly, and each starts with the ApplicationData singleton dropped.
 */
package com.selretro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.selretro.data.ApplicationData;
import com.selretro.data.SharedInstance;
import com.selretro.data.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshData() throws Exception {
		SharedInstance.reset();
	}

	/**
	 * Builds a content row from a name and a pages string such as "1,2".
	 */
	private static ContentValues content(String name, String pages) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("pages", pages);
		return values;
	}

	@Test
	public void copiedOnFirstRunAndKeptWithChangesOnNext() {
		// No database file exists before the first getSharedInstance call; that call creates
		// content.sqlite.
		assertFalse(context.getDatabasePath("content.sqlite").exists());
		ApplicationData data = ApplicationData.getSharedInstance();
		assertTrue(context.getDatabasePath("content.sqlite").exists());
		assertEquals(7, data.getContents().size());
		assertEquals("[9, 12, 14]", data.getContents().get(1).getPages().toString());
		assertEquals(6, data.getThemes().size());
		assertEquals(3, data.getThemes().get(4).getTopics().size());

		data.getDbManager().insertContent("content", content("Neu", "1"));
		// A second helper opens the same file, and eight rows instead of seven show the existing
		// database was kept rather than copied over again.
		SQLiteDatabase next = new DataBaseHelper(context).myDataBase;
		assertEquals(8, DatabaseUtils.queryNumEntries(next, "content"));
	}

	@Test
	public void emptyTableAndInsertContent() {
		DataBaseHelper helper = new DataBaseHelper(context);
		helper.emptyTable("content");
		assertEquals(0, DatabaseUtils.queryNumEntries(helper.myDataBase, "content"));
		assertTrue(helper.insertContent("content", content("Neu", "1,2")) > 0);
		assertEquals(1, DatabaseUtils.queryNumEntries(helper.myDataBase, "content"));
	}

	@Test
	public void themeRecordsAreInsertedUpdatedAndDeleted() {
		SQLiteDatabase db = new DataBaseHelper(context).myDataBase;
		ThemeSQLiteReader reader = new ThemeSQLiteReader();
		Theme theme = new Theme();
		theme.setName("Neu");
		assertTrue(reader.insertRecord(db, theme));
		// The table starts with six rows, and insertRecord writes the new row's id back into the
		// theme: 7 here, which the query below uses as its key.
		assertEquals(7, theme.getId());

		theme.setName("Geändert");
		reader.updateRecord(db, theme);
		try (Cursor row = db.query("theme", new String[] {"name"}, "id=?", new String[] {"7"}, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals("Geändert", row.getString(0));
		}

		reader.deleteRecord(db, theme);
		assertEquals(6, DatabaseUtils.queryNumEntries(db, "theme"));
		// A null theme deletes every row, leaving the table empty.
		reader.deleteRecord(db, null);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "theme"));
	}
}
