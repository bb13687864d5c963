/*
 * Shows a screen of eleven topic buttons plus one that opens a bundled HTML page, and sends each
 * tap to another screen. onCreate loads the click sound, the vibrator and two feedback flags from
 * the default shared preferences, then attaches one shared listener to all twelve buttons; the
 * listener plays the feedback and picks its target by view id. An ad view is driven through a
 * callback: its init() sends the configuration, and an "AdLoaded" event starts the ad. onResume
 * re-reads the flags and resumes the ad, and onDestroy releases the sound player.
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

public class Sovety extends Activity{
	AdView ad;
	boolean soundCh, vibroCh;
	SharedPreferences preferences;
	MediaPlayer clickPlayer;
	private Vibrator vibrator;
	Context localContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);	
		// Must come before setContentView, because Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sovet);
		
		// Loaded once and shared by every button; each tap restarts it on the tapped view.
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		localContext=getApplicationContext();
		clickPlayer = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Both fields are still false here, so a missing key reads as off. onResume reads them
		// again, so a change made in PrefActivity applies on return to this screen.
		soundCh=preferences.getBoolean("soundCh", soundCh);
		vibroCh=preferences.getBoolean("vibroCh", vibroCh);
		
		Button btn1 = (Button) findViewById(R.id.button1);
		Button btn2 = (Button) findViewById(R.id.button2);
		Button btn3 = (Button) findViewById(R.id.button3);
		Button btn4 = (Button) findViewById(R.id.button4);
		Button btn5 = (Button) findViewById(R.id.button5);
		Button btn6 = (Button) findViewById(R.id.button6);
		Button btn7 = (Button) findViewById(R.id.button7);
		Button btn8 = (Button) findViewById(R.id.button8);
		Button btn9 = (Button) findViewById(R.id.button9);
		Button btn10 = (Button) findViewById(R.id.button10);
		Button btn11 = (Button) findViewById(R.id.button11);
		Button btn12 = (Button) findViewById(R.id.kopilka);
		// One Intent per target is reused for every tap. Each case writes its own "cont" value
		// just before startActivity, replacing the value left by the previous tap. For example,
		// tapping button10 and then button1 sends 410 and then 41.
		final Intent sovet = new Intent(Sovety.this, ContentView.class);
		final Intent web_view = new Intent(Sovety.this, Web_view.class);
		OnClickListener oclBtn = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Feedback runs before the switch, so it also happens for an id that no case
				// matches. vibrate takes milliseconds, here 30.
				v.startAnimation(animAlpha);
				if (soundCh){clickPlayer.start();}
				if (vibroCh){vibrator.vibrate(30);}
				
				switch (v.getId()) {
				case R.id.button1:
					// Each code is 4 followed by the button's number: 41 to 49, then 410 and 411
					// rather than 50 and 51.
					sovet.putExtra("cont", 41);
					startActivity(sovet);
					break;
				case R.id.button2:
					sovet.putExtra("cont", 42);
					startActivity(sovet);
					break;
				case R.id.button3:
					sovet.putExtra("cont", 43);
					startActivity(sovet);
					break;
				case R.id.button4:
					sovet.putExtra("cont", 44);
					startActivity(sovet);
					break;
				case R.id.button5:
					sovet.putExtra("cont", 45);
					startActivity(sovet);
					break;
				case R.id.button6:
					sovet.putExtra("cont", 46);
					startActivity(sovet);
					break;
				case R.id.button7:
					sovet.putExtra("cont", 47);
					startActivity(sovet);
					break;
				case R.id.button8:
					sovet.putExtra("cont", 48);
					startActivity(sovet);
					break;
				case R.id.button9:
					sovet.putExtra("cont", 49);
					startActivity(sovet);
					break;
				case R.id.button10:
					sovet.putExtra("cont", 410);
					startActivity(sovet);
					break;
				case R.id.button11:
					sovet.putExtra("cont", 411);
					startActivity(sovet);
					break;
				case R.id.kopilka:
					web_view.putExtra("Url", "file:///android_asset/Sovety.html");
					startActivity(web_view);
					break;
				}
			}
		};
		btn1.setOnClickListener(oclBtn);
		btn2.setOnClickListener(oclBtn);
		btn3.setOnClickListener(oclBtn);
		btn4.setOnClickListener(oclBtn);
		btn5.setOnClickListener(oclBtn);
		btn6.setOnClickListener(oclBtn);
		btn7.setOnClickListener(oclBtn);
		btn8.setOnClickListener(oclBtn);
		btn9.setOnClickListener(oclBtn);
		btn10.setOnClickListener(oclBtn);
		btn11.setOnClickListener(oclBtn);
		btn12.setOnClickListener(oclBtn);
		 
		ad = (AdView) findViewById(R.id.ad);
		// The callback is registered before ad.init() is called. Its init() sends "initAd" with
		// one "environmentVars" parameter, and callback() acts only on "AdLoaded", answering with
		// "startAd"; every other event is ignored.
		ad.setOnApiListener(new Callback(){
		@Override
		public void init() {
		ArrayList<RequestParam> al = new ArrayList<RequestParam>();
		RequestParam rp = new RequestParam();
		rp.name = "environmentVars";
		rp.value = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
		al.add(rp);
		ad.api("initAd",al);
		}
		@Override
		public void callback(String event, String data) {
		if(event.equals("AdLoaded")) {
		ad.api("startAd");

		}}
		});
		ad.init();
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) { 
		// Group 1, item id 2, order 2. onOptionsItemSelected matches on the id 2.
		menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
		return true; 
	} 
		//Обрабатываем выбор пункта в меню 
	@Override 
	public boolean onOptionsItemSelected(MenuItem menuItem) { 
		int itemId = menuItem.getItemId(); 
		//Обрабатываем нажатие пункта меню Настройки 
		if (itemId == 2) { 
		Intent intent=new Intent(this,PrefActivity.class); 
		startActivity(intent); 
		} 
		// Returns true for every item, not only id 2, so every selection is reported as handled.
		return true; 
		} 
	@Override
	protected void onRestart() {
	super.onRestart();
	// Android calls onResume right after onRestart, and onResume sends "resumeAd" again.
	ad.api("resumeAd");
	}
	@Override
	protected void onResume() {
	super.onResume();
	// The fallback is the field's current value, not false, so a key that is missing keeps the
	// last setting.
	soundCh=preferences.getBoolean("soundCh", soundCh);
	vibroCh=preferences.getBoolean("vibroCh", vibroCh);
	// This also runs on the first launch, right after onCreate has called ad.init().
	ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a failed MediaPlayer.create. release frees the player once the
		// screen is gone.
		if (clickPlayer != null)
			clickPlayer.release();
	}
}
