/*
 * Exercises the old personal-area activities under Robolectric with canned server answers. Each
 * test logs in, answers the HttpServerURI paths the screen asks for, and builds the activity with
 * setup(). It then either polls with StubServerRule.await for a text, toast or drawable, or lets
 * queued work run with settle when there is no change to wait for. Several tests answer with a
 * failure or an empty body and check that the screen keeps its state instead of closing or locking
 * its controls. logIn returns the signed-in member, which one test edits before building the
 * screen.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CircleCommentActivity;
import cn.zenmedor.ipad.activity.mime.BoundPhone1Activity;
import cn.zenmedor.ipad.activity.mime.MineInfoActivity;
import cn.zenmedor.ipad.activity.mime.MineVideoCollectionActivity;
import cn.zenmedor.ipad.activity.mime.MyCollectActivity;
import cn.zenmedor.ipad.activity.mime.PersonInfoAndDymcActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cn.zenmedor.ipad.activity.person.PersonHomepageActivity;
import cn.zenmedor.ipad.modules.mine.activity.JoinClassQrCodeActivity;

/**
 * The old collected videos, opened for a member as the old collect tab opens them, list the
 * stand-in's videos; a member's old homepage shows the member, and the join-class code shows; the
 * member's own homepage says they can't follow themselves; an old dynamic nobody has liked opens and
 * takes a like; the old collections grid labels its exam cell when there are no exam collections; a
 * refused profile save keeps the editor open, a person's page stays when the server has no info,
 * and an empty answer to a phone code request leaves the link to ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMineScreensTest {

    /**
     * JUnit makes a new test instance per method, so each test starts with a fresh rule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void videoCollectionShowsTheMembersVideos() throws Exception {
        logIn(1, "no");
        // Index 1 in the answer is the second video, whose title is asserted below.
        server.answer(HttpServerURI.COLLECT_VIDEO, "{\"result\":\"success\",\"root\":["
                + "{\"id\":131,\"title\":\"静物写生\",\"keywords\":\"色彩\",\"coverAtta\":{\"fileRemotePath\":\"img/131.jpg\"}},"
                + "{\"id\":132,\"title\":\"人物速写\",\"keywords\":\"素描\",\"coverAtta\":{\"fileRemotePath\":\"img/132.jpg\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineVideoCollectionActivity.class).putExtra("memberId", 1001);
        MineVideoCollectionActivity activity = Robolectric.buildActivity(MineVideoCollectionActivity.class, intent).setup().get();

        // The cast depends on the list using a BaseQuickAdapter; getData() gives the parsed Video
        // objects.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("人物速写", ((Video) adapter.getData().get(1)).getTitle());
    }

    @Test
    public void personHomepageShowsTheMemberAndTheClassCodeShows() throws Exception {
        logIn(1, "no");
        // Only trueName and moodDesc are answered; the name reaching the view is what marks the
        // load as done.
        server.answer(HttpServerURI.MEMBERINFO, "{\"result\":\"success\",\"root\":{\"trueName\":\"李老师\",\"moodDesc\":\"画静物\"}}");
        // The id is 71 and not 1001, so this is another member's page; compare the own-homepage
        // test, which uses 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomepageActivity.class).putExtra("memberId", 71);
        PersonHomepageActivity activity = Robolectric.buildActivity(PersonHomepageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.username);
        StubServerRule.await(() -> "李老师".equals(name.getText().toString()));

        Intent code = new Intent(RuntimeEnvironment.getApplication(), JoinClassQrCodeActivity.class).putExtra("classId", 81);
        // No answer is registered for this second screen, yet the await expects the QR image to
        // get a drawable.
        JoinClassQrCodeActivity join = Robolectric.buildActivity(JoinClassQrCodeActivity.class, code).setup().get();
        StubServerRule.await(() -> ((ImageView) join.findViewById(R.id.iv_image_qr_code)).getDrawable() != null);
    }

    @Test
    public void collectionsWithoutExamsLabelTheExamCell() throws Exception {
        logIn(1, "no");
        // The answer has counts for photo and work only and no exam count.
        server.answer(HttpServerURI.MYCOLLECTNUMBER, "{\"result\":\"success\",\"root\":{\"photo\":2,\"work\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class).putExtra("memberId", 1001);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();

        GridView grid = activity.findViewById(R.id.collect_grid);
        // The test treats the adapter being set as the sign that the counts have arrived.
        StubServerRule.await(() -> grid.getAdapter() != null);
        // The grid only creates its cell views during layout; before that, getChildAt returns
        // null.
        layOut(activity.getWindow().getDecorView());
        // The sixth cell, index 5, must still show its exam label even though the answer has no
        // exam count.
        assertEquals("联考", ((TextView) grid.getChildAt(5).findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void ownHomepageSaysTheMemberCantFollowThemselves() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.MEMBERINFO, "{\"result\":\"success\",\"root\":{\"trueName\":\"王芳\"}}");
        // 1001 is the id that makes this page the logged-in member's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomepageActivity.class).putExtra("memberId", 1001);
        PersonHomepageActivity activity = Robolectric.buildActivity(PersonHomepageActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.username);
        StubServerRule.await(() -> "王芳".equals(name.getText().toString()));
        // The follow button shows the own-page message instead of a follow action.
        assertEquals("自己不能关注自己", ((TextView) activity.findViewById(R.id.tv_add_concern)).getText().toString());
    }

    @Test
    public void dynamicNobodyHasLikedOpensAndTakesALike() throws Exception {
        logIn(1, "no");
        // likeNumber starts at 0, so the count after a like must read 1.
        server.answer(HttpServerURI.DETAILPOSTS, "{\"result\":\"success\",\"root\":{\"id\":61,\"memo\":\"今天的写生\",\"likeNumber\":0,"
                + "\"author\":{\"id\":72,\"nickName\":\"李老师\"}}}");
        // A bare success with no root answers the like request.
        server.answer(HttpServerURI.ADDLIKES, "{\"result\":\"success\"}");
        Posts post = new Posts();
        // Only the id is set; the topic text asserted below can only come from the detail answer.
        post.setId(61);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleCommentActivity.class).putExtra("post", post);
        CircleCommentActivity activity = Robolectric.buildActivity(CircleCommentActivity.class, intent).setup().get();
        // layOut hands back the view it laid out, so the list's header row exists before tv_topic
        // is looked up inside it.
        RecyclerView list = ContentSupport.layOut(activity.findViewById(R.id.recycler_view));
        TextView topic = list.findViewById(R.id.tv_topic);
        StubServerRule.await(() -> "今天的写生".equals(topic.getText().toString()));

        TextView likes = list.findViewById(R.id.tv_look_count);
        likes.performClick();
        // The count goes from the answered 0 to 1 after one click.
        StubServerRule.await(() -> "1".equals(likes.getText().toString()));
    }

    @Test
    public void mineInfoStaysOpenWhenTheServerRefusesTheSave() throws Exception {
        // These fields are set before the screen is built, so the form starts filled and the save
        // has values to send.
        Member member = logIn(1, "no");
        member.setNickName("小芳");
        member.setRegCityName("杭州");
        member.setSex("女");
        // A failed result carrying a message; that message is the toast the test waits for.
        server.answer(HttpServerURI.CHANGEUSERDATA, "{\"result\":\"failed\",\"message\":\"昵称已被使用\"}");
        MineInfoActivity activity = Robolectric.buildActivity(MineInfoActivity.class).setup().get();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_save).getActionView().performClick();
        StubServerRule.await(() -> "昵称已被使用".equals(toast()));
        // After the refusal the activity must not be finishing, so the editor stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void personPageStaysWhenTheServerHasNoInfo() throws Exception {
        logIn(1, "no");
        // The info request fails, so the member passed in the intent is the only source of the
        // title.
        server.answer(HttpServerURI.MEMBERINFO, "{\"result\":\"failed\",\"message\":\"没有此用户\"}");
        Member person = new Member();
        person.setId(71);
        person.setUserName("teacher71");
        person.setTrueName("李老师");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonInfoAndDymcActivity.class).putExtra("member", person);
        PersonInfoAndDymcActivity activity = Robolectric.buildActivity(PersonInfoAndDymcActivity.class, intent).setup().get();
        // There is no text change to await, so settle lets queued work run before the title is
        // read.
        settle(1000);
        // The title is still the trueName of the member passed in.
        assertEquals("李老师", ((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle().toString());
    }

    @Test
    public void anEmptyAnswerToTheCodeRequestLeavesTheLinkToTryAgain() throws Exception {
        logIn(1, "no");
        // An empty body, neither a success nor a failure JSON.
        server.answer(HttpServerURI.SENDMOBILECODE, "");
        BoundPhone1Activity activity = Robolectric.buildActivity(BoundPhone1Activity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13900000002");
        click(activity.findViewById(R.id.tv_reset_identify));
        settle(1000);
        // After the empty answer the resend link must still be enabled, so the user can ask for
        // another code.
        assertTrue(activity.findViewById(R.id.tv_reset_identify).isEnabled());
    }
}
