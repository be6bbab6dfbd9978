package cn.zenmedor.ipad.ui.web;

/**
 * One-method callback that hands an implementing view a single boolean flag.
 */
public interface TouchEnableView {
    void touchEnable(boolean b);
}
