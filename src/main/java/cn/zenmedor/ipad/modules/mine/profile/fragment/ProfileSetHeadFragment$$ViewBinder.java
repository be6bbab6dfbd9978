/*
 * Attaches a ProfileSetHeadFragment to its views: bind stores the upload button on the target and
 * sends its clicks to onViewClicked, then stores the avatar image view; unbind nulls both fields.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ProfileSetHeadFragment$$ViewBinder<T extends ProfileSetHeadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks an id, so both ids must be present in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.view_bt_upload_image, "field 'viewBtUploadImage' and method 'onViewClicked'");
    target.viewBtUploadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.<SimpleDraweeView>castView(view, R.id.iv_image, "field 'ivImage'");
  }

  @Override
  public void unbind(T target) {
    target.viewBtUploadImage = null;
    target.ivImage = null;
  }
}
