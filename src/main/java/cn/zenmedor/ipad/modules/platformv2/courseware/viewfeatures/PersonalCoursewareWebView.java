/*
 * Callbacks for the personal courseware web screen: the loaded resource, and whether an edit was
 * saved.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

public interface PersonalCoursewareWebView extends BaseView {

    /**
     * 显示素材的详细信息
     * @param resource
     */
    void showContentInfo(Resource resource);

    /**
     * 我的课件编辑内容保存完成结果
     * @param result
     */
    void modifyResult(boolean result);
}
