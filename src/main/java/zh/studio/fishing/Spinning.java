/*
 * Shows a spinning-tackle menu of nine buttons, and each button opens the content screen with its
 * own numeric code. onCreate prepares the click sound, the vibrator and the sound and vibration
 * flags, then gives all nine buttons one listener that gives feedback and switches on the view id.
 * An ad view gets a callback that sends its setup on init() and starts the ad when "AdLoaded"
 * arrives. The flags and the ad are refreshed in onResume, and the click player is released in
 * onDestroy.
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

public class Spinning extends Activity{
	AdView ad;
	boolean soundCh, vibroCh;
	SharedPreferences preferences;
	MediaPlayer clickPlayer;
	private Vibrator vibrator;
	Context localContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.spinning);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		localContext=getApplicationContext();
		clickPlayer = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The fields start false, so a missing key means off. onResume reads them again, so
		// preference changes made elsewhere appear on return.
		soundCh=preferences.getBoolean("soundCh", soundCh);
		vibroCh=preferences.getBoolean("vibroCh", vibroCh);
		
		// Its place after the preference reads has no effect; it is only needed before the
		// listener uses it.
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		
		Button btn1 = (Button) findViewById(R.id.vvedenie);
		Button btn2 = (Button) findViewById(R.id.spin_udilishe);
		Button btn3 = (Button) findViewById(R.id.spin_katushka);
		Button btn4 = (Button) findViewById(R.id.button4);
		Button btn5 = (Button) findViewById(R.id.button5);
		Button btn6 = (Button) findViewById(R.id.button6);
		Button btn7 = (Button) findViewById(R.id.button7);
		Button btn8 = (Button) findViewById(R.id.button8);
		Button btn9 = (Button) findViewById(R.id.button9);
		// A single Intent is shared by all nine cases. Each case overwrites the "cont" extra
		// before starting it, so a tap never carries the code left by an earlier tap.
		final Intent spinning = new Intent(Spinning.this, ContentView.class);
		
		OnClickListener oclBtn = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sound and a 30 ms vibration play only when their flags are true, and they play
				// before the screen switch.
				v.startAnimation(animAlpha);
				if (soundCh){clickPlayer.start();}
				if (vibroCh){vibrator.vibrate(30);}
				
				switch (v.getId()) {
				case R.id.vvedenie:
					
					// The codes are 5 followed by the button's position, 51 to 59; the first three
					// buttons have named ids and the rest are numbered.
					spinning.putExtra("cont", 51);
					startActivity(spinning);
					break;
				case R.id.spin_udilishe:
					
					spinning.putExtra("cont", 52);
					startActivity(spinning);
					break;
				case R.id.spin_katushka:
					
					spinning.putExtra("cont", 53);
					startActivity(spinning);
					break;
				case R.id.button4:
					
					spinning.putExtra("cont", 54);
					startActivity(spinning);
					break;
				case R.id.button5:
					
					spinning.putExtra("cont", 55);
					startActivity(spinning);
					break;
				case R.id.button6:
					
					spinning.putExtra("cont", 56);
					startActivity(spinning);
					break;
				case R.id.button7:
					
					spinning.putExtra("cont", 57);
					startActivity(spinning);
					break;
				case R.id.button8:
					
					spinning.putExtra("cont", 58);
					startActivity(spinning);
					break;
				case R.id.button9:
					
					spinning.putExtra("cont", 59);
					startActivity(spinning);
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
		
		 ad = (AdView) findViewById(R.id.ad);
		 // Same ad setup as the other menu screens: "initAd" with the environmentVars parameter on
		 // init(), and "startAd" only for the "AdLoaded" event.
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
		// Adds a single Settings entry with item id 2, the id the handler below checks.
		menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
		return true; 
	}
	
		@Override 
		public boolean onOptionsItemSelected(MenuItem menuItem) { 
			int itemId = menuItem.getItemId(); 
			if (itemId == 2) { 
				Intent intent=new Intent(this,PrefActivity.class); 
				startActivity(intent); 
			} 
			// Any item counts as handled, including ids other than 2.
			return true; 
		} 
	
	@Override
	protected void onRestart() {
	super.onRestart();
	// onResume follows and sends "resumeAd" once more.
	ad.api("resumeAd");
	}
	@Override
	protected void onResume() {
	super.onResume();
	// Uses the current field as the default, so a key that is absent leaves the flag unchanged.
	soundCh=preferences.getBoolean("soundCh", soundCh);
	vibroCh=preferences.getBoolean("vibroCh", vibroCh);
	ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create yields null when it cannot prepare the sound, hence the check before
		// release.
		if (clickPlayer != null)
			clickPlayer.release();
	}
}
