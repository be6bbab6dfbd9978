/*
 * Marker view interface for the school image list that declares no callbacks.
 */
package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface SchoolImageListView extends BaseView {
}
