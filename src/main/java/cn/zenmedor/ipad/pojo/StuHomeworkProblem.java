/*
 * Serializable data holder for one homework problem entry: a point (pointX, pointY), a size
 * (width, height), a sort value, an int type, text content, an optional voice url and the
 * stuHomeworkId it belongs to.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StuHomeworkProblem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    /**
     * Size and coordinates are boxed Floats, so an absent value stays null. Unboxing one into
     * float arithmetic without a null check throws NullPointerException.
     */
    private Float height;
    private Float pointX;
    private Float pointY;
    /**
     * Sort is a nullable Integer, so ordering entries by it needs a null check first.
     */
    private Integer sort;
    private int type;
    private String voiceUrl;
    private Float width;
    /**
     * Is a primitive, so an entry that was never assigned reads 0 rather than null.
     */
    private int stuHomeworkId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Float getHeight() {
        return height;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public Float getPointX() {
        return pointX;
    }

    public void setPointX(Float pointX) {
        this.pointX = pointX;
    }

    public Float getPointY() {
        return pointY;
    }

    public void setPointY(Float pointY) {
        this.pointY = pointY;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Float getWidth() {
        return width;
    }

    public void setWidth(Float width) {
        this.width = width;
    }

    public int getStuHomeworkId() {
        return stuHomeworkId;
    }

    public void setStuHomeworkId(int stuHomeworkId) {
        this.stuHomeworkId = stuHomeworkId;
    }
}
