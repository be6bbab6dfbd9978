/*
 * Binds the teacher's picture-review screen views to the activity's fields and wires the tv_point
 * tap to the activity's no-argument onViewClicked. Each view is found by resource id, cast to its
 * field's type and assigned. unbind clears the same fields again.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TeaBigPicHomeWorkActivity$$ViewBinder<T extends TeaBigPicHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pager = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.pager, "field 'pager'"), cn.zenmedor.ipad.R.id.pager, "field 'pager'");
    target.indicator = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.indicator, "field 'indicator'"), cn.zenmedor.ipad.R.id.indicator, "field 'indicator'");
    // A reused local so that tv_point is looked up once and serves both the field and the
    // listener.
    View view;
    view = (View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_point, "field 'tvPoint' and method 'onViewClicked'");
    target.tvPoint = finder.castView(view, cn.zenmedor.ipad.R.id.tv_point, "field 'tvPoint'");
    // The listener drops the clicked view and calls the handler with no arguments; debouncing
    // drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDesc = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_desc, "field 'tvDesc'"), cn.zenmedor.ipad.R.id.tv_desc, "field 'tvDesc'");
    target.flImg = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.fl_img, "field 'flImg'"), cn.zenmedor.ipad.R.id.fl_img, "field 'flImg'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_name, "field 'tvName'"), cn.zenmedor.ipad.R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.tvPoint = null;
    target.tvDesc = null;
    target.flImg = null;
    target.tvName = null;
  }
}
