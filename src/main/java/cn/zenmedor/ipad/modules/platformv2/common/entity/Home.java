/*
 * Serializable home-screen payload grouping carousel banners, category and tag lists, and
 * video-history resources.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import java.io.Serializable;
import java.util.List;

public class Home implements Serializable {
    public List<Banner> carousels;
    public List<Tag> categories;
    public List<Tag> tags;
    public List<Resource> videoHistory;

}
