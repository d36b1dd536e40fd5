/*
 * Binds the views of ForgotPswdActivity's layout to that activity's fields and sends their clicks
 * to its onViewClicked. inject finds each required view by id in source, casts it to the field's
 * type and assigns it, and three of the fields are ClearEditText inputs. The back icon, the
 * send-code text and the confirm row also get listeners that forward the clicked view, so one
 * switch on the id handles all three. reset sets the eight fields back to null.
 */
package com.telvafen.youxuntianxiaapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvafen.youxuntianxiaapp.R;
import com.telvafen.youxuntianxiaapp.ui.ClearEditText;

public class ForgotPswdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgotPswdActivity target, Object source) {
    View view;
    // When the id is missing from source, the finder fails instead of leaving the field null; the
    // text names the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'");
    target.tvTitlebarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_more_function, "field 'tvMoreFunction'");
    target.tvMoreFunction = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_update_tel, "field 'etUpdateTel'");
    // The layout must declare a ClearEditText under this id, or the cast throws during injection.
    target.etUpdateTel = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_update_pswd, "field 'etUpdatePswd'");
    target.etUpdatePswd = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_update_tel_code, "field 'etUpdateTelCode'");
    target.etUpdateTelCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_update_send_code, "field 'tvUpdateSendCode' and method 'onViewClicked'");
    target.tvUpdateSendCode = (TextView) view;
    // The clicked view is passed on so onViewClicked can tell the send-code text from the other
    // clickable views by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_confirm_change, "field 'llConfirmChange' and method 'onViewClicked'");
    target.llConfirmChange = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ForgotPswdActivity target) {
    target.ivBack = null;
    target.tvTitlebarTitle = null;
    target.tvMoreFunction = null;
    target.etUpdateTel = null;
    target.etUpdatePswd = null;
    target.etUpdateTelCode = null;
    target.tvUpdateSendCode = null;
    target.llConfirmChange = null;
  }
}
