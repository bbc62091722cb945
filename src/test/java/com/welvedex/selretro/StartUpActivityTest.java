/*
 * Tests the splash screen that the launcher intent starts: it shows the app name, keeps normal
 * screens in portrait, and after three seconds starts the main menu and finishes itself, while
 * leaving with back before then starts nothing. With the xlarge qualifier it lets the sensor
 * choose any orientation.
 */
package com.welvedex.selretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selretro.ui.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

	private StartUpActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launcher intent checks that the manifest makes this activity the entry
		// point.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(StartUpActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(StartUpActivity.class, intent).setup().get();
	}

	@Test
	public void splashOpensMainMenuAfterThreeSeconds() {
		StartUpActivity activity = launch();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(activity.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Advancing the paused main looper by three seconds runs the delayed start without waiting
		// in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backDuringSplashOpensNoMenu() {
		ActivityController<StartUpActivity> controller = Robolectric.buildActivity(StartUpActivity.class).setup();
		controller.get().onBackPressed();
		// The activity is fully torn down before the clock advances, so any delayed start still
		// queued would show up as a started intent.
		controller.pause().stop().destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void largeScreenRotatesFreely() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, launch().getRequestedOrientation());
	}
}
