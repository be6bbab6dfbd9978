/*
 * Connects a CloudSortDialog to its inflated layout. It stores the radio group and the name and
 * time radio buttons in the target. It then attaches a listener to each of four click views: the
 * sort-by-name row, the sort-by-time row, the inverted button and the positive button. Each
 * listener calls the target's onViewClicked with the clicked view. unbind clears only the three
 * stored fields; the click views are not kept.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudSortDialog$$ViewBinder<T extends CloudSortDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The radio group is stored so the dialog can attach its own checked-change listener after
    // binding.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radioButton_name, "field 'radioButtonName'");
    target.radioButtonName = finder.castView(view, R.id.radioButton_name, "field 'radioButtonName'");
    view = finder.findRequiredView(source, R.id.radioButton_time, "field 'radioButtonTime'");
    target.radioButtonTime = finder.castView(view, R.id.radioButton_time, "field 'radioButtonTime'");
    // Each click view gets its own listener instance, but all of them forward to the same method,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.view_sort_name, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_sort_time, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_inverted, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_positive, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.radioGroup = null;
    target.radioButtonName = null;
    target.radioButtonTime = null;
  }
}
