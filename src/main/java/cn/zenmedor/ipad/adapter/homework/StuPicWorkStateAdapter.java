/*
 * Binds each HomeworkAttachModel to a thumbnail whose overlay views reflect its review state.
 * State 0 hides every overlay, and state 1 shows only the state label. State 2 shows the
 * background and name views. Any other value leaves the recycled visibility as it was.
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
public class StuPicWorkStateAdapter extends BaseQuickAdapter<HomeworkAttachModel, BaseViewHolder> {

    public StuPicWorkStateAdapter(List<HomeworkAttachModel> data) {
        super(R.layout.item_new_home_work_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkAttachModel item) {
        SimpleDraweeView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvDesc = helper.getView(R.id.tv_state);
        TextView tv_bg = helper.getView(R.id.tv_bg);

        try {
            // The thumbnail is requested at width 200. Errors are only logged and leave the
            // previous image.
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), 200));
            mIvIcon.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each handled case sets all three views, so a recycled card never carries another state's
        // overlay.
        switch (item.getState()) {
            case 0:
                mTvDesc.setVisibility(View.GONE);
                tv_bg.setVisibility(View.GONE);
                mTvName.setVisibility(View.GONE);
                break;
            case 1:
                mTvDesc.setVisibility(View.VISIBLE);
                tv_bg.setVisibility(View.GONE);
                mTvName.setVisibility(View.GONE);
                break;
            case 2:
                mTvDesc.setVisibility(View.GONE);
                tv_bg.setVisibility(View.VISIBLE);
                mTvName.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
