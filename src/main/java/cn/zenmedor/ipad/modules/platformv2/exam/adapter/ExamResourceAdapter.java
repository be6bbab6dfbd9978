/*
 * Binds each Resource to one image cell, loading its attachment's remote image at a width of 640
 * through ImageUrlUtils; ExamResourceTagAdapter creates one of these per tag to fill its nested
 * grid.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ExamResourceAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {

    public ExamResourceAdapter(List<Resource> data) {
        super(R.layout.item_exam_resource_home, data);
        setLoadMoreView(new AppLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, Resource item) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
        // A null attachment passes an empty path instead of dereferencing null, so a resource
        // without an attachment still binds.
        draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.attachment != null ? item.attachment.getFileRemotePath() : "", 640));
    }
}
