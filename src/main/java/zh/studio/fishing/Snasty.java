/*
 * Shows a menu of eleven buttons. Ten of them open other activities of the app, and one shows a
 * local HTML page in Web_view. A single click listener gives every press a fade animation and,
 * when the saved preferences allow, a click sound and a 30 ms vibration. It then starts the Intent
 * that matches the pressed view's id. The Intents are built once in onCreate and reused, the
 * options menu opens PrefActivity, and an ad view is set up in onCreate and resumed on return.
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Snasty extends Activity {

	AdView ad;
	private Vibrator vibrator;
	MediaPlayer pl;
	Context localContext;
    SharedPreferences sp;
	boolean soundCh, vibroCh;
	
    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.snasty);
	        
	        sp = PreferenceManager.getDefaultSharedPreferences(this);
	        localContext = getApplicationContext();
	        pl = MediaPlayer.create(localContext, R.raw.click);
	        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        // The fallback is the field's initial value, false. onResume reads both flags again, so
	        // preference changes apply on return.
	        soundCh = sp.getBoolean("soundCh", soundCh);
	    	vibroCh = sp.getBoolean("vibroCh", vibroCh);
	    	Animation animAlpha = AnimationUtils.loadAnimation(this,
					R.anim.alpha); 
	    	// The ids button4 and button5 open Pop_Udochka and Spinning. The variable prikormki
	    	// holds the view with id Button_prikormki, and the switch must use that id, not the
	    	// variable name.
	    	final Button kruchki = (Button) findViewById(R.id.kruchki);
		    final Button leska = (Button) findViewById(R.id.leska);
		    final Button button4 = (Button) findViewById(R.id.button4);
		    final Button button5 = (Button) findViewById(R.id.button5);
		    final Button fider = (Button) findViewById(R.id.fider);
		    final Button zimnie_snasti = (Button) findViewById(R.id.zimnie_snasti);
		    final Button snastu_uzly = (Button) findViewById(R.id.snastu_uzly);
		    final Button prikormki = (Button) findViewById(R.id.Button_prikormki);
		    final Button nazhivki = (Button) findViewById(R.id.nazhivki);
		    final Button nahlyst = (Button) findViewById(R.id.nahlyst);
		    final Button donka = (Button) findViewById(R.id.donka);
		    
			
	    	// Built once and reused on every press. Only leska_int and web_view carry extras, and
	    	// each is set in its case just before starting.
	    	final Intent intent1 = new Intent(this, Snasty_kruchki.class);
	    	final Intent leska_int = new Intent(this, ContentView.class);
	    	final Intent pop_udochka = new Intent(this, Pop_Udochka.class);
	    	final Intent spinning = new Intent(this, Spinning.class);
	    	final Intent zim = new Intent(this, Zimnie_Snasti.class);
	    	final Intent web_view = new Intent(this, Web_view.class);
	    	final Intent prikorm = new Intent(this, Prikormki.class);
	    	final Intent fider_go = new Intent(this, Fider.class);
	    	final Intent nazhivki_go = new Intent(this, Nazhivki.class);
	    	final Intent nahlyst_go = new Intent(this, Nahlyst.class);
	    	final Intent donka_go = new Intent(this, Donka.class);
			
	    	View.OnClickListener oclBtn = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Feedback runs first for every registered button, whatever its id.
					v.startAnimation(animAlpha);
					if(soundCh)pl.start();
					if(vibroCh)vibrator.vibrate(30);
					switch (v.getId()) {
					case R.id.leska:
						// ContentView receives cont = 1 on each start; putExtra replaces the old
						// value, so repeated presses always send 1.
						leska_int.putExtra("cont", 1);
						startActivity(leska_int);
						break;
					case R.id.button4:
						startActivity(pop_udochka);
						break;
					case R.id.button5:
						startActivity(spinning);
						break;
					case R.id.kruchki: 
						startActivity(intent1);
						break;	
					case R.id.zimnie_snasti: 
						startActivity(zim);
						break;
					case R.id.snastu_uzly: 
						// The address is the same on every press, so reusing this Intent cannot
						// carry a different page.
						web_view.putExtra("Url", "file:///android_asset/snastu_uzly.html");
						startActivity(web_view);
						break;	
					case R.id.Button_prikormki: 
						startActivity(prikorm);
						break;
					case R.id.fider: 
						startActivity(fider_go);
						break;
					case R.id.nazhivki: 
						startActivity(nazhivki_go);
						break;
					case R.id.nahlyst: 
						startActivity(nahlyst_go);
						break;
					case R.id.donka: 
						startActivity(donka_go);
						break;
					}
				}
			};
			// Each of the eleven buttons needs this call; without it the button shows but does
			// nothing.
			kruchki.setOnClickListener(oclBtn);
			leska.setOnClickListener(oclBtn);
			button4.setOnClickListener(oclBtn);
			button5.setOnClickListener(oclBtn);
			zimnie_snasti.setOnClickListener(oclBtn);
			snastu_uzly.setOnClickListener(oclBtn);
			prikormki.setOnClickListener(oclBtn);
			fider.setOnClickListener(oclBtn);
			nazhivki.setOnClickListener(oclBtn);
			nahlyst.setOnClickListener(oclBtn);
			donka.setOnClickListener(oclBtn);
			
			// Same ad setup as in Samodelki: initAd with one environmentVars parameter in the form
			// pad_id:<pad>|block_id:<block>, then startAd once AdLoaded arrives.
			ad = (AdView) findViewById(R.id.ad);
			ad.setOnApiListener(new Callback() {
			      @Override
			      public void init() {
			            ArrayList<RequestParam> al = new ArrayList<RequestParam>();
			            RequestParam rp = new RequestParam();
			            rp.name = "environmentVars";
			  		    final String block_id = "YOUR_BLOCK_ID";
			  			final String pad_id = "YOUR_PAD_ID";
			            rp.value = "pad_id:" + pad_id + "|block_id:" + block_id;
			            al.add(rp);
			            ad.api("initAd", al);
			           }
			 
			          @Override
			          public void callback(final String event, final String data) {
			       	   if(event.equals("AdLoaded")) {
			             ad.api("startAd");
			             } 
			        }
			     }); 
			ad.init();
			
		}
    	
    	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Id 2 is the value onOptionsItemSelected checks.
		menu.add(1, 2, 2, "Настройки")
				.setIcon(android.R.drawable.ic_menu_preferences);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == 2) {
			Intent s = new Intent(this, PrefActivity.class);
			startActivity(s);
		}

		// True for every item, so no selection reaches the superclass.
		return true;
	}
	
	@Override
	protected void onRestart() {
	super.onRestart();
	ad.api("resumeAd");
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		// The fallback is the current value, so a missing key keeps the last reading.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api("resumeAd");
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create returns null on failure, hence the check.
		if (pl != null)
			pl.release();
	}
}
