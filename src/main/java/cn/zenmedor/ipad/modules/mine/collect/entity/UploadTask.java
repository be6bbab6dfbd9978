/*
 * Mutable record of one upload: the item being sent, a status code starting at 1, total and sent
 * byte counts, the running OSS task, and the last sample used to work out speed.
 */
package cn.zenmedor.ipad.modules.mine.collect.entity;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;

import java.io.Serializable;

public class UploadTask implements Serializable {
    public UploadResourceItem resourceItem;
    public int status = 1;
    public long totalSize;
    public long currentSize;
    public OSSAsyncTask ossAsyncTask;
    public long lastRefreshDate;
    public long lastRefreshSize;
    public long speed;

}
