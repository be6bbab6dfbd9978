/*
 * Binds the compare screen's four views from the layout to the activity's fields. Only the back
 * button gets a click listener, which routes to onViewClicked. unbind clears the same four fields.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

public class QiXingImageCompareActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.QiXingImageCompareActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if ib_back is missing. The local is reused
    // to attach the listener.
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, cn.zenmedor.ipad.R.id.ib_back, "field 'ibBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // ibSave is only stored in a field. No click handler is attached here.
    target.ibSave = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.ib_save, "field 'ibSave'"), cn.zenmedor.ipad.R.id.ib_save, "field 'ibSave'");
    target.flPics = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.fl_pics, "field 'flPics'"), cn.zenmedor.ipad.R.id.fl_pics, "field 'flPics'");
    target.flContainer = finder.castView(finder.findRequiredView(source, cn.zenmedor.ipad.R.id.fl_container, "field 'flContainer'"), cn.zenmedor.ipad.R.id.fl_container, "field 'flContainer'");
  }

  @Override public void unbind(T target) {
    target.ibBack = null;
    target.ibSave = null;
    target.flPics = null;
    target.flContainer = null;
  }
}
