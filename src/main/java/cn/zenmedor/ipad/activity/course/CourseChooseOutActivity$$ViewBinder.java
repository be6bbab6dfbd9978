/*
 * Looks up the five views of a CourseChooseOutActivity by resource id and stores them in its
 * fields, then clears those fields again on unbind.
 */
package cn.zenmedor.ipad.activity.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CourseChooseOutActivity$$ViewBinder<T extends CourseChooseOutActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each view is first required to exist under its id in source, then cast to the field's
		// type; the same field description is passed to both steps for error reporting.
		target.expandedListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
		target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
		target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
		target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every bound field drops the activity's view references, so any use of them after
		// unbind sees null.
		target.expandedListView = null;
		target.toolbarTitle = null;
		target.toolbar = null;
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
