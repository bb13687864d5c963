/*
 * Checks the law section and the forum client reached from StartMenu. openForum presses the forum
 * button, resolves the started VIEW intent through the package manager to check that the app's own
 * ForumClient takes it, and starts ForumClient with that intent. The forum tests then drive its
 * WebView through options-menu items, the back key, and its chrome and view clients, reading the
 * title and the latest toast.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumAndZakonyTest {

	/**
	 * Start address the forum is expected to load and to return to.
	 */
	static final String FORUM = "http://forum.example/";

	@Test
	public void startMenuOpensZakonyAndItsPages() throws IOException {
		Activity menu = Robolectric.buildActivity(StartMenu.class).setup().get();
		menu.findViewById(R.id.st_zakon).performClick();
		assertEquals(Zakony.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// opensPage builds a fresh Zakony screen of its own.
		ArticlePagesTest.opensPage(Zakony.class, R.id.dlya_chaynikov, "zakon/dlya_chaynikov.html");
	}

	/** The forum button's intent, as StartMenu sends it, resolved to its activity and started. */
	static ForumClient openForum() {
		Activity menu = Robolectric.buildActivity(StartMenu.class).setup().get();
		menu.findViewById(R.id.forum).performClick();
		Intent forum = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, forum.getAction());
		// Resolving the implicit intent shows which activity the system would pick; the app's
		// manifest must route it to ForumClient.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(forum, 0);
		assertEquals(ForumClient.class.getName(), target.activityInfo.name);
		return Robolectric.buildActivity(ForumClient.class, forum).setup().get();
	}

	@Test
	public void forumMenuAndBack() {
		ForumClient forum = openForum();
		WebView web = forum.findViewById(R.id.webView1);
		assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());
		// Saving passwords must be switched off in the forum's WebView.
		assertFalse(web.getSettings().getSavePassword());
		shadowOf(web).pushEntryToHistory(FORUM);

		web.loadUrl(FORUM + "topic/1");
		shadowOf(web).pushEntryToHistory(FORUM + "topic/1");
		// Menu item 2 is expected to go back once, item 3 to reload, item 1 to load the start
		// address again.
		shadowOf(forum).clickMenuItem(2);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(forum).clickMenuItem(3);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		web.loadUrl(FORUM + "topic/2");
		shadowOf(forum).clickMenuItem(1);
		assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());

		shadowOf(web).pushEntryToHistory(FORUM + "topic/2");
		// The back key also goes back while history remains, bringing the count to two.
		ArticlePagesTest.back(forum);
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		shadowOf(forum).clickMenuItem(4);
		// Menu item 4 is expected to close the forum.
		assertTrue(forum.isFinishing());
	}

	@Test
	public void forumProgressInTitleAndErrorToast() {
		ForumClient forum = openForum();
		WebView web = forum.findViewById(R.id.webView1);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		// A partial load shows the percentage in the title, e.g. 40 gives "  Загрузка:  40%"; 100
		// gives "  Готово" instead.
		assertEquals("  Загрузка:  40%", forum.getTitle().toString());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals("  Готово", forum.getTitle().toString());

		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "нет сети", FORUM);
		// The toast joins "Ошибка: ", the error description, a space and the failing address.
		assertEquals("Ошибка: нет сети " + FORUM, ShadowToast.getTextOfLatestToast());
	}
}
