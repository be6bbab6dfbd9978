package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * P3: the personal-data centre shows the member's data from FIND_MEMBER_INFO, with a placeholder
 * for what is unset, and lists the earlier exports from GET_MEMBER_INFO_RECORD.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDataQueryActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void showsTheDataAndTheExportRecords() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_MEMBER_INFO, "{\"result\":\"success\",\"root\":{\"id\":1001,\"trueName\":\"王芳\","
                + "\"nickName\":\"\",\"mobile\":\"13812345678\"}}");
        server.answer(HttpServerURI.GET_MEMBER_INFO_RECORD, "{\"result\":\"success\",\"root\":[{\"type\":\"email\",\"createTime\":1765700000000},"
                + "{\"type\":\"email\",\"createTime\":1765600000000}]}");
        PersonDataQueryActivity query = Robolectric.buildActivity(PersonDataQueryActivity.class).setup().get();
        TextView realName = query.findViewById(R.id.tv_real_name);
        StubServerRule.await(() -> "王芳".equals(realName.getText().toString()));
        assertEquals("未设置", ((TextView) query.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("13812345678", ((TextView) query.findViewById(R.id.tv_phone)).getText().toString());

        PersonDataGetfilesRecordActivity records = Robolectric.buildActivity(PersonDataGetfilesRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
    }
}
