/*
 * View callback that receives the list of step image resources to show, delivered in one call.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface StepImageView extends BaseView {
    void showStepImages(List<Resource> images);
}
