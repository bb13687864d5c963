package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticlePagesTest {

	/** Presses the button on a fresh screen: Web_view must start on a page that the assets hold. */
	static void opensPage(Class<? extends Activity> screen, int button, String page) throws IOException {
		// press builds the screen anew, so the intent checked is the one this button started.
		Intent started = MenusTest.press(screen, button);
		assertEquals(Web_view.class.getName(), started.getComponent().getClassName());
		assertEquals("file:///android_asset/" + page, started.getStringExtra("Url"));
		// Opening the asset throws IOException, and so fails the test, when the page is missing
		// from the assets.
		RuntimeEnvironment.getApplication().getAssets().open(page).close();
	}

	@Test
	public void donka() throws IOException {
		opensPage(Donka.class, R.id.donka_prikormka, "snasty/donka/donka_prikormka.html");
	}

	@Test
	public void factor() throws IOException {
		opensPage(Factor.class, R.id.organ_ryb, "organ_ryb.html");
	}

	@Test
	public void fiderFirstButtonSharesNahlystId() throws IOException {
		// Fider's button is found by the id nahlyst_vvedenie, yet must open the fider page.
		opensPage(Fider.class, R.id.nahlyst_vvedenie, "snasty/fider/fider_what/fider_what.html");
	}

	@Test
	public void nahlyst() throws IOException {
		opensPage(Nahlyst.class, R.id.strimmer, "snasty/nahlyst/strimmer.html");
	}

	@Test
	public void nazhivki() throws IOException {
		opensPage(Nazhivki.class, R.id.nazhivki_letom, "snasty/nazhivki/nazhivki_letom/nazhivki_letom.html");
	}

	@Test
	public void popUdochka() throws IOException {
		opensPage(Pop_Udochka.class, R.id.popl_osnastka, "snasty/pop_udochka/popl_osnastka.html");
	}

	@Test
	public void prikormki() throws IOException {
		opensPage(Prikormki.class, R.id.o_prikormkah, "prikorm_o_prikormkah.html");
	}

	@Test
	public void samodelkiExtraktorBreaksThePattern() throws IOException {
		opensPage(Samodelki.class, R.id.sam_ic_extraktor, "samodelki/extraktor/extraktor.html");
	}

	@Test
	public void zimnieSnasti() throws IOException {
		opensPage(Zimnie_Snasti.class, R.id.mormyshki, "mormyshki.html");
	}

	@Test
	public void polSovetyButtonAndRow() throws IOException {
		// Two buttons on one screen; each opensPage call builds its own screen.
		opensPage(Pol_sovety.class, R.id.napisat, "pol_sovety/pol_sovety.html");
		opensPage(Pol_sovety.class, R.id.chem_prik_zimoy, "pol_sovety/chem_prik_zimoy.html");
	}

	@Test
	public void zakony() throws IOException {
		opensPage(Zakony.class, R.id.nov_pravila, "zakon/nov_pravila.html");
	}

	@Test
	public void sovetyKopilka() throws IOException {
		opensPage(Sovety.class, R.id.kopilka, "Sovety.html");
	}

	@Test
	public void snastyUzly() throws IOException {
		opensPage(Snasty.class, R.id.snastu_uzly, "snastu_uzly.html");
	}

	@Test
	public void startMenuPages() throws IOException {
		opensPage(StartMenu.class, R.id.whats_new, "whats_new.html");
		opensPage(StartMenu.class, R.id.fishing_shop, "fishing_shop/fishing_shop.html");
	}

	@Test
	public void webViewFollowsLinksInsideAndStepsBack() {
		String first = "file:///android_asset/whats_new.html", link = "file:///android_asset/snastu_uzly.html";
		ActivityController<Web_view> screen = Robolectric.buildActivity(Web_view.class,
				new Intent(RuntimeEnvironment.getApplication(), Web_view.class).putExtra("Url", first)).setup();
		WebView web = screen.get().findViewById(R.id.webView1);
		// Web_view loads the Url extra as soon as it is created.
		assertEquals(first, shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView renders nothing: the test records each page load in its history.
		shadowOf(web).pushEntryToHistory(first);

		// A link is taken over (true) and loaded in the same WebView rather than left to the
		// system.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(link);

		back(screen.get());
		// With two pages in the history, the first back must go back once and leave the screen
		// open.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(screen.get().isFinishing());
		back(screen.get());
		// With the history stepped back to its first page, the second back must finish the screen.
		assertTrue(screen.get().isFinishing());
	}

	static void back(Activity activity) {
		// Sends both halves of a key press, down then up, so a handler on either one sees it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
