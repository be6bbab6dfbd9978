/*
 * Tests how the school tab's fragment turns a tapped function into a screen. One test loads the
 * function list from the stubbed index answer and taps a function in the server's group. The other
 * tests bypass the server and call onItemClick directly through tap with a one-function adapter.
 * They cover combinations of role, class, type, code and content type, and read the started
 * intent, or its absence, together with any toast.
 */
package cn.zenmedor.ipad.modules.managev2.home.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.managev2.classes.activity.HaveNoClassActivity;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.home.adapter.ManageFunctionAdapter;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationFunction;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkClassActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity;
import cn.zenmedor.ipad.modules.managev2.member.activity.StudentManageActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolContentListActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.host;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The school tab lists ORGANIZATION_INDEX_V2's functions and routes a tap on its code. */
@RunWith(RobolectricTestRunner.class)
public class ManageHomeFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheFunctionsAndOpensATappedOne() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.ORGANIZATION_INDEX_V2, "{\"result\":\"success\",\"root\":{"
                + "\"orgFunctions\":[{\"id\":3,\"name\":\"学校管理\",\"functions\":[{\"id\":5,\"name\":\"学生管理\",\"type\":\"11\",\"code\":\"manage.adm.student\"}]}],"
                + "\"orgModules\":{\"id\":8,\"indexModules\":[{\"id\":9,\"name\":\"活动\",\"contentType\":1}]}}}");
        ManageHomeFragment fragment = host(new ManageHomeFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // Expects three rows: the header, the campus group and the single group in the answer. The
        // test waits for all three before laying out.
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 3);

        layOut(list);
        // row 0 is the header, row 1 the campus group put first, row 2 the server's group
        RecyclerView grid = layOut((RecyclerView) ((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView)
                .findViewById(R.id.recycler_view));
        // The first cell of the server's group is the function with code manage.adm.student, and
        // tapping it opens the student management screen.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(StudentManageActivity.class.getName(), startedClass());
    }

    /**
     * Logs in with the given role and class, then hosts a new fragment. The first started() result
     * is discarded, so the intent returned afterwards is taken as the tap's, and null means the
     * tap started nothing. The view argument is null, so routing may rely only on the adapter and
     * the position.
     */
    private Intent tap(int roleId, int classId, OrganizationFunction function) {
        logIn(roleId, classId);
        ManageHomeFragment fragment = host(new ManageHomeFragment());
        started();
        fragment.onItemClick(new ManageFunctionAdapter(Collections.singletonList(function)), null, 0);
        return started();
    }

    /**
     * Builds a function with the fixed id 21 and a fixed url. Tests can then check that the id
     * reaches moduleId or the functionId parameter and that the url is passed on unchanged.
     */
    private static OrganizationFunction function(String type, String code, int contentType) {
        OrganizationFunction function = new OrganizationFunction();
        function.id = 21;
        function.name = "功能";
        function.type = type;
        function.code = code;
        function.contentType = contentType;
        function.url = "/pad/page/function.html";
        return function;
    }

    @Test
    public void contentTypesOpenTheContentListBeforeTheCode() {
        // An empty code with content type 2 still opens the content list, with the function's id
        // as moduleId. The content type therefore decides before the code is looked at.
        Intent intent = tap(1, 5, function("11", "", 2));
        assertEquals(SchoolContentListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21, intent.getIntExtra("moduleId", 0));
    }

    @Test
    public void webTypesOpenTheirPage() {
        // Type "21" passes the function's url as the url extra. Type "22" opens WebActivity with
        // the id, as the string "21", under functionId in its params map.
        assertEquals("/pad/page/function.html", tap(4, 0, function("21", "manage.adm.student", 0)).getStringExtra("url"));
        Intent form = tap(4, 0, function("22", "manage.adm.student", 0));
        assertEquals(WebActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("21", ((HashMap<?, ?>) form.getSerializableExtra("params")).get("functionId"));
    }

    @Test
    public void homeworkGoesByRoleAndClass() {
        // The same homework code goes three ways. Role 1 with class 0 reaches the no-class screen,
        // role 2 with class 5 the student list, and role 4 the class list.
        assertEquals(HaveNoClassActivity.class.getName(), tap(1, 0, function("11", "manage.teach.homework", 0)).getComponent().getClassName());
        assertEquals(HomeworkListStudentActivity.class.getName(), tap(2, 5, function("11", "manage.teach.homework", 0)).getComponent().getClassName());
        assertEquals(HomeworkClassActivity.class.getName(), tap(4, 0, function("11", "manage.teach.homework", 0)).getComponent().getClassName());
    }

    @Test
    public void aStudentMayNotPublishNotices() {
        // For role 2 the notice code starts no screen and leaves the not-allowed toast.
        assertNull(tap(2, 5, function("11", "manage.adm.add.notice", 0)));
        assertEquals("当前角色不允许此操作", toast());
    }

    @Test
    public void codesWithNoScreenOpenNothing() {
        // A code with no matching screen starts nothing, and a null code starts nothing as well.
        // toast() is read only once, after both taps, and must hold the code-error message.
        assertNull(tap(4, 0, function("11", "manage.adm.sign", 0)));
        assertNull(tap(4, 0, function("11", null, 0)));
        assertEquals("功能代码异常", toast());
    }
}
