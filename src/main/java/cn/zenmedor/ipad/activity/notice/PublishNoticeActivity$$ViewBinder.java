/*
 * Wires the publish-notice screen's views into its activity for Butter Knife. bind looks up each
 * required id in the source, casts it and stores it in the matching field of the target. The
 * content box, the add-image row and the other-class row also get a click listener that forwards
 * to onViewClicked, so one handler switches on the view id for all three. unbind sets each of the
 * thirteen fields back to null and does not detach any listener.
 */
package cn.zenmedor.ipad.activity.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

@SuppressWarnings("unchecked")
public class PublishNoticeActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.notice.PublishNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field text when the id is missing from the layout, so
    // a renamed view id surfaces here at bind time rather than as a null field later.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.etTitle = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");
    View view;
    // The view is kept in the local so one lookup serves both the field and the listener; the
    // description names the method too because a missing view breaks both.
    view = (View) finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // Debouncing drops a second click that arrives before the main thread re-enables clicks, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_add_image, "field 'rlAddImage' and method 'onViewClicked'");
    target.rlAddImage = finder.castView(view, R.id.rl_add_image, "field 'rlAddImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'onViewClicked'");
    target.rlOther = finder.castView(view, R.id.rl_other, "field 'rlOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewClass = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_class, "field 'recyclerViewClass'"), R.id.recycler_view_class, "field 'recyclerViewClass'");
    target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
    target.rbTea = finder.castView((View) finder.findRequiredView(source, R.id.rb_tea, "field 'rbTea'"), R.id.rb_tea, "field 'rbTea'");
    target.rbEach = finder.castView((View) finder.findRequiredView(source, R.id.rb_each, "field 'rbEach'"), R.id.rb_each, "field 'rbEach'");
    target.rgWho = finder.castView((View) finder.findRequiredView(source, R.id.rg_who, "field 'rgWho'"), R.id.rg_who, "field 'rgWho'");
    target.rlSendWho = finder.castView((View) finder.findRequiredView(source, R.id.rl_send_who, "field 'rlSendWho'"), R.id.rl_send_who, "field 'rlSendWho'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references; the views' click listeners
    // still point at the target.
    target.toolbar = null;
    target.etTitle = null;
    target.etContent = null;
    target.rlAddImage = null;
    target.recyclerView = null;
    target.toolbarTitle = null;
    target.rlOther = null;
    target.recyclerViewClass = null;
    target.tvSex = null;
    target.rbTea = null;
    target.rbEach = null;
    target.rgWho = null;
    target.rlSendWho = null;
  }
}
