package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.SchoolSupport.layOut;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.started;
import static org.junit.Assert.assertEquals;

/** H5: the notice list opens a notice; its picture opens the pager and its web body the web page. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void aNoticeOpensWithItsPictureAndWebBody() throws Exception {
        logIn(2, 5);
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":61,\"type\":1,"
                + "\"title\":\"停课通知\",\"content\":\"明天停课\",\"createTime\":1700000000000,\"member\":{\"trueName\":\"王芳\"},"
                + "\"noticeAttachments\":[{\"id\":1,\"contentType\":1,\"orgNoticeId\":61,\"attachment\":{\"fileRemotePath\":\"/pic/a.jpg\"}},"
                + "{\"id\":2,\"contentType\":4,\"orgNoticeId\":61,\"url\":\"/notice/body.html\",\"title\":\"详情\"}]}]}");
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView notices = list.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> notices.getAdapter().getItemCount() >= 1);
        layOut(notices).getChildAt(0).performClick();
        Intent open = started();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        assertEquals("明天停课", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView attachments = layOut((RecyclerView) detail.findViewById(R.id.recycler_view));
        attachments.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = started();
        assertEquals(NoticeImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(61, pager.getIntExtra("noticeId", 0));
        attachments.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = started();
        assertEquals(NoticeWebContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/notice/body.html", web.getStringExtra("url"));
    }
}
