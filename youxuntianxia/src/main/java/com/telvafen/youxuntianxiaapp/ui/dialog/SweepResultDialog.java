/*
 * Shows a full-width sheet that slides up from the bottom with four action rows. Each row closes
 * the sheet and publishes a string event through EventBus whose payload and tag are both that
 * row's id name. The dialog does no work of its own beyond this, so whatever subscribes to those
 * tags decides what each action does. onCreateView binds the four rows from the layout, and
 * setUiBeforShow relies on that binding when it attaches the click handlers.
 */
package com.telvafen.youxuntianxiaapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.finalteam.galleryfinal.ImageLoader;

import com.flyco.animation.ZoomEnter.ZoomInBottomEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.bean.GameTypeBean;
import com.telvafen.youxuntianxiaapp.bean.InfomationListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述: 扫码结果Dialog
 */

public class SweepResultDialog extends BottomBaseDialog<GameInfoDialog> {
    private LinearLayout ll_dialog_forward;
    private LinearLayout ll_dialog_back;
    private LinearLayout ll_dialo_refresh;
    private LinearLayout ll_dialog_out;
    private Context mContext;

    public static final String TAG = "GameInfoDialog";
    private ImageLoader mImageLoader;
    /**
     * 初始化 List
     */
    private List<InfomationListBean.ResponseBean> mInfomationListBean = new ArrayList<>();
    private List<GameTypeBean.ResponseBean> mGameTypeBean = new ArrayList<>();

    /**
     * 初始化 Adapter
     */
    private CommonAdapter<InfomationListBean.ResponseBean> mCommonAdapter;
    private CommonAdapter<GameTypeBean.ResponseBean> mGameTypeBeanCommonAdapter;

    public SweepResultDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView() {
        // A width scale of 1 makes the sheet span the whole screen width.
        widthScale(1f);
        showAnim(new ZoomInBottomEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_sweep_result, null);
        ll_dialog_forward=inflate.findViewById(R.id.ll_dialog_forward);
        ll_dialog_back=inflate.findViewById(R.id.ll_dialog_back);
        ll_dialo_refresh=inflate.findViewById(R.id.ll_dialo_refresh);
        ll_dialog_out=inflate.findViewById(R.id.ll_dialog_out);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
      ll_dialog_forward.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Each handler posts the same string as both event and tag, so a subscriber must be
              // registered for that exact tag to receive it.
              EventBus.getDefault().post("ll_dialog_forward", "ll_dialog_forward");
              dismiss();
          }
      });
        ll_dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post("ll_dialog_back", "ll_dialog_back");
                dismiss();
            }
        });
        ll_dialo_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag keeps the row's id spelling as written, so subscribers must use
                // ll_dialo_refresh to match.
                EventBus.getDefault().post("ll_dialo_refresh", "ll_dialo_refresh");
                dismiss();
            }
        });

            ll_dialog_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other three rows, this one dismisses the sheet before posting its
                    // event.
                    dismiss();
                    EventBus.getDefault().post("ll_dialog_out", "ll_dialog_out");
                }
            });

    }
}
