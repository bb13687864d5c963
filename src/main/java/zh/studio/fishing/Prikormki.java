/*
 * Lists seven groundbait topics as buttons and turns a press into a Web_view page named in the
 * "Url" extra. Before navigating, each press runs the alpha animation and gives a click sound and
 * a 30 ms vibration when the preference flags are on. Those flags are loaded in onCreate and
 * reloaded in onResume. The listener reads them when pressed, so changes saved in PrefActivity,
 * reached from the options menu, apply after returning. An ad view is set up last, sending initAd
 * on its init and startAd once AdLoaded arrives.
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

public class Prikormki extends Activity {
AdView ad;
  SharedPreferences sp;
  boolean soundCh, vibroCh;
  Context localContext;
  /**
   * Created in onCreate on the application context and freed in onDestroy.
   */
  MediaPlayer pl;
  private Vibrator vibrator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.prikormki);
    sp = PreferenceManager.getDefaultSharedPreferences(this);
    localContext = getApplicationContext();
    pl = MediaPlayer.create(localContext, R.raw.click);
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // The defaults are the still-false fields, so feedback is off unless saved as true. Both
    // values are read again on resume.
    soundCh = sp.getBoolean("soundCh", soundCh);
    vibroCh = sp.getBoolean("vibroCh", vibroCh);
    
    Button o_prikormkah = (Button)findViewById(R.id.o_prikormkah);
    Button prikorm_konsistenciya = (Button)findViewById(R.id.prikorm_konsistenciya);
    Button prikorm_aktivnost = (Button)findViewById(R.id.prikorm_aktivnost);
    Button prikorm_vremya_goda = (Button)findViewById(R.id.prikorm_vremya_goda);
    Button prikorm_prigotovlenie = (Button)findViewById(R.id.prikorm_prigotovlenie);
    Button prikorm_tehnika = (Button)findViewById(R.id.prikorm_tehnika);
    Button prikorm_recepty = (Button)findViewById(R.id.prikorm_recepty);

    
    // Reused for all topics. The "Url" extra is written again in each case right before
    // startActivity, so only the current button's page is sent.
    final Intent  web_view = new Intent(this, Web_view.class);

    final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);

    // One shared listener for the seven buttons. The switch on the view id chooses the asset page,
    // and an unlisted id gets feedback but no page.
    View.OnClickListener oclBtn = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.startAnimation(animAlpha);
        if (soundCh) {
          pl.start();
        }
        // vibroCh and soundCh are read at press time, not captured, so the values reloaded in
        // onResume take effect.
        if (vibroCh) {
          vibrator.vibrate(30);
        }
        switch (v.getId()) {
        
        case R.id.o_prikormkah:
          web_view.putExtra("Url", "file:///android_asset/prikorm_o_prikormkah.html");
          startActivity(web_view);
          break;
          
        case R.id.prikorm_konsistenciya:
          web_view.putExtra("Url", "file:///android_asset/prikorm_konsistenciya.html");
          startActivity(web_view);
          break;
        
        case R.id.prikorm_aktivnost:
          web_view.putExtra("Url", "file:///android_asset/prikorm_aktivnost.html");
          startActivity(web_view);
          break;
          
        case R.id.prikorm_vremya_goda:
          web_view.putExtra("Url", "file:///android_asset/prikorm_vremya_goda.html");
          startActivity(web_view);
          break;        
        
        case R.id.prikorm_prigotovlenie:
          web_view.putExtra("Url", "file:///android_asset/prikorm_prigotovlenie.html");
          startActivity(web_view);
          break;             
        
        case R.id.prikorm_tehnika:
          web_view.putExtra("Url", "file:///android_asset/prikorm_tehnika.html");
          startActivity(web_view);
          break;      
          
        case R.id.prikorm_recepty:
          web_view.putExtra("Url", "file:///android_asset/prikorm_recepty.html");
          startActivity(web_view);
          break;          
        }   
      }
    };
    o_prikormkah.setOnClickListener(oclBtn);
    prikorm_konsistenciya.setOnClickListener(oclBtn);
    prikorm_aktivnost.setOnClickListener(oclBtn);
    prikorm_vremya_goda.setOnClickListener(oclBtn);
    prikorm_prigotovlenie.setOnClickListener(oclBtn);
    prikorm_tehnika.setOnClickListener(oclBtn);
    prikorm_recepty.setOnClickListener(oclBtn);
  
    
    ad=(AdView)findViewById(R.id.ad);
      // Set before ad.init() is called. Its init builds a one-item list with the environmentVars
      // parameter for initAd, and callback starts the ad only on AdLoaded.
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
    // Item id 2 is what onOptionsItemSelected checks; changing one without the other leaves the
    // menu entry doing nothing.
    menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences);
    return true;
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case 2:
      startActivity(new Intent(this, PrefActivity.class));
      break;
    }
    // True is returned for every item, so no selection falls through to the default handling.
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
