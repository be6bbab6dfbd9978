/*
 * Binds each HomeworkAttachModel to a thumbnail card with a review-state label. It reuses the
 * student-card layout with the name hidden.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.HomeworkAttachModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Description 功能描述 作业的已审阅，未审阅，已点评等状态
 */
public class PicWorkStateAdapter extends BaseQuickAdapter<HomeworkAttachModel, BaseViewHolder> {

    public PicWorkStateAdapter(List<HomeworkAttachModel> data) {
        super(R.layout.item_home_work_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkAttachModel item) {
        SimpleDraweeView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvDesc = helper.getView(R.id.tv_state);

        // The shared layout has a name view that this list does not fill.
        mTvName.setVisibility(View.GONE);

        try {
            // The thumbnail is requested at width 200. A null attachment or a bad URL is logged,
            // and the previous image stays.
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), 200));
            mIvIcon.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 shows not reviewed, 1 reviewed and 2 commented. Any other value leaves the label as
        // the recycled view had it.
        switch (item.getState()) {
            case 0:
                mTvDesc.setText("未审阅");
                break;
            case 1:
                mTvDesc.setText("已审阅");
                break;
            case 2:
                mTvDesc.setText("已点评");
                break;
            default:
                break;
        }
    }
}
