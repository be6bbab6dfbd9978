/*
 * Covers the student side of live class rooms. All three tests log in the same way and grant
 * camera and microphone permissions before any room screen starts. The first goes from the room
 * list into RtcRoomStudentActivity, built from the Intent the list started, and then uses a second
 * ZegoLiveRoom as the teacher to send a room message. It waits for the student screen to finish.
 * The other two start the room screen directly: one logs the room out and checks that a hand raise
 * fails, the other gives a student list without the user and checks the refusal hint.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zego.zegoliveroom.ZegoLiveRoom;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.rtc.ZegoConstants;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A student picks the class's room, joins it, and leaves when the teacher kicks them out. */
@RunWith(RobolectricTestRunner.class)
public class RoomListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void studentJoinsTheRoomAndIsKickedOut() throws Exception {
        logIn(2, "no");
        // Granted before the room screen starts, so its camera and microphone permission checks
        // already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        server.answer(HttpServerURI.FIND_ROOM_LIST_BY_GROUP_ID, "{\"result\":\"success\",\"root\":[{\"id\":61,\"roomNo\":\"R61\",\"memberId\":2002}]}");
        // The studentList entry with memberId 1001 is the member that the teacher's room message
        // names later.
        server.answer(HttpServerURI.FIND_ROOM_FOR_STUDENT, "{\"result\":\"success\",\"root\":{\"id\":61,\"memberId\":2002,\"noWords\":1,"
                + "\"streamMain\":\"t-61\",\"studentList\":[{\"memberId\":1001,\"member\":{\"id\":1001},\"kickOut\":1,\"noWords\":1,\"mainStream\":\"s-1001\"}]}}");
        RoomListActivity list = Robolectric.buildActivity(RoomListActivity.class, new Intent().putExtra("groupId", "3001")).setup().get();
        RecyclerView rooms = list.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> rooms.getAdapter().getItemCount() > 0);
        // The list is laid out first so that row 0 exists as a view to click.
        click(layOut(rooms).getLayoutManager().findViewByPosition(0));

        // awaitStarted waits for the Intent the row click started. Its roomId must be the stubbed
        // room's id 61, as a string.
        Intent started = awaitStarted();
        assertEquals("61", started.getStringExtra("roomId"));
        // The student screen is built from that same Intent, so it receives the roomId the list
        // passed.
        RtcRoomStudentActivity room = Robolectric.buildActivity(RtcRoomStudentActivity.class, started).setup().get();
        // The placeholder container being hidden shows that the room answer was loaded and the
        // room is on screen.
        StubServerRule.await(() -> room.findViewById(R.id.container_placeholder).getVisibility() == View.GONE);

        // A separate ZegoLiveRoom instance acts as the teacher. Each step runs inside the callback
        // of the previous one: after init it logs into room "61", and after login it sends the
        // message.
        ZegoLiveRoom teacher = new ZegoLiveRoom();
        // The message names memberId 1001 with kickOut 2, while the stubbed studentList entry for
        // 1001 has kickOut 1.
        teacher.initSDK(0L, ZegoConstants.ZEGO_APP_SIGN, code -> teacher.loginRoom("61", 1, (error, streams) ->
                teacher.sendRoomMessage(1, 1, "{\"type\":3,\"data\":{\"memberId\":1001,\"kickOut\":2}}", null)));
        // isFinishing becomes true once the student screen calls finish in response to the
        // message.
        StubServerRule.await(room::isFinishing);
    }

    @Test
    public void aRaisedHandWhileTheRoomIsLostFails() throws Exception {
        logIn(2, "no");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        server.answer(HttpServerURI.FIND_ROOM_FOR_STUDENT, "{\"result\":\"success\",\"root\":{\"id\":65,\"memberId\":2002,\"noWords\":1,"
                + "\"streamMain\":\"t-65\",\"studentList\":[{\"memberId\":1001,\"member\":{\"id\":1001},\"kickOut\":1,\"noWords\":1,\"mainStream\":\"s-1001\"}]}}");
        RtcRoomStudentActivity room = Robolectric.buildActivity(RtcRoomStudentActivity.class, new Intent().putExtra("roomId", "65")).setup().get();
        StubServerRule.await(() -> room.findViewById(R.id.container_placeholder).getVisibility() == View.GONE);
        // Logging the screen's own ZegoLiveRoom out after the room is shown creates the lost-room
        // state that the hand raise then runs into.
        room.zegoLiveRoom.logoutRoom();

        click(room.findViewById(R.id.tb_raise_hand));
        // The raise goes through the confirm dialog held in hintDialog, and pressing its confirm
        // button attempts the raise.
        click(room.hintDialog.findViewById(R.id.tb_sure));

        // toast() is read without a wait, so the failure toast must already be shown when the
        // confirm click returns.
        assertEquals("举手失败", toast());
    }

    @Test
    public void studentOffTheClassListIsRefused() throws Exception {
        logIn(2, "no");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The stubbed studentList holds only memberId 2004 and no stream or room fields. The
        // screen must treat this as the user not being on the list.
        server.answer(HttpServerURI.FIND_ROOM_FOR_STUDENT, "{\"result\":\"success\",\"root\":{\"id\":63,\"studentList\":[{\"memberId\":2004,\"member\":{\"id\":2004}}]}}");
        RtcRoomStudentActivity room = Robolectric.buildActivity(RtcRoomStudentActivity.class, new Intent().putExtra("roomId", "63")).setup().get();
        TextView hint = room.findViewById(R.id.tv_hint_placeholder);

        // contentEquals compares with the CharSequence the TextView holds, without converting it
        // to a String.
        StubServerRule.await(() -> "您不在当前课堂的学生列表中".contentEquals(hint.getText()));
        // The placeholder must stay visible, because it is the view that carries the refusal hint.
        assertEquals(View.VISIBLE, room.findViewById(R.id.container_placeholder).getVisibility());
    }
}
