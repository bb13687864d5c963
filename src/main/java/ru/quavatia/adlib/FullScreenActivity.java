package ru.quavatia.adlib;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Shows an InterstitialAd full screen. The ad's thread starts this activity and waits on lock: the
 * activity hands itself over through fsa, then waits until the thread has set iad.
 */
public class FullScreenActivity extends Activity {

	public static Object lock = new Object();
	public static FullScreenActivity fsa = null;
	InterstitialAd iad = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (lock) {
			fsa = this;
			lock.notify();
			while (iad == null)
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			fsa = null;
		}
		// 0 = landscape, 1 = portrait
		setRequestedOrientation(iad.orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (iad.ad.getParent() != null)
			((ViewGroup) iad.ad.getParent()).removeView(iad.ad);
		setContentView(iad.ad);
	}
}
