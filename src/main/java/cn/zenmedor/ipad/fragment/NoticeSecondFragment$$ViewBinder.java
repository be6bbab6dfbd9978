/*
 * Binds the four required notice views of a NoticeSecondFragment and nulls all four on unbind.
 * They are a header row and a frame container for school notices, plus another pair for class
 * notices. A missing id makes bind fail with the field description. The container ids must match
 * those that NoticeSecondFragment passes to its fragment transactions.
 */
package cn.zenmedor.ipad.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class NoticeSecondFragment$$ViewBinder<T extends NoticeSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_school_notice, "field 'llSchoolNotice'");
    target.llSchoolNotice = finder.castView(view, R.id.ll_school_notice, "field 'llSchoolNotice'");
    view = finder.findRequiredView(source, R.id.fl_school_contain, "field 'flSchoolContain'");
    target.flSchoolContain = finder.castView(view, R.id.fl_school_contain, "field 'flSchoolContain'");
    view = finder.findRequiredView(source, R.id.ll_class_notice, "field 'llClassNotice'");
    target.llClassNotice = finder.castView(view, R.id.ll_class_notice, "field 'llClassNotice'");
    view = finder.findRequiredView(source, R.id.fl_class_notcie, "field 'flClassNotcie'");
    target.flClassNotcie = finder.castView(view, R.id.fl_class_notcie, "field 'flClassNotcie'");
  }

  /**
   * Clearing the fields releases the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.llSchoolNotice = null;
    target.flSchoolContain = null;
    target.llClassNotice = null;
    target.flClassNotcie = null;
  }
}
