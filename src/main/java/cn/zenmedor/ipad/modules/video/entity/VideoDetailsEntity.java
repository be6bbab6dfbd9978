/*
 * Extends DetailsDataBean with the fields of one video or image work; it arrives as the content
 * part of the details response and is handed whole to the view's showVideoDetails.
 */
package cn.zenmedor.ipad.modules.video.entity;

import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.io.Serializable;

public class VideoDetailsEntity extends DetailsDataBean implements Serializable {
    public int state;
    public String title;
    /**
     * 主要是作品的类型和ID
     */
    public String collectionMark;
    /**
     * 当为视频时，content为视频链接；当为图片时，此处为图片链接
     */
    public Attachment linkAttachment;
    /**
     * 老师视频库中，上传视频的老师的信息
     */
    public SimpleMember member;
}
