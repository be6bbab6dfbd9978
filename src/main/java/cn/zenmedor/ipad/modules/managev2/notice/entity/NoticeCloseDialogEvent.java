/*
 * Empty serializable event posted by the attachment adapter before opening image or video viewers.
 */
package cn.zenmedor.ipad.modules.managev2.notice.entity;

import java.io.Serializable;

public class NoticeCloseDialogEvent implements Serializable {
}
