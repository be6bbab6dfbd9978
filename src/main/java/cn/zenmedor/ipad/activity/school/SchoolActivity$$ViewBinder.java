/*
 * Connects a SchoolActivity to its layout: bind looks up nine views by resource id, casts each
 * into the matching field of the target, and hooks the head image and the toolbar title to the
 * activity's onViewClicked, while unbind clears the same nine fields. bind must be called after
 * the layout has been set, because every lookup here is required and fails when its id is absent.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SchoolActivity$$ViewBinder<T extends SchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings name the field or method each view serves, so that a failed lookup or cast
   * can report which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'mSdwHead' and method 'onViewClicked'");
    target.mSdwHead = finder.castView(view, R.id.sdw_head, "field 'mSdwHead'");
    // The same view that was just cast into mSdwHead also gets a debounced listener, and it passes
    // the clicked view on so onViewClicked can switch on its id; the toolbar title below is wired
    // the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdw_bg, "field 'mSdwBg'");
    target.mSdwBg = finder.castView(view, R.id.sdw_bg, "field 'mSdwBg'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_tea_class, "field 'rvClass'");
    target.rvClass = finder.castView(view, R.id.rv_tea_class, "field 'rvClass'");
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'");
    target.tvRole = finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_points, "field 'mLpoint'");
    target.mLpoint = finder.castView(view, R.id.ll_points, "field 'mLpoint'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.mSdwHead = null;
    target.mSdwBg = null;
    target.toolbar = null;
    target.rvClass = null;
    target.tvRole = null;
    target.mViewPager = null;
    target.mLpoint = null;
    target.toolbarTitle = null;
  }
}
