/*
 * Wires NoticeImagePagerActivity's annotated fields to the views in its layout. The seven views
 * are each found by id, cast to the field's type and stored; the back button has no field and only
 * gets a click listener that forwards to the activity's onViewClicked. unbind clears exactly the
 * seven fields that bind assigned.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NoticeImagePagerActivity$$ViewBinder<T extends NoticeImagePagerActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails, naming the field, if an id is missing from the layout; castView
		// fails the same way when the view's type does not match.
		target.layoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
		target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
		target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
		target.ivHeadAuthor = finder.castView(finder.findRequiredView(source, R.id.iv_head_author, "field 'ivHeadAuthor'"), R.id.iv_head_author, "field 'ivHeadAuthor'");
		target.tvAuthorName = finder.castView(finder.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName'"), R.id.tv_author_name, "field 'tvAuthorName'");
		target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
		target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
		View view;
		// The back button is looked up only to attach the listener, so the description mentions
		// the method and no field.
		view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
		// Debouncing drops repeat taps that come in before the previous click has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// The back button has no field, so there is nothing to clear for it here.
		target.layoutTitle = null;
		target.viewPager = null;
		target.tvContent = null;
		target.ivHeadAuthor = null;
		target.tvAuthorName = null;
		target.tvTime = null;
		target.layoutBottom = null;
	}
}
