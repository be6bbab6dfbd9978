/*
 * Common type for rows in the mixed video list; it adds nothing to MultiItemEntity, and Video and
 * VideoHomeSort each answer getItemType with a MultipleItem code.
 */
package cn.zenmedor.ipad.pojo.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface VideoHomeEntity extends MultiItemEntity {

}
