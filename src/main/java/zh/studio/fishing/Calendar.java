/*
 * Shows a month picker: twelve buttons each start ContentView with an integer "cont" code naming
 * that month's text, and a thirteenth button starts Calendar_sv. All thirteen buttons share one
 * click listener. It first gives feedback (a fade animation, an optional click sound and an
 * optional 30 ms vibration) and then dispatches on the view id. The sound and vibration switches
 * come from default SharedPreferences under "soundCh" and "vibroCh"; they are read in onCreate and
 * again in onResume, so changes made in PrefActivity, opened from the options menu, apply on
 * return. An ad view is set up at the end of onCreate and resumed in onRestart and onResume, and
 * the click player is released in onDestroy.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Calendar extends Activity {

	/**
	 * Default preferences, kept in a field so onResume can read the switches again.
	 */
	SharedPreferences sp;
	Context localContext;
	/**
	 * Click sound created once in onCreate and shared by every button; released in onDestroy.
	 */
	MediaPlayer pl;
	/**
	 * Both switches start as false, the Java default, so the first read in onCreate falls back to
	 * false when a key is absent; later reads fall back to the last value seen.
	 */
	boolean soundCh;
	boolean vibroCh;
	private Vibrator vibrator;
	AdView ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// убрали заголовок
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title request above must come before content is set, which is why it sits between
		// super.onCreate and setContentView.
		setContentView(R.layout.calendar);

		sp = PreferenceManager.getDefaultSharedPreferences(this);

		localContext = getApplicationContext();
		pl = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);

		// загрузка анимации
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.alpha);

		Button b1 = (Button) findViewById(R.id.yanvar);
		Button b2 = (Button) findViewById(R.id.fevral);
		Button b3 = (Button) findViewById(R.id.mart);
		Button b4 = (Button) findViewById(R.id.button4);
		Button b5 = (Button) findViewById(R.id.button5);
		Button b6 = (Button) findViewById(R.id.button6);
		Button b7 = (Button) findViewById(R.id.button7);
		Button b8 = (Button) findViewById(R.id.button8);
		Button b9 = (Button) findViewById(R.id.button9);
		Button b10 = (Button) findViewById(R.id.button10);
		Button b11 = (Button) findViewById(R.id.button11);
		Button b12 = (Button) findViewById(R.id.button12);
		Button b13 = (Button) findViewById(R.id.button13);

		// One Intent is reused for every month; putExtra replaces the previous "cont" value, so
		// each launch carries only the code of the button just pressed.
		final Intent calendar = new Intent(this, ContentView.class);
		final Intent calendar_sv = new Intent(this, Calendar_sv.class);

		OnClickListener oclBtn = new OnClickListener() {
			@Override
			public void onClick(View v) {

				v.startAnimation(animAlpha);
				if (soundCh) {
					pl.start();
				}
				if (vibroCh) {
					// Vibrates for 30 milliseconds.
					vibrator.vibrate(30);
				}

				// Each month's code is 3 followed by the month number; for example, button10 sends
				// 310, which ContentView matches to R.string.octyabr. Button13 starts Calendar_sv
				// and sets no extra.
				switch (v.getId()) {
				case R.id.yanvar:
					calendar.putExtra("cont", 31);
					startActivity(calendar);
					break;

				case R.id.fevral:
					calendar.putExtra("cont", 32);
					startActivity(calendar);
					break;
				case R.id.mart:
					calendar.putExtra("cont", 33);
					startActivity(calendar);
					break;
				case R.id.button4:
					calendar.putExtra("cont", 34);
					startActivity(calendar);
					break;
				case R.id.button5:
					calendar.putExtra("cont", 35);
					startActivity(calendar);
					break;
				case R.id.button6:
					calendar.putExtra("cont", 36);
					startActivity(calendar);
					break;
				case R.id.button7:
					calendar.putExtra("cont", 37);
					startActivity(calendar);
					break;
				case R.id.button8:
					calendar.putExtra("cont", 38);
					startActivity(calendar);
					break;
				case R.id.button9:
					calendar.putExtra("cont", 39);
					startActivity(calendar);
					break;
				case R.id.button10:
					calendar.putExtra("cont", 310);
					startActivity(calendar);
					break;
				case R.id.button11:
					calendar.putExtra("cont", 311);
					startActivity(calendar);
					break;
				case R.id.button12:
					calendar.putExtra("cont", 312);
					startActivity(calendar);
					break;
				case R.id.button13:
					startActivity(calendar_sv);
					break;
				}

			}
		};

		// присваиваем обработчик кнопкам
		b1.setOnClickListener(oclBtn);
		b2.setOnClickListener(oclBtn);
		b3.setOnClickListener(oclBtn);
		b4.setOnClickListener(oclBtn);
		b5.setOnClickListener(oclBtn);
		b6.setOnClickListener(oclBtn);
		b7.setOnClickListener(oclBtn);
		b8.setOnClickListener(oclBtn);
		b9.setOnClickListener(oclBtn);
		b10.setOnClickListener(oclBtn);
		b11.setOnClickListener(oclBtn);
		b12.setOnClickListener(oclBtn);
		b13.setOnClickListener(oclBtn);

		// =============================
		// *** START AdLib_CODE ***
		// placement the view on which it is necessary to show advertising

		ad = (AdView) findViewById(R.id.ad);

		// define the callback object, which will be notified of event occurrence
		ad.setOnApiListener(new Callback() {
			// notification about initialization event
			public void init() {
				
				// Sent as the parameter list of the initAd call once the ad view reports init();
				// startAd is requested only later, after an AdLoaded event.
				ArrayList<RequestParam> al = new ArrayList<RequestParam>();
				RequestParam rp = new RequestParam();
				
				rp.name = "environmentVars";
				rp.value  = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
				al.add(rp);

				ad.api("initAd", al);
			}
			// the notification about events of loading / display ad
			public void callback(String event, String data) {

				// once the ad is loaded, start showing it
				if( event.equals( "AdLoaded" ) )
					ad.api("startAd");
			}
		});

		// notify the system about the initialization of the advertising
		ad.init();

		// *** END AdLib_CODE ***
		// =============================
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item with id 2, the id that onOptionsItemSelected checks.
		menu.add(1, 2, 2, "Настройки") // arg1 - id группы, arg2 -
										// уникальный id пункта, arg3 -
										// порядок
				// меню, arg4 - имя пункта меню
				.setIcon(android.R.drawable.ic_menu_preferences);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItemId = item.getItemId();
		// Any other item is ignored but is still reported as handled, because the method returns
		// true.
		if (menuItemId == 2) {

			Intent intent = new Intent(this, PrefActivity.class);
			startActivity(intent);

		}

		return true;
	}
	
	// =============================
	// *** START AdLib_CODE ***

	// resume the advertising on restart
	protected void onRestart()
	{
		super.onRestart();
		ad.api( "resumeAd" );
	}

	// resume the advertising on resume
	protected void onResume()
	{
		super.onResume();
		// Reading again here picks up changes saved in PrefActivity while this screen was stopped;
		// the current value is the fallback if a key is missing.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api( "resumeAd" );
	}
	// *** END AdLib_CODE ***
	// =============================
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create returns null when the player cannot be made, hence the check before
		// release.
		if (pl != null)
			pl.release();
	}
}
