/*
 * Renders homework comments in three layouts chosen by item type: text, voice and video. Every row
 * shows the author and creation time. The delete button is visible only when the comment's member
 * id matches the logged-in user's id. Taps on delete, and in video rows on the attachment and
 * cover images, are reported through the adapter's child-click mechanism. Voice rows play their
 * URL through the shared MediaUtil player and animate their drawable until the player's event
 * listener stops it.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.util.MediaUtil;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkComment;
import cn.zenmedor.ipad.modules.managev2.homework.widget.ScoreConvert;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeworkCorrectAdapter extends BaseMultiItemQuickAdapter<HomeworkComment, BaseViewHolder> {


    public HomeworkCorrectAdapter(List<HomeworkComment> data) {
        super(data);
        addItemType(HomeworkComment.TEXT, R.layout.item_manage_v2_homework_comment_text);
        addItemType(HomeworkComment.VOICE, R.layout.item_manage_v2_homework_comment_voice);
        addItemType(HomeworkComment.VIDEO, R.layout.item_manage_v2_homework_comment_video);

        // Long presses are not consumed, and the item click and child long-click handlers do
        // nothing.
        setOnItemLongClickListener((adapter, view, position) -> false);
        setOnItemClickListener((adapter, view, position) -> {

        });
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeworkComment item) {
        helper.addOnClickListener(R.id.ib_delete);
        TextView ibDelete = helper.getView(R.id.ib_delete);
        // A missing member maps to -1, which hides delete unless the login id is also -1.
        int memberId = item.member == null ? -1 : item.member.id;
        int loginUserId = MemberInfo.getInstance().getId();
        ibDelete.setVisibility(memberId==loginUserId ? View.VISIBLE : View.GONE);
        TextView tvUserInfo = helper.getView(R.id.tv_user_info);
        // A missing member is shown as the literal text "null" next to the formatted date.
        tvUserInfo.setText(String.format("%s  %s", item.member== null? "null" : item.member.trueName, Formatter.formatDate_yyyy_MM_dd_HH_mm(item.createTime)));

        if (item.getItemType() == HomeworkComment.TEXT) {
            TextView tvComment = helper.getView(R.id.tv_comment);

            tvComment.setText(item.comment);

        } else if (item.getItemType() == HomeworkComment.VOICE) {
            // The click lambda captures this drawable, so the animation started is the one drawn
            // on this row's TextView.
            AnimationDrawable speakAnim = (AnimationDrawable)BasicApplication.getInstance().getResources().getDrawable(R.drawable.animate_feedback_voice);
            TextView tvVoice = helper.getView(R.id.tv_voice);
            // Duration with a '' suffix, e.g. 12 is shown as 12''.
            tvVoice.setText(String.format("%s''", item.duration));
            tvVoice.setCompoundDrawablesWithIntrinsicBounds(null, null, speakAnim, null);
            tvVoice.setOnClickListener(view -> {
                playVoice(item.voiceUrl, speakAnim);

            });

        } else if (item.getItemType() == HomeworkComment.VIDEO) {
            TextView tvGrade = helper.getView(R.id.tv_grade);
            // The grade is shown only for a score above 0; ScoreConvert turns the score into the
            // grade text.
            tvGrade.setVisibility(item.score > 0 ? View.VISIBLE : View.GONE);
            tvGrade.setText(ScoreConvert.getGrade(item.score));
            SimpleDraweeView ivAttachmentCover = helper.getView(R.id.iv_attachment);
            SimpleDraweeView ivVideoCover = helper.getView(R.id.iv_video_cover);
            helper.addOnClickListener(R.id.iv_video_cover);
            helper.addOnClickListener(R.id.iv_attachment);
            // When there is no attachment the literal "null" is passed as the URI; otherwise a
            // 200-wide image URL is used.
            ivAttachmentCover.setImageURI(item.attachment != null ? ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(), 200) : "null");
            String videoUrl = "null";
            // The cover comes from the first attachment of file type 1; if there is none, the
            // literal "null" stays.
            if (item.orgAttachments != null && item.orgAttachments.size() > 0){
                // cover comes from the first attachment of file type 1
                for (Attachment attachment : item.orgAttachments){
                    if (attachment.getFileType() == 1){
                        videoUrl = ImageUrlUtils.getImageUrlWithWidth(attachment.getFileRemotePath(), 200);
                        break;
                    }
                }
            }

            ivVideoCover.setImageURI(videoUrl);
        }

    }

    /**
     * play starts before the listener is registered on the shared MediaUtil instance. When the
     * listener fires, the animation stops and returns to frame 0, the still icon.
     */
    private void playVoice(String voiceUrl, final AnimationDrawable speakAnim) {
        MediaUtil.getInstance().play(voiceUrl);
        if (speakAnim != null){
            speakAnim.start();
        }
        MediaUtil.getInstance().setEventListener(() -> {
            if (speakAnim != null){
                speakAnim.stop();
                speakAnim.selectDrawable(0);
            }
        });
    }
}
