/*
 * Binds the views in SchoolLiveHomeActivity's layout to the activity's fields and sends clicks on
 * five views to the single onViewClicked handler. unbind clears those fields again. ButterKnife
 * runs bind after the layout is inflated. findRequiredView throws when an id is absent from the
 * source, so every id listed here must exist in that layout.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.support.constraint.Group;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SchoolLiveHomeActivity$$ViewBinder<T extends SchoolLiveHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view found just
    // before it, so a lookup and its setOnClickListener call must stay next to each other.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (AppEditTextView) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (SimpleDraweeView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_stream_address, "field 'tvStreamAddress'");
    target.tvStreamAddress = (TextView) finder.castView(view, R.id.tv_stream_address, "field 'tvStreamAddress'");
    // bt_start is both a bound field and a click source. The same view is cast into the field and
    // then given the listener.
    view = finder.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onViewClicked'");
    target.btStart = (AppTextView) finder.castView(view, R.id.bt_start, "field 'btStart'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.group_address_info, "field 'groupAddressInfo'");
    target.groupAddressInfo = (Group) finder.castView(view, R.id.group_address_info, "field 'groupAddressInfo'");
    // ib_close, view_bt_upload_image, tb_copy_stream_address and bt_save get only a listener and
    // no field. onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_bt_upload_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_copy_stream_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled. The click listeners stay on the views, and the views are
   * destroyed with the activity.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.ivImage = null;
    target.tvStreamAddress = null;
    target.btStart = null;
    target.progressBar = null;
    target.groupAddressInfo = null;
  }
}
