/*
 * Chooses an IMMessage subclass for a received TIMMessage. getMessage looks only at the first
 * element: plain element types map directly to a class, and custom elements go to
 * getCustomMessage. That method first checks the sender against SystemOfficer, then reads the
 * typeCode parsed from the element's JSON. Codes from the system account are tried in a
 * sender-specific switch first. Codes it does not match fall through to the general switch, so the
 * same code can produce a different class depending on who sent it.
 */
package cn.zenmedor.ipad.im.entity;

import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomCourseMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomCurriculumMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomDynamicMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomEnableSettingMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomHomeworkMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLeaveMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLessonMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLessonPackMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLiveMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomNotSupportMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomQuestionnaireMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMFileMessage;
import cn.zenmedor.ipad.im.entity.message.IMGroupTipMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMRollCallMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistClassChangeMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistDynamicEnableMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistExitSystemMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistLiveMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistVideoMessage;
import cn.zenmedor.ipad.im.entity.message.IMUArtistWebMessage;
import cn.zenmedor.ipad.im.entity.message.IMUGCMessage;
import cn.zenmedor.ipad.im.entity.message.IMVoiceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.BookResourceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.CourseWareResourceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ImageBodyMessage;
import cn.zenmedor.ipad.im.entity.message.resource.PersonalCoursewareResourceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ResourceBundleMessage;
import cn.zenmedor.ipad.im.entity.message.resource.VideoResourceMessage;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 把 TIMMessage 包成对应的 IMMessage：按第一个元素的类型，自定义消息再按 typeCode
 * （CustomMessageBuilder 发出的码，以及后台、系统账号发来的码）
 */
public class IMMessageFactory {
    /**
     * 后台发来的请假、学生聊天控制消息的 typeCode
     */
    public static final int TYPE_LEAVE = 12;
    /**
     * Both switches handle this code, so the enable-setting message is produced whether or not the
     * sender is the system account.
     */
    public static final int TYPE_ENABLE_SETTING = 60;
    /**
     * 系统账号发来的退出系统（强制下线）、班级变更消息的 typeCode
     */
    public static final int TYPE_EXIT_SYSTEM = 70;
    /**
     * TYPE_EXIT_SYSTEM and TYPE_CLASS_CHANGE appear only in the system-account switch. Any other
     * sender using these codes gets the not-supported message.
     */
    public static final int TYPE_CLASS_CHANGE = 71;

    /**
     * 没有元素、元素类型无法显示时为 null
     */
    public static IMMessage getMessage(TIMMessage message) {
        // Later elements are never inspected. A message whose first element is text and whose
        // second is an image becomes a text message.
        if (message == null || message.getElementCount() == 0) return null;
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            // Text elements and emoji face elements share one text message class.
            case Text:
            case Face:
                return new IMTextMessage(message);
            case Image:
                return new IMImageMessage(message);
            case Sound:
                return new IMVoiceMessage(message);
            case File:
                return new IMFileMessage(message);
            case GroupTips:
                return new IMGroupTipMessage(message);
            case UGC:
                return new IMUGCMessage(message);
            case Custom:
                return getCustomMessage(message, (TIMCustomElem) elem);
            // Any other element type yields null, just as a null or empty message does.
            default:
                return null;
        }
    }

    /**
     * This relies on elem being the message's first element and of Custom type, which getMessage
     * ensures before calling.
     */
    private static IMMessage getCustomMessage(TIMMessage message, TIMCustomElem elem) {
        String sender = message.getSender();
        // Roll-call officer messages are recognised by sender alone, before any JSON parsing, so
        // their payload format does not matter here.
        if (SystemOfficer.isRollCallOfficer(sender)) {
            return new IMRollCallMessage(message);
        }
        int typeCode;
        try {
            // Only typeCode is used from the outer JSON. The content string is not read at this
            // stage.
            typeCode = JSONObject.parseObject(new String(elem.getData()), CustomContentRoot.class).typeCode;
        } catch (Exception e) {
            // Data that is unparseable or not JSON becomes the not-supported message instead of
            // letting the exception propagate.
            return new IMCustomNotSupportMessage(message);
        }
        //系统账号的消息
        if (SystemOfficer.isZenmeDorOfficer(sender)) {
            switch (typeCode) {
                case 1:
                case 2:
                case 8:
                    return new IMUArtistImageMessage(message);
                case 3:
                    return new IMUArtistVideoMessage(message);
                case 9:
                    return new IMUArtistLiveMessage(message);
                case 31:
                    return new IMUArtistWebMessage(message);
                case TYPE_EXIT_SYSTEM:
                    return new IMUArtistExitSystemMessage(message);
                case TYPE_CLASS_CHANGE:
                    return new IMUArtistClassChangeMessage(message);
                // Codes 73 and 74 are matched only for the system account. From other senders they
                // reach the default case and become not-supported.
                case 51:
                case 52:
                case 73:
                case 74:
                    return new IMUArtistDynamicEnableMessage(message);
                case TYPE_ENABLE_SETTING:
                    return new IMCustomEnableSettingMessage(message);
            }
        }
        // This switch is reached by every non-system sender. It is also reached by system-account
        // codes the first switch did not match, such as 10 or 1100.
        switch (typeCode) {
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 43:
            case 666:
                return new IMCustomWorkPictureMessage(message);
            case 4:
            case 5:
            case 31:
                return new IMCustomCourseMessage(message);
            case 9:
                return new IMCustomLiveMessage(message);
            case 10:
            case 100:
                return new IMCustomCurriculumMessage(message);
            case 11:
                return new IMCustomHomeworkMessage(message);
            case TYPE_LEAVE:
                return new IMCustomLeaveMessage(message);
            case 20:
            case 25:
            case 26:
            case 27:
                return new IMCustomNoticeMessage(message);
            case 28:
                return new IMCustomLessonMessage(message);
            case 29:
                return new IMCustomLessonPackMessage(message);
            case 41:
                return new IMCustomCloudFileMediaMessage(message);
            case 44:
                return new IMCustomCloudFileMessage(message);
            case 53:
            case 54:
            case 55:
            case 56:
                return new IMCustomDynamicMessage(message);
            case TYPE_ENABLE_SETTING:
                return new IMCustomEnableSettingMessage(message);
            case 101:
                return new IMCustomQuestionnaireMessage(message);
            case 1000:
                return new ImageBodyMessage(message);
            case 1100:
                return new ResourceBundleMessage(message);
            case 1101:
                return new VideoResourceMessage(message);
            case 1102:
                return new BookResourceMessage(message);
            case 1103:
                return new CourseWareResourceMessage(message);
            case 1104:
                return new PersonalCoursewareResourceMessage(message);
            // Any unlisted code gives the not-supported message. This includes 0, which an int
            // typeCode keeps when the JSON has no such field.
            default:
                return new IMCustomNotSupportMessage(message);
        }
    }
}
