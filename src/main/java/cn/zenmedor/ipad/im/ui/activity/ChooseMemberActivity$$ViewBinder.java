/*
 * Binds the chooser activity's four annotated view fields to its inflated layout. bind looks each
 * id up as a required view through the Finder and casts it into the matching field of the target.
 * unbind nulls the same four fields, so the target stops holding the views.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

public class ChooseMemberActivity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.ChooseMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so binding
    // stops at the first of these ids missing from the layout.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_select, "field 'recyclerViewSelect'");
    target.recyclerViewSelect = finder.castView(view, R.id.recycler_view_select, "field 'recyclerViewSelect'");
  }

  @Override
  public void unbind(T target) {
    target.titleLayout = null;
    target.tvFrom = null;
    target.recyclerView = null;
    target.recyclerViewSelect = null;
  }
}
