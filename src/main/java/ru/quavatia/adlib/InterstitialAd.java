/*
 * Shows a full-screen ad by driving an AdView in full-screen mode and displaying it in a
 * FullScreenActivity. The constructor wires the AdView's listener and calls init, so when the page
 * reports AdInit, "initAd" is sent with the caller's params. startAd blocks a worker on lock until
 * the library is initialized, then calls the page's startAd. On "AdStarted", another worker
 * launches FullScreenActivity and exchanges references through FullScreenActivity.lock and its
 * static fsa. Every page command goes to cb first; AdError, AdClose and AdClickThru then finish
 * the activity.
 */
package ru.quavatia.adlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Display;

import java.util.ArrayList;

public class InterstitialAd  {

	/**
	 * startAd's thread waits here while the library isn't initialized; the AdLoaded callback
	 * notifies it.
	 */
	private Object lock = new Object();
	private ArrayList<RequestParam> requestParams;
	/**
	 * Null until the started activity hands itself back, so close commands arriving earlier finish
	 * nothing.
	 */
	private FullScreenActivity fullScreenActivity = null;
	private Activity activity;
	protected AdView ad;
	protected Callback cb;
	protected int orientation = 1;
	
	public InterstitialAd (Activity _activity, ArrayList<RequestParam> _requestParams, boolean _debug){
		activity = _activity;
		requestParams = _requestParams;
		
		// For example, 800x480 gives a ratio of 1.67 and orientation 0, while a square 480x480
		// gives 1.
		Display display = activity.getWindowManager().getDefaultDisplay();
		// 0 = landscape, 1 = portrait
		orientation = (float) display.getWidth() / display.getHeight() > 1 ? 0 : 1;
		
		ad = new AdView(activity);
		ad.onDebug = _debug;
		ad.fullScreenMode = true;
		ad.setOnApiListener(new Callback() {

			@Override
			public void init() {
				// Runs on every AdInit, resending "initAd" each time.
				ad.api("initAd", requestParams);
				}
			
			@Override
			public void callback(String command, String param) {
				if (cb != null)
					cb.callback(command, param);
				
				if (command.equals("AdLoaded")){
					synchronized(lock){
						lock.notify();
					}
				}

				if (command.equals("AdStarted")){

					// Runs off the UI thread because it blocks on FullScreenActivity.lock.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							Intent newActivityIntent = new Intent(activity, FullScreenActivity.class);
							newActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							try{
								// wait for the started activity to hand itself back through FullScreenActivity.fsa
								synchronized (FullScreenActivity.lock) {
									activity.startActivity(newActivityIntent);
									// wait releases the monitor until another thread notifies on
									// it; after waking, fsa is read, linked back to this ad, and
									// notified in return on the same lock.
									FullScreenActivity.lock.wait();
									if (FullScreenActivity.fsa != null){
										fullScreenActivity = FullScreenActivity.fsa;
										FullScreenActivity.fsa.iad = InterstitialAd.this;
										FullScreenActivity.lock.notify();
									} else if (cb != null)
										cb.callback("ActivityException", "Error! A bridge has been reverted with null-pointer object");
								}
								
							} catch (ActivityNotFoundException nfex){
								if (cb != null)
									cb.callback("ActivityException", "Main activity not found!");
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

						}
					}).start();
					
				}

				// Each of these three commands closes the activity only after the handover has set
				// fullScreenActivity.
				if (command.equals("AdError") && (fullScreenActivity != null))
					fullScreenActivity.finish();
				
				if (command.equals("AdClose") && (fullScreenActivity != null))
					fullScreenActivity.finish();

				if (command.equals("AdClickThru") && (fullScreenActivity != null))
					fullScreenActivity.finish();			
			}
			
		});
		ad.init();
		}


	/**
	 * Can be set after construction, since the listener reads cb on each command.
	 */
	public void setCallback (Callback mcb){
		cb = mcb;
	}
	
	/**
	 * If the library is already initialized, the page is started at once; otherwise the thread
	 * waits for a notify on lock. An interrupt still leads to the startAd call, which is posted to
	 * the UI thread.
	 */
	public void startAd(){

		new Thread(
				new Runnable() {
					
					@Override
					public void run() {
						synchronized(lock){
							if (! ad.libraryHasInitialized)
								try {
									lock.wait();
								} catch (InterruptedException e) {
								}
	
							activity.runOnUiThread(new Runnable() {
								public void run() {
									ad.api("startAd");
								}
							});
						}
					}
				}
			).start();
	}
	
}
