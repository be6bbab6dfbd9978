/*
 * Opens a picture resource's detail screen by reusing the work resource detail screen as it is.
 * Only the action for a tap on a grid image changes, so the image preview starts with this
 * screen's own extras.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.ResourceImageStaggeredSAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;

/**
 * 图片资源（catId 2 等）详情：与作品资源详情相同（封面、标题、张数、三列瀑布流，收藏和分享），
 * 只是点图片进入大图预览时编码前缀 seriesCode 为 "13"
 */
public class PictureResourceDetailActivity extends WorkResourceDetailActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run first, because the parent builds the view and sets the adapter on recycler_view
        // that the cast below fetches.
        super.initView(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The cast only holds while the parent's recycler_view uses a
        // ResourceImageStaggeredSAdapter.
        ResourceImageStaggeredSAdapter imageStaggeredSAdapter = (ResourceImageStaggeredSAdapter) recyclerView.getAdapter();
        imageStaggeredSAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The whole current list goes to the preview through the shared holder rather than the
            // Intent, and position is an index into that same list.
            ResourceDataHolder.getInstance().setData(imageStaggeredSAdapter.getData());
            Intent intent = new Intent(PictureResourceDetailActivity.this, ImageResourcePreviewActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("seriesCode", "13");
            intent.putExtra("holderName", "resource");
            startActivity(intent);
        });
    }
}
