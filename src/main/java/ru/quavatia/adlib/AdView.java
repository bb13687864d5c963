/*
 * Hosts an ad page in a WebView inside a RelativeLayout and collects device, network and
 * last-known location data at construction to pass to the page's script. setupAd runs from each
 * constructor. init then loads the page on the UI thread, either after onLayout reports the bounds
 * (a handshake on the WebView's monitor) or, in full-screen mode, after reading the display size.
 * The page talks back by navigating to "BegunM:<command>[:<param>]" URLs, which AdWebViewClient
 * turns into Callback calls. An "AdInit" message attaches the WebView and fires Callback.init,
 * after which api invokes BegunM functions through javascript: URLs.
 */
package ru.quavatia.adlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AdView extends RelativeLayout {

	/**
	 * networkType holds the TelephonyManager network type code; the pos fields hold the latest
	 * bounds passed to onLayout.
	 */
	private int networkType =0, posLeft=0, posTop=0, posRight=0, posBottom=0;
	/**
	 * Sent to the page as layoutWidth and layoutHeight; they stay 0 until init's worker thread
	 * computes them.
	 */
	private int layoutWidth = 0, layoutHeight = 0;
	/**
	 * -1 marks "no fix" and survives when there is no telephony service, no permission or no
	 * network-provider fix.
	 */
	private double latitude = -1, longitude = -1, accuracy = -1;
	private String operatorName = "", operatorId = "", deviceId = "", countryIso = "", simOperator = "", packageName = "";
	/**
	 * Besides showing the page, this object is the monitor init waits on and onLayout notifies.
	 */
	private WebView webView;
	private Location location;
	/**
	 * Creation time, sent to the page as "ts" in milliseconds.
	 */
	private Date loadTime;
	/**
	 * While null, init and page commands are dropped.
	 */
	private Callback apiListener= null;
	private Runnable initRunnable;
	protected Context context;

	/**
	 * fullScreenMode must be set before init, since init and api read it. AdvLoaded gates opening
	 * outside URLs, and libraryHasInitialized turns true once the WebView is attached.
	 */
	public boolean
		onDebug = false, fullScreenMode = false,
		AdvLoaded = false, libraryHasInitialized = false, isRoaming = false,
		haveDimensions = false;

	
	public AdView(Context c){
		super(c, null, 0);
		this.context= c;
		setupAd();
	}
	
	public AdView(Context c, AttributeSet attrs){
		super(c, attrs);
		this.context = c;
		setupAd();
	}	
	
	/**
	 * The WebView is configured here but attached to the layout only when the page sends AdInit.
	 * Each telephony read has its own try, so one failure leaves that field at its default without
	 * stopping the rest.
	 */
	private void setupAd(){
		loadTime = new Date();
		setBackgroundColor(Color.TRANSPARENT);
		webView = new WebView(this.context);
		
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.setWebChromeClient(new AdChromeClient());
		webView.setWebViewClient(new AdWebViewClient());
		// Passing true also clears disk files, so the page is fetched anew rather than reused from
		// cache.
		webView.clearCache(true);
		// Only drags are consumed; taps and other actions return false and still reach the
		// WebView.
		webView.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	// swallow move events so the ad cannot be scrolled
		    	return (event.getAction() == MotionEvent.ACTION_MOVE);
		    }
		});		
		packageName = this.context.getPackageName();

		TelephonyManager telephonyManager = null;
		try{
		telephonyManager = ((TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE));
		} catch (ClassCastException e){
		}
	
		// Location is read only when a telephony service exists; otherwise every device field
		// keeps its default.
		if (telephonyManager != null){
			try{
				LocationManager locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
				// Only the network provider's last fix is used, with no live updates; a missing
				// provider throws IllegalArgumentException and leaves location null.
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (SecurityException s) {
				Log.e("ADLIB_AD", "Security exception! Please verify, that you check ACCESS_COARSE_LOCATION permission");
			} catch (IllegalArgumentException a) {
			}
			if (location != null)
				try{
					longitude = location.getLongitude();//longitude
					latitude = location.getLatitude();//latitude
					accuracy = location.getAccuracy();
				} catch (Exception e) {}
			
			try{
				// A null device id becomes "".
				deviceId = telephonyManager.getDeviceId()!=null?telephonyManager.getDeviceId():"";
			} catch (Exception e) {}
			
			try{
				operatorName = telephonyManager.getNetworkOperatorName();	
			} catch (Exception e) {}
			
			try{
				operatorId = telephonyManager.getNetworkOperator();

			} catch (Exception e) {}
			
			try{
				countryIso = telephonyManager.getNetworkCountryIso();

			} catch (Exception e) {}
			
			try{
				networkType = telephonyManager.getNetworkType();

			} catch (Exception e) {}
			
			try{
				simOperator = telephonyManager.getSimOperator();			

			} catch (Exception e) {}
			
			try{
				isRoaming = telephonyManager.isNetworkRoaming();
			} catch (Exception e) {}
	
		} 
	}
	
	/**
	 * After a prior AdInit this only re-fires the listener's init; otherwise a worker thread sizes
	 * the ad and loads the page. The casts to Activity require the context to be an Activity.
	 */
	public void init(){	
		if (onDebug)
			Log.d("ADLIB_AD", "--- Mobile Advertising / v.8 ---");
		
		if (onDebug)
			Log.d("ADLIB_AD", "_AdInit_: "+ "lon: "+Double.toString(longitude) + "; lat: "+ Double.toString(latitude) + "; op: "+operatorName + "&ts="+ loadTime.toString());

		if (libraryHasInitialized)
			{
				if (apiListener != null)
					apiListener.init();
			}
		else if (!libraryHasInitialized)
		{
				// A separate thread is needed because it blocks on the WebView's monitor until
				// onLayout runs.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if (!fullScreenMode)
						{
							// wait until onLayout reports the view bounds
							synchronized (webView){
								try {
								    // If onLayout already ran, no wait happens. If interrupted,
								    // the thread goes on with whatever bounds are stored.
								    while (!haveDimensions)
								        webView.wait();
								} catch (InterruptedException d) {
									if (onDebug)
										Log.d("ADLIB_AD", "synchronized InterruptedException");
									d.printStackTrace();
								}
							}
							if (onDebug)
								Log.d("ADLIB_AD", "_advPosition_: l:"+posLeft+" t:"+posTop+" r:"+posRight+" b:"+posBottom);
		
							// For example, l=0, t=100, r=480, b=175 gives a 480 by 75 ad.
							layoutWidth = posRight - posLeft;
							layoutHeight= posBottom - posTop;
							
						} else {
							// a WebView takes calls on the UI thread only
							((Activity) context).runOnUiThread(new Runnable() {
								public void run() {
									webView.getSettings().setBuiltInZoomControls(false);
									webView.getSettings().setSupportZoom(false);
									webView.setInitialScale(100);
								}
							});
							
							Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
							layoutWidth = display.getWidth(); 
							layoutHeight = display.getHeight();
						}
						
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								// Once loaded, the page announces itself with BegunM:AdInit,
								// handled in shouldOverrideUrlLoading.
								webView.loadUrl("https://apps.adnetwork.example/mobile/android.html");
							}
						});
					}
				}).start();
		}
	}	
	
	/**
	 * Calls BegunM.<command> with a JSON object built from the params plus "additionalParams",
	 * which holds device data for "initAd" and is {} otherwise. In full-screen mode this appends
	 * to the caller's list, so repeated calls add duplicate entries. Those collapse in JSON,
	 * because put replaces an existing key.
	 */
	public void api(String command, ArrayList<RequestParam> r){
		JSONObject json = new JSONObject(),
				   jsonAdds = new JSONObject();

		if (command.equals("initAd")){
			String opName = operatorName;
			String packName = packageName;

			// Only the operator and package names are URL-encoded, so "My Op" becomes "My+Op"; if
			// UTF-8 were unsupported, the raw text would stay.
			try {
				opName = URLEncoder.encode(operatorName, "UTF-8");
			} catch (UnsupportedEncodingException e1) {}
			
			try {
				packName = URLEncoder.encode(packageName, "UTF-8");
			} catch (UnsupportedEncodingException e1) {}
			
			String localeString = Locale.getDefault().getLanguage();
 
			try {
				jsonAdds.put("lon", longitude);
				jsonAdds.put("lat", latitude);
				jsonAdds.put("acc", accuracy);	
				jsonAdds.put("opname", opName);
				jsonAdds.put("opid", operatorId);
				jsonAdds.put("packName", packName);
				jsonAdds.put("mcc", countryIso);
				jsonAdds.put("nettype", networkType);
				jsonAdds.put("deviceid", deviceId);
				jsonAdds.put("simopdata", simOperator);
				jsonAdds.put("isroaming", isRoaming);
				jsonAdds.put("ts", loadTime.getTime());
				jsonAdds.put("lib_version", 8);
				jsonAdds.put("layoutWidth", layoutWidth);
				jsonAdds.put("layoutHeight", layoutHeight);
				jsonAdds.put("loc", localeString);
			} catch (JSONException e) {}
		}
		if (fullScreenMode)
			r.add((new RequestParam()).setName("fullScreenMode").setValue("true"));
		
		// Example: [("slot","5")] in full-screen mode gives
		// {"slot":"5","fullScreenMode":"true","additionalParams":{...}}.
		for (int i=0; i<r.size(); i++) {
			RequestParam _r = r.get(i);
			try {
				json.put(_r.getName(), _r.getValue());
			} catch (JSONException e) {	}
		}
		
		try {
			json.put("additionalParams", jsonAdds);
		} catch (JSONException e) {}
			
		if (onDebug)
			Log.d("ADLIB_AD", "_call_js_: BegunM." + command + " " + json);

		
		// An empty command still builds and logs the JSON but sends nothing.
		if (command.length() > 0){
			try{
				// The JSON text becomes the literal argument, as in
				// javascript:BegunM.initAd({"slot":"5","additionalParams":{}}).
				webView.loadUrl("javascript:BegunM." + command + "("+(json)+")");
			} catch (Exception e){
				if (onDebug)
					Log.d("ADLIB_AD", "api error: "+e.getMessage());
			}
		
		}
	}

	/**
	 * For example, api("startAd") loads javascript:BegunM.startAd().
	 */
	public void api(String command){
		if (onDebug)
			Log.d("ADLIB_AD", "_call_js_: " + command);
		
		if (command.length() > 0){			
			try{
				webView.loadUrl("javascript:BegunM." + command + "()");
			} catch (Exception e){
				if (onDebug)
					Log.d("ADLIB_AD", "api error: "+e.getMessage());
			}
		
		}
	}
	
	/**
	 * Replaces any earlier listener; set it before the page sends AdInit, or that init is lost.
	 */
	public void setOnApiListener (Callback c){
		apiListener= c;
	}
		
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Bounds are stored on every pass, but init's worker reads them once after waking, so
		// later layouts don't change the size sent to the page.
		posLeft = l; posTop = t; posRight = r; posBottom = b;

		if (!haveDimensions)
		{
			// The flag is set before notifying, so a worker arriving later skips its wait instead
			// of blocking forever.
			haveDimensions = true;
			synchronized (webView){
			    webView.notify();
			}
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Only an inline ad destroys its WebView on detach; a full-screen one keeps it.
		if (!fullScreenMode)
			webView.destroy();		
	}
    
    
	
	final class AdChromeClient extends WebChromeClient{
	    /**
	     * Confirming at once shows no dialog and lets the page's script continue.
	     */
	    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
	    {
	    	if (onDebug)
	    		Log.d("ADLIB_AD", "_onJsAlert_: "+ message);
	      result.confirm();
	      return true;
	    }
	}
	
	final class AdWebViewClient extends WebViewClient{

		@Override
		public  void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (onDebug)
				Log.d("ADLIB_AD", "_ERROR_: " + errorCode + ", descr: " + description + ", wrong url: " + failingUrl);
		}
		
		@Override
		public  void onReceivedHttpAuthRequest (WebView view, HttpAuthHandler handler, String host, String realm) {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
			if (onDebug)
				Log.d("ADLIB_AD", "_onReceivedHttpAuthRequest_: " + realm);
		}
		
		@Override
		public  void onTooManyRedirects (WebView view, Message cancelMsg, Message continueMsg) {
			super.onTooManyRedirects(view, cancelMsg, continueMsg);
			if (onDebug)
				Log.d("ADLIB_AD", "_onTooManyRedirects_");
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
			if (onDebug)
				Log.d("ADLIB_AD", "_onLoadResource_: " + url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (onDebug)
				Log.d("ADLIB_AD", "_shouldOverrideUrlLoading_: "+ url);
			
			// Cast works only when the AdView was built with an Activity context.
			Activity mainActivity = (Activity) getContext();

			final String mainURL = "https://apps.adnetwork.example/mobile/android.html";

	
			if (!(url.equals(mainURL)))
			{
				// commands from the ad page arrive as "BegunM:<command>[:<param>]"
				String[] urlArray = url.split(":");

				String command= "",
					   param = "";

				if (urlArray.length > 1){
						if (	urlArray[0].toLowerCase().equals("BegunM".toLowerCase())	){
							command = urlArray[1];

							if (urlArray.length > 2)
								param = urlArray[2];
								
							// AdLoaded is also passed on to the listener below.
							if (command.equals("AdLoaded"))
								AdvLoaded = true;
							
							if (command.equals("AdInit"))
							{
								// AdInit is not forwarded to callback; it is posted to the UI
								// thread because addView changes the view hierarchy.
								initRunnable = new Runnable() {
									
									@Override
									public void run() {
								
										// A repeated AdInit only re-runs the listener's init; the
										// WebView is attached once.
										if (!libraryHasInitialized){
											libraryHasInitialized = true;
											
											try{
												addView(webView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
											}
											catch (IllegalStateException ia) {
												Log.e("ADLIB_AD", "Library is already initialized!");
											}
										}

										if (apiListener != null)
											apiListener.init();
										
									}
								};
								mainActivity.runOnUiThread(initRunnable);
								
								return true;
							}

							if (apiListener != null)
								apiListener.callback(command, param);
								
							return true;
							}
						else
							if (onDebug)
								Log.d("ADLIB_AD", "WARNING (unrecognized comand): " + urlArray[0]);
					}
					
				// Any other URL opens in an external viewer, but only after AdLoaded; before that
				// it is silently dropped.
				if (AdvLoaded)
					{
					try {
						mainActivity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
					} catch (Exception e){
						if (onDebug)
							Log.d("ADLIB_AD", "Intent error: " + e.getMessage());
					}
				}
			}
			return true;
		}

	}
	
}
