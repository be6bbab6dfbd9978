/*
 * Connects the activity's view fields to the views of its inflated layout and wires three views to
 * one shared click handler. bind looks up each id, casts the view to the field's type and stores
 * it. unbind clears the same eleven fields again. Every lookup is required, so the layout must
 * hold every id listed here.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AccountToPurchaseActivity$$ViewBinder<T extends AccountToPurchaseActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field when an id is absent, so a layout
   * missing any of these views stops binding at that point.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bt_close, "field 'tvBtClose' and method 'onViewClicked'");
    target.tvBtClose = finder.castView(view, R.id.tv_bt_close, "field 'tvBtClose'");
    // The debouncing listener drops a repeat click that arrives right after the first one, then
    // passes the view on; onViewClicked tells the three buttons apart by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.view_code, "field 'viewCode'");
    // viewCode and viewCodeLine are declared as plain View, so the found view is stored directly
    // with no cast.
    target.viewCode = view;
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
    // The send-code view shares the same handler as close and pay, so all three reach one switch
    // in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_code_line, "field 'viewCodeLine'");
    target.viewCodeLine = view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onViewClicked'");
    target.btPay = finder.castView(view, R.id.bt_pay, "field 'btPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvBtClose = null;
    target.layoutTitle = null;
    target.tvTerm = null;
    target.tvPrice = null;
    target.etTel = null;
    target.viewCode = null;
    target.tvSendCode = null;
    target.viewCodeLine = null;
    target.etCode = null;
    target.btPay = null;
  }
}
