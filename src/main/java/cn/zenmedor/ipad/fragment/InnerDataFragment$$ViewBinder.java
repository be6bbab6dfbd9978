/*
 * Wires an InnerDataFragment to its inflated layout for ButterKnife. bind looks up four required
 * row views by id and stores each in the matching target field. It also gives each row a
 * debouncing click listener that forwards to the target's single onViewClicked handler. unbind
 * clears the same four fields, so bind must run before the fields are read and unbind after the
 * view is torn down.
 */
package cn.zenmedor.ipad.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InnerDataFragment$$ViewBinder<T extends InnerDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description text when the id is absent from the inflated
    // layout, so each id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.ll_course, "field 'llCourse' and method 'onViewClicked'");
    target.llCourse = finder.castView(view, R.id.ll_course, "field 'llCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
    target.llVideo = finder.castView(view, R.id.ll_video, "field 'llVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic' and method 'onViewClicked'");
    target.llPic = finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_book, "field 'llBook' and method 'onViewClicked'");
    target.llBook = finder.castView(view, R.id.ll_book, "field 'llBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.llCourse = null;
    target.llVideo = null;
    target.llPic = null;
    target.llBook = null;
  }
}
