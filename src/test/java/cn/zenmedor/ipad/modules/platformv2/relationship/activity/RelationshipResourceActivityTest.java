package cn.zenmedor.ipad.modules.platformv2.relationship.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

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
 * R6: related resources come in six tabs; the first lists the related works LIST_RELATIVE_CONTENT
 * gives for the resource.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationshipResourceActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheRelatedWorks() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_RELATIVE_CONTENT, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"title\":\"静物一\",\"catId\":1},{\"id\":12,\"title\":\"静物二\",\"catId\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationshipResourceActivity.class).putExtra("contentId", 302);
        RelationshipResourceActivity activity = Robolectric.buildActivity(RelationshipResourceActivity.class, intent).setup().get();
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        RecyclerView works = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() >= 2);
    }
}
