/*
 * Connects SchoolRecordCommentChildActivity to its layout. bind looks up each id once, stores the
 * views in the activity's package-private fields and routes the four clickable views to the single
 * onViewClicked, which tells them apart by id. unbind clears the same fields. The ids and field
 * names here have to stay in step with the @Bind and @OnClick annotations on the activity, since
 * each appears in both places.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Wires the activity's fields and click handlers to views by id. Every id here must exist in the
 * layout, or findRequiredView throws with the field or method named in the message.
 */
public class SchoolRecordCommentChildActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.live.activity.SchoolRecordCommentChildActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup below goes through finder on source, so the layout must already be set when this
   * runs.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ib_more is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
    // castView gives the view the field's declared type, ImageView here, and a mismatch is
    // reported with the field name.
    target.ibMore = finder.castView(view, R.id.ib_more, "field 'ibMore'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on send posts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each field line does the lookup and the cast in one step, using the id twice and the field
    // name in both messages.
    target.ivHeadAuthor = finder.castView(finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'"), R.id.iv_head_author, "field 'ivHeadAuthor'");
    target.tvAuthorName = finder.castView(finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'"), R.id.tv_author_name, "field 'tvAuthorName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.ivHeadAuthorMine = finder.castView(finder.findRequiredView(source, R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'"), R.id.iv_head_author_mine, "field 'ivHeadAuthorMine'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.contentContainer = finder.castView(finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'"), R.id.content_container, "field 'contentContainer'");
    target.etComment = finder.castView(finder.findRequiredView(source, R.id.et_comment, "field 'etComment'"), R.id.et_comment, "field 'etComment'");
    target.containerInput = finder.castView(finder.findRequiredView(source, R.id.container_input, "field 'containerInput'"), R.id.container_input, "field 'containerInput'");
    // Back, release and send are only click targets and have no fields.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // Uses the same handler as ib_more; onViewClicked switches on the view id to choose between
    // going back, opening the input and sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_release_comment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_send, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners stay attached to the views.
    target.ibMore = null;
    // After unbind, every bound field is null, so activity code that reads them must not run
    // afterwards.
    target.ivHeadAuthor = null;
    target.tvAuthorName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvComment = null;
    target.ivHeadAuthorMine = null;
    target.recyclerView = null;
    target.contentContainer = null;
    target.etComment = null;
    target.containerInput = null;
  }
}
