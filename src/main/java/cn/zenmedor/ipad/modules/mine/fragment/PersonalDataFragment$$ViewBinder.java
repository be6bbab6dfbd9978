/*
 * Connects PersonalDataFragment's views to its fields through ButterKnife. bind finds each
 * required view in the source, casts it to the field's type and stores it, then routes the publish
 * button's click to onViewClicked; unbind clears the same five fields.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class PersonalDataFragment$$ViewBinder<T extends PersonalDataFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_personal_data, "field 'tvPersonalData'");
		target.tvPersonalData = finder.castView(view, R.id.tv_personal_data, "field 'tvPersonalData'");
		view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
		target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		// The description names both the field and the click method, so the message raised for a
		// missing view mentions both.
		view = finder.findRequiredView(source, R.id.btn_publish_right, "field 'btnPublishRight' and method 'onViewClicked'");
		target.btnPublishRight = finder.castView(view, R.id.btn_publish_right, "field 'btnPublishRight'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.layout_personal_empty, "field 'layoutPersonalEmpty'");
		// No cast is needed because the field is declared as a plain View.
		target.layoutPersonalEmpty = view;
	}

	@Override
	public void unbind(T target) {
		target.tvPersonalData = null;
		target.ivEmpty = null;
		target.tvTip = null;
		target.btnPublishRight = null;
		target.layoutPersonalEmpty = null;
	}
}
