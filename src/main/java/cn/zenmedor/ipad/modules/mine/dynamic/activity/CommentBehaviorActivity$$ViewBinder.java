/*
 * Wires the comment screen's layout views into the activity's fields and routes taps on the close,
 * release and send controls to its onViewClicked method. bind looks up each id in source, casts
 * the view to the field's type and, where a click handler is needed, attaches a listener that
 * forwards the tapped view. unbind sets the same fields back to null, so the activity must not
 * touch them after that call.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommentBehaviorActivity$$ViewBinder<T extends CommentBehaviorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // views fails here at bind time instead of later with a null field.
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (ConstraintLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = (AppTextView) finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = (ImageView) finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // The debouncing listener drops rapid repeat taps before forwarding, and onViewClicked tells
    // the three controls apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    target.ivHeadAuthorMine = (SimpleDraweeView) finder.castView(view, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    view = finder.findRequiredView(source, R.id.tb_release_comment, "field 'tbReleaseComment' and method 'onViewClicked'");
    target.tbReleaseComment = (AppTextView) finder.castView(view, R.id.tb_release_comment, "field 'tbReleaseComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = (AppEditTextView) finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.container_input, "field 'containerInput'");
    target.containerInput = (ConstraintLayout) finder.castView(view, R.id.container_input, "field 'containerInput'");
    // The send button has no field, so the activity sees it only as the view passed to
    // onViewClicked, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tb_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eight bound fields are cleared; the click listeners attached in bind stay on the
    // views.
    target.layoutTitle = null;
    target.recyclerView = null;
    target.tvCommentTitle = null;
    target.ibClose = null;
    target.ivHeadAuthorMine = null;
    target.tbReleaseComment = null;
    target.etComment = null;
    target.containerInput = null;
  }
}
