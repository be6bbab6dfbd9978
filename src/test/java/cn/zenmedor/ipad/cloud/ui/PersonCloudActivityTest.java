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
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * D2: the personal cloud lists the folders and files its OSS bucket holds under the member's
 * own folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCloudActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @After
    public void tearDown() {
        ossOff();
    }

    @Test
    public void listsTheMembersFolder() throws Exception {
        logIn(1, "no");
        ossToStandIn(server);
        server.answer("/1001", "");
        server.answer("/", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>zenmedor-person</Name>"
                + "<Prefix>1001/</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><Delimiter>/</Delimiter>"
                + "<IsTruncated>false</IsTruncated><Contents><Key>1001/写生.jpg</Key>"
                + "<LastModified>2026-12-14T10:00:00.000Z</LastModified><ETag>\"a\"</ETag><Type>Normal</Type><Size>10</Size>"
                + "<StorageClass>Standard</StorageClass></Contents><CommonPrefixes><Prefix>1001/作品/</Prefix>"
                + "</CommonPrefixes></ListBucketResult>");
        PersonCloudActivity activity = Robolectric.buildActivity(PersonCloudActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        assertEquals("[作品, 写生.jpg]", names.toString());
    }
}
