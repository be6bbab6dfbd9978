/*
 * View contract for the school exam home, which receives one Home result per load.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;

/**
 * 学校考试
 */

public interface SchoolExamView extends BaseView {

    void showHomeResources(Home home);
}
