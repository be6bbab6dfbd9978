/*
 * Courseware landing screen built on BasePlatformFragment. It creates the presenter, starts the
 * first refresh, and turns taps into navigation. A tapped resource opens the courseware detail
 * screen with its content id and this fragment's category id. A tapped tag opens the package list
 * filtered by that tag's id and titled with its name. Banner taps open the detail screen for one
 * resource type only.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragment;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CourseWareMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements BasePlatformView {
	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void initData() {
		// The presenter is assigned before the refresh starts.
		mPresenter = new BasePlatformPresenter<>(this);
		refreshLayout.autoRefresh();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Clicks can come from more than one adapter, so the adapter's class decides which screen
		// opens and how the item at position is read.
		if (adapter instanceof PlatformResourceAdapter) {
			Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
			startActivity(new Intent(getActivity(), CourseWareResourceDetailActivity.class)
					.putExtra("contentId", resource.id)
					.putExtra("catId", catId()));
		} else if (adapter instanceof PlatformResourceTagAdapter) {
			Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
			startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
					.putExtra("catId", catId())
					.putExtra("tagId", tag.id)
					.putExtra("title", tag.name));
		}
	}

	@Override
	protected void onBannerResourceClick(Resource resource) {
		// Only type 2 leads anywhere. Types 1 and 3 and any other value do nothing.
		switch (resource.type) {
			case 1:
				break;
			case 2:
				startActivity(new Intent(CourseWareMainFragment.this.getActivity(),
						CourseWareResourceDetailActivity.class)
						.putExtra("contentId", resource.id)
						.putExtra("catId", catId()));
				break;
			case 3:
				break;
			default:
				break;
		}
	}

	@Override
	protected int catId() {
		return 5;
	}
}
