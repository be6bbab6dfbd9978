/*
 * Looks up each view the picture browser activity needs in the given source by resource id, stores
 * it in the matching field of the target, and attaches click listeners to seven of those views,
 * all of which forward to the target's single onViewClicked handler. bind must run before the
 * activity touches any of these fields, since each stays unset until then. unbind clears the
 * nineteen stored fields afterwards but leaves the listeners attached to the views. Each
 * description string only feeds error messages that name the field or method needing the view.
 */
package cn.zenmedor.ipad.modules.picture.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FlexibleViewPager;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed on T so the same binder can fill the fields of the activity or of a subclass; the
 * activity's fields have no access modifier, so this class in the same package can write them
 * directly.
 */
public class PictureBrowserWithAuthorActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.picture.activity.PictureBrowserWithAuthorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view between the field assignment and the listener setup for views that
    // need both, and is reused for each such view in turn.
    View view;
    // findRequiredView fails at once if the id is absent from the layout, and castView fails if
    // the view is not of the field's type, so a layout change shows up here rather than as a null
    // field later.
    target.viewPager = (FlexibleViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a quick double tap on back or send runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.layoutTitle = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_praise_num, "field 'tvPraiseNum' and method 'onViewClicked'");
    target.tvPraiseNum = (AppTextView) finder.castView(view, R.id.tv_praise_num, "field 'tvPraiseNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
    target.tvCommentNum = (AppTextView) finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivHeadAuthor = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'"), R.id.iv_head_author, "field 'ivHeadAuthor'");
    target.tvAuthorName = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'"), R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvTime = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.layoutBottom = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    view = (View) finder.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    // The field is a plain View, so no cast is needed and the looked-up view is stored as it is.
    target.viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentTip = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_tip, "field 'tvCommentTip'"), R.id.tv_comment_tip, "field 'tvCommentTip'");
    target.ivHeadAuthorMine = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'"), R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    view = (View) finder.findRequiredView(source, R.id.tb_release_comment, "field 'tbReleaseComment' and method 'onViewClicked'");
    target.tbReleaseComment = (AppTextView) finder.castView(view, R.id.tb_release_comment, "field 'tbReleaseComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_comment, "field 'recyclerViewComment'"), R.id.recycler_view_comment, "field 'recyclerViewComment'");
    // layoutComments is also typed View, so the lookup result is assigned without castView.
    target.layoutComments = (View) finder.findRequiredView(source, R.id.layout_comments, "field 'layoutComments'");
    target.etComment = (AppEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    view = (View) finder.findRequiredView(source, R.id.tb_send, "field 'tbSend' and method 'onViewClicked'");
    target.tbSend = (AppTextView) finder.castView(view, R.id.tb_send, "field 'tbSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.containerInput = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_input, "field 'containerInput'"), R.id.container_input, "field 'containerInput'");
    // The close icon only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.ibBack = null;
    target.tvNum = null;
    target.layoutTitle = null;
    target.tvPraiseNum = null;
    target.tvCommentNum = null;
    target.ivHeadAuthor = null;
    target.tvAuthorName = null;
    target.tvTime = null;
    target.layoutBottom = null;
    target.viewBg = null;
    target.tvCommentTip = null;
    target.ivHeadAuthorMine = null;
    target.tbReleaseComment = null;
    target.recyclerViewComment = null;
    target.layoutComments = null;
    target.etComment = null;
    target.tbSend = null;
    target.containerInput = null;
  }
}
