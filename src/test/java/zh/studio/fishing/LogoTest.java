/*
 * Checks the splash screen: three seconds of main-looper time after it is set up, Logo must have
 * started StartMenu and be finishing.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	@Test
	public void splashEndsInStartMenu() {
		ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class).setup();
		// idleFor moves the main looper's clock three seconds on and runs what falls due, so a
		// delay longer than that fails the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(logo.get()).getNextStartedActivity();
		assertEquals(StartMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.get().isFinishing());
	}
}
