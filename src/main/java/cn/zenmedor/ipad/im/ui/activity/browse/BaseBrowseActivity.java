/*
 * Abstract base for message-browsing screens that leaves immersion bar setup to BasicActivity
 * unchanged.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import cn.zenmedor.ipad.base.BasicActivity;

/**
 * 浏览TIM消息基类
 */

public abstract class BaseBrowseActivity extends BasicActivity {

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

}
