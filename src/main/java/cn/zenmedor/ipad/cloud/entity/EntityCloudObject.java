/*
 * Common view of a row in the cloud list, with the item type coming from MultiItemEntity;
 * implementations without a value return null or 0, as CloudObjectResource does.
 */
package cn.zenmedor.ipad.cloud.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface EntityCloudObject extends MultiItemEntity {

    public String getKey();

    public String getName();

    public String getTrueName();

    public String getPrefix();

    public String getMetadataType();

    public long getSize();

    public long getTime();

    public String getImageUri();

    public int getImageResId();

    public String getDesc();

    public String getUserName();

    public int getMetadataTypeResId();

    public void setChecked(boolean checked);

    public boolean isChecked();
}
