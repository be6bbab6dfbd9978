/*
 * Connects LoginActivity's annotated view fields and its single click handler to the inflated
 * layout. bind looks up each required id through the Finder on source, casts the view to the
 * field's type and stores it on target. Ten of the ids also get a debouncing listener that
 * forwards to target.onClick, which then switches on the view id. unbind clears only the fields,
 * so it belongs after bind on the same target.
 */
package cn.zenmedor.ipad.activity.start;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * The bound T may be LoginActivity or any subclass, because every assignment goes through fields
 * and methods declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.start.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is not in the layout, and the quoted description goes into
    // the error message. Lookups run in this order, so a missing view leaves the fields before it
    // assigned and the ones after it null.
    target.etUsername = finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'"), R.id.et_username, "field 'etUsername'");
    target.etPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    // One local is reused for every view that needs a listener, whether or not it also fills a
    // field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, and that
    // state is shared by every such listener. Two of these buttons tapped in the same frame
    // therefore deliver only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbPassword = finder.castView((View) finder.findRequiredView(source, R.id.cb_password, "field 'cbPassword'"), R.id.cb_password, "field 'cbPassword'");
    target.tvAppVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_app, "field 'tvAppVersion'"), R.id.tv_app, "field 'tvAppVersion'");
    view = (View) finder.findRequiredView(source, R.id.tv_account_to_purchase, "field 'tvAccountToPurchase' and method 'onClick'");
    target.tvAccountToPurchase = finder.castView(view, R.id.tv_account_to_purchase, "field 'tvAccountToPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    view = (View) finder.findRequiredView(source, R.id.tb_privacy_pre, "field 'tbPrivacypre' and method 'onClick'");
    target.tbPrivacypre = finder.castView(view, R.id.tb_privacy_pre, "field 'tbPrivacypre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tb_person_agreement, "field 'tb_person_agreement' and method 'onClick'");
    target.tb_person_agreement = finder.castView(view, R.id.tb_person_agreement, "field 'tb_person_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ckprivacypre = finder.castView((View) finder.findRequiredView(source, R.id.ck_privacy_pre, "field 'ckprivacypre'"), R.id.ck_privacy_pre, "field 'ckprivacypre'");
    target.togglePasswordVisibility = finder.castView((View) finder.findRequiredView(source, R.id.togglePasswordVisibility, "field 'togglePasswordVisibility'"), R.id.togglePasswordVisibility, "field 'togglePasswordVisibility'");
    // Views bound only for their click have no field. They keep a listener that refers to target
    // even after unbind.
    view = (View) finder.findRequiredView(source, R.id.tv_question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tbLoginError, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_visitor_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_customer_service_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the eleven fields are reset to null here. The listeners attached in bind stay on their
   * views, because those views are not reached again.
   */
  @Override
  public void unbind(T target) {
    target.etUsername = null;
    target.etPassword = null;
    target.btLogin = null;
    target.cbPassword = null;
    target.tvAppVersion = null;
    target.tvAccountToPurchase = null;
    target.tvVersion = null;
    target.tbPrivacypre = null;
    target.tb_person_agreement = null;
    target.ckprivacypre = null;
    target.togglePasswordVisibility = null;
  }
}
