/*
 * Receives Discipline records page by page; isLoadMore tells a later page from a fresh first page.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;

import java.util.List;

public interface DisciplineRecordView extends BaseView {

    void showDisciplineRecords(List<Discipline> disciplines, boolean isLoadMore);
}
