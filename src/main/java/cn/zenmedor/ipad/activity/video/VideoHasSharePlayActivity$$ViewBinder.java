/*
 * Connects the local video player screen to its layout. bind finds the player and the share text,
 * stores both on the target, and sends share clicks to onViewClicked. unbind clears both fields,
 * so the activity no longer holds those views.
 */
package cn.zenmedor.ipad.activity.video;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoHasSharePlayActivity$$ViewBinder<T extends VideoHasSharePlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jc_video, "field 'jcVideo'");
    target.jcVideo = finder.castView(view, R.id.jc_video, "field 'jcVideo'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jcVideo = null;
    target.tvShare = null;
  }
}
