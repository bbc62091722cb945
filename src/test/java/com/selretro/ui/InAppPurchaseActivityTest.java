/*
 * Tests the unlock screen: it shows one question from the keyCodeQuestions array, stays locked
 * while the answer is empty or wrong, and, once the isFullVersion preference is true, shows the
 * full-version view and opens the main menu three seconds after the unlock button is pressed. The
 * lock state lives in the default shared preferences under isFullVersion, which the test reads and
 * writes directly.
 */
package com.selretro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.selretro.data.SharedInstance;
import com.welvedex.selretro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

	@Before
	public void freshData() throws Exception {
		SharedInstance.reset();
	}

	private static boolean isFullVersion() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("isFullVersion", false);
	}

	/**
	 * Enters a reply and submits it with the Done editor action; every answer checked here must
	 * leave the unlock button hidden and the preference unset.
	 */
	private static void answer(InAppPurchaseActivity activity, String text) {
		EditText answer = activity.findViewById(R.id.keyCodeAnswer);
		answer.setText(text);
		answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(View.GONE, activity.findViewById(R.id.btnUnlock).getVisibility());
		assertFalse(isFullVersion());
	}

	@Test
	public void asksOneQuestionAndStaysLockedOnEmptyOrWrongAnswer() {
		InAppPurchaseActivity activity = Robolectric.setupActivity(InAppPurchaseActivity.class);
		String question = ((TextView) activity.findViewById(R.id.keyCodeQuestion)).getText().toString();
		String[] questions = activity.getResources().getStringArray(R.array.keyCodeQuestions);
		assertTrue(Arrays.asList(questions).contains(question));
		assertEquals(questions.length, activity.getResources().getStringArray(R.array.keyCodeAnswers).length);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fullVersion).getVisibility());

		answer(activity, "");
		answer(activity, "falsch");
	}

	@Test
	public void unlockedShowsFullVersionAndUnlockOpensMenuAfterThreeSeconds() throws Exception {
		// commit writes synchronously, so the activity already reads true when it is created next.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isFullVersion", true).commit();
		ActivityController<InAppPurchaseActivity> controller =
				Robolectric.buildActivity(InAppPurchaseActivity.class).setup();
		// The full-version view must still show after a switch to landscape; the activity is
		// fetched from the controller again afterwards.
		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		InAppPurchaseActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fullVersion).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());

		long start = System.currentTimeMillis();
		activity.findViewById(R.id.btnUnlock).performClick();
		Intent menu = null;
		// The delayed start is polled in real time, 100 ms at a time for up to ten seconds, rather
		// than by advancing the looper clock.
		for (int i = 0; i < 100 && menu == null; i++) {
			Thread.sleep(100);
			menu = shadowOf(activity).getNextStartedActivity();
		}
		// At least 3000 ms of wall time must pass before the menu intent appears.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
	}
}
