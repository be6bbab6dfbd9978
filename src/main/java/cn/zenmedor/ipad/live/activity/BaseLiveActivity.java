/*
 * An abstract base for the deprecated live pages that calls the subclass's toPrepare once creation
 * has finished, and takes player state callbacks as a PlayerViewState.
 */
package cn.zenmedor.ipad.live.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.live.ui.PlayerViewState;

/**
 * 旧版直播播放页的基类：子类放好播放器后在 toPrepare 里准备播放，播放器状态由 PlayerViewState
 * 的回调告诉子类
 */
@Deprecated
public abstract class BaseLiveActivity extends BasicActivity implements PlayerViewState {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart, so views a subclass sets up in onCreate
        // already exist when toPrepare runs.
        toPrepare();
    }

    /**
     * 准备播放（设置播放地址、开始连接）
     */
    protected abstract void toPrepare();
}
