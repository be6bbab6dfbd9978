package cn.zenmedor.ipad.modules.cloudv2.fragment;

import static cn.zenmedor.ipad.testsupport.ContentSupport.host;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * D1: the school-cloud tab lists the school's resource entries and the clouds FIND_ORG_CLOUD_LIST
 * gives; typing in the search box keeps only the entries whose names hold the text.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentV2Test {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        return names;
    }

    @Test
    public void schoolCloudListsTheCloudsAndSearchFilters() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_ORG_CLOUD_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"name\":\"美术组资料\",\"bucket\":\"art\",\"prefix\":\"org/1/\",\"host\":\"http://files\",\"orgId\":1,\"type\":2},"
                + "{\"name\":\"年级资料\",\"bucket\":\"art\",\"prefix\":\"org/1/g/\",\"host\":\"http://files\",\"orgId\":1,\"type\":3}]}");
        CloudHomeFragmentV2 home = host(new CloudHomeFragmentV2());
        Fragment school = home.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = school.getView().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && names(list).contains("年级资料"));
        assertEquals("[作品, 照片, 视频, 课件, 图集, 美术组资料, 年级资料]", names(list).toString());

        ((EditText) school.getView().findViewById(R.id.et_search)).setText("年级");
        StubServerRule.await(() -> names(list).size() == 1);
        assertEquals("年级资料", names(list).get(0));
    }
}
