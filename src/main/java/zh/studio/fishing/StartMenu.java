/*
 * Serves as the main menu: sixteen buttons lead to the content, tackle, tips, catalog, calendar,
 * settings and other screens, or to web pages opened by whatever app handles the address. onCreate
 * reads the sound and vibration flags, builds most target Intents once, and gives every button one
 * listener that plays the feedback and then starts the Intent for the tapped id. The catalog
 * button also shows a wait dialog that a timer closes after four seconds. onResume re-reads the
 * flags so that a change made in the settings screen takes effect.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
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

import com.adwhirl.AdWhirlLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the AdWhirl layout's callback interface; this screen holds no other ad code.
 */
public class StartMenu extends Activity implements AdWhirlLayout.AdWhirlInterface{
	boolean soundCh, vibroCh;
	SharedPreferences preferences;
	MediaPlayer clickPlayer;
	private Vibrator vibrator;
	Context localContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to be called before setContentView for Android to accept it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_menu);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		localContext=getApplicationContext();
		clickPlayer = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// A missing key leaves the flag at its initial false.
		soundCh=preferences.getBoolean("soundCh", soundCh);
		vibroCh=preferences.getBoolean("vibroCh", vibroCh);
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);
		
		Button btn1 = (Button) findViewById(R.id.about);
		Button btn2 = (Button) findViewById(R.id.snasty);
		Button btn3 = (Button) findViewById(R.id.fish_cat);
		Button btn4 = (Button) findViewById(R.id.sovety);
		Button btn5 = (Button) findViewById(R.id.samodelki);
		Button btn6 = (Button) findViewById(R.id.factor);
		Button btn7 = (Button) findViewById(R.id.fisher_kalendar);
		Button btn8 = (Button) findViewById(R.id.whats_new);
		Button btn9 = (Button) findViewById(R.id.settings);
		Button btn10 = (Button) findViewById(R.id.blog);
		Button btn11 = (Button) findViewById(R.id.other);
		Button btn12 = (Button) findViewById(R.id.podderzhka);
		Button btn13 = (Button) findViewById(R.id.pol_sovety);
		Button btn14 = (Button) findViewById(R.id.fishing_shop);
		Button btn15 = (Button) findViewById(R.id.forum);
		Button btn16 = (Button) findViewById(R.id.st_zakon);
		
		// The Intents are built once and reused. web_view is shared by two buttons, and each of
		// them sets "Url" just before starting it, replacing the previous page.
		final Intent cont = new Intent(StartMenu.this, ContentView.class);
		final Intent factor_st = new Intent(StartMenu.this, Factor.class);
		final Intent intent3 = new Intent(StartMenu.this, Snasty.class);
		final Intent sovet = new Intent(StartMenu.this, Sovety.class);
		final Intent catalog = new Intent(StartMenu.this, Fish_catalog.class);
		final Intent calendar = new Intent(StartMenu.this, Calendar.class);
		final Intent podderzhka_st = new Intent(StartMenu.this, Podderzhka.class);
		final Intent sett = new Intent(StartMenu.this,PrefActivity.class);
		final Intent samodelki_int = new Intent(StartMenu.this,Samodelki.class);
		final Intent pol_sovet = new Intent(StartMenu.this,Pol_sovety.class);
		// These three Intents use ACTION_VIEW with a web URI, so the system picks an outside app.
		// startActivity throws ActivityNotFoundException if no installed app can handle them.
		final Intent other_st = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
		final Intent blog_st = new Intent(Intent.ACTION_VIEW,
				  Uri.parse("http://fishing-blog.example/2012/09/blog-post.html"));
		final Intent web_view = new Intent(StartMenu.this,Web_view.class);
		final Intent forum_int = new Intent(Intent.ACTION_VIEW,
				  Uri.parse("http://forum.example/"));
		
		
		OnClickListener oclBtn = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the animation, then the sound and a 30 ms vibration if they are enabled,
				// before any screen starts.
				v.startAnimation(animAlpha);
				if (soundCh){clickPlayer.start();}
				if (vibroCh){vibrator.vibrate(30);}
				
				switch (v.getId()) {
				case R.id.about:
					// Code 3 is the only value this screen sends to the content screen.
					cont.putExtra("cont", 3);
					startActivity(cont);
					break;
				case R.id.snasty:
					startActivity(intent3);
					break;
				case R.id.fish_cat:
					// The dialog belongs to this screen's context and can be cancelled by the
					// user. startActivity(catalog) runs at once, without waiting for the dialog to
					// close.
					AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
					builder.setTitle("Загрузка каталога");
					builder.setMessage("Подождите, пожалуйста...");
					builder.setCancelable(true);
					final AlertDialog dlg = builder.create();
					dlg.show();
					// A Timer runs its task on its own background thread. Calling cancel inside
					// run ends that thread after the single task, which fires 4000 ms after
					// scheduling.
					final Timer timer = new Timer ();
					timer.schedule( new TimerTask() {
					public void run() {
					dlg.dismiss();
					timer.cancel();
					} }, 4000 );
					startActivity(catalog);
					break;
				case R.id.sovety:
					startActivity(sovet);
					break;
				case R.id.samodelki:
					startActivity(samodelki_int);
					break;
				case R.id.factor:
					startActivity(factor_st);
					break;
				case R.id.fisher_kalendar:
					startActivity(calendar);
					break;
				case R.id.whats_new:
					// Sets the page for the shared web_view Intent just before starting it, as the
					// fishing shop case does.
					web_view.putExtra("Url", "file:///android_asset/whats_new.html");
					startActivity(web_view);
					
					break;
				case R.id.podderzhka:
					startActivity(podderzhka_st);
					
					break;
				case R.id.settings:
					startActivity(sett);
					break;
				case R.id.blog:
					startActivity(blog_st);
					break;
				case R.id.other:
					startActivity(other_st);
					break;
				case R.id.pol_sovety:
					startActivity(pol_sovet);
					break;
				case R.id.fishing_shop:
					web_view.putExtra("Url", "file:///android_asset/fishing_shop/fishing_shop.html");
					startActivity(web_view);
					break;
				case R.id.forum:
					startActivity(forum_int);
					break;
				case R.id.st_zakon:
					// This is the only case that builds a new Intent on each tap instead of
					// reusing one.
					startActivity(new Intent(StartMenu.this, Zakony.class));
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
		btn10.setOnClickListener(oclBtn);
		btn11.setOnClickListener(oclBtn);
		btn12.setOnClickListener(oclBtn);
		// btn9 is registered after btn12; the order does not matter, because every button gets the
		// same listener.
		btn9.setOnClickListener(oclBtn);
		btn13.setOnClickListener(oclBtn);
		btn14.setOnClickListener(oclBtn);
		btn15.setOnClickListener(oclBtn);
		btn16.setOnClickListener(oclBtn);
	}
		
	 @Override 
		public boolean onCreateOptionsMenu(Menu menu) { 
			// Item id 2 in group 1, which onOptionsItemSelected checks.
			menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences); 
			return true; 
		} 
			//Обрабатываем выбор пункта в меню 
		@Override 
		public boolean onOptionsItemSelected(MenuItem menuItem) { 
			int itemId = menuItem.getItemId(); 
			//Обрабатываем нажатие пункта меню Настройки 
			if (itemId == 2) { 
			Intent intent=new Intent(this,PrefActivity.class); 
			startActivity(intent); 
			} 
			// true is returned even for other ids, so every menu selection counts as handled.
			return true; 
			} 
		/**
		 * Only calls super; this screen has no ad to resume.
		 */
		protected void onRestart() {
		super.onRestart();
		}
		@Override
		protected void onResume() {
		super.onResume();
		// The fallback is the current field value, so the setting already in use stays when a key
		// is absent.
		soundCh=preferences.getBoolean("soundCh", soundCh);
		vibroCh=preferences.getBoolean("vibroCh", vibroCh);
		}


	@Override
	public void adWhirlGeneric() {
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player can be null if MediaPlayer.create failed; otherwise release frees it when the
		// screen is destroyed.
		if (clickPlayer != null)
			clickPlayer.release();
	}
}
