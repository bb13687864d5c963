/*
 * Shows a menu screen of 31 buttons. Each button opens one local HTML page from the app's assets,
 * under samodelki/, in the Web_view activity. One shared click listener gives every press the same
 * feedback first: a fade animation, plus a click sound and a 30 ms vibration when the saved
 * preferences allow them. It then picks the page by the pressed view's id. The options menu opens
 * PrefActivity, and onResume re-reads the two flags so new settings take effect on return. An ad
 * view is set up in onCreate, started once it reports loading, and told to resume whenever the
 * screen comes back.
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

public class Samodelki extends Activity {
	
	/**
	 * Fetched once in onCreate and used by the click listener for the 30 ms pulse.
	 */
	private Vibrator vibrator;
	/**
	 * Click sound shared by every button. It is created once in onCreate and released in
	 * onDestroy, and may be null because MediaPlayer.create returns null on failure.
	 */
	MediaPlayer pl;
	Context localContext;
    /**
     * App-wide default preferences, read in onCreate and again in onResume; the keys soundCh and
     * vibroCh hold the flags.
     */
    SharedPreferences sp;
    /**
     * Assigned in onCreate before the first onResume, which sends it resumeAd, so the lookup must
     * stay in onCreate.
     */
    AdView ad;
    
	/**
	 * These sound and vibration flags are read in onCreate and again in onResume, so a change made
	 * in PrefActivity applies on return.
	 */
	boolean soundCh, vibroCh;
	
	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must come before setContentView, because Android rejects window features requested
	        // after content has been added.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.samodelki);
	        
	        sp = PreferenceManager.getDefaultSharedPreferences(this);
	        localContext = getApplicationContext();
	        pl = MediaPlayer.create(localContext, R.raw.click);
	        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        soundCh = sp.getBoolean("soundCh", soundCh);
	    	vibroCh = sp.getBoolean("vibroCh", vibroCh);
	    	// Each lookup must find a Button in R.layout.samodelki, and the id must match a case
	    	// in the switch below for the press to open anything.
	    	final Button unud = (Button) findViewById(R.id.unud);
	    	final Button filosof = (Button) findViewById(R.id.filosof);
	    	final Button otcep = (Button) findViewById(R.id.otcep);
	    	final Button svetkiver = (Button) findViewById(R.id.svetkiver);
	    	final Button minikorm = (Button) findViewById(R.id.minikorm);
	    	final Button gorelka = (Button) findViewById(R.id.gorelka);
	    	final Button fin_zim_udochka = (Button) findViewById(R.id.fin_zim_udochka);
	    	final Button sam_ic_extraktor = (Button) findViewById(R.id.sam_ic_extraktor);
	    	final Button blesna_shuka = (Button) findViewById(R.id.blesna_shuka);
	    	final Button blesna_akust = (Button) findViewById(R.id.blesna_akust);
	    	final Button blesna_arom = (Button) findViewById(R.id.blesna_arom);
	    	final Button blesna_gofr = (Button) findViewById(R.id.blesna_gofr);
	    	final Button blesna_trubochka = (Button) findViewById(R.id.blesna_trubochka);
	    	final Button blesna_trehgranka = (Button) findViewById(R.id.blesna_trehgranka);
	    	final Button blesna_banka = (Button) findViewById(R.id.blesna_banka);
	    	final Button blesna_vabik = (Button) findViewById(R.id.blesna_vabik);
	    	final Button modern_vibrohvost = (Button) findViewById(R.id.modern_vibrohvost);
	    	final Button gips_forma = (Button) findViewById(R.id.gips_forma);
	    	final Button glisser = (Button) findViewById(R.id.glisser);
	    	final Button mandula = (Button) findViewById(R.id.mandula);
	    	final Button blesna_lozhka = (Button) findViewById(R.id.blesna_lozhka);
	    	final Button spinner_beyt = (Button) findViewById(R.id.spinner_beyt);
	    	final Button zab_snastochka = (Button) findViewById(R.id.zab_snastochka);
	    	final Button blesna_mini = (Button) findViewById(R.id.blesna_mini);
	    	final Button devon = (Button) findViewById(R.id.devon);
	    	final Button samod_devony = (Button) findViewById(R.id.samod_devony);
	    	final Button super_vibrohvost = (Button) findViewById(R.id.super_vibrohvost);
	    	final Button chaynaya_lozhka = (Button) findViewById(R.id.chaynaya_lozhka);
			final Button poplavok = (Button) findViewById(R.id.poplavok);
			final Button turbinka = (Button) findViewById(R.id.turbinka);
			final Button fider_kopmushka = (Button) findViewById(R.id.fider_kopmushka);
			
			// Loaded once and reused; startAnimation on the pressed view replays it from the start
			// on every click.
			Animation animAlpha = AnimationUtils.loadAnimation(this,
					R.anim.alpha); 
	    
	    	// One Intent serves all pages. Each case overwrites its Url extra before
	    	// startActivity, so a press never carries the address of an earlier click.
	    	final Intent web_view = new Intent(this, Web_view.class);
			
	    	// Shared by all 31 buttons. The feedback runs before the switch, so it plays even for
	    	// an id with no case.
	    	View.OnClickListener oclBtn = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.startAnimation(animAlpha);
					if(soundCh)pl.start();
					if(vibroCh)vibrator.vibrate(30);
					switch (v.getId()) {
					case R.id.filosof:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/filosof/filosof.html");
						startActivity(web_view);
						break;
					case R.id.unud:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/unud/unud.html");
						startActivity(web_view);
						
						break;

					case R.id.otcep:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/otcep/otcep.html");
						startActivity(web_view);
						break;

					case R.id.svetkiver:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/svetkiver/svetkiver.html");
						startActivity(web_view);
						break;
					case R.id.minikorm:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/minikorm/minikorm.html");
						startActivity(web_view);
						break;
					case R.id.gorelka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/gorelka/gorelka.html");
						startActivity(web_view);
						break;
					case R.id.fin_zim_udochka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/fin_zim_udochka/fin_zim_udochka.html");
						startActivity(web_view);
						break;
					case R.id.sam_ic_extraktor:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/extraktor/extraktor.html");
						startActivity(web_view);
						break;
					case R.id.blesna_shuka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_shuka/blesna_shuka.html");
						startActivity(web_view);
						break;
					case R.id.blesna_akust:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_akust/blesna_akust.html");
						startActivity(web_view);
						break;
					case R.id.blesna_arom:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_arom/blesna_arom.html");
						startActivity(web_view);
						break;
					case R.id.blesna_gofr:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_gofr/blesna_gofr.html");
						startActivity(web_view);
						break;
					case R.id.blesna_trehgranka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_trehgranka/blesna_trehgranka.html");
						startActivity(web_view);
						break;
					case R.id.blesna_trubochka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_trubochka/blesna_trubochka.html");
						startActivity(web_view);
						break;
					case R.id.blesna_banka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_banka/blesna_banka.html");
						startActivity(web_view);
						break;
					case R.id.blesna_vabik:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_vabik/blesna_vabik.html");
						startActivity(web_view);
						break;
					case R.id.modern_vibrohvost:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/modern_vibrohvost/modern_vibrohvost.html");
						startActivity(web_view);
						break;
					case R.id.gips_forma:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/gips_forma/gips_forma.html");
						startActivity(web_view);
						break;
					case R.id.glisser:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/glisser/glisser.html");
						startActivity(web_view);
						break;
					case R.id.mandula:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/mandula/mandula.html");
						startActivity(web_view);
						break;
					case R.id.blesna_lozhka: 
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_lozhka/blesna_lozhka.html");
						startActivity(web_view);
						break;
					case R.id.spinner_beyt: 
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/spinner_beyt/spinner_beyt.html");
						startActivity(web_view);
						break;
					case R.id.zab_snastochka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/zab_snastochka/zab_snastochka.html");
						startActivity(web_view);
						break;
					case R.id.blesna_mini:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/blesna_mini/blesna_mini.html");
						startActivity(web_view);
						break;
					case R.id.devon:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/devon/devon.html");
						startActivity(web_view);
						break;
					case R.id.samod_devony:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/samod_devony/samod_devony.html");
						startActivity(web_view);
						break;
					case R.id.super_vibrohvost:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/super_vibrohvost/super_vibrohvost.html");
						startActivity(web_view);
						break;
					case R.id.chaynaya_lozhka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/chaynaya_lozhka/chaynaya_lozhka.html");
						startActivity(web_view);
						break;
					case R.id.poplavok:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/poplavok/poplavok.html");
						startActivity(web_view);
						break;
					case R.id.turbinka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/turbinka/turbinka.html");
						startActivity(web_view);
						break;
					case R.id.fider_kopmushka:
						
						web_view.putExtra("Url", "file:///android_asset/samodelki/fider_kopmushka/fider_kopmushka.html");
						startActivity(web_view);
						break;	
					}
				}
			};
			// Every button found above is wired to the same listener; a button left out here is
			// shown but ignores presses.
			gorelka.setOnClickListener(oclBtn);	
			fin_zim_udochka.setOnClickListener(oclBtn);
			sam_ic_extraktor.setOnClickListener(oclBtn);
			blesna_shuka.setOnClickListener(oclBtn);
			blesna_akust.setOnClickListener(oclBtn);
			blesna_arom.setOnClickListener(oclBtn);
			blesna_gofr.setOnClickListener(oclBtn);
			blesna_trubochka.setOnClickListener(oclBtn);
			blesna_trehgranka.setOnClickListener(oclBtn);
			blesna_banka.setOnClickListener(oclBtn);
			blesna_vabik.setOnClickListener(oclBtn);
			modern_vibrohvost.setOnClickListener(oclBtn);
			gips_forma.setOnClickListener(oclBtn);
			glisser.setOnClickListener(oclBtn);
			mandula.setOnClickListener(oclBtn);
			blesna_lozhka.setOnClickListener(oclBtn);
			spinner_beyt.setOnClickListener(oclBtn);
			zab_snastochka.setOnClickListener(oclBtn);
			blesna_mini.setOnClickListener(oclBtn);
			devon.setOnClickListener(oclBtn);
			samod_devony.setOnClickListener(oclBtn);
			super_vibrohvost.setOnClickListener(oclBtn);
			chaynaya_lozhka.setOnClickListener(oclBtn);
			poplavok.setOnClickListener(oclBtn);
			turbinka.setOnClickListener(oclBtn);
			fider_kopmushka.setOnClickListener(oclBtn);
			minikorm.setOnClickListener(oclBtn);
			svetkiver.setOnClickListener(oclBtn);
			otcep.setOnClickListener(oclBtn);
			filosof.setOnClickListener(oclBtn);
			unud.setOnClickListener(oclBtn);
			
			// The callback handles the ad view's events. init() sends initAd with one parameter,
			// and callback() starts the ad only after AdLoaded.
			ad = (AdView) findViewById(R.id.ad);
			ad.setOnApiListener(new Callback() {
			      @Override
			      public void init() {
			            ArrayList<RequestParam> al = new ArrayList<RequestParam>();
			            RequestParam rp = new RequestParam();
			            rp.name = "environmentVars";
			  		    final String block_id = "YOUR_BLOCK_ID";
			  			final String pad_id = "YOUR_PAD_ID";
			            // Joins both ids into one value of the form pad_id:<pad>|block_id:<block>,
			            // passed under the name environmentVars.
			            rp.value = "pad_id:" + pad_id + "|block_id:" + block_id;
			            al.add(rp);
			            ad.api("initAd", al);
			           }
			 
			          @Override
			          public void callback(final String event, final String data) {
			       	   // Any other event, and its data, is ignored.
			       	   if(event.equals("AdLoaded")) {
			             ad.api("startAd");
			             } 
			        }
			     }); 
			ad.init();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single item with group 1, id 2 and order 2. onOptionsItemSelected matches on id
		// 2, so the two values must change together.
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

		// Returns true for any item, so no selection is passed on to the superclass.
		return true;
	}
	
	@Override
	protected void onRestart() {
	super.onRestart();
	// Runs only when coming back from a stopped state; onResume follows and sends resumeAd as
	// well.
	ad.api("resumeAd");
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		// The fallback is the value already held, so a missing key keeps the last reading instead
		// of resetting to false.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when MediaPlayer.create failed. After release, pl must not be started again.
		if (pl != null)
			pl.release();
	}
}
