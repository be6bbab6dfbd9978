/*
 * Adds a second attachment, linkAttachment, to the fields inherited from DetailsDataBean.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import cn.zenmedor.ipad.pojo.Attachment;

import java.io.Serializable;

public class PersonalDataVideoBean extends DetailsDataBean implements Serializable {
	public Attachment linkAttachment;
}
