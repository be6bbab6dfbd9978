/*
 * Serializable holder of two Tag lists: a third-level tag list and a general tag list.
 */
package cn.zenmedor.ipad.modules.platformv2.common.entity;

import java.io.Serializable;
import java.util.List;

public class HomePageTag implements Serializable {
    public List<Tag> thirdLevelTagList;
    public List<Tag> tagList;

}
