/*
 * Builds a screen whose one button hands an https address to whatever app handles ACTION_VIEW. The
 * screen also carries an AdView. Before inflating the layout, themas reads the style name stored
 * under "pref_size" in default shared preferences and applies it as the theme, and then calls
 * Create to wire the button and the ad. Both onCreate and onResume go through themas, so a theme
 * chosen in PrefActivity shows when the user comes back.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.RequestParam;

public class Podderzhka extends Activity {
	 /**
	  * Style name last read from the "pref_size" preference.
	  */
	 String theme;
	 SharedPreferences sp;
	 AdView ad;
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // All layout and wiring happen in themas, not here, so the same path can run again from
		 // onResume.
		 themas();
	 }

	 
	 /**
	  * Must run after setContentView, because it looks up R.id.oc and R.id.ad in the layout just
	  * inflated.
	  */
	 public void Create() {
		 
		final Button oc = (Button) findViewById(R.id.oc);
		
		View.OnClickListener oclBtn = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.oc:
					// ACTION_VIEW with an https Uri lets the system pick an app to open the
					// address.
					Intent play = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=zh.studio.fishing"));
							startActivity(play);
							break;
				}
				
			}
		};
	
		oc.setOnClickListener(oclBtn);
		
	       // init() on the listener sends "initAd" with one environmentVars parameter, and
	       // callback sends "startAd" only for the "AdLoaded" event.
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
	    protected void onRestart() {
	         super.onRestart();
	         ad.api("resumeAd");
	         
	        }
	        
	        @Override
	           protected void onResume() {
	              super.onResume();
	              // Running themas here rebuilds the layout under the current "pref_size" style
	              // each time the screen comes to the front.
	              ad.api("resumeAd");
	              themas();
	              Create();
	           }
		
		public void themas() {
			sp = PreferenceManager.getDefaultSharedPreferences(this);
    		theme = sp.getString("pref_size","");
    		// getIdentifier looks the name up among this package's style resources and returns 0
    		// when no style has that name.
    		int resID = getResources().getIdentifier(theme , "style", getPackageName());
    		// The theme is set before setContentView because views take their styling when they
    		// are inflated; setting it later would not restyle views already built.
    		setTheme(resID);
    		setContentView(R.layout.podderzhka);
    		Create();
    		
		}
	 
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	            final int ID = 2;
	            menu.add(Menu.FIRST,ID,2,"Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
	            return true;
	           }  
		
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	     
	     if (item.getItemId() == 2){
	       startActivity(new Intent(this, PrefActivity.class));
	             
	     }
	      return true;
	    }	
	}
