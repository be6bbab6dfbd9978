/*
 * Connects PrivacyActivity to its layout. Each of the six ids is looked up as a required view and
 * cast into the matching field. The five text rows also get a debounced click listener that calls
 * onViewClicked. unbind clears every bound field so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The toolbar is only stored and gets no click listener, unlike every row below it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The field and the listener share the view found here. The description text is used in the
    // error raised when this required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_personal_data_center, "field 'tv_personal_data_center' and method 'onViewClicked'");
    target.tv_personal_data_center = finder.castView(view, R.id.tv_personal_data_center, "field 'tv_personal_data_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_privacy, "field 'tb_privacy' and method 'onViewClicked'");
    target.tb_privacy = finder.castView(view, R.id.tb_privacy, "field 'tb_privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onViewClicked'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sdk_agreement, "field 'tv_sdk_agreement' and method 'onViewClicked'");
    target.tv_sdk_agreement = finder.castView(view, R.id.tv_sdk_agreement, "field 'tv_sdk_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_data, "field 'tv_personal_data' and method 'onViewClicked'");
    target.tv_personal_data = finder.castView(view, R.id.tv_personal_data, "field 'tv_personal_data'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same six fields that bind set. The click listeners are not removed and stay on the
   * views themselves.
   */
  @Override   public void unbind(T target) {
    target.toolbar = null;
    target.tv_personal_data_center = null;
    target.tb_privacy = null;
    target.tv_user_agreement = null;
    target.tv_sdk_agreement = null;
    target.tv_personal_data = null;
  }
}
