/*
 * Single callback that receives one Discipline record for display; errors come through BaseView.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;

public interface DisciplineDetailView extends BaseView {

    void showDisciplineDetail(Discipline discipline);
}
