/*
 * Uses the shared platform fragment for the book section. It creates a generic V2 presenter and
 * triggers a refresh, and the base class loads content for category id 4 as returned by catId.
 * Item clicks run the base handling first, then stop for tourist users. For others, an item from
 * PlatformResourceTagAdapterV2 opens the book preview with its id and title.
 */
package cn.zenmedor.ipad.modules.platformv2.book.fragment;

import android.content.Intent;
import android.view.View;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapterV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 电子书主页
 */
public class BookMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {

    @Override
    protected void initData() {
        // The presenter is created before autoRefresh, so the refresh has a presenter to call.
        mPresenter = new BasePlatformPresenterV2<>(this);

        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handler always runs, even when the tourist check below returns early.
        super.onItemClick(adapter, view, position);
        if (isTouristUser()) return;

        // Only clicks from PlatformResourceTagAdapterV2 open the preview; clicks from any other
        // adapter do nothing more here.
        if (adapter instanceof PlatformResourceTagAdapterV2) {
            Resource book = ((PlatformResourceTagAdapterV2) adapter).getItem(position);
            startActivity(new Intent(getActivity(), BookPreviewActivity.class).putExtra("contentId", book.id).putExtra("title", book.title));
        }
    }

    @Override
    protected int catId() {
        // The base class uses this category id for the section's requests.
        return 4;
    }
}
