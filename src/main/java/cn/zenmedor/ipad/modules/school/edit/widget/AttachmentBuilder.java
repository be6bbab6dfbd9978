/*
 * Static helpers that pick one Attachment from a post or a video, stamp a file type on it, and
 * turn any object into a fastjson string. Each builder returns null when its input is null or when
 * no candidate attachment exists, so callers must check the result.
 */
package cn.zenmedor.ipad.modules.school.edit.widget;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import com.alibaba.fastjson.JSONObject;

public class AttachmentBuilder {

    /**
     * 封装帖子图片的Attachment
     */
    public static Attachment buildImageAttachmentWithPost(Posts posts) {
        if (posts == null) {
            return null;
        }

        Attachment attachment = null;
        // The first non-null attachment wins, in this order: the main attachment, then the
        // original, then the thumbnail.
        if (posts.getAttachment() != null) {
            attachment = posts.getAttachment();
        } else if(posts.getOrgAttachment() != null){
            attachment = posts.getOrgAttachment();
        } else if(posts.getThumbAttachment() != null){
            attachment = posts.getThumbAttachment();
        }
        if (attachment != null) {
            attachment.setFileType(1);
        }

        return attachment;
    }

    public static Attachment buildImageAttachmentWithVideo(Video video) {
        if (video == null) {
            return null;
        }
        Attachment compoundAttachment = null;
        // The cover is preferred. Without a cover, the video attachment itself is returned, and it
        // is still stamped with type 1 because an image is wanted.
        if (video.getCoverAtta() != null) {
            compoundAttachment = video.getCoverAtta();
        } else if (video.getVideoAtta() != null) {
            compoundAttachment = video.getVideoAtta();
        }
        if (compoundAttachment != null) {
            compoundAttachment.setFileType(1);
        }
        return compoundAttachment;
    }

    public static Attachment buildVideoAttachmentWithVideo(Video video) {
        if (video == null) {
            return null;
        }
        Attachment videoAttachment = null;
        // There is no cover fallback here. A video without a video attachment yields null.
        if (video.getVideoAtta() != null) {
            videoAttachment = video.getVideoAtta();
        }
        if (videoAttachment != null) {
            videoAttachment.setFileType(2);
        }
        return videoAttachment;
    }

    public static String buildJsonString(Object object) {
        // A null object gives an empty string rather than the JSON literal null.
        return object != null ? JSONObject.toJSONString(object) : "";
    }
}
