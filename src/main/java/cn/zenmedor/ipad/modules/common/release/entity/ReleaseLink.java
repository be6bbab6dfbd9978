/*
 * Serializable link attachment with a title and url. It has no upload, so progress and state
 * updates are ignored.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

import java.io.Serializable;

public class ReleaseLink implements ReleaseEntity, Serializable {
    public int id;
    public String title;
    public String url;

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setUploadState(int uploadState) {

    }

    @Override
    public int getItemType() {
        return ReleaseViewType.LINK; // 4
    }
}
