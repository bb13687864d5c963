/*
 * Keeps two scroll views in vertical step: when either one scrolls, the other is moved to the same
 * Y offset with X fixed at 0, so the left column and the central area stay aligned.
 */
package zh.studio.fishing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class Calendar_sv extends Activity {
	
	
	private ScrollViewExt left_vert; 
	private ScrollViewExt center;
	
	int poz_c;
	int poz_v;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// убрали заголовок
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.scroller);
    
    left_vert = (ScrollViewExt)findViewById(R.id.scroll_left); 
    center = (ScrollViewExt)findViewById(R.id.scrollView1);
    
    // Each listener reads the source view's current scroll position rather than the y argument.
    left_vert.setOnScrollChanged(new ScrollViewExt.ScrollViewListener() {
		
		@Override
		public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx,
				int oldy) {
			poz_v = left_vert.getScrollY();
			center.scrollTo(0, poz_v);		
		}
	});
    
    center.setOnScrollChanged(new ScrollViewExt.ScrollViewListener() {
		
		@Override
		public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx,
				int oldy) {
			poz_c = center.getScrollY();
			left_vert.scrollTo(0, poz_c);		
			
		}
	});
} 
}
