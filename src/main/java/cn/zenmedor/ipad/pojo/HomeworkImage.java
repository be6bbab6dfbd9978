/*
 * Carries a homework id as a String, a list of image source strings, a status and an index. All of
 * these are nullable objects with plain accessors.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class HomeworkImage implements Serializable {

    public class ImageItem {

    }

    private String homeworkid;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getSrc.
     */
    private List<String> src;
    private Integer homeWorkStatus;
    private Integer srcIndex;

    public String getHomeworkid() {
        return homeworkid;
    }

    public void setHomeworkid(String homeworkid) {
        this.homeworkid = homeworkid;
    }

    public List<String> getSrc() {
        return src;
    }

    public void setSrc(List<String> src) {
        this.src = src;
    }

    public Integer getHomeWorkStatus() {
        return homeWorkStatus;
    }

    public void setHomeWorkStatus(Integer homeWorkStatus) {
        this.homeWorkStatus = homeWorkStatus;
    }

    public Integer getSrcIndex() {
        return srcIndex;
    }

    public void setSrcIndex(Integer srcIndex) {
        this.srcIndex = srcIndex;
    }
}
