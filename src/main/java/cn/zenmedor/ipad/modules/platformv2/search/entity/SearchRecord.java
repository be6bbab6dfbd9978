/*
 * Serializable search record that holds a list of hot tags beside the list of past search history
 * entries.
 */
package cn.zenmedor.ipad.modules.platformv2.search.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.io.Serializable;
import java.util.List;

public class SearchRecord implements Serializable {

    public List<Tag> hotTags;
    public List<SearchHistory> history;

}
