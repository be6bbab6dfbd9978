/*
 * Screen contract for adding a course type: a presenter supplies the selectable colours, then
 * reports whether the add succeeded.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;

import java.util.List;

public interface TimeTableAddCurriculumTypeView extends BaseView {
    void showColorList(List<CurriculumColorsTypeEntity> list);
    void addResult(boolean result, String value);
}
