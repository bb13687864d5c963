/*
 * Splash screen: it plays the logo_open animation on the logo image, and when the animation ends
 * it opens StartMenu and finishes itself. Because of that finish, pressing back in the menu does
 * not return to the splash.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Logo extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //скрыть заголовок
		
		setContentView(R.layout.logo);
		
		//открытие изображения с лого медленно исчезая
		final ImageView logo = (ImageView) findViewById(R.id.logo);
        final Animation log = AnimationUtils.loadAnimation(this, R.anim.logo_open);
        logo.startAnimation(log);
        // onAnimationEnd does the navigation, so the menu opens only once the logo animation has
        // finished.
        log.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The drawable is cleared before leaving, so the logo image no longer holds it.
				logo.setImageDrawable(null);
				startActivity(new Intent(getApplicationContext(), StartMenu.class));
                // finish removes the splash from the back stack once StartMenu has been started.
                finish();
			}
		}
        );
	}
}
