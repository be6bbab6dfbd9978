/*
 * Row contract for course-track lists: each row reports its adapter view type.
 */
package cn.zenmedor.ipad.pojo.coursetrack;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ItemInterface extends MultiItemEntity {

}
