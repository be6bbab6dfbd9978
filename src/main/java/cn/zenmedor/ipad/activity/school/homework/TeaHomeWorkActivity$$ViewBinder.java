/*
 * Binds the four views of the class homework screen from the activity's layout: tabs, toolbar,
 * page pager and class list. Any missing id fails through findRequiredView, and unbind clears the
 * fields again. No click handlers are wired here.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TeaHomeWorkActivity$$ViewBinder<T extends TeaHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rv_classes, "field 'rvClasses'");
    target.rvClasses = finder.castView(view, R.id.rv_classes, "field 'rvClasses'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.toolbar = null;
    target.viewPager = null;
    target.rvClasses = null;
  }
}
