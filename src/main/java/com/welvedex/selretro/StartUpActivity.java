/*
 * Shows a splash layout for three seconds, then opens MainMenuActivity and finishes itself. The
 * orientation is set by screen size in onCreate: large screens follow the sensor, and the others
 * are held in portrait.
 */
package com.welvedex.selretro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.selretro.data.ApplicationData;
import com.selretro.ui.MainMenuActivity;

public class StartUpActivity extends Activity
{	
	CountDownTimer	lTimer;
	boolean isTablet;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        isTablet = ApplicationData.isLargeScreen(Selretro.getAppContext());
		if(isTablet)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Runs 3000 ms in total with ticks every 1000 ms; only onFinish does any work.
		lTimer	=	new CountDownTimer(3000, 1000)
		{
            public void onTick(long millisUntilFinished)
            {
            }
            
            public void onFinish()
            {
            	closeScreen();
            }
        };
        lTimer.start();
    }
    
	/**
	 * Stops the timer when the splash goes, so Back during the three seconds opens no menu.
	 */
	@Override
	protected void onDestroy()
	{
		lTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		System.out.println("In onConfigurationChanged of..........");
		// Re-requests sensor rotation on large screens after a configuration change; small screens
		// keep the portrait request from onCreate.
		if(isTablet)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}
	
	private void closeScreen()
	{
		Intent lIntent	=	new Intent();
		lIntent.setClass(this,MainMenuActivity.class);
		startActivity(lIntent);
		// finish removes the splash from the back stack, so Back from the menu does not return
		// here.
		finish();
	}
}
