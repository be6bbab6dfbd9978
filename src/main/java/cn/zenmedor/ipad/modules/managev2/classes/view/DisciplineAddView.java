/*
 * Receives a list of DisciplineType entries, a Discipline carrying remaining-score data, and the
 * saved Discipline with the server's message after an add.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.entity.DisciplineType;

import java.util.List;

public interface DisciplineAddView extends BaseView {

    void showDisciplineTypes(List<DisciplineType> disciplineTypes);

    void showRemainScore(Discipline discipline);

    void addDisciplineSuccess(Discipline discipline, String message);
}
