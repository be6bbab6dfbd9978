/*
 * Serializable course resource as returned by the courseware list request, carrying its tag,
 * attachment and creation time.
 */
package cn.zenmedor.ipad.modules.rtc.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class CourseResource implements Serializable {
    public int id;
    public int tagId;
    public String name;
    public Attachment orgAttachment;
    public Tag tag;
    public long createTime;
}
