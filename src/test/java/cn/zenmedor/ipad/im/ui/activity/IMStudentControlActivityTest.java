/*
 * Tests that IMStudentControlActivity loads the school's chat switches from FIND_DISABLE_CHAT as
 * two rows, and that a tap writes through MODIFY_DISABLE_CHAT. The FIND answer is replaced before
 * the tap, so state 1 afterwards can only come from the screen loading the switches again.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.StudentControlBean;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static org.junit.Assert.assertEquals;

/**
 * The school's student chat switches come from the server, one row each; tapping a row sends
 * the opposite state and shows what the server holds afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class IMStudentControlActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @SuppressWarnings("unchecked")
    private static StudentControlBean row(RecyclerView list, int position) {
        // The cast is unchecked; it assumes the list's adapter is a BaseQuickAdapter of
        // StudentControlBean.
        return ((BaseQuickAdapter<StudentControlBean, ?>) list.getAdapter()).getItem(position);
    }

    @Test
    public void switchesStudentGroupChatOff() throws Exception {
        login("c13admin");
        server.answer(HttpServerURI.FIND_DISABLE_CHAT, "{\"result\":\"success\",\"root\":{\"disabledGroupChat\":0,\"disabledMemberChat\":1}}");
        server.answer(HttpServerURI.MODIFY_DISABLE_CHAT, "{\"result\":\"success\",\"message\":\"修改成功\"}");
        IMStudentControlActivity activity = Robolectric.buildActivity(IMStudentControlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("禁止学生使用群聊功能", row(list, 0).name);
        // disabledGroupChat 0 in the first answer shows as state 0 in row 0.
        assertEquals(0, row(list, 0).state);

        // The new answer has disabledGroupChat 1, the value the server should hold after the
        // modify call.
        server.answer(HttpServerURI.FIND_DISABLE_CHAT, "{\"result\":\"success\",\"root\":{\"disabledGroupChat\":1,\"disabledMemberChat\":1}}");
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Without the manual layout, findViewByPosition(0) would return null and the tap could not
        // happen.
        list.getLayoutManager().findViewByPosition(0).performClick();
        StubServerRule.await(() -> row(list, 0).state == 1);
    }
}
