/*
 * Connects the purchase-info screen's layout views to the activity's fields using ButterKnife's
 * Finder. bind looks up each required view by id and casts it into the matching field. It also
 * attaches debouncing click listeners to the title and the screenshot button, and both listeners
 * forward to onViewClicked. unbind nulls the same six fields, so the activity stops holding on to
 * its views. bind has to run before any field is read.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AccountToPurchaseInfoActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.AccountToPurchaseInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the inflated layout. The quoted text names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPaySuccess = finder.castView(finder.findRequiredView(source, R.id.iv_pay_success, "field 'ivPaySuccess'"), R.id.iv_pay_success, "field 'ivPaySuccess'");
    target.tvPaySuccess = finder.castView(finder.findRequiredView(source, R.id.tv_pay_success, "field 'tvPaySuccess'"), R.id.tv_pay_success, "field 'tvPaySuccess'");
    target.tvUsername = finder.castView(finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.tvPassword = finder.castView(finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'"), R.id.tv_password, "field 'tvPassword'");
    // The local view is reassigned here, so the second listener attaches to the screenshot button
    // and not the title.
    view = finder.findRequiredView(source, R.id.bt_screenshot_login, "field 'btScreenshotLogin' and method 'onViewClicked'");
    target.btScreenshotLogin = finder.castView(view, R.id.bt_screenshot_login, "field 'btScreenshotLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // These are the same six fields that bind filled in.
    target.tvTitle = null;
    target.ivPaySuccess = null;
    target.tvPaySuccess = null;
    target.tvUsername = null;
    target.tvPassword = null;
    target.btScreenshotLogin = null;
  }
}
