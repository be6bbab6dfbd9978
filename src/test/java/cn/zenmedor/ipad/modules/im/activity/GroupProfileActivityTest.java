/*
 * Opens a group's profile screen with two different users. One user logs in and creates the group
 * with createGroup. Then either another user logs in, or the same user stays, and GroupInfo must
 * know the group (membership, or the owner's role) before the screen is built. The screen reads
 * that state to decide which switches to show. The member test then mutes the group and opens the
 * QR code screen. The owner test checks only the owner's switches.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.createGroup;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member sees the group's name, number and members, not the owner's switches, and mutes its
 * notifications; the owner sees its switches; the group's QR code shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupProfileActivityTest {

    @Test
    public void memberMutesTheGroup() throws Exception {
        // another teacher's group of seven, of which this teacher is one
        login("c9owner");
        // Six members are listed here, and with the creator the group has seven, the row count
        // asserted later.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", "二年级美术");
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        for (String member : new String[]{"c9teacher", "c9s1", "c9s2", "c9s3", "c9s4", "c9s5"}) {
            members.add(new TIMGroupMemberInfo(member));
        }
        param.setMembers(members);
        String groupId = createGroup(param);
        login("c9teacher");
        // the group list learns of it as when the teacher is added to it
        GroupInfo.getInstance();
        // The add event carries the group's info as queried after the switch to the member's
        // login.
        GroupEvent.getInstance().onGroupAdd(TIMGroupManager.getInstance().queryGroupInfo(groupId));
        // isInGroup turning true shows that GroupInfo took in the add event.
        StubServerRule.await(() -> GroupInfo.getInstance().isInGroup(groupId));

        // The group id goes in both groupId and identify, and the screen is given both.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class)
                .putExtra("groupId", groupId).putExtra("identify", groupId);
        GroupProfileActivity activity = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();
        // idle runs the pending work, letting the profile loads finish before the views are read.
        idle();
        assertEquals("二年级美术", ((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(groupId, ((TextView) activity.findViewById(R.id.tv_group_id)).getText().toString());
        // on a tablet's screen: all seven members, the member's own switch, not the owner's
        layOut(activity.getWindow().getDecorView());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_no_disturbing).getVisibility());
        // view_add_group_manage stays GONE for a plain member, which is the owner-only switch
        // being hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.view_add_group_manage).getVisibility());

        activity.findViewById(R.id.view_no_disturbing).performClick();
        idle();
        // Muting is kept per group in PrefUtils as GROUP_DISTURB_ followed by the group id.
        assertTrue(PrefUtils.getBoolean(activity, "GROUP_DISTURB_" + groupId, false));

        // the group's QR code shows
        activity.findViewById(R.id.view_group_qr_code).performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        // The QR screen is built from the Intent the profile started. After idle its image view
        // must hold a drawable, which shows the code was made.
        GroupQrCodeActivity code = Robolectric.buildActivity(GroupQrCodeActivity.class, qr).setup().get();
        idle();
        assertNotNull(((ImageView) code.findViewById(R.id.iv_image_qr_code)).getDrawable());
    }

    @Test
    public void ownerSeesTheMuteAllSwitch() throws Exception {
        login("c9owner");
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", "三年级书法");
        // A single other member is enough, because only the owner's role matters here.
        param.setMembers(new ArrayList<>(Collections.singletonList(new TIMGroupMemberInfo("c9s1"))));
        String groupId = createGroup(param);
        // the group list is loaded again, with the owner's role in the group
        GroupInfo.getInstance().clear();
        StubServerRule.await(() -> GroupInfo.getInstance().getRole(groupId) > 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity.class)
                .putExtra("groupId", groupId).putExtra("identify", groupId);
        GroupProfileActivity activity = Robolectric.buildActivity(GroupProfileActivity.class, intent).setup().get();
        idle();
        layOut(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_add_group_manage).getVisibility());
        // The owner sees both view_add_group_manage and view_total_silence.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_total_silence).getVisibility());
    }
}
