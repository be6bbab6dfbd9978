package cn.zenmedor.ipad.modules.platformv2.common.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * 辅助线
 */
public interface IGuidelinesVew extends BaseView {
}
