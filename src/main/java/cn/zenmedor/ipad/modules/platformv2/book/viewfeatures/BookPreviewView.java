/*
 * Declares the view callbacks for previewing a book: pages arrive either as a Resource list or as
 * an ImageBody list, alongside single calls for a content Resource and an integer collection id.
 */
package cn.zenmedor.ipad.modules.platformv2.book.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface BookPreviewView extends BaseView {

    void showBookPages(List<Resource> bookPages);

    void showOfflineBookPages(List<ImageBody> bookPages);

    void showContentInfo(Resource content);

    void showCollectionInfo(int collectionId);

}
