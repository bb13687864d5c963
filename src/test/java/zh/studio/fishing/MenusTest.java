/*
 * Tests of the menu screens. press builds a fresh screen, clicks one button and returns the intent
 * it started; assertStarts checks the target and its "cont" code; open builds a screen from an
 * intent re-aimed at it. The tests cover the start menu, the codes the section menus send to
 * ContentView, how ContentView answers a code, the catalog's loading notice, the linked scroll
 * views of the season table, the hook size table and the store page.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/** Presses the button on a fresh screen and returns the intent it started. */
	static Intent press(Class<? extends Activity> screen, int button) {
		// A fresh screen per press keeps each button's intent apart from earlier presses.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static void assertStarts(Class<?> target, int cont, Intent started) {
		assertEquals(target.getName(), started.getComponent().getClassName());
		// A missing "cont" extra reads as 0, so the Calendar_sv check below holds whether the
		// extra is absent or 0.
		assertEquals(cont, started.getIntExtra("cont", 0));
	}

	static Activity open(Class<? extends Activity> screen, Intent intent) {
		// setClass re-aims the intent at the screen, so intents built without a target can be
		// used.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen))
				.setup().get();
	}

	@Test
	public void startMenuButtons() {
		assertStarts(ContentView.class, 3, press(StartMenu.class, R.id.about));
		assertEquals(Snasty.class.getName(), press(StartMenu.class, R.id.snasty).getComponent().getClassName());
		Intent blog = press(StartMenu.class, R.id.blog);
		assertEquals(Intent.ACTION_VIEW, blog.getAction());
		assertEquals(Uri.parse("http://fishing-blog.example/2012/09/blog-post.html"), blog.getData());
	}

	@Test
	public void catalogNoticeClosesItselfAfterFourSeconds() throws InterruptedException {
		assertEquals(Fish_catalog.class.getName(), press(StartMenu.class, R.id.fish_cat).getComponent().getClassName());
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Загрузка каталога", shadowOf(notice).getTitle().toString());
		assertTrue(notice.isShowing());
		long shown = System.currentTimeMillis();
		// The wait runs on wall-clock time, sleeping and idling the main looper in turns, for at
		// most ten seconds.
		while (notice.isShowing() && System.currentTimeMillis() - shown < 10000) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(notice.isShowing());
		// 3900 ms leaves 100 ms of slack under the four seconds the notice is expected to stay
		// open.
		assertTrue(System.currentTimeMillis() - shown >= 3900);
	}

	@Test
	public void sectionMenusSendTheirCodes() {
		assertStarts(ContentView.class, 1, press(Snasty.class, R.id.leska));
		// Each menu sends its own code, e.g. Sovety's button10 sends 410 and Calendar's button10
		// sends 310.
		assertStarts(ContentView.class, 410, press(Sovety.class, R.id.button10));
		assertStarts(ContentView.class, 59, press(Spinning.class, R.id.button9));
		assertStarts(ContentView.class, 310, press(Calendar.class, R.id.button10));
		assertStarts(Calendar_sv.class, 0, press(Calendar.class, R.id.button13));
	}

	@Test
	public void contentViewSetsTextOrSwapsLayout() {
		// Code 411 fills TextView01 with a string resource.
		Activity tip = open(ContentView.class, new Intent().putExtra("cont", 411));
		assertEquals(tip.getString(R.string.sovet_zamorazhivanie),
				((TextView) tip.findViewById(R.id.TextView01)).getText().toString());

		Activity rod = open(ContentView.class, new Intent().putExtra("cont", 52));
		// Code 52 replaces the layout with one that has no TextView01 but carries an ad view.
		assertNull(rod.findViewById(R.id.TextView01));
		assertNotNull(rod.findViewById(R.id.ad));
		// innerText gathers the text of every view under the window's decor view.
		assertTrue(shadowOf(rod.getWindow().getDecorView()).innerText().contains("Спиннинговое удилище"));
	}

	@Test
	public void seasonTableScrollViewsFollowEachOther() {
		Activity table = Robolectric.buildActivity(Calendar_sv.class).setup().get();
		ScrollViewExt left = table.findViewById(R.id.scroll_left), center = table.findViewById(R.id.scrollView1);
		// Scrolling either view moves the other to the same height, in both directions.
		left.scrollTo(0, 120);
		assertEquals(120, center.getScrollY());
		center.scrollTo(0, 40);
		assertEquals(40, left.getScrollY());
	}

	@Test
	public void hooksOpenTheSizeTable() {
		Intent table = press(Snasty_kruchki.class, R.id.tabl);
		assertEquals(Kruchki_table.class.getName(), table.getComponent().getClassName());
		Activity sizes = open(Kruchki_table.class, table);
		assertTrue(shadowOf(sizes.getWindow().getDecorView()).innerText().contains("Ширина, мм"));
	}

	@Test
	public void supportOpensTheStorePage() {
		Intent store = press(Podderzhka.class, R.id.oc);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store address carries the app's package name as its "id" query parameter.
		assertEquals("zh.studio.fishing", store.getData().getQueryParameter("id"));
	}
}
