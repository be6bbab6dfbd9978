package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.org.OrgTeaManagerActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** O6: the old org teacher list, opened as the old school home opens it, lists the stand-in's teachers of the member's org. */
@RunWith(RobolectricTestRunner.class)
public class O06SchoolAdminTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void orgTeacherListShowsTheOrgsTeachers() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FOUNDORGANIZATIONMEMBER, "{\"result\":\"success\",\"root\":["
                + "{\"id\":71,\"trueName\":\"李老师\"},{\"id\":72,\"trueName\":\"张老师\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrgTeaManagerActivity.class);
        OrgTeaManagerActivity activity = Robolectric.buildActivity(OrgTeaManagerActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("张老师", ((Teacher) adapter.getData().get(1)).getTrueName());
    }
}
