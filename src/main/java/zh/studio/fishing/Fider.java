/*
 * Shows a menu of feeder-fishing topics and opens each topic as a bundled HTML page in Web_view.
 * Each of the nine buttons uses one shared click listener: it animates the button, optionally
 * plays a click sound or vibrates, and then passes the asset URL in the "Url" extra. The sound and
 * vibration flags are read from default shared preferences in onCreate and read again in onResume,
 * so changes made in PrefActivity apply on return. An ad view is set up through a callback that
 * sends initAd, then startAd once the ad reports it has loaded.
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

public class Fider extends Activity {
	AdView ad;
	Context localContext;
	MediaPlayer pl;
	private Vibrator vibrator;
	SharedPreferences sp;
	//Настройки
	boolean soundCh;
	boolean vibroCh;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // скрыть заголовок
		setContentView(R.layout.fider);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		localContext = this.getApplicationContext();
		// A single player is reused for every click and released in onDestroy; it is built on the
		// application context rather than the activity.
		pl = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		
		// переход на выбранную категорию ******************************
		final Intent web_view = new Intent(this, Web_view.class);
		// анимация нажатия на кнопки
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.alpha);
		Button fider_what = (Button) findViewById(R.id.nahlyst_vvedenie);
		Button fider_udilishe = (Button) findViewById(R.id.fider_udilishe);
		Button fider_katushka = (Button) findViewById(R.id.fider_katushka);
		Button fider_osnastka = (Button) findViewById(R.id.fider_osnastka);
		Button fider_kormushka = (Button) findViewById(R.id.fider_kormushka);
		Button fider_kruchki = (Button) findViewById(R.id.fider_kruchki);
		Button fider_shnur = (Button) findViewById(R.id.fider_shnur);
		Button fider_zabros = (Button) findViewById(R.id.fider_zabros);
		Button fider_prikormki = (Button) findViewById(R.id.fider_prikormki);

		// Every button is routed through this listener and told apart by view id; an id with no
		// case still gets the animation and feedback but opens nothing.
		View.OnClickListener oclBtn = new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(animAlpha);
				if (soundCh) pl.start();
				// The vibration lasts 30 milliseconds.
				if (vibroCh) vibrator.vibrate(30);
				switch (v.getId()) {
				case R.id.nahlyst_vvedenie:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_what/fider_what.html");
					startActivity(web_view);
					break;

				case R.id.fider_udilishe:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_udilishe/fider_udilishe.html");
					startActivity(web_view);
					break;

				case R.id.fider_katushka:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_katushka/fider_katushka.html");
					startActivity(web_view);
					break;

				case R.id.fider_osnastka:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_osnastka/fider_osnastka.html");
					startActivity(web_view);
					break;

				case R.id.fider_kormushka:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_kormushka/fider_kormushka.html");
					startActivity(web_view);
					break;
				case R.id.fider_kruchki:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_kruchki/fider_kruchki.html");
					startActivity(web_view);
					break;
				case R.id.fider_shnur:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_shnur/fider_shnur.html");
					startActivity(web_view);
					break;
				case R.id.fider_zabros:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_zabros/fider_zabros.html");
					startActivity(web_view);
					break;
				case R.id.fider_prikormki:
					web_view
							.putExtra("Url",
									"file:///android_asset/snasty/fider/fider_prikormki/fider_prikormki.html");
					startActivity(web_view);
					break;
				}

			}
		};

		fider_what.setOnClickListener(oclBtn);
		fider_udilishe.setOnClickListener(oclBtn);
		fider_katushka.setOnClickListener(oclBtn);
		fider_osnastka.setOnClickListener(oclBtn);
		fider_kormushka.setOnClickListener(oclBtn);
		fider_kruchki.setOnClickListener(oclBtn);
		fider_shnur.setOnClickListener(oclBtn);
		fider_zabros.setOnClickListener(oclBtn);
		fider_prikormki.setOnClickListener(oclBtn);
		

		// Подключение рекламы
		ad = (AdView) findViewById(R.id.ad);
		// The ad is set up in two steps: init sends "initAd" with one "environmentVars" parameter
		// of pipe-separated name:value pairs, and callback waits for the "AdLoaded" event before
		// sending "startAd"; other events are ignored.
		ad.setOnApiListener(new Callback() {
			@Override
			public void init() {
				ArrayList<RequestParam> al = new ArrayList<RequestParam>();
				RequestParam rp = new RequestParam();

				rp.name = "environmentVars";
				rp.value = "pad_id:PAD_ID|block_id:BLOCK_ID";
				al.add(rp);
				ad.api("initAd", al);
			}

			@Override
			public void callback(String c, String arg) {
				if (c.equals("AdLoaded")) {
					ad.api("startAd");
				}
			}
		});
		// Если обьявление загружено - ссылка можно выводить
		ad.init();
	}

	// МеНЮ
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is the value that onOptionsItemSelected checks to open PrefActivity.
		menu.add(1, 2, 2, "Настройки").setIcon(
				android.R.drawable.ic_menu_preferences);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// True is returned for every item, including ids with no case.
		switch (item.getItemId()) {
		case 2:
			Intent prefs = new Intent(this, PrefActivity.class);
			startActivity(prefs);
			break;
		}
		return true;
	}
	
	// Нужно для работы рекламы
	@Override
	protected void onRestart() {
		super.onRestart();
		// After the activity has been stopped, onRestart runs before onResume, so "resumeAd" is
		// sent from both methods on that path.
		ad.api("resumeAd");
	}

	// И еще нескольких рекламы
	@Override
	protected void onResume() {
		super.onResume();
		// The flags are read again here so that a setting changed in PrefActivity takes effect as
		// soon as this screen returns.
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers MediaPlayer.create returning null when the player could not be
		// created.
		if (pl != null)
			pl.release();
	}
}
