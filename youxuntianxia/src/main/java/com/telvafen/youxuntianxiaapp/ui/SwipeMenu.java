/*
 * Lays out a row's first child at the measured width and the remaining children side by side to
 * its right, then scrolls the whole group horizontally so that a leftward drag uncovers them.
 * onMeasure sums the trailing children's widths into mMenuWidth, and both touch handlers use it as
 * the scroll limit and the snap threshold. onInterceptTouchEvent spots a horizontal drag and hands
 * the rest of the gesture to onTouchEvent. The static sOpenMenu is shared by every instance, so a
 * new touch on any row can close the row left open.
 */
package com.telvafen.youxuntianxiaapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to reveal a menu. The first child is the row's content and takes
 * the full width; the other children are the menu, laid out to its right. One row is open at a
 * time.
 */
public class SwipeMenu extends ViewGroup {

    /**
     * Set only when a drag ends snapped open; cleared by closeMenu or when that same row snaps
     * shut.
     */
    private static SwipeMenu sOpenMenu;

    private int mTouchSlop;
    /**
     * Sum of the menu children's widths; scrollX is kept within 0..mMenuWidth.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    /**
     * X of the previous event, so each move scrolls by the change since then rather than since the
     * down.
     */
    private float mLastX;

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void closeMenu() {
        if (sOpenMenu != null) {
            sOpenMenu.scrollTo(0, 0);
            sOpenMenu = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever its mode, and at least one child must exist, since
        // getChildAt(0) is used unchecked.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menu items get their natural width and are forced to the content's height; for
            // example, items of 80 and 100 px give an mMenuWidth of 180.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A 360 px wide content view puts the first menu item at 360..440, outside the visible
            // area until the group scrolls.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Touching any other row closes the open one, while touching the open row leaves
                // it for this gesture to move.
                if (sOpenMenu != this) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Intercepts only a drag past the slop that is more horizontal than vertical (slop
                // 8, dx 20, dy 5 qualifies). Disallowing the parent's intercept stops the list
                // from taking the gesture to scroll.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX: scrollX 50, last x 200 and now 180 give
                // 70, which a 60 px menu clamps to 60.
                int x = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the menu: with mMenuWidth 180, a scrollX of 91 opens the row and
                // 90 closes it.
                if (getScrollX() > mMenuWidth / 2) {
                    scrollTo(mMenuWidth, 0);
                    sOpenMenu = this;
                } else {
                    scrollTo(0, 0);
                    if (sOpenMenu == this) {
                        sOpenMenu = null;
                    }
                }
                break;
        }
        mLastX = ev.getX();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
