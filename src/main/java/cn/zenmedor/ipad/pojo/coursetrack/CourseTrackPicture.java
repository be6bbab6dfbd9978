/*
 * Turns a course-track message that shares a picture into a list entry. The constructor unpacks a
 * two-level JSON payload. showView fills the row's container with a cover image and a type tag. A
 * click goes to the inherited navToPreViewParent, and navToPreViewChild picks the viewer by
 * typeCode. The envelope and inner content are kept as fields because both display and navigation
 * read them, and the envelope is rewritten when the cover URL is adjusted.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseImageActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

/**
 * 课堂轨迹 图片
 */
public class CourseTrackPicture extends CourseTrack {


    /**
     * Outer message envelope, kept so navigation can rebuild an IM message from it; null if
     * msgContent was empty or not valid JSON.
     */
    private CustomContentRoot customContentRoot;
    /**
     * Inner payload parsed from customContentRoot.content; when null, showView stops after the
     * base row and navToPreViewChild returns at once.
     */
    private CustomNormalContent customNormalContent;
    /**
     * Share kind read from the inner payload, not the envelope; stays 0 when parsing fails, which
     * maps to the generic summary and an empty tag.
     */
    private int typeCode;


    /**
     * With a null message only trackMsg is set, and every parsed field keeps its default.
     */
    public CourseTrackPicture(CourseTrackMsgBean trackMsg){
        this.trackMsg = trackMsg;
        if(trackMsg == null) return;
        initData(trackMsg);
    }

    private void initData(CourseTrackMsgBean trackMsg) {
         String msgContent = trackMsg.msgContent;
         if(!TextUtils.isEmpty(msgContent)){
             try {
                 // Two-step parse, since the envelope's content is itself a JSON string; any
                 // failure is swallowed, so a failed second step leaves customContentRoot set but
                 // customNormalContent null.
                 customContentRoot = JSONObject.parseObject(msgContent,CustomContentRoot.class);
                 customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
                 typeCode = customNormalContent.typeCode;
             }catch (Exception e){
                 e.printStackTrace();
             }
         }
    }

    @Override
    public String getSummary() {
        // Any unlisted code, including 0 from a failed parse, gives the generic 分享.
        switch (typeCode){
            case 1: return "作品分享";
            case 2: return "照片分享";
            case 6: return "3D照片分享";
            case 7: return "3D多模型照片分享";
            case 8: return "图集单页分享";
            case 666: return "运动动态分享";
            case 43: return "对照分享";
            default:return "分享";
        }
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }


    @Override
    public void showView(BaseViewHolder helper , Context context) {
        super.showView(helper,context);
        final BaseViewHolder finalHelper = helper;
        if(customNormalContent == null){
           return;
        }

        FrameLayout fl_container = getContainerView(helper);
        // Inflating with the container as root attaches the picture layout to it, so child views
        // are looked up in the returned view.
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_picture,fl_container);
        TextView tv_type =  view.findViewById(R.id.tv_type);

        tv_type.setText(getTypeSummary());
        // An empty tag (codes 1, 2 and all unlisted ones) hides the label instead of leaving a
        // blank.
        tv_type.setVisibility(TextUtils.isEmpty(getTypeSummary())?View.GONE:View.VISIBLE);

        SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);

        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;

        if(coverAttachment != null){
             //图集单页：在 "IMG" 与 "(" 之间插入空格，并同步回消息内容
             if (typeCode == 8 &&
                     !TextUtils.isEmpty(coverAttachment.coverUrl)&&
                     coverAttachment.coverUrl.contains("IMG(")){
                 // Example: a cover ending in IMG(3).jpg becomes IMG (3).jpg; the URL then no
                 // longer contains IMG(, so repeated showView calls do not insert again.
                 coverAttachment.coverUrl = new StringBuilder(coverAttachment.coverUrl)
                         .insert(coverAttachment.coverUrl.indexOf("IMG(")+3," ").toString();
                 // The envelope's content is serialized again so messages built later from
                 // customContentRoot carry the adjusted URL.
                 customContentRoot.content = JSONObject.toJSONString(customNormalContent);
             }
            // ImageViewUtils adjusts the URL for MessageMatrix.CUSTOM_IMAGE_WIDTH before Fresco
            // loads it.
            iv_fresco.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(coverAttachment.coverUrl, MessageMatrix.CUSTOM_IMAGE_WIDTH)));
        }

        // The listener is attached only when customNormalContent exists, because the method
        // returns earlier otherwise.
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, finalHelper,v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder holder, View v) {

        if(customNormalContent == null || context == null){
            return;
        }

        // Codes 6 and 666 share the 3D path, 7 opens nothing, and every other code, including 1, 2
        // and 8, falls through to the image browser.
        switch (typeCode){

            case 43://对照分享
                context.startActivity(new Intent(context, OneT2EActivity.class)
                        .putExtra("id", customNormalContent.id));
                break;
            case 6://3D照片跳转
            case 666:
                redirectToThreeD(context);
                break;
            case 7://3D多模型不跳转
                break;
            default:
                // The image browser opens only from an Activity context; from any other context
                // the click has no effect.
                if(!(context instanceof Activity)) return;
                // The envelope is wrapped in a one-element IM message list and stored in
                // MessageBucket before BrowseImageActivity starts.
                TIMMessage message = new TIMMessage();
                message.addElement(CustomMessageBuilder.buildTimCustomElem(customContentRoot));
                MessageBucket.setTimMessageList(Collections.singletonList(message));
                context.startActivity(new Intent(context, BrowseImageActivity.class)
                        .putExtra("content", customNormalContent));
            break;
        }
    }

    /**
     * Needs both coverAttachment and contentAttachment; with either one missing nothing opens.
     */
    private void redirectToThreeD(Context context) {
        CustomCoverAttachment coverAttachment = customNormalContent.coverAttachment;
        CustomContentAttachment contentAttachment = customNormalContent.contentAttachment;
        if(coverAttachment == null || contentAttachment == null){
            return;
        }
        Posts posts = new Posts();
        posts.setId(customNormalContent.id);
        posts.setThumb(customNormalContent.thumb);
        posts.setZipUrl(contentAttachment.contentUrl);

        Attachment attachment = new Attachment();
        attachment.setFileRemotePath(coverAttachment.coverUrl);
        attachment.setId(coverAttachment.coverId);
        attachment.setImageWidth(coverAttachment.width);
        attachment.setImageHeight(coverAttachment.height);
        posts.setAttachment(attachment);

        // seriesCode is 15 for typeCode 6 and 25 otherwise, which, given the cases that reach this
        // method, means 666.
        context.startActivity(new Intent(context, PictureThreeDActivity.class)
                .putExtra("post",posts)
                .putExtra("seriesCode",
                        typeCode == 6?"15" :"25"));
    }

    @Override
    public String getFromSummary() {
        // Empty when the inner payload failed to parse.
        return customNormalContent == null?"":customNormalContent.getFromSummary();
    }

    /**
     * Short tag drawn on the thumbnail; codes 1, 2 and unknown ones return empty so showView hides
     * it.
     */
    private String getTypeSummary() {
        switch (typeCode){
            case 6://3D照片
                return "3D";

            case 666: return "动态";
            case 7: return "3D+";
            case 43: return "对照";
            case 8: return "图集单页";
            case 1:
            case 2: return "";
            default:return "";
        }
    }
}
