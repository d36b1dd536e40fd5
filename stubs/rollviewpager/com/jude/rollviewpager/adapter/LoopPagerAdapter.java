// Stand-in for RollViewPager's LoopPagerAdapter: shows getRealCount() pages over and over, so the
// pager can be swiped endlessly either way; getView gets the real page position.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * This stub's constructor ignores the pager; RollViewPager's own adapter keeps it and sets its
 * hint delegate.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** The pager is given by the caller; RollPagerView.setAdapter links the two. */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    protected abstract int getRealCount();

    public int getRealPageCount() {
        return getRealCount();
    }

    @Override
    public int getCount() {
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
