/*
 * Looks up the parent list and the empty-state label and stores them on ParentsActivity, then
 * routes taps on the back button to its onClick. unbind clears only the two view fields.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ParentsActivity$$ViewBinder<T extends ParentsActivity> implements ButterKnife.ViewBinder<T> {


	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.tv_no_parents, "field 'tvNoParents'");
		target.tvNoParents = finder.castView(view, R.id.tv_no_parents, "field 'tvNoParents'");
		// The back button has no field of its own, so it is only looked up to attach the debounced
		// click listener.
		view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.recyclerView = null;
		target.tvNoParents = null;
	}
}
