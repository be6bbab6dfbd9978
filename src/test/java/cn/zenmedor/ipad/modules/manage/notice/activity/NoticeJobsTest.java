/*
 * Covers organisation notices with a stub server, a posted-request recorder and a member set up by
 * SchoolSupport.logIn. The list screen loads notices from the answered list endpoint, a tapped row
 * starts the detail screen, and the detail's attachment rows start the web content or image pager
 * screens. An urgent notice posted on EventBus pops up over the main screen and hides while its
 * picture pager is open. A document attachment is served from the server's data directory,
 * downloaded through the preview screen and handed to the reader screen. The last test makes the
 * second page fail and checks the retried request.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.smtt.sdk.TbsReaderView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewX5Activity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeEvent;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The notice list opens a notice, its picture and its web link; an urgent notice pops up over the main screen.
 * A notice's document downloads and opens in the document preview.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    /**
     * One notice of id 61 with two attachments in this order: a picture of contentType 1 and a web
     * link of contentType 4 with a relative url. The detail test relies on that order for
     * positions 0 and 1.
     */
    private static final String NOTICE = "{\"id\":61,\"type\":1,\"title\":\"停课通知\",\"content\":\"明天停课\","
            + "\"createTime\":1700000000000,\"member\":{\"trueName\":\"王芳\"},"
            + "\"noticeAttachments\":[{\"id\":1,\"contentType\":1,\"orgNoticeId\":61,\"attachment\":{\"fileRemotePath\":\"/pic/a.jpg\"}},"
            + "{\"id\":2,\"contentType\":4,\"orgNoticeId\":61,\"url\":\"/notice/body.html\",\"title\":\"详情\"}]}";

    @Test
    public void aNoticeOpensWithItsPictureAndWebLink() throws Exception {
        logIn(2, 5);
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, "{\"result\":\"success\",\"root\":[" + NOTICE + "]}");
        // The same notice also answers the single-notice endpoint, so the detail screen gets
        // matching data whichever endpoint it reads.
        server.answer(HttpServerURI.FIND_ORG_NOTICE, "{\"result\":\"success\",\"root\":" + NOTICE + "}");
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView notices = list.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> notices.getAdapter().getItemCount() >= 1);
        // The notice is the only row; started() then returns the detail intent.
        layOut(notices).getChildAt(0).performClick();
        Intent open = started();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());

        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        assertEquals("明天停课", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView attachments = layOut((RecyclerView) detail.findViewById(R.id.recycler_view));
        // Position 1 is the web link; its url reaches the web screen unchanged, relative path
        // included.
        attachments.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = started();
        assertEquals(NoticeWebContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/notice/body.html", web.getStringExtra("url"));
        // Tapped after the web link, so started() now returns the pager intent.
        attachments.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent images = started();
        assertEquals(NoticeImagePagerActivity.class.getName(), images.getComponent().getClassName());

        NoticeImagePagerActivity pager = Robolectric.buildActivity(NoticeImagePagerActivity.class, images).setup().get();
        // One page, because the notice has one picture attachment.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.view_pager)).getAdapter().getCount());
        TextView caption = pager.findViewById(R.id.tv_content);
        // The caption shows the notice's content and is filled asynchronously, so it is polled.
        StubServerRule.await(() -> "明天停课".contentEquals(caption.getText()));
    }

    @Test
    public void anUrgentNoticesPictureOpensAndReadClosesIt() throws Exception {
        // An org id of 0 is set on the member before the main screen is built.
        logIn(2, 5).setOrgId(0);
        Robolectric.buildActivity(MainCompatActivity.class).setup();
        // custom(15, json) wraps the JSON as a custom IM message; the notice carries one cover
        // picture, which becomes the single row of recycler_view_child.
        EventBus.getDefault().post(new NoticeEvent(new IMCustomNoticeMessage(custom(15, "{\"id\":61,\"typeCode\":15,"
                + "\"contentAttachment\":{\"title\":\"紧急通知\",\"memo\":\"明天停课\"},"
                + "\"coverAttachments\":[{\"coverId\":1,\"fileType\":1,\"attachment\":{\"fileRemotePath\":\"/pic/a.jpg\"}}]}"))));
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("明天停课", ((TextView) popUp.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView pictures = layOut((RecyclerView) popUp.findViewById(R.id.recycler_view_child));
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the picture hides the pop-up before the pager starts, and the pager intent
        // carries notice id 61.
        assertFalse(popUp.isShowing());
        Intent images = started();
        assertEquals(61, images.getIntExtra("noticeId", 0));

        ActivityController<NoticeImagePagerActivity> pager = Robolectric.buildActivity(NoticeImagePagerActivity.class, images).setup();
        assertEquals(1, ((ViewPager) pager.get().findViewById(R.id.view_pager)).getAdapter().getCount());
        // Destroying the pager brings the pop-up back, as the next assertion shows; only the read
        // button then closes it.
        pager.destroy();
        assertTrue(popUp.isShowing());
        click(popUp.findViewById(R.id.tb_read));
        assertFalse(popUp.isShowing());
    }

    @Test
    public void aNoticesDocumentDownloadsAndOpensInThePreview() throws Exception {
        logIn(2, 5);
        // The four bytes written to the server's data directory are served at the host path named
        // in the attachment; fileSize 4 matches them and the length check below.
        Files.write(new File(server.dataDir(), "课表.pdf").toPath(), new byte[]{1, 2, 3, 4});
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":62,\"type\":1,\"title\":\"课表\","
                + "\"createTime\":1700000000000,\"noticeAttachments\":[{\"id\":3,\"contentType\":3,\"orgNoticeId\":62,\"attachment\":"
                + "{\"fileRemotePath\":\"http://" + server.host() + "/课表.pdf\",\"fileName\":\"课表.pdf\",\"fileSize\":4}}]}]}");
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView notices = list.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> notices.getAdapter().getItemCount() >= 1);
        layOut(notices).getChildAt(0).performClick();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, started()).setup().get();
        // The document is the notice's only attachment, so row 0 starts the preview screen.
        layOut((RecyclerView) detail.findViewById(R.id.recycler_view)).getChildAt(0).performClick();

        // Set before the preview screen is built, so the screen sees external storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileContentPreviewActivity preview = Robolectric.buildActivity(FileContentPreviewActivity.class, started()).setup().get();
        TextView button = preview.findViewById(R.id.bt_download);
        // The button reads "开始下载" before the click; the await polls for "立即打开", which marks the
        // finished download, and the second click opens the file.
        assertEquals("开始下载", button.getText().toString());
        click(button);
        StubServerRule.await(() -> "立即打开".equals(button.getText().toString()));
        click(button);
        Intent open = started();
        // The saved file's path travels in the filePath extra, and a length of 4 means the whole
        // body was written.
        assertEquals(4, new File(open.getStringExtra("filePath")).length());
        ActivityController<FileContentPreviewX5Activity> reader = Robolectric.buildActivity(FileContentPreviewX5Activity.class, open).setup();
        // The reader screen puts a TbsReaderView as the first child of its container, and destroy
        // ends the screen afterwards.
        assertTrue(((FrameLayout) reader.get().findViewById(R.id.fl_container)).getChildAt(0) instanceof TbsReaderView);
        reader.destroy();
    }

    @Test
    public void aFailedNextPageOfNoticesIsAskedForAgain() throws Exception {
        logIn(2, 5);
        // Twenty copies of the notice make a full first page, so scrolling to the end makes the
        // list ask for another page.
        String fullPage = "{\"result\":\"success\",\"root\":[" + String.join(",", Collections.nCopies(20, NOTICE)) + "]}";
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, fullPage);
        NoticeListActivity list = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        RecyclerView notices = list.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) notices.getAdapter();
        // The data size is awaited, not the item count, because position 20 is the extra load-more
        // row after the 20 notices.
        StubServerRule.await(() -> adapter.getData().size() == 20);

        // scrolled to the end, the list asks for page 2, which fails; a tap on the failed row asks again
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, "{\"result\":\"failed\",\"message\":\"查询失败\"}");
        // Scrolling to position 20, the load-more row, and laying out triggers the page 2 request,
        // which meets the failing answer.
        notices.scrollToPosition(20);
        layOut(notices);
        // The server's failure message is shown as a toast, which is polled until it appears.
        StubServerRule.await(() -> "查询失败".equals(toast()));
        // The full page is answered again before the retry tap, so the retried request succeeds.
        server.answer(HttpServerURI.FIND_ORG_NOTICE_LIST, fullPage);
        // Tapping the failed load-more row at position 20 asks again; the data grows from 20 to
        // 40.
        layOut(notices).findViewHolderForAdapterPosition(20).itemView.performClick();
        layOut(notices);
        StubServerRule.await(() -> adapter.getData().size() == 40);
        // The last request to the list endpoint carries pageNum "2", so the retry asked for the
        // same page and not page 3.
        assertEquals("2", posted.last(HttpServerURI.FIND_ORG_NOTICE_LIST).get("pageNum"));
    }
}
