/*
 * Shows a single page in the theme named by the pref_size preference, with one button that opens
 * Kruchki_table and an ad view. onCreate and onResume both go through themas, which applies the
 * theme, inflates R.layout.snasty_kruchki and then calls Create. Create re-reads the sound and
 * vibration flags and wires the newly inflated views. The whole screen is therefore rebuilt each
 * time it comes to the foreground.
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
import android.widget.Button;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Snasty_kruchki extends Activity {
	/**
	 * Name of the style resource last read from pref_size.
	 */
	String theme;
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
        		themas();
       
    }
    
    /**
     * Must run after setContentView, because it looks up views in the current layout. Each run
     * attaches a new listener and ad callback to the views just inflated.
     */
    public void Create(){
    	sp = PreferenceManager.getDefaultSharedPreferences(this);
        localContext = getApplicationContext();
        // onResume runs this again: the player made the first time is kept.
        if (pl == null)
            pl = MediaPlayer.create(localContext, R.raw.click);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        soundCh = sp.getBoolean("soundCh", soundCh);
    	vibroCh = sp.getBoolean("vibroCh", vibroCh);	
    	final Button bt = (Button) findViewById(R.id.tabl);
    	bt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Same sound and vibration flags as the menu screens; this button plays no
				// animation.
				if(soundCh)pl.start();
				if(vibroCh)vibrator.vibrate(30);
				Intent snast = new Intent(getApplicationContext(), Kruchki_table.class);
				startActivity(snast);
			}
		});
    	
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
       
	/**
	 * Resolves pref_size to a style id by name. A stored name like MyStyle yields the id of
	 * R.style.MyStyle in this package, while the empty default matches no resource, so
	 * getIdentifier returns 0. setTheme comes before setContentView so the inflated views take the
	 * chosen theme.
	 */
	public void themas(){
    	sp = PreferenceManager.getDefaultSharedPreferences(this);
    	theme = sp.getString("pref_size", "");
    	int resID = getResources().getIdentifier(theme, "style", getPackageName());
	    setTheme(resID);
	    setContentView(R.layout.snasty_kruchki);
	    Create();
	   }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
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

		return true;
	}

	@Override
	protected void onRestart() {
	super.onRestart();
	// onRestart runs before onResume, so this reaches the ad view from the previous inflation
	// before themas replaces it.
	ad.api("resumeAd");
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh start runs themas twice, once from onCreate and once here; on return it applies
		// any changed theme or sound and vibration setting.
		themas();
		ad.api("resumeAd");

	}  
  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when MediaPlayer.create failed.
		if (pl != null)
			pl.release();
	}
}
