/*
 * Shows twelve buttons for winter fishing gear, and each one opens Web_view on its own HTML page
 * at the root of the asset folder. Every button shares one click listener. The listener plays an
 * alpha animation, an optional click sound and an optional 30 ms vibration, controlled by the
 * "soundCh" and "vibroCh" preferences, and then chooses the page URL by view id. The ad view,
 * settings menu, preference refresh in onResume and player release in onDestroy follow the same
 * pattern as Zakony.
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

public class Zimnie_Snasti extends Activity{


	// вибро и звук
	MediaPlayer pl;
	private Vibrator vibrator;
	/**
	 * Both start false and are refreshed from preferences in onCreate and onResume, so onClick
	 * always uses the latest saved settings.
	 */
	boolean vibroCh, soundCh;
	SharedPreferences sp;
	AdView ad;
	Context localContext;
	
	
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.zimnie_snasti);
	
	//Считывание установок
	sp = PreferenceManager.getDefaultSharedPreferences(this);
	//Звук и вибрация
	localContext = getApplicationContext();
	// Created on the application context and reused for every click. It is released in onDestroy
	// only if create did not return null.
	pl = MediaPlayer.create(localContext, R.raw.click);
	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	// The fields are false at this point, so a missing preference turns sound and vibration off.
	// onResume reads the values again, so a change in settings applies on return.
	soundCh = sp.getBoolean("soundCh", soundCh);
	vibroCh = sp.getBoolean("vibroCh", vibroCh);
	
	
	// Loaded once and shared by all twelve buttons; each press starts it on the pressed view.
	final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
	
	// Объявляем кнопки для визуальной обработки компоновки
	Button zim_v_celom = (Button)findViewById(R.id.zim_v_celom);
	Button peshnya = (Button)findViewById(R.id.peshnya);
	Button ledobur = (Button)findViewById(R.id.ledobur);	
	Button zim_yashik = (Button)findViewById(R.id.zim_yashik);
	Button zim_udochka = (Button)findViewById(R.id.zim_udochka);	
	Button zim_poplav_udochka = (Button)findViewById(R.id.zim_poplav_udochka);
	Button zim_morm_udochka = (Button)findViewById(R.id.zim_morm_udochka);
	Button zim_blesn_udochka = (Button)findViewById(R.id.zim_blesn_udochka);	
	Button mormyshki = (Button)findViewById(R.id.mormyshki);
	Button zim_blesny = (Button)findViewById(R.id.zim_blesny);	
	Button zim_zherlica = (Button)findViewById(R.id.zim_zherlica);
	Button zim_postavushka = (Button)findViewById(R.id.zim_postavushka);	
	// A single Intent serves every button. Each case overwrites the "Url" extra before
	// startActivity, so only the pressed button's page is sent.
	final Intent web_view = new Intent (this, Web_view.class);
	
	// Создаем обработчик нажатия
	View.OnClickListener oclBtn = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Feedback comes first so it runs for every button, whichever case matches.
			v.startAnimation(animAlpha);
			if (soundCh)
			pl.start();
			if(vibroCh)
				vibrator.vibrate(30);
			switch (v.getId())
			{														

			case R.id.zim_v_celom:				
				web_view.putExtra("Url", "file:///android_asset/zim_v_celom.html");
				startActivity(web_view);
				break;
			case R.id.peshnya:				
				web_view.putExtra("Url", "file:///android_asset/zim_peshnya.html");
				startActivity(web_view);
				break;
				
			case R.id.ledobur:				
				web_view.putExtra("Url", "file:///android_asset/zim_ledobur.html");
				startActivity(web_view);
				break;
			
			case R.id.zim_yashik:				
				web_view.putExtra("Url", "file:///android_asset/zim_yashik.html");
				startActivity(web_view);
				break;
			
			case R.id.zim_udochka:				
				web_view.putExtra("Url", "file:///android_asset/zim_udochka.html");
				startActivity(web_view);
				break;
				
	
			case R.id.zim_poplav_udochka:				
				web_view.putExtra("Url", "file:///android_asset/zim_poplav_udochka.html");
				startActivity(web_view);
				break;
	
			case R.id.zim_morm_udochka:				
				web_view.putExtra("Url", "file:///android_asset/zim_morm_udochka.html");
				startActivity(web_view);
				break;
				
			case R.id.zim_blesn_udochka:				
				web_view.putExtra("Url", "file:///android_asset/zim_blesn_udochka.html");
				startActivity(web_view);
				break;

			case R.id.mormyshki:				
				// Unlike most neighbours, this page name has no "zim_" prefix, so the file name
				// must match exactly.
				web_view.putExtra("Url", "file:///android_asset/mormyshki.html");
				startActivity(web_view);
				break;
				
			case R.id.zim_blesny:				
				web_view.putExtra("Url", "file:///android_asset/zim_blesny.html");
				startActivity(web_view);
				break;

			case R.id.zim_zherlica:				
				web_view.putExtra("Url", "file:///android_asset/zim_zherlica.html");
				startActivity(web_view);
				break;
				
			case R.id.zim_postavushka:				
				web_view.putExtra("Url", "file:///android_asset/zim_postavushka.html");
				startActivity(web_view);
				break;
			}	
			}

	};

	// Registers the same listener on all twelve buttons, one call for each button found above.
	zim_v_celom.setOnClickListener(oclBtn);
	peshnya.setOnClickListener(oclBtn);
	ledobur.setOnClickListener(oclBtn);	
	zim_yashik.setOnClickListener(oclBtn);
	zim_udochka.setOnClickListener(oclBtn);
	zim_poplav_udochka.setOnClickListener(oclBtn);	
	zim_morm_udochka.setOnClickListener(oclBtn);
	zim_blesn_udochka.setOnClickListener(oclBtn);
	mormyshki.setOnClickListener(oclBtn);
	zim_blesny.setOnClickListener(oclBtn);	
	zim_zherlica.setOnClickListener(oclBtn);
	zim_postavushka.setOnClickListener(oclBtn);

	ad = (AdView)findViewById(R.id.ad);  
    // The init callback builds a one-item parameter list for "initAd". The "AdLoaded" event then
    // sends "startAd"; other events are ignored.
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
    // Runs after the listener is set, so the init callback has somewhere to go.
    ad.init();
	
	
}
@Override
public boolean onCreateOptionsMenu(Menu menu)
    {
        // Menu id 2 here must match the case in onOptionsItemSelected, or the settings screen will
        // not open.
        menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences);
        return true;
    }
@Override
public boolean onOptionsItemSelected(MenuItem item) 
{
	 switch(item.getItemId())
        {
        case 2:
            // Changes made in PrefActivity reach this screen through onResume when the user comes
            // back.
            startActivity(new Intent(this, PrefActivity.class));
        break;
        }
	// Returns true for any item, so the default menu handling never runs.
	return true;
}
@Override
protected void onRestart() {
    super.onRestart();
    // Because onResume follows onRestart, "resumeAd" is also sent there when the screen returns
    // from the stopped state.
    ad.api("resumeAd");
   
}

@Override
protected void onResume() {
    super.onResume();    
    // Each flag's current value is the default, so a preference that is still unset keeps what was
    // read before.
    soundCh = sp.getBoolean("soundCh", soundCh);
    vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api("resumeAd");
}


@Override
protected void onDestroy() {
	super.onDestroy();
	// The null check covers a failed MediaPlayer.create; release frees the player tied to this
	// activity.
	if (pl != null)
		pl.release();
}
}
