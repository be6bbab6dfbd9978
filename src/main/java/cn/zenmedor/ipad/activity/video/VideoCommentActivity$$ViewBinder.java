/*
 * Binds the comment screen's six views into the activity's fields and wires the close icon and the
 * send button to the activity's onViewClicked handler through debouncing listeners. The list, the
 * input field, the title and the edit bar are bound without listeners. bind must run before the
 * activity touches these fields, and unbind clears all six again.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.ClearEditText;

public class VideoCommentActivity$$ViewBinder<T extends VideoCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this id, so a
    // renamed id stops binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_comment, "field 'tvTitleComment'");
    target.tvTitleComment = finder.castView(view, R.id.tv_title_comment, "field 'tvTitleComment'");
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    // Debouncing drops further taps until the first is handled, so one quick double tap on send
    // does not post the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
    target.llVideoCommentEdit = finder.castView(view, R.id.ll_video_comment_edit, "field 'llVideoCommentEdit'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.ivDelete = null;
    target.tvTitleComment = null;
    target.rvComment = null;
    target.etComment = null;
    target.btSend = null;
    target.llVideoCommentEdit = null;
  }
}
