/*
 * Tests of the settings and of the screens that read them. set opens a fresh PrefActivity and taps
 * the preference's row, which toggles a check box, or for the text size chooses the entry with the
 * given value, writing the result to the default SharedPreferences. The other tests change
 * settings while a screen is stopped and check that it picks them up on resume: click sound and
 * vibration in StartMenu, text size in ContentView and Web_view. They also check that each screen
 * releases its click player when destroyed.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void clickSoundIsPlayable() {
		// The device's part: Robolectric plays a data source only once the test describes it.
		Context app = RuntimeEnvironment.getApplication();
		// Registers the click sound's resource address with a 100 ms duration and no preparation
		// delay, so the players can prepare and start it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.click),
				new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Taps the preference's row in PrefActivity; for the text size, then the entry that has this value. */
	static void set(String key, String sizeValue) {
		PrefActivity settings = Robolectric.buildActivity(PrefActivity.class).setup().get();
		Preference preference = settings.findPreference(key);
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		// The row is found by matching the adapter's item to the preference; a key with no row
		// leaves nothing tapped.
		for (int row = 0; row < rows.getCount(); row++)
			if (rows.getItem(row) == preference)
				settings.getListView().performItemClick(null, row, row);
		if (preference instanceof ListPreference) {
			AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
			// indexOf gives -1 when the value is not among the entry values.
			int entry = Arrays.asList(((ListPreference) preference).getEntryValues()).indexOf(sizeValue);
			choices.getListView().performItemClick(null, entry, entry);
			// The preference closes its dialog through a post to the dialog's window, which
			// Robolectric never attaches: the test closes it as the device would.
			choices.dismiss();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static SharedPreferences stored() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void settingsStoreTheThreePreferences() {
		// Fresh preferences: the sound is off until set taps it.
		assertFalse(stored().getBoolean("soundCh", false));
		set("soundCh", null);
		set("vibroCh", null);
		set("pref_size", "Theme.Big");
		assertTrue(stored().getBoolean("soundCh", false));
		assertTrue(stored().getBoolean("vibroCh", false));
		assertEquals("Theme.Big", stored().getString("pref_size", ""));
		set("vibroCh", null);
		// Tapping vibroCh again turns it off; the default true in the read shows that false was
		// actually stored.
		assertFalse(stored().getBoolean("vibroCh", true));
	}

	@Test
	public void clickFeedbackFollowsSettingsOnResume() {
		ActivityController<StartMenu> menu = Robolectric.buildActivity(StartMenu.class).setup();
		Vibrator vibrator = (Vibrator) menu.get().getSystemService(Context.VIBRATOR_SERVICE);
		menu.get().findViewById(R.id.snasty).performClick();
		assertFalse(menu.get().clickPlayer.isPlaying());
		// With the settings untouched, a click neither plays the sound nor vibrates.
		assertFalse(shadowOf(vibrator).isVibrating());

		menu.get().findViewById(R.id.settings).performClick();
		assertEquals(PrefActivity.class.getName(),
				shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
		menu.pause().stop();
		set("soundCh", null);
		set("vibroCh", null);
		// The settings changed while StartMenu was stopped; coming back through resume must make
		// it read them again.
		menu.restart().start().resume();

		menu.get().findViewById(R.id.snasty).performClick();
		assertTrue(menu.get().clickPlayer.isPlaying());
		assertTrue(shadowOf(vibrator).isVibrating());
		// A click vibrates for 30 ms.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	static void assertReleasedOnDestroy(ActivityController<?> screen, MediaPlayer clickPlayer) {
		screen.pause().stop().destroy();
		// END is the state a MediaPlayer reaches once released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(clickPlayer).getState());
	}

	@Test
	public void clickPlayersAreReleasedWithTheirScreens() {
		ActivityController<Fish_catalog> catalog = Robolectric.buildActivity(Fish_catalog.class).setup();
		assertReleasedOnDestroy(catalog, catalog.get().pl);
		ActivityController<Pop_Udochka> floatRod = Robolectric.buildActivity(Pop_Udochka.class).setup();
		assertReleasedOnDestroy(floatRod, floatRod.get().pl);
		ActivityController<Prikormki> groundbait = Robolectric.buildActivity(Prikormki.class).setup();
		assertReleasedOnDestroy(groundbait, groundbait.get().pl);

		// Snasty_kruchki builds its screen again on each resume, and keeps its one player.
		ActivityController<Snasty_kruchki> hooks = Robolectric.buildActivity(Snasty_kruchki.class).create();
		MediaPlayer first = hooks.get().pl;
		hooks.start().resume().pause().resume();
		// The player is still the one made in create, not a new one per resume.
		assertSame(first, hooks.get().pl);
		assertReleasedOnDestroy(hooks, first);
	}

	static float contentTextSize() {
		// Code 41 opens a ContentView with text in TextView01 whose size follows the setting.
		return ((TextView) MenusTest.open(ContentView.class, new Intent().putExtra("cont", 41))
				.findViewById(R.id.TextView01)).getTextSize();
	}

	@Test
	public void textSizeReachesContentViewAndWebView() {
		set("pref_size", "Theme.Small");
		float small = contentTextSize();
		set("pref_size", "Theme.VeryBig");
		// The size is compared, not fixed: VeryBig must come out larger than Small.
		assertTrue(contentTextSize() > small);

		set("pref_size", "Theme.Normal");
		ActivityController<Web_view> page = Robolectric.buildActivity(Web_view.class,
				new Intent(RuntimeEnvironment.getApplication(), Web_view.class)
						.putExtra("Url", "file:///android_asset/whats_new.html")).setup();
		WebView web = page.get().findViewById(R.id.webView1);
		// Normal gives the WebView a default font size of 17.
		assertEquals(17, web.getSettings().getDefaultFontSize());
		page.pause().stop();
		set("pref_size", "Theme.VeryBig");
		page.restart().start().resume();
		// After VeryBig is set while the page is stopped, resuming must raise the font size to 25.
		assertEquals(25, web.getSettings().getDefaultFontSize());
	}
}
