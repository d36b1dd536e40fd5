// Stand-in for TwinklingRefreshLayout: puts the header above its content child. Dragging down while
// the content is at its top opens the header; released past the header's height it refreshes
// until finishRefreshing(). It has no load-more footer and no over-scroll.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class TwinklingRefreshLayout extends LinearLayout {
    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final int mTouchSlop;
    private IHeaderView mHeader;
    private RefreshListenerAdapter mListener;
    private boolean mRefreshing;
    private float mDownY;
    private float mPulled;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeadHeight = 70 * getResources().getDisplayMetrics().density;
        mMaxHeadHeight = 2 * mHeadHeight;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Only false is used: this layout has no load-more footer. */
    public void setEnableLoadmore(boolean enable) {
    }

    /** Only false is used: this layout has no over-scroll. */
    public void setEnableOverScroll(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void finishRefreshing() {
        mHeader.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                mRefreshing = false;
                setHeaderHeight(0);
                mHeader.reset();
            }
        });
    }

    private void setHeaderHeight(float height) {
        mPulled = height;
        View view = mHeader.getView();
        view.getLayoutParams().height = (int) height;
        view.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHeader == null || mRefreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        View content = getChildAt(getChildCount() - 1);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeader == null || mRefreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(Math.max(0, Math.min(mMaxHeadHeight, (ev.getY() - mDownY) / 2)));
                mHeader.onPullingDown(mPulled / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulled >= mHeadHeight) {
                    mRefreshing = true;
                    setHeaderHeight(mHeadHeight);
                    mHeader.startAnim(mMaxHeadHeight, mHeadHeight);
                    if (mListener != null) mListener.onRefresh(this);
                } else {
                    mHeader.onPullReleasing(mPulled / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                    setHeaderHeight(0);
                    mHeader.reset();
                }
                return true;
        }
        return false;
    }
}
