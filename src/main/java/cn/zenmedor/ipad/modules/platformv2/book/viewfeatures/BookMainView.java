/*
 * Declares the view callbacks for a book screen: showTags receives a list of Tag, and showBooks a
 * list of Resource plus an isLoadMore flag.
 */
package cn.zenmedor.ipad.modules.platformv2.book.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

public interface BookMainView extends BaseView {


    void showTags(List<Tag> tags);

    void showBooks(List<Resource> books, boolean isLoadMore);
}
