package cn.zenmedor.ipad.cloud.ui;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossOff;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToStandIn;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * D3: the organisation cloud shows the school's resource entries before the files of its OSS
 * folder; the sort dialog's choice lists the files again in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationCloudActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        ossOff();
    }

    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        return names.toString();
    }

    private static String file(String name, String time) {
        return "<Contents><Key>1/" + name + "</Key><LastModified>" + time + "</LastModified><ETag>\"a\"</ETag>"
                + "<Type>Normal</Type><Size>10</Size><StorageClass>Standard</StorageClass></Contents>";
    }

    @Test
    public void listsAndSortsTheSchoolsFolder() throws Exception {
        logIn(1, "no");
        ossToStandIn(server);
        server.answer("/1", "");
        server.answer("/", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>zenmedor-organization</Name>"
                + "<Prefix>1/</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><Delimiter>/</Delimiter><IsTruncated>false</IsTruncated>"
                + file("a.jpg", "2026-12-14T10:00:00.000Z") + file("b.jpg", "2026-12-13T10:00:00.000Z") + "</ListBucketResult>");
        OrganizationCloudActivity activity = Robolectric.buildActivity(OrganizationCloudActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && names(list).contains("b.jpg"));
        assertEquals("[作品, 照片, 视频, 课件, 图集, a.jpg, b.jpg]", names(list));

        activity.sortFiltrateListObjectList(null, CloudSortType.NAME_INVERTED);
        StubServerRule.await(() -> names(list).endsWith("b.jpg, a.jpg]"));
    }
}
