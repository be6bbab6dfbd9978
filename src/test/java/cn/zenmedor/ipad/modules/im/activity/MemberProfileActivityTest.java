/*
 * Checks the member profile screen. The student logs in and sets a nickname through
 * modifySelfProfile, and idle lets that finish. The teacher then logs in and opens the profile
 * with identify set to the student's id. The screen shows the nickname and the id, mutes the
 * member through a preference, and starts a one-to-one chat.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.util.PrefUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's chat profile shows the member's IM name, mutes the member and starts a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileActivityTest {

    @Test
    public void showsTheMemberMutesAndStartsAChat() {
        // the student sets a nickname, then the teacher looks at the student
        login("c10student");
        HashMap<String, Object> values = new HashMap<>();
        values.put(TIMUserProfile.TIM_PROFILE_TYPE_KEY_NICK, "李明");
        // The callbacks are empty, and idle afterwards is what makes sure the change has been
        // applied before the teacher logs in.
        TIMFriendshipManager.getInstance().modifySelfProfile(values, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        idle();
        login("c10teacher");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberProfileActivity.class).putExtra("identify", "c10student");
        MemberProfileActivity activity = Robolectric.buildActivity(MemberProfileActivity.class, intent).setup().get();
        idle();
        // tv_name shows the nickname the student set, while tv_username shows the IM identifier
        // itself.
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("c10student", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());

        activity.findViewById(R.id.layout_no_disturbing).performClick();
        idle();
        // Muting is kept per member in PrefUtils as MEMBER_DISTURB_ followed by the identifier.
        // That is the same key the notification code checks before alerting.
        assertTrue(PrefUtils.getBoolean(activity, "MEMBER_DISTURB_c10student", false));

        activity.findViewById(R.id.tb_send_message).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat starts with C2C, a one-to-one conversation with this member.
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("conversationType"));
    }
}
