/*
 * Presents seventeen buttons, each of which starts Web_view with a "Url" extra naming one bundled
 * HTML page under snasty/nazhivki. Some pages sit directly in that folder, while others have their
 * own subfolder, such as motyl/motyl.html. All buttons share one listener that first plays an
 * alpha animation and, if enabled in default shared preferences, a click sound and a 30 ms
 * vibration, and then chooses the page by view id. Preferences are read in onCreate and refreshed
 * in onResume, so toggles changed through the PrefActivity menu entry take effect on return. An
 * AdView is set up after the buttons and resumed on restart and resume.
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
import ru.quavatia.adlib.RequestParam;

public class Nazhivki extends Activity {

	/**
	 * Shared click sound, released in onDestroy.
	 */
	MediaPlayer pl;
	Context localContext;
	private Vibrator vibrator;
	/**
	 * Stored so onResume can reread "soundCh" and "vibroCh".
	 */
	SharedPreferences sp;
	boolean soundCh;
	boolean vibroCh;
	AdView ad;
		
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set makes
        // Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.nazhivki);

		sp = PreferenceManager.getDefaultSharedPreferences(this);
		localContext = getApplicationContext();
		// Built from the application context; create returns null if the sound cannot be prepared,
		// which onDestroy checks for.
		pl=MediaPlayer.create(localContext, R.raw.click);
		vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		// The fallback is the field's own value, still false at this point, so a missing key reads
		// as off. onResume reads the flags again, so PrefActivity changes show on return.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		
        // Reused by all seventeen buttons: putExtra replaces the single "Url" value on each click,
        // so only the latest page is sent.
        final Intent web_view = new Intent(this, Web_view.class);
    	final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
    	
    	// Every id here must be present in R.layout.nazhivki; a missing one gives null, and its
    	// setOnClickListener call below throws.
    	final Button btn1 = (Button) findViewById(R.id.chervi);
        final Button btn2 = (Button) findViewById(R.id.motyl);
        final Button btn3 = (Button) findViewById(R.id.oparysh);
        final Button btn4 = (Button) findViewById(R.id.hleb);
        final Button btn5 = (Button) findViewById(R.id.kukuruza);
        final Button btn6 = (Button) findViewById(R.id.perlovka);
        final Button btn7 = (Button) findViewById(R.id.boils);
        final Button btn8 = (Button) findViewById(R.id.prudovik);
        final Button btn9 = (Button) findViewById(R.id.dreyssena);
        final Button btn10 = (Button) findViewById(R.id.perlovica);
        final Button btn11 = (Button) findViewById(R.id.raki);
        final Button btn12 = (Button) findViewById(R.id.lyagushka);
        final Button btn13 = (Button) findViewById(R.id.podenka);
        final Button btn14 = (Button) findViewById(R.id.bokoplav);
        final Button btn15 = (Button) findViewById(R.id.nazhivki_letom);
        final Button btn16 = (Button) findViewById(R.id.manka);
        final Button btn17 = (Button) findViewById(R.id.mastyrka);
        
		View.OnClickListener oclBtn = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// The animation, sound and vibration happen before the switch, so they run for any
			// view that uses this listener.
			v.startAnimation(animAlpha);
			if (soundCh){pl.start();}
    	    if (vibroCh){vibrator.vibrate(30);}
			
			// Case order does not need to follow button order; the switch matches on the id value
			// alone, and an unmatched id opens nothing.
			switch (v.getId()) {
			case R.id.nazhivki_letom:
				// This page and several below sit one folder deeper, in a subfolder named after
				// the page, so the path is spelled out in full for each case.
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/nazhivki_letom/nazhivki_letom.html");
				startActivity(web_view);
				break;
				
			case R.id.chervi:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/chervi.html");
				startActivity(web_view);
				break;			
				
			case R.id.motyl:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/motyl/motyl.html");
				startActivity(web_view);
				break;				

			case R.id.oparysh:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/oparysh.html");
				startActivity(web_view);
				break;

				
			case R.id.hleb:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/hleb.html");
				startActivity(web_view);
				break;

				
			case R.id.manka:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/manka/manka.html");
				startActivity(web_view);
				break;


			case R.id.kukuruza:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/kukuruza.html");
				startActivity(web_view);
				break;

			case R.id.perlovka:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/perlovka.html");
				startActivity(web_view);
				break;
				
			case R.id.boils:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/boils/boils.html");
				startActivity(web_view);
				break;

			case R.id.prudovik:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/prudovik/prudovik.html");
				startActivity(web_view);
				break;
				
			case R.id.dreyssena:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/dreyssena/dreyssena.html");
				startActivity(web_view);
				break;

			case R.id.perlovica:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/perlovica/perlovica.html");
				startActivity(web_view);
				break;	

			case R.id.raki:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/raki/raki.html");
				startActivity(web_view);
				break;
				
			case R.id.lyagushka:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/lyagushka/lyagushka.html");
				startActivity(web_view);
				break;				

			case R.id.podenka:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/podenka/podenka.html");
				startActivity(web_view);
				break;
				
			case R.id.bokoplav:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/bokoplav/bokoplav.html");
				startActivity(web_view);
				break;	

			case R.id.mastyrka:
				web_view.putExtra("Url", "file:///android_asset/snasty/nazhivki/mastyrka/mastyrka.html");
				startActivity(web_view);
				break;
			}
		}
		};

		// Each button gets the same listener object, so the per-click behaviour lives only in the
		// switch above.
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
		btn13.setOnClickListener(oclBtn);
		btn14.setOnClickListener(oclBtn);
		btn15.setOnClickListener(oclBtn);
		btn16.setOnClickListener(oclBtn);
		btn17.setOnClickListener(oclBtn);
		
		       // The Callback's init() hands "initAd" one environmentVars parameter; callback only
		       // acts on "AdLoaded", sending "startAd", and other events do nothing.
		       ad = (AdView) findViewById(R.id.ad);
		       ad.setOnApiListener(new ru.quavatia.adlib.Callback() {
		    	   
		           public void init() {
		               ArrayList<RequestParam> params = new ArrayList<RequestParam>();
		               RequestParam param = new RequestParam();
		               
		               param.name = "environmentVars";
		               param.value = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
		               params.add(param);
		               
		               ad.api("initAd", params);
		           }

		           public void callback(String event, String args) {
		               if (event.equals("AdLoaded")) {
		                  ad.api("startAd");
		               }
		           }
		       });
		       ad.init();
		
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
     // Id 2 ties this settings item to the check in onOptionsItemSelected.
     final int ID = 2;
     menu.add(Menu.FIRST,ID,2,"Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
     return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

     if (item.getItemId() == 2){
       startActivity(new Intent(this, PrefActivity.class));

     }
      // Any selected item is reported as handled, even one that is not id 2.
      return true;
    }
    
    @Override
    protected void onRestart() {
     // Called when coming back from the stopped state, just ahead of onResume.
     super.onRestart();
     ad.api("resumeAd");
    }
    
    @Override
       protected void onResume() {
          super.onResume();
          // The present value is the fallback, so a missing key keeps whatever the flag already
          // held.
          soundCh = sp.getBoolean("soundCh", soundCh);
          vibroCh = sp.getBoolean("vibroCh", vibroCh);
          ad.api("resumeAd");
       }
    
	
       @Override
       protected void onDestroy() {
          super.onDestroy();
          // Skips release when create failed and left pl null.
          if (pl != null)
             pl.release();
       }
}
