/*
 * Supplies a pull-to-refresh header for the tkrefreshlayout library. It inflates a layout holding
 * an arrow, a progress bar and a state label, and the refresh layout's callbacks switch between
 * two modes. While the user pulls, the arrow and the label are shown. While refreshing, only the
 * spinner and the label are shown. The label text also serves as the header's state: onPullingDown
 * compares it to decide whether to start a rotation.
 */
package com.telvafen.youxuntianxiaapp.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvafen.youxuntianxiaapp.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Desc 使用属性动画，为headview的箭头设置动画
 */
public class RefreshHeaderView extends FrameLayout implements IHeaderView{

    private View mHeadView;
    private ProgressBar mProgressBar;
    private ImageView mArrow;
    private TextView mRefreshState;

    public RefreshHeaderView(Context context) {
        this(context,null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        // The layout is inflated with no parent and then added to this FrameLayout. Because of
        // that, the root's XML layout params are not applied.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_is_hot,null);

        mArrow = (ImageView) mHeadView.findViewById(R.id.iv_arrow_bottom);
        mProgressBar = (ProgressBar) mHeadView.findViewById(R.id.pb_refresh);
        mRefreshState = (TextView) mHeadView.findViewById(R.id.tv_refresh_state);

        addView(mHeadView);
    }

    //箭头向下的动画
    private void arrowAnimation() {
        // Rotates the arrow from 0° to -180° over 500 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(mArrow,"rotation",0f,-180f);
        oa.setDuration(500);
        oa.start();
    }
    //箭头向上的动画
    private void arrowExchange() {
        // Rotates the arrow from 180° to -360°, a 540° sweep in 500 ms. It ends at the same
        // orientation as 0°.
        ObjectAnimator oa = ObjectAnimator.ofFloat(mArrow,"rotation",180f,-360f);
        oa.setDuration(500);
        oa.start();
    }

    @Override
    public View getView() {
        // The header content is a child of this view, so the view itself is returned.
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        mProgressBar.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        //状态变化时才转动箭头，拖动中不重复开始动画
        if (fraction < 1.0f && !"下拉可以刷新".contentEquals(mRefreshState.getText())) {
            mRefreshState.setText("下拉可以刷新");
            arrowAnimation();
        }
        if (fraction > 1.0f && !"松开立即刷新".contentEquals(mRefreshState.getText())) {
            mRefreshState.setText("松开立即刷新");
            arrowExchange();
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Only the label changes here. The arrow is not rotated back.
        if (fraction < 1.0f) {
            mRefreshState.setText("下拉可以刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        mProgressBar.setVisibility(VISIBLE);
        mArrow.setVisibility(GONE);
        mRefreshState.setText("正在刷新");
    }

    /**
     * There is no finish state to show, so the layout is told at once that the end animation is
     * done.
     */
    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // 刷新结束的时候，可以在这里显示最后的状态，没有的话，调用animEndListener.onAnimEnd();
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        // This label matches neither comparison in onPullingDown, so the next pull below the
        // threshold starts arrowAnimation again.
        mRefreshState.setText("下拉刷新");
    }
}
