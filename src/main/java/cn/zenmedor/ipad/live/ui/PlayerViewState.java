/*
 * Deprecated player callbacks for connecting, connection result, playback start, pause,
 * completion, reconnecting, and room data delivered as JSON.
 */
package cn.zenmedor.ipad.live.ui;

import org.json.JSONObject;

@Deprecated
public interface PlayerViewState {
    void onConnecting();//直播连接中

    void onConnectSuccess();//连接成功

    void onConnectFailed();//直播加载失败

    void onPlayerStart();

    void onPlayPause();

    void onPlayCompleted();

    void onReConnecting();//直播重连中

    /**
     * 获取直播房间信息
     */
    void onRoomData(JSONObject data);
}
