/*
 * Shows nine buttons for one tackle section. Each press fades the button with the alpha animation.
 * It plays a click sound and vibrates only when the stored flags allow it, then opens Web_view
 * with that button's asset page in the "Url" extra. The two flags are fields set in onCreate and
 * reread in onResume, and the click listener checks them on each press. At the end of onCreate an
 * ad view is wired to a callback that sends initAd and starts the ad once it reports AdLoaded. The
 * options menu opens PrefActivity.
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

public class Pop_Udochka extends Activity {
  AdView ad;

  /**
   * Click sound made once in onCreate and released in onDestroy; it is played on a press only
   * while soundCh is true.
   */
  MediaPlayer pl;
  Context localContext;
  SharedPreferences sp;
  /**
   * Feedback switches stored in the default shared preferences under the keys "soundCh" and
   * "vibroCh".
   */
  boolean soundCh, vibroCh;
  private Vibrator vibrator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.udochka);
    sp = PreferenceManager.getDefaultSharedPreferences(this);
    localContext = getApplicationContext();
    pl = MediaPlayer.create(localContext, R.raw.click);
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // The field is still false here, so sound and vibration stay off until they are saved as true.
    // onResume reads both flags again, so a change made in PrefActivity applies on return.
    soundCh = sp.getBoolean("soundCh", soundCh);
    vibroCh = sp.getBoolean("vibroCh", vibroCh);

    Button popl_udilishe = (Button) findViewById(R.id.popl_udilishe);
    Button popl_leska = (Button) findViewById(R.id.popl_leska);
    Button popl_povodok = (Button) findViewById(R.id.popl_povodok);
    Button popl_kruchok = (Button) findViewById(R.id.popl_kruchok);
    Button popl_poplavok = (Button) findViewById(R.id.popl_poplavok);
    Button popl_gruzilo = (Button) findViewById(R.id.popl_gruzilo);
    Button popl_sposoby = (Button) findViewById(R.id.popl_sposoby);
    Button popl_taktika = (Button) findViewById(R.id.popl_taktika);
    Button popl_osnastka = (Button) findViewById(R.id.popl_osnastka);

    final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
    // A single intent serves every button. Each case overwrites the "Url" extra before starting
    // it, so the page chosen by an earlier press is replaced and never carried into the next one.
    final Intent web_view = new Intent(this, Web_view.class);

    // The same listener is attached to all nine buttons and picks the page by view id. An id
    // missing from the switch still gets the animation, sound and vibration but opens nothing.
    View.OnClickListener oclBtn = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        v.startAnimation(animAlpha);
        if (soundCh) {
          pl.start();
        }
        if (vibroCh) {
          // The argument is a duration in milliseconds, so each press gives a 30 ms pulse.
          vibrator.vibrate(30);
        }
        switch (v.getId()) {
        case R.id.popl_udilishe:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_udilishe.html");
          startActivity(web_view);
          break;

        case R.id.popl_leska:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_leska.html");
          startActivity(web_view);
          break;
        case R.id.popl_povodok:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_povodok.html");
          startActivity(web_view);
          break;

        case R.id.popl_kruchok:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_kruchok.html");
          startActivity(web_view);
          break;
        case R.id.popl_poplavok:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_poplavok.html");
          startActivity(web_view);
          break;
        case R.id.popl_gruzilo:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_gruzilo.html");
          startActivity(web_view);
          break;
        case R.id.popl_sposoby:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_sposoby.html");
          startActivity(web_view);
          break;
        case R.id.popl_taktika:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_taktika.html");
          startActivity(web_view);
          break;
        case R.id.popl_osnastka:
          web_view.putExtra("Url", "file:///android_asset/snasty/pop_udochka/popl_osnastka.html");
          startActivity(web_view);
          break;
        }
      }
    };

    popl_udilishe.setOnClickListener(oclBtn);
    popl_leska.setOnClickListener(oclBtn);
    popl_povodok.setOnClickListener(oclBtn);
    popl_kruchok.setOnClickListener(oclBtn);
    popl_poplavok.setOnClickListener(oclBtn);
    popl_gruzilo.setOnClickListener(oclBtn);
    popl_sposoby.setOnClickListener(oclBtn);
    popl_taktika.setOnClickListener(oclBtn);
    popl_osnastka.setOnClickListener(oclBtn);
    
    ad=(AdView)findViewById(R.id.ad);
      // The listener is registered before ad.init() at the end of onCreate. Its init sends initAd
      // with one environmentVars parameter, and callback issues startAd only for the AdLoaded
      // message; every other message is ignored.
      ad.setOnApiListener(new Callback(){

    public void init(){
      ArrayList<RequestParam> al=new ArrayList<RequestParam>();
        RequestParam rp = new RequestParam();  
          rp.name = "environmentVars";  
      rp.value = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
          al.add(rp);
          ad.api("initAd",al);}
          
        public void callback(String c,String data){
          if(c.equals("AdLoaded")){
            ad.api("startAd");}
        
        }
      });
      ad.init();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Group 1, item id 2, order 2. onOptionsItemSelected matches on id 2, so the two places must
    // stay in step.
    menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case 2:
      startActivity(new Intent(this, PrefActivity.class));
      break;
    }
    // Returns true for every item, not only id 2, so any selection counts as handled here.
    return true;
  }
  @Override
  protected void onRestart(){super.onRestart();ad.api("resumeAd");
  }
  @Override
  protected void onResume(){super.onResume();soundCh = sp.getBoolean("soundCh", soundCh);vibroCh = sp.getBoolean("vibroCh", vibroCh);ad.api("resumeAd");
  }
  @Override
  protected void onDestroy(){super.onDestroy();if(pl!=null)pl.release();
  }
}
