/*
 * Wires PictureHttpShowActivity's view fields to its layout and releases them again. bind finds
 * each required view by id, casts it to the field's type and assigns it on the target. unbind sets
 * the same four fields back to null.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.HackyViewPager;

public class PictureHttpShowActivity$$ViewBinder<T extends PictureHttpShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.indicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.ivVisiable = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_visiable, "field 'ivVisiable'"), R.id.iv_visiable, "field 'ivVisiable'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = (Button) finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    // Clicks on the clear button reach the activity through doClick, which passes the clicked view
    // to onViewClicked; the activity tells the button apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.ivVisiable = null;
    target.btnClear = null;
  }
}
