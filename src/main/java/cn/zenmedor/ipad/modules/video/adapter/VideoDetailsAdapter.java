/*
 * Adapts a list of DynamicComment objects for a list view through BaseQuickAdapter, which keeps
 * the list given to the constructor and calls convert for each row it binds.
 */
package cn.zenmedor.ipad.modules.video.adapter;

import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoDetailsAdapter extends BaseQuickAdapter<DynamicComment, BaseViewHolder> {

    public VideoDetailsAdapter(List<DynamicComment> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicComment item) {
    }
}
