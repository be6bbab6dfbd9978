/*
 * Single callback carrying the server's message once creation succeeds.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;

public interface CreateClassesView extends BaseView{
    void createSuccess(String message);
}
