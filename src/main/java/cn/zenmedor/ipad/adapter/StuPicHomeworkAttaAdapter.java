/*
 * Lists picture homework attachments as tiles for teacher preview, each showing a picture, a video
 * thumbnail and a letter grade. The video source is the first original attachment with file type
 * 1, and the picture is the item's own attachment. Clicks on either image go to the adapter's
 * child-click listener.
 */
package cn.zenmedor.ipad.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.StuPicAttatchModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 老师预览 作业内容 图片 列表
 */

public class StuPicHomeworkAttaAdapter extends BaseQuickAdapter<StuPicAttatchModel, BaseViewHolder> {
    public StuPicHomeworkAttaAdapter(List<StuPicAttatchModel> data) {
        super(R.layout.item_pic_work_attach_v2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StuPicAttatchModel item) {
        try {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            ImageView ivVideo = helper.getView(R.id.iv_video);
            helper.addOnClickListener(R.id.iv_video);//视频播放按钮
            helper.addOnClickListener(R.id.iv_pic);//视频缩略图

            // Both paths start as the literal "empty", and that string is what reaches the URL
            // sizing and Glide when no matching attachment exists.
            String videoPath = "empty";
            String picPath = "empty";

            if (item.getOrgAttachments() != null) {
                for (Attachment attachment : item.getOrgAttachments()) {
                    // Only the first attachment with file type 1 is used; the break skips any
                    // later ones.
                    if (attachment.getFileType() == 1) {
                        videoPath = attachment.getFileRemotePath();
                        break;
                    }

                }
            }


            if (item.getAttachment() != null) {
                picPath = item.getAttachment().getFileRemotePath();
            }


            Glide.with(ivVideo.getContext()).load(ImageViewUtils.getAutoImageSizeUrlByWidth(videoPath, 200)).into(ivVideo);
            Glide.with(ivPic.getContext()).load(ImageViewUtils.getAutoImageSizeUrlByWidth(picPath, 200)).into(ivPic);

            // Scores above 0 map to grades in bands of five: 95-100 is A+, 90-94 is A-, and so on
            // down to 60-64 as D-. For example, 87 falls in 85-89 and shows B+. Scores from 1 to
            // 59, or above 100, show E. A score of 0 or less shows "无".
            String score = "无";
            TextView  ivScore = helper.getView(R.id.tv_score);
                int point = item.getScore();
                if (item.getScore() > 0) {

                    if (point <= 100 && point > 94) {
                        score = "A+";
                    } else if (point <= 94 && point > 89) {
                        score = "A-";
                    } else if (point <= 89 && point > 84) {
                        score = "B+";
                    } else if (point <= 84 && point > 79) {
                        score = "B-";
                    } else if (point <= 79 && point > 74) {
                        score = "C+";
                    } else if (point <= 74 && point > 69) {
                        score = "C-";
                    } else if (point <= 69 && point > 64) {
                        score = "D+";
                    } else if (point <= 64 && point > 59) {
                        score = "D-";
                    } else {
                        score = "E";
                    }
                }else {
                    score="无";


                }

                ivScore.setText(score);

            if (TextUtils.isEmpty(score)) {
                ivScore.setVisibility(View.INVISIBLE);
            } else {
                ivScore.setVisibility(View.VISIBLE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
