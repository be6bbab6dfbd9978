/*
 * Wires this image browser's views for ButterKnife. bind looks up the pager and the close and more
 * buttons by id, stores them in the target's fields, and sends clicks on both buttons to
 * onViewClicked. unbind clears the same three fields so the target no longer holds the views.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BrowseImageListActivity$$ViewBinder<T extends BrowseImageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onViewClicked'");
    target.ivBtClose = finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bt_more, "field 'ivBtMore' and method 'onViewClicked'");
    target.ivBtMore = finder.castView(view, R.id.iv_bt_more, "field 'ivBtMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.ivBtClose = null;
    target.ivBtMore = null;
  }
}
