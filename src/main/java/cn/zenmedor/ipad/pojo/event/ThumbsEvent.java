/*
 * Holds one public Boolean flag. It stays null until setThumbs or a direct assignment stores a
 * value.
 */
package cn.zenmedor.ipad.pojo.event;

/**
 * 功能描述: 点赞退出
 */
public class ThumbsEvent {
    public Boolean isThumbs;

    public Boolean getThumbs() {
        return isThumbs;
    }

    public void setThumbs(Boolean thumbs) {
        isThumbs = thumbs;
    }
}
