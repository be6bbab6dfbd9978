/*
 * Declares the callbacks a courseware web screen receives: resource details, whether an edited
 * lesson plan was saved along with its course id, and a collection id.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

public interface CourseWareWebView extends BaseView {

    /**
     * 显示素材的详细信息
     * @param resource
     */
    void showContentInfo(Resource resource);

    /**
     * 我的教案编辑保存完成结果
     * @param result
     * @param courseId
     */
    void requestEditCourseResult(boolean result, int courseId);

    void showCollectionInfo(int collectionId);
}
