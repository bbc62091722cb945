/*
 * Unlocks the full version by asking a question drawn at random from a resource array and checking
 * the typed answer. onCreate reads the "isFullVersion" preference; if it is set, the full-version
 * image is shown, otherwise initialize loads the paired question and answer arrays, picks one pair
 * and listens for the keyboard action. A correct answer saves the preference and shows the unlock
 * button. Its click handler, unlockClicked, reads the preference again, swaps the views and opens
 * the main menu after three seconds. MainMenuActivity reads the same preference to decide which
 * entries are open.
 */
package com.selretro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvedex.selretro.R;
import com.selretro.data.ApplicationData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class InAppPurchaseActivity extends Activity {
	static final String TAG = "Selretro";
	static final String SKU_FULL_VERSION = "full_version";
	/**
	 * Copy of the "isFullVersion" preference; onCreate and unlockClicked refresh it.
	 */
	private boolean isFullVersion = false;
	static final int RC_REQUEST = 10001;
	private SharedPreferences prefs;
	private ImageView fullVersionImage, m_activateFullVersionImg;
	private RelativeLayout purchaseContainer;;
	private TextView keyCodeQuestion;
	private EditText keyCodeAnswerEditText;
	private ArrayList<String> keyCodeQuestions;
	private ArrayList<String> keyCodeAnswers;
	private String[] questionsArray;
	private String[] answerssArray;
	/**
	 * Answer to the question now on screen; generateKeyCode sets it and activateAsFullVersion
	 * compares the input against it.
	 */
	private String keyCodeAnswer;
	private ApplicationData appData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_purchase);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		purchaseContainer = (RelativeLayout) findViewById(R.id.container);
		fullVersionImage = (ImageView) findViewById(R.id.fullVersion);
		keyCodeQuestion = (TextView) findViewById(R.id.keyCodeQuestion);
		keyCodeAnswerEditText = (EditText) findViewById(R.id.keyCodeAnswer);
		m_activateFullVersionImg = (ImageView) findViewById(R.id.btnUnlock);
		// Default visibility for a locked app; the branch below reverses it once the app is
		// unlocked.
		purchaseContainer.setVisibility(View.VISIBLE);
		fullVersionImage.setVisibility(View.GONE);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		appData = ApplicationData.getSharedInstance();
		isFullVersion = prefs.getBoolean("isFullVersion", false);
		System.out.println("isFullVersion : " + isFullVersion);
		if (isFullVersion) {
			purchaseContainer.setVisibility(View.GONE);
			fullVersionImage.setVisibility(View.VISIBLE);
		} else {
			// The question and its listener are set up only while the app is locked.
			initialize();
		}
	}

	private void initialize() {
		questionsArray = getResources().getStringArray(R.array.keyCodeQuestions);
		answerssArray = getResources().getStringArray(R.array.keyCodeAnswers);
		// Questions and answers are matched by index, so both arrays must list their pairs in the
		// same order.
		keyCodeQuestions = new ArrayList<String>(Arrays.asList(questionsArray));
		keyCodeAnswers = new ArrayList<String>(Arrays.asList(answerssArray));
		generateKeyCode();

		keyCodeAnswerEditText
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Accepts the Done action or any key-up event from the field.
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| event.getAction() == KeyEvent.ACTION_UP) {
							activateAsFullVersion();
							handled = true;
						}
						return handled;
					}
				});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		System.out.println("In onConfigurationChanged : ");
		// Orientation handling on a configuration change is left to the shared ApplicationData.
		appData.setActivityOrientation(this);
	}

	private void activateAsFullVersion() {
		String userAnswer = keyCodeAnswerEditText.getText().toString();
		System.out.println("Length........." + userAnswer.length());
		System.out.println("User answer and answer........." + userAnswer);

		final Locale locale = Locale.getDefault();
		// Empty input is ignored, so pressing Done on an empty field does nothing.
		if (userAnswer.length() > 0) {
			// Compared without regard to case under the default locale, so "Answer" matches
			// "answer".
			if (userAnswer.toLowerCase(locale).equals(
					keyCodeAnswer.toLowerCase(locale))) {
				System.out.println("True........." + userAnswer);
                m_activateFullVersionImg.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(keyCodeAnswerEditText.getWindowToken(), 0);
                // commit writes synchronously, so the flag is already stored when unlockClicked
                // reads it.
                prefs.edit().putBoolean("isFullVersion", true).commit();
             } else {
				System.out.println("False........." + userAnswer);
			}
		}
	}

	public void unlockClicked(View view) {

		// Read from the preference rather than the field, since a correct answer updates only the
		// stored value.
		isFullVersion = prefs.getBoolean("isFullVersion", false);
		if (isFullVersion) {
			purchaseContainer.setVisibility(View.GONE);
			fullVersionImage.setVisibility(View.VISIBLE);
			// The wait runs on a separate thread so the full-version image can show for 3000 ms
			// without blocking the UI thread. After the wait, the main menu is started.
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(3000);
						startActivity(new Intent(InAppPurchaseActivity.this,
								MainMenuActivity.class));
					} catch (InterruptedException e) {
					}
				}
			}).start();
		}
	}

	// Enables or disables the "please wait" screen.
	void setWaitScreen(boolean set) {
		// Passing true hides the main container and shows the wait screen; passing false does the
		// reverse.
		findViewById(R.id.mainContainer).setVisibility(
				set ? View.GONE : View.VISIBLE);
		findViewById(R.id.screen_wait).setVisibility(
				set ? View.VISIBLE : View.GONE);
	}

	void complain(String message) {
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	private void generateKeyCode() {
		// Math.random() times 100 gives a value in [0, 100), and the remainder by the question
		// count keeps it below that count. For example, 0.537 gives 53.7, which with 5 questions
		// gives 3.7 and casts to index 3.
		final int random = (int) (Math.random() * 100 % questionsArray.length);
		System.out
				.println("Random Question No in generateKeyCode....." + random);
		String question = keyCodeQuestions.get(random);
		keyCodeAnswer = keyCodeAnswers.get(random);

		System.out.println("Random Question&Answer in generateKeyCode....."
				+ question);

		keyCodeQuestion.setText(question);
	}
}
