/*
 * Adapter for video items that uses the same row layout as the image publishing grid; convert
 * writes nothing from the item into the row.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalPublishVideoAdapter extends BaseQuickAdapter<ReleaseVideo, BaseViewHolder> {

    public PersonalPublishVideoAdapter(List<ReleaseVideo> data) {
        // The layout is shared with PersonalPublishWorkAdapter.
        super(R.layout.item_dynamic_notice_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReleaseVideo item) {
    }

}
