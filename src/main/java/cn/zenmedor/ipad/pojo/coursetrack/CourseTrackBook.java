/*
 * Row for a shared picture-book message. The constructor parses the bean's JSON twice, first into
 * a CustomContentRoot and then that root's content string into a CustomNormalContent. showView
 * fills the book layout with the title and cover from the inner content. A click outside check
 * mode opens the book through SearchByDrawCodeUtil or BookInnerOnLineActivity, chosen by the
 * source codes.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookInnerOnLineActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CourseTrackBook extends CourseTrack{
    private CustomNormalContent customNormalContent;
    private CustomContentRoot customContentRoot;

    /**
     * A null bean or empty content leaves both parsed fields null; if the second parse fails,
     * customContentRoot can be set while customNormalContent stays null, so showView draws nothing
     * but getCustomContentRoot still returns data.
     */
    public CourseTrackBook(CourseTrackMsgBean msgBean){
        this.trackMsg = msgBean;
        if(trackMsg == null){
            return;
        }
        String msgContent = trackMsg.msgContent;
        if(!TextUtils.isEmpty(msgContent)){
            try {
                customContentRoot = JSONObject.parseObject(msgContent, CustomContentRoot.class);
                customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showView(BaseViewHolder helper, Context context) {
        super.showView(helper, context);
        // Without parsed content the row is left cleared and gets no click listener.
        if(customNormalContent == null){
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        // Passing the container as root attaches the layout to it; the base reset removed the
        // earlier children, so rebinding does not stack layouts.
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_book, containerView);

        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        if(contentAttachment != null){
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(TextUtils.isEmpty(contentAttachment.title) ? "该图集暂无标题" : contentAttachment.title);
        }

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        if(coverAttachment != null){
            SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);
            // The cover URL is resized to the book image width before Fresco loads it.
            iv_fresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_BOOK_IMAGE_WIDTH)));
        }

        // The listener captures this row's helper and context and replaces the null listener set
        // by the base reset.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, helper, v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder helper, View view) {
        // Nothing opens without an attachment, because its contentId identifies the book.
        if(customNormalContent.contentAttachment == null){
            return;
        }
        // System, download, GRK and collect sources all look the book up by its contentId, passed
        // as a string.
        if(customNormalContent.fromCode == CustomMessageBuilder.FROM_SYSTEM || customNormalContent.fromCode == CustomMessageBuilder.FROM_DOWNLOAD || customNormalContent.fromCode == CustomMessageBuilder.FROM_GRK || customNormalContent.fromCode == CustomMessageBuilder.FROM_COLLECT){
            (new SearchByDrawCodeUtil(context, null)).getBook(String.valueOf(customNormalContent.contentAttachment.contentId));
        }else if(customNormalContent.fromCode == CustomMessageBuilder.FROM_INTERNAL){
            // Internal sources branch on contentFromCode: 1 uses the same lookup, 2 opens the
            // inner online book screen with a Goods carrying only the id, and any other value does
            // nothing.
            if(customNormalContent.contentFromCode == 1){
                (new SearchByDrawCodeUtil(context, null)).getBook(String.valueOf(customNormalContent.contentAttachment.contentId));

            }else if(customNormalContent.contentFromCode == 2){
                Goods goods = new Goods();
                goods.setId(customNormalContent.contentAttachment.contentId);
                Intent intent = new Intent();
                intent.putExtra("isInner", true);
                intent.putExtra("goods", goods);
                intent.setClass(context, BookInnerOnLineActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public String getSummary() {
        return "图集分享";
    }

    @Override
    public String getFromSummary() {
        // Books give no source label.
        return null;
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }
}
