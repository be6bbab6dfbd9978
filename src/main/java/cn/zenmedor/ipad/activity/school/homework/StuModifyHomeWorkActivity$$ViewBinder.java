/*
 * Binds the views of StuModifyHomeWorkActivity's layout to its annotated fields and wires its
 * click handler. bind looks up each view by id in source through the finder, casts it to the
 * field's type and assigns it to target. The view found for tv_memo and the one for ib_pick_img
 * also get a listener that forwards the clicked view to target.onViewClicked. unbind clears the
 * same eleven fields again.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class StuModifyHomeWorkActivity$$ViewBinder<T extends StuModifyHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error, so each id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo' and method 'onViewClicked'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    // A DebouncingOnClickListener ignores extra clicks that arrive before the current one has been
    // dispatched, so a double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_pick_img, "field 'ibPickImg' and method 'onViewClicked'");
    target.ibPickImg = finder.castView(view, R.id.ib_pick_img, "field 'ibPickImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
    view = finder.findRequiredView(source, R.id.et_memo, "field 'etMemo'");
    target.etMemo = finder.castView(view, R.id.et_memo, "field 'etMemo'");
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
    target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ngp_work_pic, "field 'ngpWorkPic'");
    target.ngpWorkPic = finder.castView(view, R.id.ngp_work_pic, "field 'ngpWorkPic'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.tvMemo = null;
    target.ibPickImg = null;
    target.toolbarTitle = null;
    target.ly1 = null;
    target.etMemo = null;
    target.sdwHead = null;
    target.recyclerView = null;
    target.ngpWorkPic = null;
  }
}
