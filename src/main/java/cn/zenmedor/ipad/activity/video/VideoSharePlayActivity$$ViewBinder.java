/*
 * Connects the share-play screen to its layout. bind finds the NiceVideoPlayer and the back image,
 * stores both on the target, and sends debounced back-image clicks to onViewClicked. unbind clears
 * both fields. findRequiredView fails if either id is missing from the layout.
 */
package cn.zenmedor.ipad.activity.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

public class VideoSharePlayActivity$$ViewBinder<T extends VideoSharePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.niceVideoPlayer = null;
    target.ivBack = null;
  }
}
