/*
 * An attachment of a post that is a list item and accepts upload progress and state updates.
 */
package cn.zenmedor.ipad.modules.common.release.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ReleaseEntity extends MultiItemEntity {
    void setProgress(int progress);

    void setUploadState(int uploadState);
}
