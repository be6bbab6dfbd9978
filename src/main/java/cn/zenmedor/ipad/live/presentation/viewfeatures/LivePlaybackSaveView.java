/*
 * View contract told whether saving a live recording succeeded, with the server's message.
 */
package cn.zenmedor.ipad.live.presentation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface LivePlaybackSaveView extends BaseView{
    void onAddLiveRecordResult(boolean success, String resultMessage);
}
