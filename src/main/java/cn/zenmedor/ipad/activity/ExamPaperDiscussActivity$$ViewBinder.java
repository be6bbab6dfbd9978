/*
 * Binds the discussion screen's pager, score label and score input to the activity's fields, and
 * routes tapped score-label clicks to onViewClicked; unbind clears the same three fields.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FlexibleViewPager;

public class ExamPaperDiscussActivity$$ViewBinder<T extends ExamPaperDiscussActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exViewPager, "field 'exViewPager'");
    target.exViewPager = finder.castView(view, R.id.exViewPager, "field 'exViewPager'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the score label does
    // not reveal the input and submit a score at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.et_score, "field 'etScore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views; the activity must not touch them after unbind.
    target.exViewPager = null;
    target.tvScore = null;
    target.etScore = null;
  }
}
