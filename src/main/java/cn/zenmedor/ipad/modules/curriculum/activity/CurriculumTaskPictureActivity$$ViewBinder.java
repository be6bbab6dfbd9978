/*
 * Binds CurriculumTaskPictureActivity's views to its fields and routes clicks on the add and back
 * views to its onViewClicked method, using ButterKnife's finder. bind must run before the activity
 * touches tvName, tvSure, recyclerView or tvAdd, and unbind sets those four references back to
 * null.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CurriculumTaskPictureActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.curriculum.activity.CurriculumTaskPictureActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
		target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		// The description names both a field and a method because this one view fills tvAdd and
		// also gets the click listener below.
		view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
		target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// iv_back has no field, so it is looked up only to attach the listener, and unbind has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvName = null;
		target.tvSure = null;
		target.recyclerView = null;
		target.tvAdd = null;
	}
}
