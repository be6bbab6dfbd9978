/*
 * Builds a popup menu that fills the width and is 300 dp high. Focus and outside touches are
 * turned off, the rest of the screen is dimmed to half, and it builds no views of its own.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.DensityUtil;

import com.zyyoona7.lib.BaseCustomPopup;

public class EasePopop extends BaseCustomPopup {
	public EasePopop(Context context) {
		super(context);
	}

	@Override
	protected void initAttributes() {
		// The 300 dp height is turned into pixels for the current screen density.
		setContentView(R.layout.em_context_menu_for_image, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 300));
		setFocusAndOutsideEnable(false)
				.setBackgroundDimEnable(true)
				.setDimValue(0.5f);
	}

	@Override
	protected void initViews(View view) {

	}
}
