/*
 * Opens fish cards from the catalog and their content screens, and checks what each shows. card
 * presses the catalog entry whose id is "ll_" plus the fish name, checks that FishView is started
 * with that name, then builds FishView from the intent; content presses one of the card's buttons
 * and builds the FishContentView it starts. A fish with a calendar and recipe shows those buttons,
 * a fish without them hides them.
 */
package zh.studio.fishing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FishTest {

	static Activity card(String fish) {
		Context app = RuntimeEnvironment.getApplication();
		Intent open = MenusTest.press(Fish_catalog.class,
				app.getResources().getIdentifier("ll_" + fish, "id", app.getPackageName()));
		assertEquals(FishView.class.getName(), open.getComponent().getClassName());
		// The card learns which fish to show from the "fish" extra.
		assertEquals(fish, open.getStringExtra("fish"));
		return Robolectric.buildActivity(FishView.class, open).setup().get();
	}

	/** Presses a card's button and opens the FishContentView it starts. */
	static Activity content(Activity card, int button) {
		card.findViewById(button).performClick();
		// Taking the next started intent removes it, so repeated calls on the same card each get
		// their own button's screen.
		Intent started = shadowOf(card).getNextStartedActivity();
		assertEquals(FishContentView.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(FishContentView.class, started).setup().get();
	}

	static String text(Activity screen) {
		return ((TextView) screen.findViewById(R.id.TextView01)).getText().toString();
	}

	@Test
	public void cardWithCalendarAndRecipe() {
		Activity karp = card("karp");
		assertEquals("Карп", ((TextView) karp.findViewById(R.id.fish_title)).getText().toString());
		ImageView image = karp.findViewById(R.id.fish_image);
		// getCreatedFromResId tells which drawable resource the image was loaded from.
		assertEquals(R.drawable.fish_image_karp, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, karp.findViewById(R.id.fish_calend).getVisibility());
		assertEquals(View.VISIBLE, karp.findViewById(R.id.fish_culinar).getVisibility());

		// Each button opens FishContentView on the card's string resource for that part.
		assertEquals(karp.getString(R.string.op_karp), text(content(karp, R.id.fish_opisanie)));
		assertEquals(karp.getString(R.string.lov_karp), text(content(karp, R.id.fish_lovlya_bt)));
		assertEquals(karp.getString(R.string.culinar_karp), text(content(karp, R.id.fish_culinar)));
		Activity calendar = content(karp, R.id.fish_calend);
		// The calendar screen shows the fish name as its text, and its picture is set as the image
		// view's background, not its drawable.
		assertEquals("Карп", text(calendar));
		ImageView cal = calendar.findViewById(R.id.imageView1);
		assertEquals(R.drawable.cal_karp, shadowOf(cal.getBackground()).getCreatedFromResId());
	}

	@Test
	public void cardWithoutCalendarOrRecipeHidesThem() {
		Activity yaz = card("yaz");
		assertEquals("Язь", ((TextView) yaz.findViewById(R.id.fish_title)).getText().toString());
		// Without a calendar or recipe the buttons are GONE, taking up no space, not just
		// invisible.
		assertEquals(View.GONE, yaz.findViewById(R.id.fish_calend).getVisibility());
		assertEquals(View.GONE, yaz.findViewById(R.id.fish_culinar).getVisibility());
		assertEquals(yaz.getString(R.string.lov_yaz), text(content(yaz, R.id.fish_lovlya_bt)));
	}
}
