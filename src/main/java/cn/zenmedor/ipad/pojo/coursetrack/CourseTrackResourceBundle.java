/*
 * Represents a course-track message that shares an item from the resource library. The constructor
 * parses the JSON envelope and a Resource from its content. showView draws a thumbnail, title and
 * type tag into the row's container, and navToPreViewChild opens the screen for the resource kind.
 * Unlike the picture entry, the kind code comes from the envelope itself, and the summary and tag
 * share one code table.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareWebActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.PersonalCoursewareWebActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 课堂轨迹 资源库
 */
public class CourseTrackResourceBundle extends CourseTrack {


    /**
     * Parsed envelope, returned through getCustomContentRoot; null if msgContent was empty or
     * malformed.
     */
    private CustomContentRoot customContentRoot;
    /**
     * Library item decoded from the envelope's content; null makes showView stop after the base
     * row.
     */
    private Resource resource;
    /**
     * Taken from the envelope rather than the Resource; stays 0 after a failed parse, and 0
     * matches no case below.
     */
    private int typeCode;


    public CourseTrackResourceBundle(CourseTrackMsgBean trackMsg){
        this.trackMsg = trackMsg;
        if(trackMsg == null) return;
        initData(trackMsg);
    }

    private void initData(CourseTrackMsgBean trackMsg) {
         String msgContent = trackMsg.msgContent;
         if(!TextUtils.isEmpty(msgContent)){
             try {
                 // Errors in either parse are only printed; if the Resource parse fails, typeCode
                 // is never read and stays 0 while customContentRoot is already set.
                 customContentRoot = JSONObject.parseObject(msgContent,CustomContentRoot.class);
                 resource = JSONObject.parseObject(customContentRoot.content, Resource.class);
                 typeCode = customContentRoot.typeCode;
             }catch (Exception e){
                 e.printStackTrace();
             }
         }
    }

    @Override
    public String getSummary() {
        // Same code table as getTypeSummary; unknown codes give an empty summary.
        switch (typeCode){
            case 1100: return "素材包";
            case 1101: return "视频";
            case 1102: return "图集";
            case 1103:return  "课件";
            case 1104:return  "个人课件";
            default:return "";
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
        if(resource == null){
            return;
        }

        FrameLayout fl_container = getContainerView(helper);
        View view = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_resource_bundle,fl_container);
        TextView tv_type =  view.findViewById(R.id.tv_type);

        tv_type.setText(getTypeSummary());
        tv_type.setVisibility(TextUtils.isEmpty(getTypeSummary())?View.GONE:View.VISIBLE);

        SimpleDraweeView iv_fresco = view.findViewById(R.id.iv_fresco);
        // The thumbnail is the attachment's remote path adjusted for width 100; with no attachment
        // an empty URI string is passed.
        String thumb = resource.attachment != null ? ImageViewUtils.getAutoImageSizeUrl(resource.attachment.getFileRemotePath(),100) : "";
        iv_fresco.setImageURI(thumb);

        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(resource.title);

        // Clicks are handed to the inherited navToPreViewParent along with the holder and the
        // clicked view.
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, finalHelper,v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder holder, View v) {
        if(context == null){
            return;
        }
        // Type 1100 is split further by catId: 1, 2, 3 and 5 each open their own detail screen
        // with contentId and the same catId, and any other catId opens nothing.
        if(typeCode == 1100) {//素材包

           if(resource.catId == 1){
               context.startActivity(new Intent(context, WorkResourceDetailActivity.class)
                       .putExtra("contentId",resource.id)
                       .putExtra("catId",1));
           }else if(resource.catId == 2){
               context.startActivity(new Intent(context, PictureResourceDetailActivity.class)
                       .putExtra("contentId",resource.id)
                       .putExtra("catId",2));
           }else if(resource.catId == 3){
               context.startActivity(new Intent(context, VideoResourceDetailActivity.class)
                       .putExtra("contentId",resource.id)
                       .putExtra("catId",3));
           }else if(resource.catId == 5){
               context.startActivity(new Intent(context, CourseWareResourceDetailActivity.class)
                       .putExtra("contentId",resource.id)
                       .putExtra("catId",5));
           }

        }else if(typeCode == 1101) {//视频
            // Only the first attachment's remote path is played; an absent or empty list leaves
            // the click without effect.
            if (resource.attachments!=null&&resource.attachments.size()>0){
                context.startActivity(new Intent(context, VideoSharePlayActivity.class)
                        .putExtra("videoUrl",resource.attachments.get(0).getFileRemotePath()));
            }
        }else if(typeCode == 1102) {//图集
            context.startActivity(new Intent(context, BookPreviewActivity.class).putExtra("contentId",resource.id));
        }else if(typeCode == 1103) {//课件
            context.startActivity(new Intent(context, CourseWareWebActivity.class).putExtra("contentId",resource.id));
        }else if(typeCode == 1104) {//个人课件
            // Personal courseware opens with editEnable false and passes the id under
            // coursewareId, unlike the contentId key used by the other branches.
            context.startActivity(new Intent(context, PersonalCoursewareWebActivity.class).putExtra("coursewareId",resource.id).putExtra("editEnable",false));
        }

    }

    /**
     * Resource entries always report an empty source summary.
     */
    @Override
    public String getFromSummary() {
        return "";
    }


    private String getTypeSummary() {
        switch (typeCode){
            case 1100: return "素材包";
            case 1101: return "视频";
            case 1102: return "图集";
            case 1103:return "课件";
            case 1104:return  "个人课件";
            default:return "";
        }
    }
}
