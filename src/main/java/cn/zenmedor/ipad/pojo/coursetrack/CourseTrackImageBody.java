/*
 * Turns a course-track image message into a sized image card. The constructor parses the message
 * JSON into a root and an image body. showView sets the view's size from the image dimensions and
 * loads the picture with Glide. navToPreViewChild places the message in MessageBucket as a single
 * TIM message and then opens the image browser. imageBody can only be non-null when
 * customContentRoot was parsed, because it is read from the root's content.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.browse.BrowseImageActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.util.Collections;

public class CourseTrackImageBody extends CourseTrack {


    private CustomContentRoot customContentRoot;
    private ImageBody imageBody;
    private int typeCode;

    /**
     * Null or empty content returns early, so all three fields keep their defaults: null, null and
     * 0.
     */
    public CourseTrackImageBody(CourseTrackMsgBean trackMsg) {
        super();
        this.trackMsg = trackMsg;

        if (trackMsg == null) {
            return;
        }
        String content = trackMsg.msgContent;

        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            customContentRoot = JSONObject.parseObject(content, CustomContentRoot.class);
            imageBody = JSONObject.parseObject(customContentRoot.content, ImageBody.class);
            // typeCode is copied only when both parses succeed; otherwise it stays 0.
            typeCode = customContentRoot.typeCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSummary() {
        return "图片";
    }

    @Override
    public CustomContentRoot getCustomContentRoot() {
        return customContentRoot;
    }

    @Override
    public String getFromSummary() {
        return "";
    }

    @Override
    public void showView(BaseViewHolder helper, final Context context) {
        super.showView(helper, context);

        // Without a parsed body, nothing beyond the superclass view is drawn.
        if (imageBody == null) {
            return;
        }

        FrameLayout containerView = getContainerView(helper);
        View itemView = View.inflate(BasicApplication.getContext(), R.layout.item_course_track_image_body, containerView);

        TextView textView = itemView.findViewById(R.id.tv_type);

        textView.setText(getTypeSummary());

        // getTypeSummary returns an empty string, so this label ends up GONE.
        textView.setVisibility(TextUtils.isEmpty(getTypeSummary()) ? View.GONE : View.VISIBLE);

        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.iv_fresco);
        String url = imageBody.imageUrl;

        // Only images with ossImage equal to 0 have their URL rewritten to ask for a 200-wide
        // version; other URLs are loaded as stored.
        if (imageBody.ossImage == 0) {
            // ossImage为0时指定宽度，减少图片大小
            url = ImageViewUtils.getAutoImageSizeUrl(url, 200);
        }

        // FIT_CENTER is the default here and is replaced only when the height cap below applies.
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        if (imageBody.imageWidth > 0 && imageBody.imageHeight > 0) {

            // The displayed width is fixed. The height comes from the image's own width and height
            // and is capped at 1.5 times the display width. For example, with a display width of
            // 200 and a derived height of 500, the view becomes 200 by 300 and switches to
            // CENTER_CROP, so the cropped middle fills the box instead of being letterboxed.
            double height0 = ImageViewUtils.getImageHeightByWidth(MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH, imageBody.imageWidth, imageBody.imageHeight);
            double height = Math.min(height0, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH * 1.5);
            if (height0 > MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH * 1.5) {
                simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            simpleDraweeView.setLayoutParams(new ConstraintLayout.LayoutParams(MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH, (int) height));
        } else {
            // When either dimension is missing or zero, the view falls back to a square of the
            // display width.
            simpleDraweeView.setLayoutParams(new ConstraintLayout.LayoutParams(MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH, MessageMatrix.CUSTOM_COURSE_IMAGE_WIDTH));
        }
        // The rewritten URL is loaded as it comes; a URL that was left unchanged is instead
        // limited by Glide to 200 by 200.
        if (imageBody.ossImage == 0) {
            Glide.with(BasicApplication.getContext()).load(url).into(simpleDraweeView);
        } else {
            Glide.with(BasicApplication.getContext()).load(url).override(200, 200).into(simpleDraweeView);
        }

        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navToPreViewParent(context, helper, v);
            }
        });
    }

    @Override
    protected void navToPreViewChild(Context context, BaseViewHolder helper, View view) {

        if (imageBody == null || context == null) {
            return;
        }

        // A non-Activity context returns here, before the message is built or the browser is
        // started.
        if (!(context instanceof Activity)) return;
        TIMMessage message = new TIMMessage();

        // customContentRoot is non-null here because imageBody could only be parsed from it.
        TIMElem timElem = CustomMessageBuilder.buildTimCustomElem(customContentRoot);
        message.addElement(timElem);
        // Replaces the bucket's list with this one message before the activity starts.
        MessageBucket.setTimMessageList(Collections.singletonList(message));
        context.startActivity(new Intent(context, BrowseImageActivity.class)
                .putExtra("imageUrl", imageBody.imageUrl).putExtra("ossImage", imageBody.ossImage()));
    }

    /**
     * Returns "" whatever the message, so the type label in showView is always hidden.
     */
    private String getTypeSummary() {
        return "";
    }
}
