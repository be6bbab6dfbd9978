/*
 * View callback that takes a list of school home content items to add.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.util.List;

public interface SchoolImageContentView extends BaseView {
    void addContentList(List<SchoolHomeContent> content);
}
