/*
 * Serializable preview row for a multi-type list adapter, in which getItemType returns the type
 * field so that type picks the row layout. The other fields hold the row's data: a name, a task
 * description, a Homework, and lists of videos, images and posts.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CurriculumPreViewEntity implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = 5825282160995212930L;

    public int id;

    public int type;

    public String name;

    public String taskDescribe;

    public Homework homework;

    public List<Video> videos;

    public List<ReleaseImage> images;

    public List<Posts> posts;

    /**
     * Returns type unchanged, so type must be set before the adapter binds the row, because it
     * decides which view is used.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
