/*
 * Binds the teacher list screen's search box, list and refresh layout, and sends clicks on the
 * back button to onViewClicked. The back button is looked up only to attach its listener, so
 * unbind has no field to clear for it.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionnaireTeacherListActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back button has no field, so it is only checked for presence and given a listener.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing stops a quick double tap from calling onBackPressed twice.
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the three bound fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
