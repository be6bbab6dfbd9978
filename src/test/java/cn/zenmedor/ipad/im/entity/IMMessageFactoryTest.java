/*
 * Tests that IMMessageFactory.getMessage picks the right wrapper for a raw TIMMessage. Plain
 * messages are sorted by their element type, custom messages by their typeCode, and some codes by
 * who sent them. kind() reduces each result to its class, or null, so each check compares a single
 * class. The system-account and group-tip tests log in first and then receive or create a group.
 * The group-tip test calls idle so the SDK's asynchronous callback has filled its list before the
 * assertion reads it.
 */
package cn.zenmedor.ipad.im.entity;

import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomCourseMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomHomeworkMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLeaveMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomNotSupportMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMFileMessage;
import cn.zenmedor.ipad.im.entity.message.IMGroupTipMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMRollCallMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistDynamicEnableMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistWebMessage;
import cn.zenmedor.ipad.im.entity.message.IMVoiceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ImageBodyMessage;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.custom;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.createGroup;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.idle;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The factory wraps each message by its first element, and custom messages by the typeCode that
 * CustomMessageBuilder (or the server, or the system account) put in them.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageFactoryTest {

    /**
     * getMessage can return null; the null check keeps getClass from throwing, so a missing
     * wrapper shows up as an assertion failure instead.
     */
    private static Class<?> kind(TIMMessage message) {
        IMMessage imMessage = IMMessageFactory.getMessage(message);
        return imMessage == null ? null : imMessage.getClass();
    }

    @Test
    public void elementsMapToTheirMessages() {
        assertEquals(IMTextMessage.class, kind(text("你好")));
        // Image, voice and file messages are built with the wrappers' own constructors and
        // unwrapped with getMessage. Each line therefore checks that what a wrapper builds comes
        // back as that same wrapper.
        assertEquals(IMImageMessage.class, kind(new IMImageMessage("/sdcard/a.jpg", false).getMessage()));
        assertEquals(IMVoiceMessage.class, kind(new IMVoiceMessage(3, "/sdcard/a.mp3").getMessage()));
        assertEquals(IMFileMessage.class, kind(new IMFileMessage("/sdcard/a.pdf").getMessage()));
        // A TIMMessage with no element at all gives null, not a fallback wrapper.
        assertNull(IMMessageFactory.getMessage(new TIMMessage()));
    }

    @Test
    public void customTypeCodesMapToTheirCards() {
        assertEquals(IMCustomWorkPictureMessage.class, kind(custom(2, "{\"id\":7}")));
        // Two different codes, 2 and 666, both lead to the picture-share card.
        assertEquals(IMCustomWorkPictureMessage.class, kind(custom(666, "{}")));
        assertEquals(IMCustomCourseMessage.class, kind(custom(31, "{}")));
        assertEquals(IMCustomHomeworkMessage.class, kind(custom(11, "{}")));
        assertEquals(IMCustomLeaveMessage.class, kind(custom(IMMessageFactory.TYPE_LEAVE, "{}")));
        assertEquals(IMCustomNoticeMessage.class, kind(custom(25, "{}")));
        assertEquals(IMCustomCloudFileMediaMessage.class, kind(custom(41, "{\"contentType\":\"image\"}")));
        // Code 1000 gives ImageBodyMessage, a resource class outside the card package.
        assertEquals(ImageBodyMessage.class, kind(custom(1000, "{}")));
        // A code with no card of its own, such as 9999, falls back to IMCustomNotSupportMessage
        // instead of null.
        assertEquals(IMCustomNotSupportMessage.class, kind(custom(9999, "{}")));
    }

    @Test
    public void systemAccountsHaveTheirOwnCards() {
        login("t01");
        // The sender can change what a code means: code 31 from U_ARTIST_OFFICER becomes a web
        // card here, while code 31 without a system sender was a course card above.
        TIMMessage web = receive(TIMConversationType.C2C, SystemOfficer.U_ARTIST_OFFICER, SystemOfficer.U_ARTIST_OFFICER,
                custom(31, "{\"contentAttachment\":{\"title\":\"新学期通知\",\"contentUrl\":\"https://example.invalid/n.html\"}}"));
        TIMMessage dynamic = receive(TIMConversationType.C2C, SystemOfficer.U_ARTIST_OFFICER, SystemOfficer.U_ARTIST_OFFICER,
                custom(51, "{\"contentAttachment\":{\"title\":\"动态已禁止\"}}"));
        // Code 2 from ROLL_CALL_OFFICER becomes a roll call. The same code from s01 below stays a
        // picture share, so both sender and code decide the wrapper.
        TIMMessage rollCall = receive(TIMConversationType.C2C, SystemOfficer.ROLL_CALL_OFFICER, SystemOfficer.ROLL_CALL_OFFICER, custom(2, "{}"));
        // the same code from an ordinary member is a picture share
        TIMMessage picture = receive(TIMConversationType.C2C, "s01", "s01", custom(2, "{}"));

        assertEquals(IMUArtistWebMessage.class, kind(web));
        assertEquals(IMUArtistDynamicEnableMessage.class, kind(dynamic));
        assertEquals(IMRollCallMessage.class, kind(rollCall));
        assertEquals(IMCustomWorkPictureMessage.class, kind(picture));
    }

    @Test
    public void groupTipsBecomeATipLine() {
        login("t01");
        // Creating the group should leave a tip as the newest history message, and only that one
        // message (count 1) is fetched.
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("Public", "一年级一班");
        String groupId = createGroup(param);
        final List<TIMMessage> history = new ArrayList<>();
        // getMessage is asynchronous. The callback fills history, and the idle at 113 lets it run.
        // If onError is called instead, history stays empty and get(0) throws.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                history.addAll(messages);
            }
        });
        idle();
        assertTrue(IMMessageFactory.getMessage(history.get(0)) instanceof IMGroupTipMessage);
    }
}
