/*
 * Binds the video page's views to the activity's fields and routes their clicks to its handlers.
 * bind looks up each id in source, casts the view to the field's type and stores it on target. It
 * attaches debounced click listeners to six views: five call target.onClick(View), and the send
 * button calls the no-argument onClick. unbind clears every field that bind set, so the fields are
 * only usable between the two calls.
 */
package cn.zenmedor.ipad.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure, so a layout without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.recycler_view_comment, "field 'recyclerViewComment'");
    target.recyclerViewComment = finder.castView(view, R.id.recycler_view_comment, "field 'recyclerViewComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    // The root layout is stored as mContainer; the activity uses it as the anchor for its collect
    // Snackbars.
    view = finder.findRequiredView(source, R.id.activity_video_play, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.activity_video_play, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    // The send button goes to the no-argument onClick, which posts the typed comment rather than
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_art, "field 'ivArt'");
    target.ivArt = finder.castView(view, R.id.iv_art, "field 'ivArt'");
    view = finder.findRequiredView(source, R.id.rl_art, "field 'rlArt' and method 'onClick'");
    target.rlArt = finder.castView(view, R.id.rl_art, "field 'rlArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_c_art, "field 'ivCArt'");
    target.ivCArt = finder.castView(view, R.id.iv_c_art, "field 'ivCArt'");
    view = finder.findRequiredView(source, R.id.rl_c_art, "field 'rlCArt' and method 'onClick'");
    target.rlCArt = finder.castView(view, R.id.rl_c_art, "field 'rlCArt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
    target.llVideoCommentEdit = finder.castView(view, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    target.mNiceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'mNiceVideoPlayer'");
    // Download and collect get listeners but no fields, so the activity hides them through
    // findViewById instead.
    view = finder.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.recyclerViewRecommend = null;
    target.recyclerViewComment = null;
    target.etComment = null;
    target.mContainer = null;
    target.ivShare = null;
    target.scrollView = null;
    target.btSend = null;
    target.ivArt = null;
    target.rlArt = null;
    target.ivCArt = null;
    target.rlCArt = null;
    target.llVideoCommentEdit = null;
    target.mNiceVideoPlayer = null;
  }
}
