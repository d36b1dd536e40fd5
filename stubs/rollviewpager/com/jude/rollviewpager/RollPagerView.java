// Stand-in for RollViewPager's RollPagerView: a ViewPager whose pages wrap around, with a row of
// dots at the bottom marking the current page.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private final LinearLayout mHint;
    private LoopPagerAdapter mAdapter;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHint = new LinearLayout(context);
        mHint.setGravity(Gravity.CENTER);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHint, hintParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDots();
            }
        });
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHint.setPadding(left, top, right, bottom);
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                makeDots();
            }
        });
        int count = adapter.getCount();
        int real = adapter.getRealPageCount();
        if (real > 0) mViewPager.setCurrentItem(count / 2 - (count / 2) % real, false);
        makeDots();
    }

    private void makeDots() {
        mHint.removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mAdapter.getRealPageCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            mHint.addView(view, params);
        }
        markDots();
    }

    private void markDots() {
        int count = mHint.getChildCount();
        for (int i = 0; i < count; i++) {
            boolean current = i == mViewPager.getCurrentItem() % count;
            ((GradientDrawable) mHint.getChildAt(i).getBackground()).setColor(current ? 0xFFFFFFFF : 0x88888888);
        }
    }
}
