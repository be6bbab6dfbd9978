package cn.zenmedor.ipad.im.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;

/**
 * C11: a leave request arriving in a teacher's chat opens the reply dialog once the server says it
 * is still pending; approving it sends the reply and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyLeaveTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void teacherApprovesALeaveFromTheChat() throws Exception {
        login("c11teacher");
        server.answer(HttpServerURI.FIND_ORG_LEAVE, "{\"result\":\"success\",\"root\":{\"id\":88,\"state\":1}}");
        server.answer(HttpServerURI.MODIFY_LEAVE, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", "c11parent")
                .putExtra("conversationType", TIMConversationType.C2C);
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        IMChatActivity activity = controller.get();

        receive(TIMConversationType.C2C, "c11parent", "c11parent", custom(IMMessageFactory.TYPE_LEAVE,
                "{\"id\":88,\"contentAttachment\":{\"studentName\":\"李明\",\"className\":\"一年级一班\",\"type\":1,\"dayCount\":\"1天\",\"memo\":\"发烧\"}}"));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("replyLeaveDialogFragment");
        StubServerRule.await(() -> dialog.getView().findViewById(R.id.fl_reply_container).getVisibility() == View.VISIBLE);

        dialog.getView().findViewById(R.id.bt_yes).performClick();
        StubServerRule.await(() -> activity.getSupportFragmentManager().findFragmentByTag("replyLeaveDialogFragment") == null);
        controller.pause().stop().destroy();
    }
}
