package com.welvedex.selretro;

import android.app.Application;
import android.content.Context;

/**
 * Application that keeps its context for classes that have none of their own.
 */
public class Selretro extends Application
{
	/**
	 * Null until onCreate has run, so any caller before that gets null.
	 */
	private static Context context;

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getAppContext()
	{
		return context;
	}
}
