/*
 * Wires NoticeDetailActivity's annotated fields to the views in its inflated layout. bind looks up
 * each id in the source, casts it to the field's type and stores it on the target; the back button
 * also gets a click listener that forwards to the activity's onViewClicked. unbind clears the same
 * eight fields so the activity no longer holds its views after teardown.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string only feeds ButterKnife's error message when the id is missing
		// from the layout; findRequiredView fails instead of returning null.
		view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
		target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
		// The debouncing listener drops repeat taps that arrive before the previous click has been
		// handled, so one tap leads to a single onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Each remaining view is fetched and cast in a single step; castView fails with the same
		// field description if the view's class does not match the field type.
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
		target.tvAuthorName = finder.castView(finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'"), R.id.tv_author_name, "field 'tvAuthorName'");
		target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
		target.ivHeadAuthor = finder.castView(finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'"), R.id.iv_head_author, "field 'ivHeadAuthor'");
		target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
		target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared here; the listener set on the back button in bind
		// stays attached to that view.
		target.ibBack = null;
		target.tvTitle = null;
		target.layoutTitle = null;
		target.tvAuthorName = null;
		target.tvTime = null;
		target.ivHeadAuthor = null;
		target.tvContent = null;
		target.recyclerView = null;
	}
}
