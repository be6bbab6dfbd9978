package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryFilterEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHistoryRecordsEntity;

import java.util.List;

/**
 * Screen contract for curriculum history; filter options and record pages arrive through separate
 * calls.
 */
public interface CurriculumHistoryRecordsView extends BaseView {
    void showFilter(List<CurriculumHistoryFilterEntity> filterList);
    /**
     * isLoadMore tells the view whether this list follows the previous one or starts a new load.
     */
    void showHistoryRecordsList(boolean isLoadMore, List<CurriculumHistoryRecordsEntity> list);
}
