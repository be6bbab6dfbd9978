package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoListActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.TextView;
import cn.zenmedor.ipad.activity.video.VideoDialogPlayActivity;
import cn.zenmedor.ipad.pojo.Attachment;

/**
 * O4: the old video list, opened for an art type as the old video home opens it, lists the stand-in's
 * videos; the old video player shows a video with its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class O04VideosTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void videoListShowsTheTypesVideos() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LISTNEWSBYPARAM, "{\"result\":\"success\",\"root\":["
                + "{\"id\":51,\"title\":\"色彩基础\",\"videoAtta\":{\"fileRemotePath\":\"video/51.mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/51.jpg\"}},"
                + "{\"id\":52,\"title\":\"速写入门\",\"videoAtta\":{\"fileRemotePath\":\"video/52.mp4\"},\"coverAtta\":{\"fileRemotePath\":\"img/52.jpg\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("type", 4).putExtra("artTypeCode", "sketch").putExtra("title", "素描");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("速写入门", ((Video) adapter.getData().get(1)).getTitle());
    }

    @Test
    public void dialogPlayShowsTheVideoAndItsCommentCount() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.VIDEO_INFO, "{\"result\":\"success\",\"root\":{\"id\":53,\"title\":\"水彩风景\",\"commentCount\":3}}");
        Video video = new Video();
        video.setId(53);
        video.setTitle("水彩风景");
        video.setCoverAtta(new Attachment());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDialogPlayActivity.class).putExtra("video", video);
        VideoDialogPlayActivity activity = Robolectric.buildActivity(VideoDialogPlayActivity.class, intent).setup().get();

        // the header above the recommended videos holds the title and the buttons
        RecyclerView list = layOut((RecyclerView) activity.findViewById(R.id.recycler_view_recommend));
        assertEquals("水彩风景", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // held from here: a later layout of the list on the test's window may take the header out
        TextView comments = list.findViewById(R.id.bt_commint);
        StubServerRule.await(() -> "评论(3)".equals(comments.getText().toString()));
    }
}
