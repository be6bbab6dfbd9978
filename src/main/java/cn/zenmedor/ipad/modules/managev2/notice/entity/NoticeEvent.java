/*
 * Carries a single IM notice message in a public field set by the constructor.
 */
package cn.zenmedor.ipad.modules.managev2.notice.entity;

import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;

public class NoticeEvent {
    public IMCustomNoticeMessage noticeMessage;

    public NoticeEvent(IMCustomNoticeMessage noticeMessage) {
        this.noticeMessage = noticeMessage;
    }
}
