/*
 * Displays the page named by the "Url" intent extra in a WebView, with its default font size set
 * from the "pref_size" preference. The size is read in onCreate and read again in onResume, so a
 * size chosen in PrefActivity applies when the user returns. The inner client keeps followed links
 * in this WebView, and Back walks the WebView history before leaving. The ad view is wired in
 * onCreate and told to resume on restart and resume, and the options menu opens PrefActivity.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

import ru.quavatia.adlib.AdView;
import ru.quavatia.adlib.Callback;
import ru.quavatia.adlib.RequestParam;

public class Web_view extends Activity{

	WebView web_view;
	WebSettings settings;
	SharedPreferences sp;
	String cont;
	AdView ad;
	
	/**
	 * Last value read from "pref_size"; only four exact strings change the font size.
	 */
	String theme;
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        requestWindowFeature(Window.FEATURE_NO_TITLE);	
	        sp = PreferenceManager.getDefaultSharedPreferences(this);
	        theme = sp.getString("pref_size", "");
	        
	        setContentView(R.layout.web_view);
	        web_view=(WebView)findViewById(R.id.webView1);
	     
	        // Without this client, followed links would be handed to other apps instead of loading
	        // here.
	        web_view.setWebViewClient(new HelloWebViewClient());
			settings = web_view.getSettings();
			
			settings.setDefaultTextEncodingName("utf-8");
			
			 
			// At most one of these four checks matches, for example "Theme.Big" sets 21. The empty
			// default, or any other string, leaves the WebView's current default size.
			if (theme.equals("Theme.Small")){settings.setDefaultFontSize(14);}
	 		if (theme.equals("Theme.Normal")){settings.setDefaultFontSize(17);}
	 		if (theme.equals("Theme.Big")){settings.setDefaultFontSize(21);}
	 		if (theme.equals("Theme.VeryBig")){settings.setDefaultFontSize(25);}			
			
			  Bundle extras = getIntent().getExtras();

			  
				cont = extras.getString("Url");
				web_view.loadUrl(cont);
			
				
				ad = (AdView)findViewById(R.id.ad);  
			    // The listener is set before ad.init() so the init callback can send "initAd" with
			    // its parameters. Only an "AdLoaded" event triggers "startAd"; other events are
			    // ignored.
			    ad.setOnApiListener(new Callback() {

			        @Override
			        public void init() {
			            ArrayList<RequestParam> al = new ArrayList<RequestParam>();
			            
			            RequestParam rp = new RequestParam();
			            rp.name = "environmentVars";
			            rp.value = "pad_id:YOUR_PAD_ID|block_id:YOUR_BLOCK_ID";
			            al.add(rp);

			            ad.api("initAd",al);                         
			        }

			        @Override
			        public void callback(String event, String data) {
			            if (event.equals("AdLoaded")) ad.api("startAd");
			        }
			    });
			    ad.init();
	 }
	 
	 
	 @Override
	    protected void onRestart() {
	        super.onRestart();
	        // onResume runs after onRestart, so it also sends "resumeAd" on this path.
	        ad.api("resumeAd");
	       
	    }
	 
	 
	 @Override
	    protected void onResume() {
	        super.onResume();    
	 		// Reuses the settings object from onCreate, so a size changed in PrefActivity takes
	 		// effect on return.
	 		theme = sp.getString("pref_size", "");
	 		if (theme.equals("Theme.Small")){settings.setDefaultFontSize(14);}
	 		if (theme.equals("Theme.Normal")){settings.setDefaultFontSize(17);}
	 		if (theme.equals("Theme.Big")){settings.setDefaultFontSize(21);}
	 		if (theme.equals("Theme.VeryBig")){settings.setDefaultFontSize(25);}
	 		ad.api("resumeAd");
	    }
	    
	
	
	 @Override
		public boolean onCreateOptionsMenu(Menu menu)
	        {
		        // Group 1, item id 2 and order 2; the id 2 is what onOptionsItemSelected matches.
		        menu.add(1, 2, 2, "Настройки").setIcon(android.R.drawable.ic_menu_preferences);
		        return true;
	        }
	 @Override
	 	public boolean onOptionsItemSelected(MenuItem item) 
	    {
			 switch(item.getItemId())
		        {
		        case 2:
		            startActivity(new Intent(this, PrefActivity.class));
		        break;
		        }
			// Returns true for every item, handled or not.
			return true;
	    }
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL itself and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // With no back history, the default handling below runs and usually finishes the
	        // activity.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) && web_view.canGoBack()) {
	        	web_view.goBack();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }

}
