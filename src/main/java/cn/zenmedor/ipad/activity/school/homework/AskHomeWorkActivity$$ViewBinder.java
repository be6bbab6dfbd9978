/*
 * Binds the views of the homework question screen to the fields of an AskHomeWorkActivity by
 * resource id. It also routes clicks from six of those views to the activity's single
 * onViewClicked handler. bind runs once against the inflated layout and fills every field the
 * activity declares with @Bind. unbind nulls those same fields so the activity no longer holds the
 * views.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AskHomeWorkActivity$$ViewBinder<T extends AskHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each castView reads the view that the
    // findRequiredView call just before it stored here.
    View view;
    // findRequiredView throws if the id is absent from the source layout. The quoted description
    // ends up in that error message, so a missing view names the field it was meant for.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
    target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view = finder.findRequiredView(source, R.id.recycler_view_pic, "field 'recyclerViewPic'");
    target.recyclerViewPic = finder.castView(view, R.id.recycler_view_pic, "field 'recyclerViewPic'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // This description names both the field and the method because this view gets a field and a
    // click listener.
    view = finder.findRequiredView(source, R.id.ib_change_speak, "field 'ibChangeSpeak' and method 'onViewClicked'");
    target.ibChangeSpeak = finder.castView(view, R.id.ib_change_speak, "field 'ibChangeSpeak'");
    // DebouncingOnClickListener drops rapid repeat clicks. The target's onViewClicked then
    // switches on the view id, so all six listeners can share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_speak, "field 'btnSpeak' and method 'onViewClicked'");
    target.btnSpeak = finder.castView(view, R.id.btn_speak, "field 'btnSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_speak, "field 'etSpeak'");
    target.etSpeak = finder.castView(view, R.id.et_speak, "field 'etSpeak'");
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text input row is bound for clicks too, although onViewClicked does nothing for this id.
    view = finder.findRequiredView(source, R.id.ll_et_speak, "field 'llEtSpeak' and method 'onViewClicked'");
    target.llEtSpeak = finder.castView(view, R.id.ll_et_speak, "field 'llEtSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_comment, "field 'recyclerViewComment'");
    target.recyclerViewComment = finder.castView(view, R.id.recycler_view_comment, "field 'recyclerViewComment'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    // The floating button gets a listener like the others. The activity may hide it later, and
    // then it receives no clicks.
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'onViewClicked'");
    target.floatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_home, "field 'toolbarHome' and method 'onViewClicked'");
    target.toolbarHome = finder.castView(view, R.id.toolbar_home, "field 'toolbarHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners stay attached to the views and keep a
   * reference to the target until the views themselves go away.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvTime = null;
    target.sdwHead = null;
    target.recyclerViewPic = null;
    target.recyclerView = null;
    target.ibChangeSpeak = null;
    target.btnSpeak = null;
    target.etSpeak = null;
    target.btnPost = null;
    target.llEtSpeak = null;
    target.tvContent = null;
    target.recyclerViewComment = null;
    target.tvClassName = null;
    target.floatingActionButton = null;
    target.toolbarHome = null;
  }
}
