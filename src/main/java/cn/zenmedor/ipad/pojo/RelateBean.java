/*
 * Carries one named group of related content for a multi-type list. It holds course, picture, work
 * and step-picture lists of Posts, a list of Video and a list of Goods, plus an int type. Through
 * MultiItemEntity, getItemType gives the adapter the same type value that setType stores, and the
 * BaseRecyclerViewAdapterHelper multi-item adapter uses it to pick a layout for each row. Nothing
 * ties type to which list is filled, and each list stays null unless it is set.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RelateBean implements Serializable, MultiItemEntity {
    private String name;

    private List<Posts> relateCourseList;

    private List<Video> relateVideoList;

    private List<Posts> relatePictureList;

    private List<Goods> relateGoodList;

    private List<Posts> relateWorkList;

    private List<Posts> relateStepPictureList;

    /**
     * Defaults to 0, which then becomes the item type reported for a bean whose setType was never
     * called.
     */
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Posts> getRelateStepPictureList() {
        return relateStepPictureList;
    }

    public void setRelateStepPictureList(List<Posts> relateStepPictureList) {
        this.relateStepPictureList = relateStepPictureList;
    }

    public List<Posts> getRelateWorkList() {
        return relateWorkList;
    }

    public void setRelateWorkList(List<Posts> relateWorkList) {
        this.relateWorkList = relateWorkList;
    }

    public List<Goods> getRelateGoodList() {
        return relateGoodList;
    }

    public void setRelateGoodList(List<Goods> relateGoodList) {
        this.relateGoodList = relateGoodList;
    }


    public List<Posts> getRelatePictureList() {
        return relatePictureList;
    }

    public void setRelatePictureList(List<Posts> relatePictureList) {
        this.relatePictureList = relatePictureList;
    }



    public List<Video> getRelateVideoList() {
        return relateVideoList;
    }

    public void setRelateVideoList(List<Video> relateVideoList) {
        this.relateVideoList = relateVideoList;
    }

    public List<Posts> getRelateCourseList() {
        return relateCourseList;
    }

    public void setRelateCourseList(List<Posts> relateCourseList) {
        this.relateCourseList = relateCourseList;
    }
}
