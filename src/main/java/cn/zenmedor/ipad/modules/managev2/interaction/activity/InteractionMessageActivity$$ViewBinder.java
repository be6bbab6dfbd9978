/*
 * Looks up the message screen's title, message list, refresh container and input field in the
 * given source and stores them on the target activity. It then routes the back, more and send
 * buttons to that activity's single onClick handler. The fields are only usable after bind runs,
 * and unbind clears just the four view fields, not the click listeners.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InteractionMessageActivity$$ViewBinder<T extends InteractionMessageActivity> implements ButterKnife.ViewBinder<T> {


	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the source, and the quoted text only
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
		target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
		view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
		// The debouncing listener drops a second tap that arrives before the first one has been
		// handled, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ib_more, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View v
			) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ib_send, "method 'onClick'");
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
		target.tvTitle = null;
		target.recyclerView = null;
		target.refreshLayout = null;
		target.etContent = null;
	}
}
