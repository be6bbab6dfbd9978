/*
 * Binds CollectUploadActivity's title, cancel and confirm buttons, tab strip and pager to its
 * fields by view id, and wires clicks on the two buttons to onViewClicked. A missing id makes
 * findRequiredView fail during bind rather than leaving a null field. unbind clears all five
 * fields.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CollectUploadActivity$$ViewBinder<T extends CollectUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
    target.tbCancel = finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
    target.tbSure = finder.castView(view, R.id.tb_sure, "field 'tbSure'");
    // Confirm gathers upload tasks and starts another screen. The debouncing listener keeps a
    // quick double tap from running that handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tbCancel = null;
    target.tbSure = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
