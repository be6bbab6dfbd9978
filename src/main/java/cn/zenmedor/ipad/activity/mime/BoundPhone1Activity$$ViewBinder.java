/*
 * Connects BoundPhone1Activity to its layout for ButterKnife. bind looks up each required view in
 * the source by resource id, casts it to the field's declared type and stores it on the target. It
 * also sends clicks on the reset-code text and the bind button to the target's single
 * onViewClicked handler. unbind later clears the same thirteen fields. Every lookup is required,
 * so bind fails when the layout lacks one of these ids.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BoundPhone1Activity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.BoundPhone1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment below overwrites it, so a listener
    // set right after a lookup attaches to that view only.
    View view;
    // The quoted text only names the field in ButterKnife's error message when the id is absent or
    // the view has another type; it does not affect the lookup.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.phone_layout_all, "field 'phoneLayoutAll'");
    target.phoneLayoutAll = (LinearLayout) finder.castView(view, R.id.phone_layout_all, "field 'phoneLayoutAll'");
    view = (View) finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = (View) finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
    target.usernameWrapper = (TextInputLayout) finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = (View) finder.findRequiredView(source, R.id.codeWrapper, "field 'codeWrapper'");
    target.codeWrapper = (TextInputLayout) finder.castView(view, R.id.codeWrapper, "field 'codeWrapper'");
    view = (View) finder.findRequiredView(source, R.id.tv_reset_identify, "field 'tvResetIdentify' and method 'onViewClicked'");
    target.tvResetIdentify = (TextView) finder.castView(view, R.id.tv_reset_identify, "field 'tvResetIdentify'");
    // The clicked view is passed on unchanged, so onViewClicked can tell this text from the bind
    // button by its id. The debouncing listener drops extra clicks that arrive in the same frame,
    // so a double tap does not ask for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone'");
    target.tvChangePhone = (Button) finder.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'");
    view = (View) finder.findRequiredView(source, R.id.btn_upbone_phone, "field 'btnUpbonePhone'");
    target.btnUpbonePhone = (Button) finder.castView(view, R.id.btn_upbone_phone, "field 'btnUpbonePhone'");
    view = (View) finder.findRequiredView(source, R.id.ll_check_phone, "field 'llCheckPhone'");
    target.llCheckPhone = (LinearLayout) finder.castView(view, R.id.ll_check_phone, "field 'llCheckPhone'");
    view = (View) finder.findRequiredView(source, R.id.ll_bound_phone, "field 'llBoundPhone'");
    target.llBoundPhone = (LinearLayout) finder.castView(view, R.id.ll_bound_phone, "field 'llBoundPhone'");
    view = (View) finder.findRequiredView(source, R.id.btn_bound, "field 'btnBound' and method 'onViewClicked'");
    target.btnBound = (Button) finder.castView(view, R.id.btn_bound, "field 'btnBound'");
    // Same forwarding as above; here a fast double tap cannot start two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.toolbar = null;
    target.tvPhone = null;
    target.phoneLayoutAll = null;
    target.etPhoneNum = null;
    target.usernameWrapper = null;
    target.etCode = null;
    target.codeWrapper = null;
    target.tvResetIdentify = null;
    target.tvChangePhone = null;
    target.btnUpbonePhone = null;
    target.llCheckPhone = null;
    target.llBoundPhone = null;
    target.btnBound = null;
  }
}
