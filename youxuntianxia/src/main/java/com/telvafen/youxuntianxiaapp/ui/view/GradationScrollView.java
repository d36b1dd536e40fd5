/*
 * Extends ScrollView so that each scroll change, after the framework handles it, goes with the new
 * and old offsets to one optional listener, letting callers react to the position.
 */
package com.telvafen.youxuntianxiaapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position to a listener.
 */
public class GradationScrollView extends ScrollView {

    public interface ScrollViewLinster {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewLinster scrollViewLinster;

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null turns reporting off.
     */
    public void setScrollViewLinster(ScrollViewLinster scrollViewLinster) {
        this.scrollViewLinster = scrollViewLinster;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling works normally and nothing is reported.
        if (scrollViewLinster != null) {
            scrollViewLinster.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
