/*
 * Attaches a ProfileSetCoverFragment to its views: bind finds the cover image and the upload
 * button in source and stores them on the target, sending button clicks to onViewClicked, and
 * unbind sets both fields back to null.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileSetCoverFragment$$ViewBinder<T extends ProfileSetCoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.<SimpleDraweeView>castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.view_bt_upload_image, "field 'viewBtUploadImage' and method 'onViewClicked'");
    target.viewBtUploadImage = view;
    // findRequiredView fails if an id is absent from the layout, so both ids must be present;
    // clicks reach onViewClicked through the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.viewBtUploadImage = null;
  }
}
