/*
 * Shows a screen where one button and two LinearLayouts each open a bundled page from the
 * pol_sovety asset folder in Web_view, passed as the "Url" extra. A single click listener handles
 * all three views: it plays an alpha animation, optionally a click sound and a 30 ms vibration,
 * and then maps the view id to a page. The sound and vibration flags come from default shared
 * preferences in onCreate and again in onResume, so changes made in PrefActivity, reached through
 * the options menu, apply on return. An AdView is initialised last and sent "resumeAd" on restart
 * and resume.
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
import android.widget.LinearLayout;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.RequestParam;

public class Pol_sovety extends Activity {
	
	/**
	 * Click sound shared by all three clickable views; onDestroy frees it.
	 */
	MediaPlayer pl;
	Context localContext;
	private Vibrator vibrator;
	/**
	 * Held so onResume can reread the two flags.
	 */
	SharedPreferences sp;
	boolean soundCh;
	boolean vibroCh;
	AdView ad;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // Requested before setContentView, since Android rejects window features once content
		 // exists.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.pol_sovety);
		 
         sp = PreferenceManager.getDefaultSharedPreferences(this);
		 localContext = getApplicationContext();
		 // MediaPlayer.create can return null, which is why onDestroy tests pl.
		 pl=MediaPlayer.create(localContext, R.raw.click);
		 vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
		 // With the field still false as the fallback, a missing key means off. onResume reads
		 // both flags again, so PrefActivity changes apply on return.
		 soundCh = sp.getBoolean("soundCh", soundCh);
		 vibroCh = sp.getBoolean("vibroCh", vibroCh);
		 
		 // One Intent for all three targets; putExtra overwrites the "Url" key on each click, so
		 // only the chosen page is passed.
		 final Intent web_view = new Intent(this, Web_view.class);
		 final Button btn1 = (Button) findViewById(R.id.napisat);
		 final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		 
		 // Plain layouts can take clicks too, so they share the button's listener; their ids must
		 // exist in R.layout.pol_sovety or the setOnClickListener calls below throw on null.
		 final LinearLayout linlay1 = (LinearLayout) findViewById(R.id.pol_sovety1);
		 final LinearLayout linlay2 = (LinearLayout) findViewById(R.id.chem_prik_zimoy);
		 
		 View.OnClickListener oclBtn = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			    // Feedback comes before the switch and runs for every view using this listener.
			    v.startAnimation(animAlpha);
			   	if (soundCh){pl.start();}
	   	        if (vibroCh){vibrator.vibrate(30);}
				
				// The switch works on any View, so layout ids are matched the same way as the
				// button's; an id with no case starts nothing.
				switch (v.getId()) {
				case R.id.napisat:
					web_view.putExtra("Url", "file:///android_asset/pol_sovety/pol_sovety.html");
					startActivity(web_view);
					break;
					
				case R.id.pol_sovety1:
					web_view.putExtra("Url", "file:///android_asset/pol_sovety/pol_sovety1.html");
					startActivity(web_view);
					break;
					
				case R.id.chem_prik_zimoy:
					web_view.putExtra("Url", "file:///android_asset/pol_sovety/chem_prik_zimoy.html");
					startActivity(web_view);
					break;
				}
			}
			};
			
			// All three views share this one listener, so adding another clickable view needs both
			// a call like these and a matching case above.
			btn1.setOnClickListener(oclBtn);
			linlay1.setOnClickListener(oclBtn);
			linlay2.setOnClickListener(oclBtn);
			
			// Its listener sends "initAd" with one environmentVars parameter from init(), and in
			// callback answers only "AdLoaded" with "startAd".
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
     // Id 2 is what onOptionsItemSelected checks to start PrefActivity.
     final int ID = 2;
     menu.add(Menu.FIRST,ID,2,"Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
     return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

     if (item.getItemId() == 2){
       startActivity(new Intent(this, PrefActivity.class));

     }
      // Every item is reported as handled.
      return true;
    }
	
	@Override
    protected void onRestart() {
     // Runs only on return from the stopped state, before onResume.
     super.onRestart();
     ad.api("resumeAd");
    }
    
    @Override
       protected void onResume() {
          super.onResume();
          // Falls back to the current value, so an absent key leaves the flag as it was.
          soundCh = sp.getBoolean("soundCh", soundCh);
          vibroCh = sp.getBoolean("vibroCh", vibroCh);
          ad.api("resumeAd");
       }
       @Override
       protected void onDestroy() {
          super.onDestroy();
          // Releases the player only if create succeeded in onCreate.
          if (pl != null)
             pl.release();
       }
}
