/*
 * Connects the activity's annotated view fields to the views of its inflated layout, and clears
 * them again. bind finds each view by resource id, casts it to the field's type and stores it on
 * the target. The close and send buttons also get a click listener that forwards to butKnifeClick.
 * unbind nulls the same fourteen fields, so the target stops holding the views after teardown.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.ClearEditText;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

/**
 * The type bound lets this binder fill the fields of the activity or of any subclass of it.
 */
public class VideoDialogPlayActivity$$ViewBinder<T extends VideoDialogPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is absent from source, so
   * a layout missing any of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener is attached right after its own
    // lookup and before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'butKnifeClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on close reaches butKnifeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butKnifeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_top, "field 'tvTitleTop'");
    target.tvTitleTop = finder.castView(view, R.id.tv_title_top, "field 'tvTitleTop'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
    target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    view = finder.findRequiredView(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.tv_title_comment, "field 'tvTitleComment'");
    target.tvTitleComment = finder.castView(view, R.id.tv_title_comment, "field 'tvTitleComment'");
    view = finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'");
    target.flTitle = finder.castView(view, R.id.fl_title, "field 'flTitle'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'butKnifeClick'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    // The send button shares butKnifeClick with close; the method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.butKnifeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
    target.llVideoCommentEdit = finder.castView(view, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
    view = finder.findRequiredView(source, R.id.right_drawer, "field 'rightDrawer'");
    target.rightDrawer = finder.castView(view, R.id.right_drawer, "field 'rightDrawer'");
    // llShow is a plain View field, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.include_comment, "field 'llShow'");
    target.llShow = view;
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivClose = null;
    target.tvTitleTop = null;
    target.appBar = null;
    target.niceVideoPlayer = null;
    target.recyclerViewRecommend = null;
    target.ivDelete = null;
    target.tvTitleComment = null;
    target.flTitle = null;
    target.rvComment = null;
    target.etComment = null;
    target.btSend = null;
    target.llVideoCommentEdit = null;
    target.rightDrawer = null;
    target.llShow = null;
  }
}
