/*
 * Links an id, an orgVideoId and a tagId, all nullable Integers, to an optional full Video object
 * held in orgVideos.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.video.Video;

import java.io.Serializable;

public class OrgVideo implements Serializable {
    private Integer id;

    private Integer orgVideoId;

    private Integer tagId;

    public Video getOrgVideos() {
        return orgVideos;
    }

    public void setOrgVideos(Video orgVideos) {
        this.orgVideos = orgVideos;
    }

    /**
     * Declared below its accessors but used by them; it is null until setOrgVideos is called.
     */
    private Video orgVideos;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrgVideoId() {
        return orgVideoId;
    }

    public void setOrgVideoId(Integer orgVideoId) {
        this.orgVideoId = orgVideoId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }
}
