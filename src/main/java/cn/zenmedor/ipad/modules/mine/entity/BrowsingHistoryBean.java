/*
 * Holds one browsing-history record read from JSON through Gson field names and turns it into a
 * Resource for the viewed content. Equality and hashing use only id, so records with the same id
 * count as one in sets and list lookups.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class BrowsingHistoryBean implements Serializable {
	@SerializedName("id")
	public Integer id;

	@SerializedName("memberId")
	public Integer memberId;

	@SerializedName("catId")
	public Integer catId;

	@SerializedName("contentId")
	public Integer contentId;

	@SerializedName("createTimeYmd")
	public String createTimeYmd;

	@SerializedName("fileRemotePath")
	public String fileRemotePath;

	@SerializedName("route")
	public String route;

	@SerializedName("title")
	public String title;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof BrowsingHistoryBean)) return false;
		BrowsingHistoryBean bean = (BrowsingHistoryBean) o;
		return id.equals(bean.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}

	/**
	 * The resource id comes from contentId, not from this record's id, and the new Attachment is
	 * filled with only the remote file path.
	 */
	public Resource toResource() {
		Resource resource = new Resource();
		resource.catId = this.catId;
		resource.id = this.contentId;
		resource.attachment = new Attachment();
		resource.attachment.setFileRemotePath(this.fileRemotePath);
		resource.title = this.title;
		return resource;
	}
}
