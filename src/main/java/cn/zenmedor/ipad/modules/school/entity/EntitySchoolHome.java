/*
 * Marker for school home list entries, whose row type comes from MultiItemEntity.
 */
package cn.zenmedor.ipad.modules.school.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface EntitySchoolHome extends MultiItemEntity {
}
