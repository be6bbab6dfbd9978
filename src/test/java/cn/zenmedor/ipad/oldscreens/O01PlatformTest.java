package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/** O1: a platform tag's resource list, opened as the platform tabs open it, lists what the server gives. */
@RunWith(RobolectricTestRunner.class)
public class O01PlatformTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void resourcePackageListShowsTheTagsResources() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_PUBLIC_PACKAGE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"catId\":1,\"title\":\"水彩风景\",\"totalNum\":12},{\"id\":12,\"catId\":1,\"title\":\"素描静物\",\"totalNum\":8}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourcePackageListActivity.class)
                .putExtra("catId", 1).putExtra("tagId", 5).putExtra("title", "作品专题");
        ResourcePackageListActivity activity = Robolectric.buildActivity(ResourcePackageListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        PlatformResourceAdapter adapter = (PlatformResourceAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 2);
        assertEquals("作品专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("素描静物", adapter.getItem(1).title);
    }
}
