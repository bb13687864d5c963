/*
 * Robolectric tests of the ad library inside the app's screens. The test plays the ad page by
 * handing "BegunM:..." addresses to the WebView client's shouldOverrideUrlLoading, and reads the
 * library's answers as the last javascript: address loaded. The WebViewOnItsThread shadow makes
 * loadUrl throw off the main looper, so each passing test also shows that the library's WebView
 * loads run on the main thread. Because the library works on its own threads, await polls a
 * condition while idling the main looper, and adPageOf waits until the page has loaded before any
 * event is sent.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.FullScreenActivity;
import ru.quavatia.adlib.InterstitialAd;
import ru.quavatia.adlib.RequestParam;

/** The ad network's page is played by the test: it sends the page's "BegunM:..." addresses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdTest.WebViewOnItsThread.class)
public class AdTest {

	/**
	 * Address the AdView is expected to load first; adPageOf waits for it, and every event below
	 * assumes it.
	 */
	static final String PAGE = "https://apps.adnetwork.example/mobile/android.html";

	/** As the platform does for apps that target API 18 and up, a WebView refuses calls from other threads. */
	@Implements(WebView.class)
	public static class WebViewOnItsThread extends ShadowWebView {
		@Implementation
		protected void loadUrl(String url) {
			// A load from any thread but the main one fails the test with that thread's name
			// instead of going through.
			if (Looper.myLooper() != Looper.getMainLooper())
				throw new RuntimeException("A WebView method was called on thread '" + Thread.currentThread().getName() + "'");
			super.loadUrl(url);
		}
	}

	/**
	 * Reads AdView's private webView field by reflection, because the test needs the WebView
	 * itself to feed it page events; the name must match the field in AdView.
	 */
	static WebView pageOf(AdView ad) throws ReflectiveOperationException {
		Field web = AdView.class.getDeclaredField("webView");
		web.setAccessible(true);
		return (WebView) web.get(ad);
	}

	/** The ad library works on its own threads: wait for them, five seconds at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// The deadline is five seconds from the first check; a condition still false after it
		// fails with "timed out".
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			// Idling the main looper each round runs what the library's threads have posted to it,
			// so a condition that depends on those posts can become true.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static boolean page(WebView web, String address) {
		// The client's answer is returned; true means it took the address over instead of letting
		// the WebView load it.
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address);
	}

	static String loaded(WebView web) {
		// The last address passed to loadUrl, which is how the library's javascript: calls to the
		// page are read.
		return shadowOf(web).getLastLoadedUrl();
	}

	/** Waits until the AdView has loaded the ad page, and returns its WebView. */
	static WebView adPageOf(AdView ad) throws Exception {
		WebView web = pageOf(ad);
		await(() -> PAGE.equals(loaded(web)));
		return web;
	}

	/** The parameters of the initAd call that the page received last. */
	static JSONObject initAdSentTo(WebView web) throws Exception {
		String init = loaded(web);
		assertTrue(init, init.startsWith("javascript:BegunM.initAd("));
		// The JSON is the text between the first '(' and the last character, the closing ')':
		// javascript:BegunM.initAd({...}) yields {...}.
		return new JSONObject(init.substring(init.indexOf('(') + 1, init.length() - 1));
	}

	@Test
	public void bannerOnAScreen() throws Exception {
		// setup runs create through resume, so Snasty's layout and its AdView are live.
		ActivityController<Snasty> snasty = Robolectric.buildActivity(Snasty.class).setup();
		AdView ad = snasty.get().findViewById(R.id.ad);
		WebView web = adPageOf(ad);

		// AdInit is the event that makes the library send initAd to the page.
		assertTrue(page(web, "BegunM:AdInit"));
		assertSame(ad, web.getParent());
		JSONObject params = initAdSentTo(web);
		assertEquals("pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID", params.getString("environmentVars"));
		JSONObject device = params.getJSONObject("additionalParams");
		assertEquals("zh.studio.fishing", device.getString("packName"));
		// The width sent must be the AdView's own laid-out width.
		assertEquals(ad.getWidth(), device.getInt("layoutWidth"));

		page(web, "BegunM:AdLoaded");
		// AdLoaded is expected to be answered with startAd.
		assertEquals("javascript:BegunM.startAd()", loaded(web));
		// Pausing and resuming the screen must be passed on to the page as resumeAd.
		snasty.pause().resume();
		assertEquals("javascript:BegunM.resumeAd()", loaded(web));

		// An address that is not a BegunM event is taken over and opened outside as an ACTION_VIEW
		// intent.
		assertTrue(page(web, "http://shop.example/offer"));
		Intent offer = shadowOf(snasty.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offer.getAction());
		assertEquals(Uri.parse("http://shop.example/offer"), offer.getData());
	}

	@Test
	public void bannerLaidOutBeforeInitSendsItsOwnSize() throws Exception {
		AdView ad = new AdView(Robolectric.buildActivity(Snasty.class).setup().get());
		// Laying the view out to 300 by 50 before init gives the initAd call a real size to
		// report.
		ad.layout(0, 0, 300, 50);
		ad.setOnApiListener(new Callback() {
			public void init() {
				// The listener's init answers with an initAd call carrying no parameters, so only
				// the library's own additionalParams are checked.
				ad.api("initAd", new ArrayList<RequestParam>());
			}

			public void callback(String event, String data) {
			}
		});
		ad.init();
		WebView web = adPageOf(ad);
		page(web, "BegunM:AdInit");
		JSONObject device = initAdSentTo(web).getJSONObject("additionalParams");
		assertEquals(300, device.getInt("layoutWidth"));
		assertEquals(50, device.getInt("layoutHeight"));
	}

	@Test
	public void nothingOpensBeforeTheAdHasLoaded() throws Exception {
		Activity screen = Robolectric.buildActivity(Web_view.class, new Intent().putExtra("Url", PAGE)).setup().get();
		WebView web = adPageOf((AdView) screen.findViewById(R.id.ad));
		page(web, "BegunM:AdInit");
		// Before AdLoaded the offer address is still taken over (true), yet no activity may start.
		assertTrue(page(web, "http://shop.example/offer"));
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void interstitialShowsFullScreenUntilClosed() throws Exception {
		Activity caller = Robolectric.buildActivity(StartMenu.class).setup().get();
		ArrayList<RequestParam> params = new ArrayList<RequestParam>();
		params.add(new RequestParam().setName("environmentVars").setValue("pad_id:P|block_id:B"));
		List<String> events = new ArrayList<String>();
		InterstitialAd interstitial = new InterstitialAd(caller, params, false);
		interstitial.setCallback(new Callback() {
			public void init() {
			}

			public void callback(String command, String param) {
				events.add(command);
			}
		});
		Field adField = InterstitialAd.class.getDeclaredField("ad");
		adField.setAccessible(true);
		// InterstitialAd's private ad field holds the AdView whose WebView the test drives.
		AdView ad = (AdView) adField.get(interstitial);
		WebView web = adPageOf(ad);

		// startAd works on another thread; the test waits until a thread running InterstitialAd's
		// $2 run method is parked in WAITING, so the events below arrive only after that thread
		// has reached its wait.
		interstitial.startAd();
		await(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey().getState() == Thread.State.WAITING
				&& Arrays.toString(t.getValue()).contains(InterstitialAd.class.getName() + "$2.run")));
		page(web, "BegunM:AdInit");
		JSONObject sent = initAdSentTo(web);
		assertEquals("pad_id:P|block_id:B", sent.getString("environmentVars"));
		// The interstitial's initAd carries fullScreenMode as the string "true".
		assertEquals("true", sent.getString("fullScreenMode"));

		page(web, "BegunM:AdLoaded");
		// Awaited because the startAd load is made from the library's thread by way of the main
		// looper.
		await(() -> "javascript:BegunM.startAd()".equals(loaded(web)));

		page(web, "BegunM:AdStarted");
		// AdStarted is expected to start FullScreenActivity from the caller; awaited for the same
		// reason.
		await(() -> shadowOf(caller).peekNextStartedActivity() != null);
		Intent show = shadowOf(caller).getNextStartedActivity();
		assertEquals(FullScreenActivity.class.getName(), show.getComponent().getClassName());
		// Building the activity runs its onCreate, which hands itself over through fsa and waits
		// for the library's thread to set iad before showing the ad.
		FullScreenActivity full = Robolectric.buildActivity(FullScreenActivity.class, show).setup().get();
		// The same AdView is moved into the full-screen activity as its content view.
		assertSame(ad, ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0));
		// FullScreenActivity picks portrait for every orientation other than 0.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, full.getRequestedOrientation());

		page(web, "BegunM:AdClose");
		// AdClose must finish the full-screen activity.
		assertTrue(full.isFinishing());
		// AdInit is not among the events: the library answers it through init(), not callback().
		assertEquals(List.of("AdLoaded", "AdStarted", "AdClose"), events);
	}
}
