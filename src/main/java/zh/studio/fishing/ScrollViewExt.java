/*
 * A ScrollView whose onScrollChanged override first lets the base class handle the scroll, then
 * forwards the same four positions to at most one listener set through setOnScrollChanged. With no
 * listener set, the forwarding is skipped.
 */
package zh.studio.fishing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each change of its scroll position to a listener.
 */
public class ScrollViewExt extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener = null;

	public ScrollViewExt(Context context) {
		super(context);
	}

	public ScrollViewExt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null stops the forwarding.
	 */
	public void setOnScrollChanged(ScrollViewListener listener) {
		scrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null)
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
	}
}
