package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;

public interface ImageMessageUploadView extends BaseView {


    void uploadImageFailed(Throwable throwable);

    /**
     * id tells which upload the progress belongs to. progress and total are in the same unit.
     */
    void onProgress(long progress, long total, int id);

    /**
     * isOriginal marks whether the original image is sent.
     */
    void sendImageMessage(UploadResourceItem item, boolean isOriginal);
}
