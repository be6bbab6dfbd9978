/*
 * Adds to the base item contract add and update callbacks that take a result flag and a menu.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;

public interface CustomPictureView extends BaseCustomView {

    void add(boolean result, SimpleOneT2EMenu menu);
    void update(boolean result, SimpleOneT2EMenu menu);
}
