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
import cn.zenmedor.ipad.activity.WorkPictureChildTypeActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** O2: the old works child types, opened for a parent type as the works tab opens it, list the stand-in's types. */
@RunWith(RobolectricTestRunner.class)
public class O02WorksTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void childTypesShowTheParentsTypes() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_HOME_TYPE_BY_PARENT_ID, "{\"result\":\"success\",\"root\":["
                + "{\"id\":7,\"name\":\"山水\",\"icon\":\"\"},{\"id\":8,\"name\":\"花鸟\",\"icon\":\"\"}]}");
        ArtTypeV2 parent = new ArtTypeV2();
        parent.id = 1;
        parent.name = "国画";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPictureChildTypeActivity.class)
                .putExtra("type", 2).putExtra("parentArtType", parent);
        WorkPictureChildTypeActivity activity = Robolectric.buildActivity(WorkPictureChildTypeActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("国画", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("花鸟", ((ArtTypeV2) adapter.getData().get(1)).name);
    }
}
