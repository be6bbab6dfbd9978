/*
 * Binds each StudentsHomework entry to a small card showing the attachment thumbnail, the
 * student's true name and a review-state label. The Member passed at construction marks one
 * student. That student's card is drawn red with green state text, and every other card is white
 * with red state text. Both branches set both colors because cards are recycled.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Description 功能描述 学生图作业小头像及状态的适配器
 */
public class HomePicWorkStateAdapter extends BaseQuickAdapter<StudentsHomework, BaseViewHolder> {

    Member member;

    public HomePicWorkStateAdapter(List<StudentsHomework> data, Member member) {
        super(R.layout.item_home_work_state, data);
        this.member = member;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentsHomework item) {
        SimpleDraweeView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvDesc = helper.getView(R.id.tv_state);

        CardView cardView = helper.getView(R.id.cardView);

        // Matching is by id. The constructor's member must be non-null, and so must the item
        // member's id, whenever the item has a member.
        if (item.getMember() != null && item.getMember().getId().equals(member.getId())) {
            //当前跳转过来的学生
            cardView.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            mTvDesc.setTextColor(mContext.getResources().getColor(android.R.color.holo_green_light));
        } else {
            cardView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mTvDesc.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        try {
            // The thumbnail is requested at width 200. A null attachment or a bad URL is only
            // logged, and the previous image stays.
            Uri uri = Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getAttachment().getFileRemotePath(), 200));
            mIvIcon.setImageURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name falls back to an empty string, so a recycled card never keeps another student's
        // name.
        String name = "";
        if (item.getMember() != null) {
            if (item.getMember().getTrueName() != null) {
                name = item.getMember().getTrueName();
            }
        }

        mTvName.setText(name);

        String state = "";
        LogUtil.w(HomePicWorkStateAdapter.class.getSimpleName(), "state:" + item.getState());

        // 0 maps to not reviewed, 1 to reviewed and 2 to commented. Any other state shows empty
        // text.
        switch (item.getState()) {
            case 0:
                state = "未审阅";
                break;
            case 1:
                state = "已审阅";
                break;
            case 2:
                state = "已点评";
                break;
            default:
                break;
        }

        mTvDesc.setText(state);

    }
}
