/*
 * Shows the kruchki_table layout with no title bar and an ad banner. The ad is set up through the
 * same callback as on the other screens: "initAd" when the ad is initialised, "startAd" after
 * "AdLoaded", and "resumeAd" from onRestart and onResume.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Kruchki_table extends Activity {
	AdView ad;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // скрыть заголовок

		setContentView(R.layout.kruchki_table);
		
		// Подключение рекламы
				ad = (AdView) findViewById(R.id.ad);
				// The callback has to be attached before ad.init(), because init is the step that
				// triggers the "initAd" request.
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
				// After a stop, onRestart and then onResume both run, so "resumeAd" is sent twice
				// on that path.
				ad.api("resumeAd");
			}

			// И еще нескольких рекламы
			@Override
			protected void onResume() {
				super.onResume();
				ad.api("resumeAd");
			}

	
}
