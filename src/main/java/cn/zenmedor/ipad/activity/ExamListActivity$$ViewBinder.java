/*
 * Wires ExamListActivity's views: bind finds the pager, score label and score field in the source,
 * stores them in the activity's fields and routes taps on the label to onViewClicked; unbind
 * clears the three fields.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FlexibleViewPager;

public class ExamListActivity$$ViewBinder<T extends ExamListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exViewPager, "field 'exViewPager'");
    target.exViewPager = (FlexibleViewPager) finder.castView(view, R.id.exViewPager, "field 'exViewPager'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // Rapid repeated taps on the label are filtered by the debouncing listener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = (EditText) finder.castView(view, R.id.et_score, "field 'etScore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views that are being released.
    target.exViewPager = null;
    target.tvScore = null;
    target.etScore = null;
  }
}
