/*
 * Screen contract that receives the list of course types, as colour-type entities, from a
 * presenter.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;

import java.util.List;

public interface TimeTableCurriculumTypeView extends BaseView {
    void showListType(List<CurriculumColorsTypeEntity> list);
}
