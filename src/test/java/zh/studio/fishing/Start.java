/*
 * Resolves the launcher activity through the package manager, builds it reflectively, and advances
 * the main looper so the splash can start its successor. It then builds the intent the splash
 * started and walks that activity's view tree depth-first.
 */
package zh.studio.fishing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, under Robolectric, and prints the screen that the splash
 * leads to with its buttons. Not part of the default test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// setup() takes the activity through create, start and resume; launch is null when no
		// launcher activity is declared.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started: " + splash.getClass().getSimpleName());
		// The main looper runs delayed tasks only as its clock advances, so tasks the splash
		// posted within three seconds run here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// This is null if the splash started nothing within those three seconds.
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("Reached: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Recurses into each ViewGroup's children in index order, so buttons print in layout order.
	 */
	private static void print(View view) {
		if (view instanceof Button)
			System.out.println("  [" + ((Button) view).getText() + "]");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
