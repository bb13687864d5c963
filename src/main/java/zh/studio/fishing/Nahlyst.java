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

public class Nahlyst extends Activity {

	 /**
	  * One player for the click sound, created in onCreate and shared by every button; onDestroy
	  * releases it.
	  */
	 MediaPlayer pl;
	 Context localContext;
	 private Vibrator vibrator;
	 /**
	  * Kept as a field so onResume can read the flags again without looking the preferences up a
	  * second time.
	  */
	 SharedPreferences sp;	
	 /**
	  * These two flags gate the click sound and the vibration in onClick; both start false until
	  * preferences are read.
	  */
	 boolean soundCh;
	 boolean vibroCh;
	 AdView ad;


	 	@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Window features must be requested before setContentView, or Android throws, so this
	        // call has to stay ahead of the layout.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.nahlyst);

	        sp = PreferenceManager.getDefaultSharedPreferences(this);
			localContext = getApplicationContext();
			// MediaPlayer.create returns null when the resource cannot be prepared, which is why
			// onDestroy checks pl before releasing it.
			pl=MediaPlayer.create(localContext, R.raw.click);
			vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
			
   		 	// The fallback is the field itself, which is still false here, so a missing key means
   		 	// off. onResume reads both flags again, so a change made in PrefActivity applies on
   		 	// return.
   		 	soundCh = sp.getBoolean("soundCh", soundCh);
    		vibroCh = sp.getBoolean("vibroCh", vibroCh);
    		
        	final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
	    	// A single Intent serves every button: each click overwrites the "Url" extra under the
	    	// same key before startActivity, so one page's address does not carry over to the next
	    	// launch.
	    	final Intent web_view = new Intent(this, Web_view.class);
	        // Each of these ids must exist in R.layout.nahlyst; findViewById returns null
	        // otherwise, and the setOnClickListener calls below would throw.
	        final Button btn1 = (Button) findViewById(R.id.nahlyst_vvedenie);
	        final Button btn2 = (Button) findViewById(R.id.nahlyst_udilishe);
	        final Button btn3 = (Button) findViewById(R.id.nahlyst_shnur);
	        final Button btn4 = (Button) findViewById(R.id.podlesok);
	        final Button btn5 = (Button) findViewById(R.id.katushka);
	        final Button btn6 = (Button) findViewById(R.id.zabros);
	        final Button btn7 = (Button) findViewById(R.id.mushki);
	        final Button btn8 = (Button) findViewById(R.id.suh_mushki);
	        final Button btn9 = (Button) findViewById(R.id.mokr_mushki);
	        final Button btn10 = (Button) findViewById(R.id.strimmer);

			View.OnClickListener oclBtn = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			    // Feedback runs before the switch, so every view wired to this listener animates,
			    // and may click and buzz, whatever its id.
			    v.startAnimation(animAlpha);
			     if (soundCh){pl.start();}
			     if (vibroCh){vibrator.vibrate(30);}
				
				// An id with no matching case leaves the switch and starts nothing.
				switch (v.getId()) {
				case R.id.nahlyst_vvedenie:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/nahlyst_vvedenie.html");
					startActivity(web_view);
					break;
					
					
				case R.id.nahlyst_udilishe:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/nahlyst_udilishe.html");
					startActivity(web_view);
					break;
					

					
				case R.id.nahlyst_shnur:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/nahlyst_shnur.html");
					startActivity(web_view);
					break;

					
				case R.id.podlesok:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/podlesok.html");
					startActivity(web_view);
					break;

					
				case R.id.katushka:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/katushka.html");
					startActivity(web_view);
					break;


				case R.id.zabros:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/zabros.html");
					startActivity(web_view);
					break;

				case R.id.mushki:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/mushki.html");
					startActivity(web_view);
					break;
				case R.id.suh_mushki:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/suh_mushki.html");
					startActivity(web_view);
					break;
				case R.id.mokr_mushki:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/mokr_mushki.html");
					startActivity(web_view);
					break;
				case R.id.strimmer:
					web_view.putExtra("Url", "file:///android_asset/snasty/nahlyst/strimmer.html");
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
			
		       // The listener's init() sends "initAd" with a list holding one environmentVars
		       // parameter; callback reacts only to the "AdLoaded" event, answering with
		       // "startAd", and ignores every other event.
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
	     // The id 2 given here is the value onOptionsItemSelected tests for to open the settings
	     // screen.
	     final int ID = 2;
	     menu.add(Menu.FIRST,ID,2,"Настройки").setIcon(android.R.drawable.ic_menu_preferences);
	     return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {

	     if (item.getItemId() == 2){
	       startActivity(new Intent(this, PrefActivity.class));

	     }
	      // True is returned for every item, so any selection counts as handled, not only the
	      // settings one.
	      return true;
	    }

	    @Override
	    protected void onRestart() {
	     // onRestart runs only when the activity returns from being stopped, and it comes before
	     // onResume.
	     super.onRestart();
	     ad.api("resumeAd");
	    }
	    
	    @Override
	       protected void onResume() {
	          super.onResume();
	          // Passing the current value as the fallback leaves a flag unchanged if its key is
	          // absent.
	          soundCh = sp.getBoolean("soundCh", soundCh);
	          vibroCh = sp.getBoolean("vibroCh", vibroCh);
	          ad.api("resumeAd");
	       }

	    
	       @Override
	       protected void onDestroy() {
	          super.onDestroy();
	          // The null check covers a failed MediaPlayer.create in onCreate.
	          if (pl != null)
	             pl.release();
	       }
	}
