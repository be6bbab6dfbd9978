/*
 * Binds the six views of the school message screen onto the matching fields of the activity, and
 * clears them again. bind looks up each id through the ButterKnife finder and casts the view to
 * the field's type. The quoted field description is what the finder reports if a required view is
 * missing. unbind sets the same six fields to null so the activity stops holding the views.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SchoolMsgActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.SchoolMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's type. A layout whose view has a different
    // class fails at this step instead of later.
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.vp_turn, "field 'vpTurn'");
    target.vpTurn = (ViewPager) finder.castView(view, R.id.vp_turn, "field 'vpTurn'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = (TextView) finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = (View) finder.findRequiredView(source, R.id.ll_points, "field 'llPoints'");
    target.llPoints = (LinearLayout) finder.castView(view, R.id.ll_points, "field 'llPoints'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so both methods must change together when a view is
    // added or removed.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.vpTurn = null;
    target.tvMsg = null;
    target.llPoints = null;
    target.recyclerView = null;
  }
}
