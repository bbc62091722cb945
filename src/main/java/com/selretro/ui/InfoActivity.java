/*
 * Shows a scrollable info text and the app version read from the package manager.
 */
package com.selretro.ui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.welvedex.selretro.R;

public class InfoActivity extends Activity
{			
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	
		TextView infoContent = findViewById(R.id.infoContent);
		// Lets the TextView scroll its own text without an enclosing ScrollView.
		infoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		TextView infoVersion = findViewById(R.id.infoVersion);
		infoVersion.setText("Programmversion " + getVersionString());
	}
	public String getVersionString()
	{
		 String s = "Error not found";
		 try
		 {
		  PackageInfo packInf = getPackageManager().getPackageInfo( getPackageName(), 0);
		  // Joins versionName and versionCode with a dot, so name "2.1" and code 7 give "2.1.7".
		  // If the lookup throws, the fallback text is returned instead.
		  s = packInf.versionName + "." + packInf.versionCode;
		 }
		 catch(Exception expt)
		 {	  
		 }		
		 return s;
	}
}
