package cn.zenmedor.ipad.modules.mine.profile.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * P2: on the true-name page of the profile editor, the typed name is posted, kept for the member
 * (in memory and in the database) and the editor moves on to the signature page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileSetActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void trueNameIsPostedAndKept() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.MODIFY_MEMBER_BASE_INFO, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineProfileSetActivity.class).putExtra("TrueNameFragment", 3);
        MineProfileSetActivity activity = Robolectric.buildActivity(MineProfileSetActivity.class, intent).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        assertEquals(3, pages.getCurrentItem());

        ((EditText) activity.findViewById(R.id.et_true_name)).setText("张三");
        click(activity.findViewById(R.id.ll_next));
        StubServerRule.await(() -> pages.getCurrentItem() == 4);
        assertEquals("张三", MemberInfo.getInstance().getTrueName());
        assertEquals("张三", new DBplayer<>(RuntimeEnvironment.getApplication(), Member.class).queryByState(1).getTrueName());
    }
}
