/*
 * Callback contract for a search screen, with four entry points: a list of matching tags, a single
 * resource paired with a keyword string, a Posts result, and a search record.
 */
package cn.zenmedor.ipad.modules.platformv2.search.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.search.entity.SearchRecord;
import cn.zenmedor.ipad.pojo.Posts;

import java.util.List;

public interface SearchView extends BaseView {
    void showMatchTags(List<Tag> tags);

    void showSearchResource(String keyword, Resource resource);

    void showSearchResourceMultiple3D(Posts posts);

    void showSearchRecord(SearchRecord searchRecord);
}
