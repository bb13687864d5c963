/*
 * Shows one piece of fish content, chosen by resource names passed in intent extras. In mode 1 the
 * "fish_cont" extra names a string resource and is shown as text. In any other mode, "cont" builds
 * a "title_" string for the text and "fish_cont" names a drawable used as the image background.
 * themas applies a style named by the "pref_size" preference, sets the layout again and calls
 * Create. It runs from both onCreate and onResume, so the content and the ad setup are rebuilt
 * every time the screen resumes.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class FishContentView extends Activity {
	AdView ad;
	String theme;
	SharedPreferences sp;

	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // скрыть заголовок
		// Here the no-title feature is requested before super.onCreate, and still before
		// setContentView as the framework requires.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		// themas replaces the layout set just above with one inflated under the chosen theme, then
		// fills it through Create.
		themas();
	}

	public void Create(){
		// The extras are read without a null check, so this activity expects to be started with
		// them, as FishView does.
		final int fish_kal = getIntent().getExtras().getInt("fish_kal");
		String fish_cont = getIntent().getExtras().getString("fish_cont");
		String cont = getIntent().getExtras().getString("cont");

		TextView text = (TextView) findViewById(R.id.TextView01);
		// For example, FishView's calendar button sends fish_kal 2, "cont" k and "fish_cont"
		// "cal_k", which gives the title "title_k" and the drawable "cal_k".
		if (fish_kal == 1) {
			int set_title = getResources().getIdentifier(fish_cont, "string", getPackageName());
			text.setText(set_title);
		} else {
			ImageView image = (ImageView) findViewById(R.id.imageView1);
			String title_set = "title_" + cont;
			int set_title = getResources().getIdentifier(title_set, "string",getPackageName());
			text.setText(set_title);
			//вывод изображения
			int resId = this.getResources().getIdentifier(fish_cont,"drawable", this.getPackageName());
			// The drawable is set as the view's background, not as its image source.
			image.setBackgroundResource(resId);
			}

		// Подключение рекламы
		ad = (AdView) findViewById(R.id.ad);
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
	
	// Нужно для работы рекламы
	@Override
	protected void onRestart() {
		super.onRestart();
		ad.api("resumeAd");
	}

	// И еще нескольких рекламы
	@Override
	protected void onResume() {
		super.onResume();
		ad.api("resumeAd");
		
		// On a first launch onCreate and onResume both run, so themas, and with it Create and the
		// ad setup, runs twice.
		themas();
	}
		public void themas(){
		// Выбор стиля
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		theme = sp.getString("pref_size", "");
		final int resId = this.getResources().getIdentifier(theme, "style", this.getPackageName());
		// The theme is set before setContentView so that the newly inflated layout uses it.
		setTheme(resId);
		setContentView(R.layout.content_view);
		
		Create();
	}

	// МеНЮ
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, 2, 2, "Настройки").setIcon(
				android.R.drawable.ic_menu_preferences);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:
			Intent prefs = new Intent(this, PrefActivity.class);
			startActivity(prefs);
			break;
		}
		return true;
	}
}
