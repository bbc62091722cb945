package com.selretro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt SQLite file from the assets and opens that copy read-write instead of building
 * a schema, so onCreate and onUpgrade stay empty.
 */
public class DataBaseHelper extends SQLiteOpenHelper
{

	private static String		DB_PATH	= "/data/data/com.welvedex.selretro/databases/";
	private static String		DB_NAME	= "content.sqlite";
	public SQLiteDatabase	myDataBase;
	private final Context		myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order
	 * to access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DataBaseHelper(Context context)
	{
		// Version 1 is given only to satisfy the helper; the schema comes from the copied file.
		super(context, DB_NAME, null, 1);
		myContext	=	context;
		DB_PATH	=	context.getDatabasePath(DB_NAME).getParent() + "/";
		// The copy must be in place before openDataBase, which opens the file directly at DB_PATH.
		createDataBase();
		openDataBase();
	}
	/**
	 * Creates a empty database on the system and rewrites it with the
	 * database from the assets.
	 * */
	public boolean createDataBase()
	{
		System.out.println("In Create Database........");
		boolean dbExist	=	checkDataBase();
		if (dbExist)
		{
			// do nothing - database already exist
			System.out.println("Database already exist");
		}
		else
		{
			// By calling this method an empty database will be created in
			// the default system path of the application, so it can be
			// overwritten with the bundled database.
			this.getReadableDatabase();
			try
			{
				copyDataBase();
				dbExist	=	true;
			}
			catch (IOException e)
			{
				dbExist	=	false;
				System.out.println("Error copying data" + e.toString() + e.getMessage());
			}
		}
		return dbExist;
	}
	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase()
	{
		System.out.println("In checkDatabase()..............");
		SQLiteDatabase checkDB	=	null;
		try
		{
			String myPath	=	DB_PATH + DB_NAME;
			System.out.println("Database Path.............." + myPath);
			checkDB	=	SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch (SQLiteException e)
		{
			System.out.println("Exception In checkDatabase().............." + e);
		}
		if (checkDB != null)
		{
			checkDB.close();
		}
		return checkDB != null;
	}
	/**
	 * Copies the database from the local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException
	{
		System.out.println("In copyDatabase()..............");
		// Open the local db as the input stream
		InputStream myInput	=	myContext.getAssets().open(DB_NAME);
		// Path to the just created empty db
		String outFileName	=	DB_PATH + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput	=	new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer	=	new byte[1024];
		int length;
		// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
		while ((length	=	myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	public void openDataBase() throws SQLException
	{
		System.out.println("In openDatabase()........");
		String myPath	=	DB_PATH + DB_NAME;
		System.out.println("Database Path in openDatabase().............." + myPath);
		// Open the database
		myDataBase	=	SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}
	@Override
	public synchronized void close()
	{
		System.out.println("In Close........");
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	public void emptyTable(String tableName)
	{
		// A where clause of "1" matches every row and makes delete return the number of rows
		// removed.
		int rowAffected	=	myDataBase.delete(tableName, "1", null);
		System.out.println("Number of rows deleted : " + rowAffected);
	}
	public long insertContent(String tableName, ContentValues columnValues)
	{
		return myDataBase.insert(tableName, null, columnValues);
	}
}
