/*
 * View contract for the united exam home, filled with one Home per location load.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;

/**
 * 联考考试
 */

public interface UnitedExamView extends BaseView {

    void showHomeResources(Home home);
}
