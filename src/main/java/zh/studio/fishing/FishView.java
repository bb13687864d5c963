/*
 * Shows a menu for one fish, whose key comes from the "fish" extra. The key is prefixed to form
 * resource names: "title_" and "fish_image_" for the header, "cal_" and "culinar_" to decide
 * whether the calendar and recipe buttons are shown. Each button opens FishContentView with a
 * resource name in "fish_cont" and a mode in "fish_kal": 1 means a string resource, 2 means a
 * calendar image plus a title. Click feedback and the ad setup follow the same pattern as the
 * other menu screens, and preferences are read again in onResume.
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
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

// Виды рыб
public class FishView extends Activity {
	AdView ad;
	Context localContext;
	MediaPlayer pl;
	private Vibrator vibrator;
	/**
	 * These flags default to false and are loaded from "soundCh" and "vibroCh" in onCreate and
	 * again in onResume.
	 */
	boolean soundCh;
	boolean vibroCh;
	SharedPreferences sp;

	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); // скрыть заголовок
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fish_view);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		localContext = this.getApplicationContext();
		pl = MediaPlayer.create(localContext, R.raw.click);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);

		// The key is final because the click listener builds resource names from it, for example
		// key k gives "op_k", "lov_k", "culinar_k" and "cal_k".
		final String cont = getIntent().getExtras().getString("fish");
		// One Intent is reused across clicks. The "cont" extra added by the calendar case stays on
		// it for later clicks, but FishContentView reads "cont" only when fish_kal is not 1.
		final Intent fish_cont = new Intent(this, FishContentView.class);
		Button opisanie = (Button) findViewById(R.id.fish_opisanie);
		Button lovlya = (Button) findViewById(R.id.fish_lovlya_bt);
		Button calendar = (Button) findViewById(R.id.fish_calend);
		Button culinar = (Button) findViewById(R.id.fish_culinar);
		
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.alpha);

		// Вывод заголовка
		TextView title_text = (TextView) findViewById(R.id.fish_title);
		String title_set = "title_" + cont;
		int set_title = getResources().getIdentifier(title_set, "string",getPackageName());
		title_text.setText(set_title);

		// Вывод изображения
		ImageView fish_image = (ImageView) findViewById(R.id.fish_image);
		String image = "fish_image_" + cont; // Объединяем названием рисунка
		int resId = this.getResources().getIdentifier(image, "drawable",
				this.getPackageName()); // получаем id рисунка
		fish_image.setImageResource(resId); // устанавливаем маленький рисунок

		// Прячем кнопку если не у кого нет календаря
		String kalend = "cal_" + cont; // Объединяем названием рисунка
		int resId2 = this.getResources().getIdentifier(kalend, "drawable",
				this.getPackageName()); // получаем id рисунка календаря
		// getIdentifier returns 0 when no resource of that name and type exists. Hiding the button
		// means mode 2 is only ever sent for a fish that has a "cal_" drawable.
		if (resId2 == 0) // проверяем на пустоту, если пусто кнопка исчезнет
			calendar.setVisibility(View.GONE);

		// прячем кнопку кулинарии если у кого нет рецептов
		String culinar_none = "culinar_" + cont; // Объединяем название строки
		int resId3 = this.getResources().getIdentifier(culinar_none, "string",
				this.getPackageName()); // получаем id строки с рецептом
		// The recipe button is hidden the same way. The description and fishing buttons have no
		// such check and always stay visible.
		if (resId3 == 0) // проверяем на пустоту, если пусто кнопка исчезнет
			culinar.setVisibility(View.GONE);

		View.OnClickListener oclBtn = new View.OnClickListener() {
			public void onClick(View v) {
				v.startAnimation(animAlpha);
				// The sound and vibration checks read the fields at click time, so values reloaded
				// in onResume apply to later clicks.
				if (soundCh) pl.start();
				if (vibroCh) vibrator.vibrate(30);
				switch (v.getId()) {
				case R.id.fish_opisanie:
					String opisanie = "op_" + cont;
					fish_cont.putExtra("fish_cont", opisanie);
					// Mode 1 tells FishContentView to show "fish_cont" as text.
					fish_cont.putExtra("fish_kal", 1);
					startActivity(fish_cont);
					break;
				case R.id.fish_lovlya_bt:
					String lovlya = "lov_" + cont;
					fish_cont.putExtra("fish_cont", lovlya);
					fish_cont.putExtra("fish_kal", 1);
					startActivity(fish_cont);
					break;
				case R.id.fish_culinar:
					String culinar = "culinar_" + cont;
					fish_cont.putExtra("fish_cont", culinar);
					fish_cont.putExtra("fish_kal", 1);
					startActivity(fish_cont);
					break;
				case R.id.fish_calend:
					String kalend = "cal_" + cont;
					fish_cont.putExtra("cont", cont);
					fish_cont.putExtra("fish_cont", kalend);
					// Mode 2 makes FishContentView treat "fish_cont" as a drawable and build its
					// title from the "cont" extra.
					fish_cont.putExtra("fish_kal", 2);
					startActivity(fish_cont);
					break;
				}

			}
		};

		opisanie.setOnClickListener(oclBtn);
		lovlya.setOnClickListener(oclBtn);
		calendar.setOnClickListener(oclBtn);
		culinar.setOnClickListener(oclBtn);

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

	// Нужно для работы рекламы
	@Override
	protected void onRestart() {
		super.onRestart();
		// Together with onResume, this sends "resumeAd" twice when returning from a stopped state.
		ad.api("resumeAd");
	}

	// И еще нескольких рекламы
	@Override
	protected void onResume() {
		super.onResume();
		soundCh = sp.getBoolean("soundCh", soundCh);
		vibroCh = sp.getBoolean("vibroCh", vibroCh);
		ad.api("resumeAd");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers MediaPlayer.create having failed and returned null.
		if (pl != null)
			pl.release();
	}
}
