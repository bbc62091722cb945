/*
 * Keeps one lazily created instance that opens the bundled SQLite database through DataBaseHelper
 * and loads its content, theme and favorite tables into in-memory lists. The reader classes fill
 * those lists by calling back into getSharedInstance, so the instance must be stored before
 * initialize runs. Adding or removing a favorite writes the database first and then mirrors the
 * change in the cached list. Static and instance helpers also test screen size, pick an activity
 * orientation and look up resource ids by field name.
 */
package com.selretro.data;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.welvedex.selretro.Selretro;
import com.selretro.database.ContentSQLiteReader;
import com.selretro.database.DataBaseHelper;
import com.selretro.database.FavoriteSQLiteReader;
import com.selretro.database.ThemeSQLiteReader;

import java.util.ArrayList;

public class ApplicationData
{
	private static ApplicationData				sharedInstance;
	private DataBaseHelper dbManager;
	private ArrayList<Theme> themes;
	private ArrayList<Content> contents;
	private ArrayList<FavoritePage> favoritePageList;
	private Context context;

	private ApplicationData()
	{
	}

	public static ApplicationData getSharedInstance()
	{
		if (sharedInstance == null)
		{
			sharedInstance = new ApplicationData();
			// initialize runs only after sharedInstance is assigned because the readers call
			// getSharedInstance again; in the other order that call would find null, build another
			// instance and recurse without end.
			sharedInstance.initialize();
		}
		return sharedInstance;
	}

	private void initialize()
	{
		System.out.println("In initialize() of ApplicationData......");
		this.context = Selretro.getAppContext();
		
		
		// getDb Instance
		dbManager = new DataBaseHelper(Selretro.getAppContext());
		// Read Informations from SQLite

		themes = new ArrayList<>();
		contents = new ArrayList<>();
		favoritePageList = new ArrayList<>();

		// The lists above must exist before these calls, because each reader appends its rows into
		// them through getSharedInstance rather than returning a result.
		readContentList();
		readThemeList();
		readFavoritePageList();
	}

	public DataBaseHelper getDbManager()
	{
		return dbManager;
	}

	public ArrayList<Theme> getThemes()
	{
		return themes;
	}

	public ArrayList<Content> getContents()
	{
		return contents;
	}

	public ArrayList<FavoritePage> getFavoritePageList()
	{
		return favoritePageList;
	}

	// **************SQLite Readers*****************

	private void readThemeList()
	{
		ThemeSQLiteReader themeReader = new ThemeSQLiteReader();
		themeReader.readRecords(dbManager.myDataBase);
	}

	private void readContentList()
	{
		ContentSQLiteReader contentReader = new ContentSQLiteReader();
		contentReader.readRecords(dbManager.myDataBase);
	}

	private void readFavoritePageList()
	{
		FavoriteSQLiteReader favoriteReader = new FavoriteSQLiteReader();
		favoriteReader.readRecords(dbManager.myDataBase);
	}

	// Favorite record Operations
	
	
	public void addFavoritePage(FavoritePage page)
	{
		FavoriteSQLiteReader favoriteReader = new FavoriteSQLiteReader();
		favoriteReader.insertRecord(dbManager.myDataBase, page);
		// Runs after insertRecord, which stores the new row id on this same page object, so the
		// cached entry carries that id.
		favoritePageList.add(page);	
	}

	public void removeFavoritePage(FavoritePage page)
	{
		FavoriteSQLiteReader favoriteReader = new FavoriteSQLiteReader();
		favoriteReader.deleteRecord(dbManager.myDataBase, page);
		favoritePageList.remove(page);
	}
	
	public void updateFavoritePage(FavoritePage page)
	{
		FavoriteSQLiteReader favoriteReader = new FavoriteSQLiteReader();
		// Only the stored row is changed here; the cached list is not touched.
		favoriteReader.updateRecord(dbManager.myDataBase, page);
	}
	
	public static boolean isLargeScreen(Context context)
	{
		// True for large and extra-large screens alike; isTablet applies the same test.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	public static boolean isTablet(Context context)
	{
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
		public static int getResId(String variableName, Context context, Class<?> c)
		{
			int resId = -1;
			try
			{
				// Reads a static int field named variableName from class c by reflection, for
				// example a field named icon on a generated resource class; any failure, such as a
				// missing field, is printed and leaves the result at -1.
				resId = c.getField(variableName).getInt(null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return resId;
		}

	public void setActivityOrientation(Activity activity)
	{
		// Large screens may rotate with the sensor, and smaller screens are held in portrait.
		if (isLargeScreen())
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		else
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	// ....................Checks for large screen or bigger..................//
	public boolean isLargeScreen()
	{
		// Same size test as the static overload, but against the application context stored during
		// initialize.
		return (this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isLandscape(Activity activity)
	{
		boolean landscape = false;
		final int screenOrientation = activity.getResources().getConfiguration().orientation;

		// Only ORIENTATION_LANDSCAPE gives true; portrait and undefined orientations both give
		// false.
		if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE)
			landscape = true;
		return landscape;
	}
}
