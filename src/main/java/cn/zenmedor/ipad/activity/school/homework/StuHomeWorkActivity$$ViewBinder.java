/*
 * Binds the toolbar, viewPager and tab fields of StuHomeWorkActivity by resource id, failing if
 * any view is missing from source. unbind sets the same three fields back to null.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class StuHomeWorkActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.StuHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields bind assigned.
    target.toolbar = null;
    target.viewPager = null;
    target.tab = null;
  }
}
