package zh.studio.fishing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

/**
 * Shows one text or layout, chosen by the int extra "cont" from the calling screen, in the theme
 * stored in preferences.
 */
public class ContentView extends Activity {

	SharedPreferences sp;
	String theme;

	AdView ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// убрали заголовок
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature has to be requested before any setContentView, and themas() makes that
		// call.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_view);
		themas();

	}

	/**
	 * Code groups: 1, 3, 52, 53, 56 and 57 replace the whole layout; 5, 31 to 312, 41 to 411 and
	 * the other 5x codes set the text of TextView01.
	 */
	public void Create() {

		// This view is looked up before any layout swap below, so it belongs to content_view.
		TextView text = (TextView) findViewById(R.id.TextView01);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// getInt gives 0 when the key is absent; 0 and any unknown code match no branch and keep
		// content_view as loaded.
		int cont = extras.getInt("cont");

		// рыболовные снасти layout ==============================

		if (cont == 1) {
			setContentView(R.layout.leska);
		}
		if (cont == 3) {
			setContentView(R.layout.vvedenie);
		}

		// рыболовная навигация && layout

		if (cont == 5) {
			text.setText(R.string.katalog);
		}

		// календарь особенностей ловли по месяцам &&layout

		if (cont == 31) {
			text.setText(R.string.yanvar);
		}

		if (cont == 32) {
			text.setText(R.string.fevral);
		}

		if (cont == 33) {
			text.setText(R.string.mart);
		}

		if (cont == 34) {
			text.setText(R.string.aprel);
		}

		if (cont == 35) {
			text.setText(R.string.may);
		}

		if (cont == 36) {
			text.setText(R.string.iun);
		}

		if (cont == 37) {
			text.setText(R.string.iul);
		}

		if (cont == 38) {
			text.setText(R.string.avgust);
		}

		if (cont == 39) {
			text.setText(R.string.sentyabr);
		}

		// Months go on as 310 to 312 instead of 40 to 42, which would run into the 41 to 411 tips
		// codes.
		if (cont == 310) {
			text.setText(R.string.octyabr);
		}

		if (cont == 311) {
			text.setText(R.string.noyabr);
		}

		if (cont == 312) {
			text.setText(R.string.decabr);
		}

		// советы рыболову && layout

		if (cont == 41) {
			text.setText(R.string.sovet_komar);
		}

		if (cont == 42) {
			text.setText(R.string.sovet_zim);
		}

		if (cont == 43) {
			text.setText(R.string.sovet_parazit);
		}

		if (cont == 44) {
			text.setText(R.string.sovet_bolezni);
		}

		if (cont == 45) {
			text.setText(R.string.sovet_osenzab);
		}

		if (cont == 46) {
			text.setText(R.string.sovet_led);
		}

		if (cont == 47) {
			text.setText(R.string.sovet_policlinika);
		}

		if (cont == 48) {
			text.setText(R.string.sovet_ulov);
		}

		if (cont == 49) {
			text.setText(R.string.sovet_otravlenie);
		}

		if (cont == 410) {
			text.setText(R.string.sovet_razdelka);
		}

		if (cont == 411) {
			text.setText(R.string.sovet_zamorazhivanie);
		}

		// спиннинг && layout

		if (cont == 51) {
			text.setText(R.string.spin_vvedenie);
		}

		if (cont == 52) {
			setContentView(R.layout.spin_udilishe);
		}

		if (cont == 53) {
			setContentView(R.layout.spin_katushka);
		}

		if (cont == 54) {
			text.setText(R.string.spin_leska);
		}

		if (cont == 55) {
			text.setText(R.string.spin_klass);
		}

		if (cont == 56) {
			setContentView(R.layout.spin_primanka);
		}

		if (cont == 57) {
			setContentView(R.layout.spin_podgotovka);
		}

		if (cont == 58) {
			text.setText(R.string.spin_zabros);
		}

		if (cont == 59) {
			text.setText(R.string.spin_provodka);
		}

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

	// =============================
	// *** START AdLib_CODE ***

	// resume the advertising on restart
	protected void onRestart()
	{
		super.onRestart();
		ad.api( "resumeAd" );
	}

	// resume the advertising and reapply the theme on resume
	protected void onResume()
	{
		super.onResume();
		ad.api( "resumeAd" );
		// themas() rebuilds the layout and calls Create() again, which reassigns ad to the new
		// view and initialises it; the resumeAd above still goes to the previous one.
		themas();
	}
	// *** END AdLib_CODE ***
	// =============================

	public void themas() {

		sp = PreferenceManager.getDefaultSharedPreferences(this);

		// pref_size holds a style name resolved at runtime, so renaming that style breaks the
		// match with no build error; getIdentifier returns 0 when nothing matches.
		theme = sp.getString("pref_size", "");
		int resId = getResources().getIdentifier(theme, "style", getPackageName());
		// setTheme only affects views inflated after it, so setContentView has to follow.
		setTheme(resId);
		setContentView(R.layout.content_view);

		// анализ присланного кода исполнение соответствующих операций
		Create();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is what onOptionsItemSelected checks for.
		menu.add(1, 2, 2, "Настройки") // arg1 - id группы, arg2 -
										// уникальный id пункта, arg3 -
										// порядок
				// меню, arg4 - имя пункта меню
				.setIcon(android.R.drawable.ic_menu_preferences);

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItemId = item.getItemId();
		if (menuItemId == 2) {

			Intent intent = new Intent(this, PrefActivity.class);
			startActivity(intent);

		}

		return true;
	}

}
