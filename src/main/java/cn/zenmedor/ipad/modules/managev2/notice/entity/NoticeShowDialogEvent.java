/*
 * Holds an IM notice message in a public field; the no-argument constructor leaves that field
 * null.
 */
package cn.zenmedor.ipad.modules.managev2.notice.entity;

import cn.zenmedor.ipad.im.entity.message.IMCustomNoticeMessage;

public class NoticeShowDialogEvent {

    public NoticeShowDialogEvent() {
    }

    public NoticeShowDialogEvent(IMCustomNoticeMessage noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    public IMCustomNoticeMessage noticeMessage;
}
