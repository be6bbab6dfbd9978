/*
 * Renders the comment thread on a teacher's homework review. Item type 1 uses the student chat
 * layout and type 2 the teacher's own layout. Each row shows a name and formatted time, then
 * either the text comment or a voice icon with its length, and finally the avatar or a default
 * head. Taps on the voice icon reach the adapter's child-click listener.
 */
package cn.zenmedor.ipad.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.StuHomeWorkCommentsModel;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 老师作业批改 列表
 */

public class StuHomeworkCommentAdapter extends BaseMultiItemQuickAdapter<StuHomeWorkCommentsModel, BaseViewHolder> {
    public StuHomeworkCommentAdapter(List<StuHomeWorkCommentsModel> data) {
        super(data);
        // The model's item type must be 1 or 2, because these are the only layouts registered.
        addItemType(1, R.layout.item_chat_content_stu);
        addItemType(2, R.layout.item_chat_content_mine);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuHomeWorkCommentsModel item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvMiao = helper.getView(R.id.tv_miao);
        ImageView ivContentVoice = helper.getView(R.id.tv_content_voice);

        final SimpleDraweeView ivIcon = helper.getView(R.id.iv_icon);
        helper.addOnClickListener(R.id.tv_content_voice);

        try {

            tvName.setText(item.getMember().getTrueName());
            tvTime.setText(DateUtil.fromatDate(item.getCreateTime()));
            // Text takes priority over voice: any non-null comment, even an empty one, hides the
            // voice views.
            if (item.getComment() != null) {
                tvContent.setVisibility(View.VISIBLE);
                ivContentVoice.setVisibility(View.GONE);
                tvMiao.setVisibility(View.GONE);

                tvContent.setText(item.getComment());
            } else {
                if(!TextUtils.isEmpty(item.getVoiceUrl())){//语音留言
                    tvContent.setVisibility(View.GONE);
                    ivContentVoice.setVisibility(View.VISIBLE);
                    tvMiao.setVisibility(View.VISIBLE);
                    // Durations above 1000 are divided by 1000 and rounded, so 2600 is shown as
                    // 3". Values from 0 up to 1000 are shown unchanged, so 1000 is shown as 1000".
                    if(item.getDuration()>=0){
                        int time = item.getDuration()>1000?Math.round(item.getDuration()/1000F):item.getDuration();
                        tvMiao.setText(String.valueOf(time+"\""));
                    }
                }
            }

            if (item.getMember().getHeadPic() != null) {
                ivIcon.setImageURI(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getMember().getHeadPic(), 200));
            }else {
                ivIcon.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
