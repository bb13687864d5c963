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

/**
 * Bottom-tackle menu: each button opens Web_view with a local HTML asset path under the "Url"
 * extra.
 */
public class Donka extends Activity  {

	SharedPreferences sp;
	Context localContext;
	MediaPlayer pl;
	boolean soundCh;
	boolean vibroCh;
	private Vibrator vibrator;
	
	AdView ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		    // убрали заголовок
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
		setContentView(R.layout.donka);

		sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		localContext = getApplicationContext();
		pl = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The fields are still false here, so sound and vibration stay off until set in
		// preferences.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		
		// загрузка анимации
	    final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		
	    // интент для вызова браузера
		final Intent web_view = new Intent(this, Web_view.class);

		// определим переменные  для кнопок
		Button b1 = (Button) findViewById(R.id.donka_tradicionnaya);
		Button b2 = (Button) findViewById(R.id.donka_vvedenie);
		Button b3 = (Button) findViewById(R.id.donka_lovlya);
		Button b4 = (Button) findViewById(R.id.donka_prikormka);

		OnClickListener oclBtn = new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				//добавим анимашку,проигрывание звука и вибро при нажатии
				v.startAnimation(animAlpha);
				if(soundCh){pl.start();}
				if(vibroCh){vibrator.vibrate(30);}

				switch (v.getId()) {
				
				case R.id.donka_tradicionnaya:
					//интент с указанием файла
					web_view.putExtra("Url", "file:///android_asset/snasty/donka/donka_tradicionnaya.html");
					startActivity(web_view);
					break;
				case R.id.donka_vvedenie:
					//интент с указанием файла
					web_view.putExtra("Url", "file:///android_asset/snasty/donka/donka_vvedenie.html");
					startActivity(web_view);
					break;
				case R.id.donka_lovlya:
					//интент с указанием файла
					web_view.putExtra("Url", "file:///android_asset/snasty/donka/donka_lovlya.html");
					startActivity(web_view);
					break;
				case R.id.donka_prikormka:
					//интент с указанием файла
					web_view.putExtra("Url", "file:///android_asset/snasty/donka/donka_prikormka.html");
					startActivity(web_view);
					break;
				
				}
			}
		};

		// присваиваем обработчик кнопкам
		b1.setOnClickListener(oclBtn);
		b2.setOnClickListener(oclBtn);
		b3.setOnClickListener(oclBtn);
		b4.setOnClickListener(oclBtn);
		
		
		// =============================
					// *** START AdLib_CODE ***
					// placement the view on which it is necessary to show advertising

					ad = (AdView) findViewById(R.id.ad);

					// define the callback object, which will be notified of event occurrence
					ad.setOnApiListener(new Callback() {
						// notification about initialization event
						public void init() {
							
							ArrayList<RequestParam> al = new ArrayList<RequestParam>();
							RequestParam rp = new RequestParam();
							
							rp.name = "environmentVars";
							rp.value  = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
							al.add(rp);

							ad.api("initAd", al);
						}
						// the notification about events of loading / display ad
						public void callback(String event, String data) {

							// once the ad is loaded, start showing it
							if( event.equals( "AdLoaded" ) )
								ad.api("startAd");
						}
					});

					// notify the system about the initialization of the advertising
					ad.init();

					// *** END AdLib_CODE ***
					// =============================
					   
		    
		}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {    
    	// Item id 2 is what onOptionsItemSelected checks for; keep both in step.
    	menu.add(1,2, 2, "Настройки") //arg1 - id группы, arg2 - уникальный id пункта, arg3 - порядок 
                                           // меню, arg4 - имя пункта меню
                  .setIcon(android.R.drawable.ic_menu_preferences);       
    	return true;  
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int menuItemId = item.getItemId();
		// Any other item still returns true and is reported as handled.
		if(menuItemId == 2){

		Intent intent = new Intent(this, PrefActivity.class);
		startActivity(intent);
		
		}
        
      
	     return true;
	 }
	
	// =============================
	// *** START AdLib_CODE ***

	// resume the advertising on restart
	protected void onRestart()
	{
		super.onRestart();
		// onStart and onResume follow onRestart, so after a restart resumeAd is sent twice.
		ad.api( "resumeAd" );
	}

	// resume the advertising on resume
	protected void onResume()
	{
		super.onResume();
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api( "resumeAd" );
	}
	// *** END AdLib_CODE ***
	// =============================
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pl != null)
			pl.release();
	}
}
