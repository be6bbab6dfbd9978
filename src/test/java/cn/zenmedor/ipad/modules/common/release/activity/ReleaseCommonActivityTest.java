/*
 * open() logs in, sets orgDynamic for the test with memberDynamic always "yes", answers the
 * teacher's class list as empty, and builds ReleaseCommonActivity with the given releaseType and
 * noticeType 2. As the tests use it, releaseType 1 is the dynamic form and 2 the notice form. The
 * empty class list is what leaves a notice with no target, and orgDynamic "no" turns the release
 * button off.
 */
package cn.zenmedor.ipad.modules.common.release.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A dynamic with text is posted and the form closes; the form's checks stop an empty post, a
 * class notice from a teacher with no classes (no target), and a member whose school turned
 * dynamics off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseCommonActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private ReleaseCommonActivity open(int releaseType, String orgDynamic) throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_ORG_CONFIG_LIST, "{\"result\":\"success\",\"root\":{\"orgDynamic\":\""
                + orgDynamic + "\",\"memberDynamic\":\"yes\"}}");
        server.answer(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER, "{\"result\":\"success\",\"root\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseCommonActivity.class)
                .putExtra("releaseType", releaseType).putExtra("noticeType", 2);
        ReleaseCommonActivity activity = Robolectric.buildActivity(ReleaseCommonActivity.class, intent).setup().get();
        // The settle and layOut let the config answer be applied and the content list be laid out
        // before any click.
        settle(500);
        layOut(activity.findViewById(R.id.recycler_view_content));
        return activity;
    }

    @Test
    public void dynamicWithTextIsPosted() throws Exception {
        ReleaseCommonActivity activity = open(1, "yes");
        // The first click comes with nothing typed, so the form's empty check stops it.
        click(activity.findViewById(R.id.bt_release));
        assertEquals("还没有填写任何需要发布的内容", toast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("春游照片");
        // The ADD_DYNAMIC answer is registered only just before the post that needs it.
        server.answer(HttpServerURI.ADD_DYNAMIC, "{\"result\":\"success\",\"message\":\"ok\"}");
        click(activity.findViewById(R.id.bt_release));
        // The form closes after a successful post, and its toast is read only after that.
        StubServerRule.await(activity::isFinishing);
        assertEquals("发布成功", toast());
    }

    @Test
    public void noticeNeedsATargetAndDynamicsNeedTheSchoolsLeave() throws Exception {
        ReleaseCommonActivity notice = open(2, "yes");
        ((EditText) notice.findViewById(R.id.et_content)).setText("明天停课");
        click(notice.findViewById(R.id.bt_release));
        // With no class loaded there is no target, so the notice stops at the check and the screen
        // stays open.
        assertEquals("没有选择通知发布对象", toast());
        assertFalse(notice.isFinishing());

        // A second open in the same test logs in again and replaces the config answer with
        // orgDynamic "no", building a fresh activity.
        TextView release = open(1, "no").findViewById(R.id.bt_release);
        // The button is disabled and its text changed, so the check happens before any tap.
        assertFalse(release.isEnabled());
        assertEquals("权限不足", release.getText().toString());
    }
}
