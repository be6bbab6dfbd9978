/*
 * Wires the homework-state screen's views into its fields. bind looks up each view by resource id
 * in the given source, casts it to the field's type and assigns it. For the three clickable views
 * it also installs a click listener that forwards to target.onViewClicked, which tells them apart
 * by id. unbind nulls every field that bind set, and bind must run before any code reads these
 * fields.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeaHomeWorkStateActivity$$ViewBinder<T extends TeaHomeWorkStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from the layout, so
   * every id used here must exist in the inflated layout; the quoted strings only feed that
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on tv_right reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The avatar view is only bound as a field and gets no click listener, unlike sdw_one below.
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
    target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view = finder.findRequiredView(source, R.id.recycler_view_pic, "field 'recyclerViewPic'");
    target.recyclerViewPic = finder.castView(view, R.id.recycler_view_pic, "field 'recyclerViewPic'");
    view = finder.findRequiredView(source, R.id.sdw_one, "field 'sdwOne' and method 'onViewClicked'");
    target.sdwOne = finder.castView(view, R.id.sdw_one, "field 'sdwOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.recyclerView = null;
    target.sdwHead = null;
    target.recyclerViewPic = null;
    target.sdwOne = null;
  }
}
