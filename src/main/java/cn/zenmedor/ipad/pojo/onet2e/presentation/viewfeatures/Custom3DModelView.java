/*
 * Extends the base item contract with add and update callbacks that each receive a success flag
 * and a SimpleOneT2EMenu.
 */
package cn.zenmedor.ipad.pojo.onet2e.presentation.viewfeatures;

import cn.zenmedor.ipad.pojo.onet2e.SimpleOneT2EMenu;

public interface Custom3DModelView extends BaseCustomView {
    void add3DModel(boolean result, SimpleOneT2EMenu menu);
    void update3DModel(boolean result, SimpleOneT2EMenu menu);
}
