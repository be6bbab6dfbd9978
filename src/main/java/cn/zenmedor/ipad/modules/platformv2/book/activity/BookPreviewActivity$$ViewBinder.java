/*
 * Finds the preview screen's title text, collect and download buttons and page list by id in the
 * given source and stores them in the target's fields. It also attaches click listeners to the
 * collect, download, back and share views. Each listener forwards the clicked view to the target's
 * onViewClicked, which branches on the view id. bind must run before the target reads these
 * fields. unbind clears the four fields but leaves the listeners attached.
 */
package cn.zenmedor.ipad.modules.platformv2.book.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BookPreviewActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is absent, and the quoted description names the field
		// or method in that error.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
		target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
		// DebouncingOnClickListener drops a second click that arrives right after the first, so
		// one tap cannot start two collect requests or two downloads.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ib_download, "field 'ibDownload' and method 'onViewClicked'");
		target.ibDownload = finder.castView(view, R.id.ib_download, "field 'ibDownload'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		// Back and share have listeners only and no field, so unbind has nothing to clear for
		// them.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ib_share, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the stored fields are nulled; the views keep their listeners, which still hold the
		// target.
		target.tvTitle = null;
		target.ibCollect = null;
		target.ibDownload = null;
		target.recyclerView = null;
	}

}
