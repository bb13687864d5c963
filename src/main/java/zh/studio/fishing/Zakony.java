/*
 * Shows two buttons that each open Web_view on a bundled HTML page from the asset folder "zakon".
 * One shared click listener plays an alpha animation, then an optional click sound and a 30 ms
 * vibration controlled by the "soundCh" and "vibroCh" preferences, and then picks the page by view
 * id. The ad view setup, the settings menu and the resume handling match Web_view. The flags are
 * read again in onResume, and the click player is released in onDestroy.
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

public class Zakony extends Activity {

	// вибро и звук
		MediaPlayer pl;
		private Vibrator vibrator;
		/**
		 * These mirror the preferences and start false; onClick reads them on each press.
		 */
		boolean vibroCh, soundCh;
		SharedPreferences sp;
		AdView ad;
		Context localContext;
		
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.zakony_ryb);
			
			//Считывание установок
			sp = PreferenceManager.getDefaultSharedPreferences(this);
			//Звук и вибрация
			localContext = getApplicationContext();
			// One player is reused for every click sound. onDestroy checks it for null because
			// create returns null when it fails.
			pl = MediaPlayer.create(localContext, R.raw.click);
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// The fields are still false here, so an unset preference means no sound and no
			// vibration. onResume reads them again, so a change in settings applies on return.
			soundCh = sp.getBoolean("soundCh", soundCh);
			vibroCh = sp.getBoolean("vibroCh", vibroCh);
			
			
			final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
			// One Intent is shared by both buttons; putExtra overwrites "Url" on each press. For
			// example, pressing nov_pravila after dlya_chaynikov sends only nov_pravila.html.
			final Intent web_view = new Intent (this, Web_view.class);
			
			// Объявляем кнопки для визуальной обработки компоновки
			Button dlya_chaynikov = (Button)findViewById(R.id.dlya_chaynikov);
			Button nov_pravila = (Button)findViewById(R.id.nov_pravila);
						
			// Создаем обработчик нажатия
			View.OnClickListener oclBtn = new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Animation, sound and vibration run on every press, before the switch picks a
					// page.
					v.startAnimation(animAlpha);
					if (soundCh)
					pl.start();
					if(vibroCh)
						vibrator.vibrate(30);
					// Only the two buttons below are given this listener, so each click reaches
					// one of the two cases.
					switch (v.getId())
					{														

					case R.id.dlya_chaynikov:
						web_view.putExtra("Url", "file:///android_asset/zakon/dlya_chaynikov.html");
						startActivity(web_view);
						break;
						
					case R.id.nov_pravila:
						web_view.putExtra("Url", "file:///android_asset/zakon/nov_pravila.html");
						startActivity(web_view);
						break;
					}	
				}

			};

			dlya_chaynikov.setOnClickListener(oclBtn);
			nov_pravila.setOnClickListener(oclBtn);
			
			ad = (AdView)findViewById(R.id.ad);  
		    // Same ad flow as Web_view: the init callback sends "initAd" with one
		    // "environmentVars" parameter, and "AdLoaded" starts the ad.
		    ad.setOnApiListener(new Callback() {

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
		            if (event.equals("AdLoaded")) ad.api("startAd");
		        }
		    });
		    // Called after setOnApiListener, so the callback is in place when initialisation
		    // begins.
		    ad.init();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
        {
	        menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences);
	        return true;
        }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
		 switch(item.getItemId())
	        {
	        case 2:
	            // Opens the settings screen; the new values are read back in onResume when this
	            // screen returns.
	            startActivity(new Intent(this, PrefActivity.class));
	        break;
	        }
		// Reports every menu item as handled, including ids other than 2.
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
	        // The current field value is the default, so a key that is still missing keeps the
	        // previous setting.
	        soundCh = sp.getBoolean("soundCh", soundCh);
	        vibroCh = sp.getBoolean("vibroCh", vibroCh);
	 		ad.api("resumeAd");
	    }

	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	// Releases the player's native resources; after this the player must not be started
	    	// again.
	    	if (pl != null)
	    		pl.release();
	    }
}
