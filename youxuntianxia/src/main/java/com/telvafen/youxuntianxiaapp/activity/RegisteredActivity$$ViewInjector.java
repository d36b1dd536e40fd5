/*
 * Binds RegisteredActivity's sign-up form. inject looks up nine required views by id and casts
 * each into the matching field. It attaches click listeners to four of them: the back icon, the
 * send-code text, the register layout and the login link. All four forward to the one
 * onViewClicked dispatcher. reset sets all nine fields back to null.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class RegisteredActivity$$ViewInjector {
    /**
     * Every lookup is required, so all nine ids must exist in the source layout. A missing id
     * fails with the field description passed alongside it.
     */
    public static void inject(final ButterKnife.Finder finder, final RegisteredActivity target, Object source) {
        View src = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (ImageView) src;
        src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitlebarTitle = (TextView) finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
        // tvMoreFunction is bound but gets no click listener.
        src = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
        target.tvMoreFunction = (TextView) src;
        // The three input fields are cast to ClearEditText. The layout must use that type for
        // these ids, or the cast throws ClassCastException.
        src = finder.findRequiredView(source, R.id.et_registered_tel, "field 'etRegisteredTel'");
        target.etRegisteredTel = (ClearEditText) src;
        src = finder.findRequiredView(source, R.id.et_registered_pswd, "field 'etRegisteredPswd'");
        target.etRegisteredPswd = (ClearEditText) src;
        src = finder.findRequiredView(source, R.id.et_registered_tel_code, "field 'etRegisteredTelCode'");
        target.etRegisteredTelCode = (ClearEditText) src;
        src = finder.findRequiredView(source, R.id.tv_registered_send_code, "field 'tvRegisteredSendCode' and method 'onViewClicked'");
        target.tvRegisteredSendCode = (TextView) src;
        // Same forwarding as the back icon. onViewClicked separates the four sources by view id.
        src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The register action is bound on the LinearLayout itself, so a tap anywhere in it counts
        // as a register click.
        src = finder.findRequiredView(source, R.id.ll_registered, "field 'llRegistered' and method 'onViewClicked'");
        target.llRegistered = (LinearLayout) src;
        src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        src = finder.findRequiredView(source, R.id.tv_login_go, "field 'tvLoginGo' and method 'onViewClicked'");
        target.tvLoginGo = (TextView) src;
        src.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears every field that inject set. After this, any code that touches them, including
     * onViewClicked, finds null.
     */
    public static void reset(RegisteredActivity target) {
        target.ivBack = null;
        target.tvTitlebarTitle = null;
        target.tvMoreFunction = null;
        target.etRegisteredTel = null;
        target.etRegisteredPswd = null;
        target.etRegisteredTelCode = null;
        target.tvRegisteredSendCode = null;
        target.llRegistered = null;
        target.tvLoginGo = null;
    }
}
