package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;

public interface ImageMessageUploadView extends BaseView {


    void uploadImageFailed(Throwable throwable);

    /**
     * position is the index of the image the progress belongs to. progress and total are in the
     * same unit.
     */
    void onProgress(long progress, long total, int position);

    /**
     * isEndSendMessage is true for the last image of the batch.
     */
    void sendImageMessage(UploadResourceItem item, boolean isEndSendMessage);
}
