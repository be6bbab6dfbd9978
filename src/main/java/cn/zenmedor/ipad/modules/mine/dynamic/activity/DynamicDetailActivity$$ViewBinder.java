/*
 * Binds the detail screen's views into the activity's fields and wires its click handlers. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target:
 * fifteen fields in all. It also gives five views a debounced click listener that forwards to the
 * target's single onViewClicked, which tells the views apart by id. unbind nulls the same fifteen
 * fields again.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Typed to the activity so it can assign that class's package-level fields directly, since both
 * classes sit in the same package.
 */
public class DynamicDetailActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_head_author_title, "field 'ivHeadAuthorTitle'");
    target.ivHeadAuthorTitle = finder.castView(view, R.id.iv_head_author_title, "field 'ivHeadAuthorTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'");
    target.ivHeadAuthor = finder.castView(view, R.id.iv_head_author, "field 'ivHeadAuthor'");
    view = finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'tvAuthorName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_child, "field 'recyclerViewChild'");
    target.recyclerViewChild = finder.castView(view, R.id.recycler_view_child, "field 'recyclerViewChild'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    // This view is both stored in a field and given a click handler, so the description names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_praise_num, "field 'tvPraiseNum' and method 'onViewClicked'");
    target.tvPraiseNum = finder.castView(view, R.id.tv_praise_num, "field 'tvPraiseNum'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps on the like count toggle it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    target.ivHeadAuthorMine = finder.castView(view, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.container_input, "field 'containerInput'");
    target.containerInput = finder.castView(view, R.id.container_input, "field 'containerInput'");
    view = finder.findRequiredView(source, R.id.iv_dynamic_more, "field 'ivDynamicMore' and method 'onViewClicked'");
    target.ivDynamicMore = finder.castView(view, R.id.iv_dynamic_more, "field 'ivDynamicMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, open-input and send buttons are only wired for clicks; the activity keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_release_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.ivHeadAuthorTitle = null;
    target.ivHeadAuthor = null;
    target.tvAuthorName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclerViewChild = null;
    target.tvCommentNum = null;
    target.tvPraiseNum = null;
    target.tvComment = null;
    target.ivHeadAuthorMine = null;
    target.recyclerView = null;
    target.contentContainer = null;
    target.etComment = null;
    target.containerInput = null;
    target.ivDynamicMore = null;
  }
}
