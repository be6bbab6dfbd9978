/*
 * Connects the book reading screen's fields to its layout views and wires its clicks. bind looks
 * up each required view by resource id, casts it to the field's type and stores it on the target,
 * while unbind clears the same nine fields. The icon and the name label each get a listener that
 * forwards to target.onViewClicked, so both taps reach one handler. bind must run after the
 * target's content view is set, because ButterKnife's findRequiredView throws when an id is absent
 * from the layout.
 */
package cn.zenmedor.ipad.activity.book;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.NumberProgressBar;

public class BookContentActivity$$ViewBinder<T extends BookContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.numberProgress = (NumberProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.number_progress, "field 'numberProgress'"), R.id.number_progress, "field 'numberProgress'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // The view is kept in a local so that one instance both fills ivIcon and receives the click
    // listener; the description string names both uses for ButterKnife's error message.
    view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onViewClicked'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.viewPager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    target.tvIndicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_indicator, "field 'tvIndicator'"), R.id.tv_indicator, "field 'tvIndicator'");
    target.flPics = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_pics, "field 'flPics'"), R.id.fl_pics, "field 'flPics'");
    target.cardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cardView, "field 'cardView'"), R.id.cardView, "field 'cardView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound reference lets the views go with the activity; the click listeners set
    // in bind stay attached to the views themselves.
    target.numberProgress = null;
    target.toolbar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.toolbarTitle = null;
    target.viewPager = null;
    target.tvIndicator = null;
    target.flPics = null;
    target.cardView = null;
  }
}
