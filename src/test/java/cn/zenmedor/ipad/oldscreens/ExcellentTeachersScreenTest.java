/*
 * Opens ExcellentTeacherActivity under Robolectric with registered server answers and checks both
 * its list and its delete. The first test waits for the teacher list to load. The second goes
 * through the options popup, checks all and deletes once, then shows that pressing delete again
 * only brings up a toast.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.school.teacher.activity.ExcellentTeacherActivity;
import cn.zenmedor.ipad.modules.school.teacher.eneity.ExcellentTeacher;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The excellent teachers, opened as the school home opens them, list the stand-in's teachers. */
@RunWith(RobolectricTestRunner.class)
public class ExcellentTeachersScreenTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void excellentTeachersShowTheOrgsTeachers() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_ORG_TEACHER_EXCELLENT_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":111,\"trueName\":\"陈老师\",\"likeNumber\":5,\"likeMark\":\"yes\",\"role\":{\"id\":1,\"roleName\":\"教师\"}},"
                + "{\"id\":112,\"trueName\":\"周老师\",\"likeNumber\":2}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcellentTeacherActivity.class);
        ExcellentTeacherActivity activity = Robolectric.buildActivity(ExcellentTeacherActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        // The second teacher has no role and no like mark, so finding its name at index 1 shows
        // that sparse records still reach the list in the answer's order.
        assertEquals("周老师", ((ExcellentTeacher) adapter.getData().get(1)).trueName);
    }

    @Test
    public void deletedTeachersAreNotSentAgain() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_ORG_TEACHER_EXCELLENT_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":111,\"trueName\":\"陈老师\"},{\"id\":112,\"trueName\":\"周老师\"}]}");
        // The removal endpoint answers success, and that answer is what lets the screen show the
        // success toast awaited below.
        server.answer(HttpServerURI.REMOVE_MANY_ORG_TEACHER_EXCELLENT, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcellentTeacherActivity.class);
        ExcellentTeacherActivity activity = Robolectric.buildActivity(ExcellentTeacherActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);

        click(activity.findViewById(R.id.tb_options));
        // The popup menu is kept in a private field, so reflection reads optionsPopupMenu. This
        // breaks if the field is renamed or its type stops being PopupMenu.
        Field options = ExcellentTeacherActivity.class.getDeclaredField("optionsPopupMenu");
        options.setAccessible(true);
        MenuBuilder menu = (MenuBuilder) ((PopupMenu) options.get(activity)).getMenu();
        // The menu's second item is performed directly through MenuBuilder, without the popup ever
        // being shown. If the menu order changes, a different item runs and the check-all and
        // delete clicks that follow test something else.
        menu.performItemAction(menu.getItem(1), 0);
        click(activity.findViewById(R.id.tb_check_all));
        click(activity.findViewById(R.id.tb_delete));
        StubServerRule.await(() -> "内容删除成功".equals(toast()));

        // After a successful delete the selection is expected to be empty. A second press should
        // therefore show only the toast checked below, and the deleted teachers are not sent
        // again.
        click(activity.findViewById(R.id.tb_delete));
        assertEquals("还没有选择需要删除的内容", toast());
    }
}
