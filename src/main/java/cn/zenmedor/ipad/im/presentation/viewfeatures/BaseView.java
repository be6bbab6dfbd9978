package cn.zenmedor.ipad.im.presentation.viewfeatures;

/**
 * View接口基类
 *
 */
public interface BaseView {
}
