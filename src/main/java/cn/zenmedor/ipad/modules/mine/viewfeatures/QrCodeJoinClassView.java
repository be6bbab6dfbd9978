/*
 * Marker view interface that adds nothing beyond the callbacks BaseView already declares.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface QrCodeJoinClassView extends BaseView {
}
