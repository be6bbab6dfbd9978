/*
 * Drives the system officer's C2C conversation under Robolectric. Two messages are queued for that
 * account through the IM test helpers before the list screen is built, so they are already in the
 * conversation when it loads. The test lays the list out by hand and checks that only the custom
 * message yields a row. It then follows the settings button to the member profile screen and
 * checks that tapping no-disturb writes a per-account preference.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;
import cn.zenmedor.ipad.util.PrefUtils;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system account's conversation shows its notices as cards (plain texts are left out),
 * and its settings page mutes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenmeDorMessageListActivityTest {

    @Test
    public void showsSystemCardsAndMutesTheAccount() {
        String officer = SystemOfficer.U_ARTIST_OFFICER;
        login("c12teacher");
        // The custom message has type code 51 and a JSON body whose contentAttachment title is the
        // text the card must show. The plain text after it is the one expected to be left out, so
        // the row count below is 1, not 2.
        receive(TIMConversationType.C2C, officer, officer, custom(51, "{\"contentAttachment\":{\"title\":\"你的动态功能已被禁止\"}}"));
        receive(TIMConversationType.C2C, officer, officer, text("纯文本不显示"));

        // The "identify" extra names the conversation to open and must match the sender used in
        // both receive calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenmeDorMessageListActivity.class).putExtra("identify", officer);
        ActivityController<ZenmeDorMessageListActivity> controller = Robolectric.buildActivity(ZenmeDorMessageListActivity.class, intent).setup();
        ZenmeDorMessageListActivity activity = controller.get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Robolectric lays out nothing on its own, so measure and a 1000 by 2000 layout are needed
        // before findViewByPosition can return the first row's view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView content = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content);
        assertEquals("你的动态功能已被禁止", content.getText().toString());

        activity.findViewById(R.id.ib_setting).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZenmeDorMemberProfileActivity.class.getName(), settings.getComponent().getClassName());
        ZenmeDorMemberProfileActivity profile = Robolectric.buildActivity(ZenmeDorMemberProfileActivity.class, settings).setup().get();
        profile.findViewById(R.id.layout_no_disturbing).performClick();
        // The mute is read back from the preference keyed "MEMBER_DISTURB_" plus the account id,
        // with false as the default, so this passes only if the click stored true.
        assertTrue(PrefUtils.getBoolean(profile, "MEMBER_DISTURB_" + officer, false));
        // Ends the list screen's lifecycle explicitly once all checks are done.
        controller.pause().stop().destroy();
    }
}
