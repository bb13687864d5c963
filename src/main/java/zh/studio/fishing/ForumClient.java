/*
 * Shows the forum site in a WebView with JavaScript on. Loading progress appears in the window
 * progress bar and title, and a toast reports load errors. The options menu goes to the forum home
 * page, steps back, reloads or closes the screen. The hardware back key steps back through WebView
 * history before it leaves the activity. An ad view is set up the same way as on the other
 * screens.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

//Форум
public class ForumClient extends Activity {
	AdView ad;
	WebView web_view;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView, otherwise setProgress has
		// no bar to drive.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.web_view);

		// Зпуск веб клиента
		final Activity client = this;
		web_view = (WebView) findViewById(R.id.webView1);
		web_view.setWebViewClient(new HelloWebViewClient());
		WebSettings settings = web_view.getSettings();
		settings.setSavePassword(false);
		// Form data is saved but passwords are not.
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		// Загрузка самого сайта форума
		web_view.loadUrl("http://forum.example/");
		web_view.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				// The WebView reports progress from 0 to 100, while the window progress bar runs
				// from 0 to 10000, so the value is multiplied by 100; for example 45 becomes 4500.
				client.setProgress(progress * 100);
				if (progress == 100) {
					client.setTitle("  Готово");
				} else {
					client.setTitle("  Загрузка:  " + progress + "%");
				}
			}
		});

		// Выводим тост если нет соединения
		web_view.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(getApplicationContext(), "Ошибка: " + description + " " + failingUrl,
						Toast.LENGTH_LONG).show();
			}
		});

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

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	// Добавление меню
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, 1, Menu.NONE, "Главная").setIcon(R.drawable.ic_menu_home);
		menu.add(Menu.NONE, 2, Menu.NONE, "Назад").setIcon(R.drawable.ic_menu_back);
		menu.add(Menu.NONE, 3, Menu.NONE, "Обновить").setIcon(R.drawable.ic_menu_refresh);
		menu.add(Menu.NONE, 4, Menu.NONE, "Выход").setIcon(R.drawable.ic_menu_exit);

		return true;
	}

	// Работа кнопок меню
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ids 1 to 4 match the items added in onCreateOptionsMenu, and true is returned for
		// every item.
		switch (item.getItemId()) {
		case 1:
			web_view.loadUrl("http://forum.example/");
			break;
		case 2:
			// Back does nothing when there is no history, so the menu item never closes the
			// screen.
			if (web_view.canGoBack())
				web_view.goBack();
			break;
		case 3:
			web_view.reload();
			break;
		case 4:
			finish();
			break;
		}
		return true;
	}

	// Работа с помощью кнопки назад
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only while the WebView has history; otherwise the default
		// handling runs and the activity is finished.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && web_view.canGoBack()) {
			web_view.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		ad.api("resumeAd");
	}
}
