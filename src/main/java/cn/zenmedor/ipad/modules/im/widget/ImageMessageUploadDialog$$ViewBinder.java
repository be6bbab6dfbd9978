/*
 * Wires the dialog's title, message and cancel text views from its layout into the target's
 * fields, and routes taps on the cancel view to the target's onViewClicked. unbind clears those
 * fields so the dialog no longer holds the views.
 */
package cn.zenmedor.ipad.modules.im.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ImageMessageUploadDialog$$ViewBinder<T extends ImageMessageUploadDialog> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
		target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
		// findRequiredView fails when the id is missing from the layout, and the description names
		// both the field and the click method that depend on this view.
		view = finder.findRequiredView(source, R.id.tb_cancel_send, "field 'tbCancelSend' and method 'onViewClicked'");
		target.tbCancelSend = finder.castView(view, R.id.tb_cancel_send, "field 'tbCancelSend'");
		// The debouncing listener drops taps that arrive in quick succession, so one burst of
		// clicks triggers the cancel path only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvTitle = null;
		target.tvMessage = null;
		target.tbCancelSend = null;
	}
}
