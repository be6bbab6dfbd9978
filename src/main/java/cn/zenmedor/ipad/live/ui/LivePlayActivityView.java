/*
 * Contract for the live playback screen: it supplies the room and its recordings, shows member
 * counts, plays a live or recorded source, and opens sharing, chat or recording panels.
 */
package cn.zenmedor.ipad.live.ui;

import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.LiveRecord;

import java.util.List;

public interface LivePlayActivityView {
    LiveHome getLiveHome();
    List<LiveRecord> getLiveRecords();

    /**
     * 设置用户数量
     */
    void setMemberNum(long num);

    void setVideoPath(String videoPath, boolean isLive);

    void shareLive();

    /**
     * 显示直播聊天界面
     */
    void showLiveChatView();

    /**
     * 显示直播回放列表
     */
    void showLiveRecordView();
}
