/*
 * Screen contract for one day's course content, which a presenter drives through a whole edit
 * cycle. It supplies the day's content, preview items, content types, course types, homework and
 * release images, and it reports image upload failure or completion of all uploads. It also
 * reports the results of submitting or deleting the course, hands over content to share, and names
 * a single list position in updateItem.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumContentTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayContentEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumPreViewEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.Homework;

import java.util.List;

public interface TimeTableDayCurriculumContentView extends BaseView {
    void initReleaseImage(List<ReleaseImage> list);
    void showCurriculumDayContent(CurriculumDayContentEntity entity);
    void showPreViewList(List<CurriculumPreViewEntity> list);
    void uploadError();
    void allUploadComplete();
    void showDayContentSubmit(boolean result, String value);
    void showDeleteCurriculum(boolean result, String value);
    void showShare(CustomContentRoot entity);
    void showDayContentTypeList(List<CurriculumContentTypeEntity> list);
    void showCurriculumTypeList(List<CurriculumColorsTypeEntity> list);
    void showHomework(Homework homework);
    void updateItem(int position);
}
