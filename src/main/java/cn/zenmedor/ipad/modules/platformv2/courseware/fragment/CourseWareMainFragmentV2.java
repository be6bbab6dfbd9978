/*
 * Courseware landing screen built on BasePlatformFragmentV2. It creates the V2 presenter, starts
 * the first refresh, and hands list taps to the base class. It handles banner taps itself, opening
 * the courseware detail screen with the content id and category id for one resource type.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * description : 平台课件
 */
public class CourseWareMainFragmentV2  extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // The V2 presenter is assigned before the refresh starts.
        mPresenter = new BasePlatformPresenterV2<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base class handles every list tap here, unlike the older fragment, which chose the
        // target screen by adapter class.
        super.onItemClick(adapter,view,position);
    }


    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Only type 2 opens the detail screen. Types 1 and 3 and any other value fall through
        // without action.
        switch (resource.type) {
            case 1:
                break;
            case 2:
                startActivity(new Intent(CourseWareMainFragmentV2.this.getActivity(),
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
    protected int catId() { return 5;
    }
}
