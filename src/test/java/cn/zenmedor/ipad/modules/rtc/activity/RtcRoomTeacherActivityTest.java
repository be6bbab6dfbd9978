/*
 * Two Robolectric tests drive the teacher's room screen against a stubbed server, each building
 * the activity only after the room lookup is answered and after it hides its placeholder. The
 * first test puts a second ZegoLiveRoom into room "62" as a listener whose IM callback copies
 * every room message into the shared `heard` list, flips the chat switch, and waits until the mute
 * command arrives there. The second logs the activity's own room out through its `zegoLiveRoom`
 * field, sends chat text from the input dialog, and expects the failure toast.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.rtc.ZegoConstants;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A teacher opens the class's RTC room and mutes its chat; the students in the room are told. */
@RunWith(RobolectricTestRunner.class)
public class RtcRoomTeacherActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Filled by the Listener on the SDK's callback and read by the await condition; JUnit makes a
     * new test instance for each test method, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void mutingTheChatReachesTheStudents() throws Exception {
        logInTeacher("Teacher2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The room id 62 is the one the listening client logs into, and the room starts with
        // noWords 1; the command expected after the toggle carries noWords 2.
        server.answer(HttpServerURI.FIND_ROOM_FOR_TEACHER, "{\"result\":\"success\",\"root\":{\"id\":62,\"memberId\":1001,\"noWords\":1,"
                + "\"streamMain\":\"t-62\",\"streamExternal\":\"t-62-ext\",\"streamMix\":\"t-62-mix\","
                + "\"studentList\":[{\"id\":7,\"memberId\":2003,\"kickOut\":1,\"noWords\":1,\"member\":{\"id\":2003}}]}}");
        // A plain success answer, so a room modification sent when the switch is flipped succeeds.
        server.answer(HttpServerURI.MODIFY_ROOM, "{\"result\":\"success\"}");
        // A second, independent SDK client plays a student present in the room.
        ZegoLiveRoom student = new ZegoLiveRoom();
        // The room login is made inside the init callback, so it runs only after initialization
        // reports back; the login callback ignores its error and stream list.
        student.initSDK(0L, ZegoConstants.ZEGO_APP_SIGN, code -> student.loginRoom("62", 2, (error, streams) -> { }));
        // Without this callback the broadcast would never reach `heard` and the wait below could
        // not be met.
        student.setZegoIMCallback(new Listener());

        RtcRoomTeacherActivity room = Robolectric.buildActivity(RtcRoomTeacherActivity.class,
                new Intent().putExtra("groupId", "3001")).setup().get();
        // The placeholder going away marks the room as loaded; clicking the switch before that
        // would act on a room that is not yet set up.
        StubServerRule.await(() -> room.findViewById(R.id.container_placeholder).getVisibility() == View.GONE);
        click(room.findViewById(R.id.tb_switch_chat));

        // The match is on the whole serialized string, so key order and spacing in the command's
        // JSON must stay exactly as written here.
        StubServerRule.await(() -> heard.contains("{\"data\":{\"noWords\":2},\"type\":4}"));
    }

    @Test
    public void aChatMessageSentWhileTheRoomIsLostFails() throws Exception {
        logInTeacher("Teacher2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // This room's student row has no kickOut or noWords fields, so the screen must load with
        // those absent.
        server.answer(HttpServerURI.FIND_ROOM_FOR_TEACHER, "{\"result\":\"success\",\"root\":{\"id\":64,\"memberId\":1001,\"noWords\":1,"
                + "\"streamMain\":\"t-64\",\"streamExternal\":\"t-64-ext\",\"streamMix\":\"t-64-mix\",\"studentList\":[{\"id\":8,\"memberId\":2003,\"member\":{\"id\":2003}}]}}");
        RtcRoomTeacherActivity room = Robolectric.buildActivity(RtcRoomTeacherActivity.class,
                new Intent().putExtra("groupId", "3001")).setup().get();
        StubServerRule.await(() -> room.findViewById(R.id.container_placeholder).getVisibility() == View.GONE);
        // Logging out reaches into the activity's own client, which needs `zegoLiveRoom` visible
        // to this package; the room is lost while the screen still shows it.
        room.zegoLiveRoom.logoutRoom();

        // The input button opens `inputDialog`, whose search field and send button are then
        // reached through that field.
        click(room.findViewById(R.id.tb_input));
        ((EditText) room.inputDialog.findViewById(R.id.et_search)).setText("大家好");
        click(room.inputDialog.findViewById(R.id.tb_send));

        // The send must report failure synchronously enough for the toast to be present right
        // after the click, since no wait is used here.
        assertEquals("消息发送失败", toast());
    }

    /**
     * An inner, non-static class so it can append to the enclosing test's `heard` list.
     */
    private class Listener implements IZegoIMCallback {
        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messageList) {
            // Adds each message's content in arrival order; only room messages are recorded.
            for (ZegoRoomMessage message : messageList) heard.add(message.content);
        }

        /**
         * User and online-count updates are ignored; they cannot satisfy the wait.
         */
        @Override
        public void onUserUpdate(ZegoUserState[] userList, int updateType) {
        }

        @Override
        public void onUpdateOnlineCount(String roomID, int onlineCount) {
        }

        /**
         * Big-room messages are ignored as well, so a command sent that way would never appear in
         * `heard`.
         */
        @Override
        public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messageList) {
        }
    }
}
