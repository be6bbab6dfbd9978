/*
 * Callback for changes in network connection and signal level.
 */
package cn.zenmedor.ipad.live.activity;

/**
 * Description: 网络连接状态及网络信号强度变化回调接口
 */

public interface NetWorkEvent {

    void onNetWorkChange(int level);

}
