/*
 * Serializable state of one image being added to an e-book: its local path, its attachment ids,
 * its position, the owning book id, flags for upload success and failure, and the Attachment it
 * maps to. The fields are package-private, so code in the same package can set them without the
 * setters.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class BookUpImageItem implements Serializable {
	String path;
	int attId;
	int orgAttId;//在中间表ID;
	int position;
	int orgBookId;
	/**
	 * isUpLoad and isFail are independent booleans; nothing here keeps them mutually exclusive.
	 */
	boolean isUpLoad;//是否上传到服务器成功
	boolean isFail;//上传失败或者压缩失败.

	public boolean isFail() {
		return isFail;
	}

	public void setFail(boolean fail) {
		isFail = fail;
	}

	public boolean isUpLoad() {
		return isUpLoad;
	}

	public void setUpLoad(boolean upLoad) {
		isUpLoad = upLoad;
	}

	public int getOrgBookId() {
		return orgBookId;
	}

	public void setOrgBookId(int orgBookId) {
		this.orgBookId = orgBookId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getAttId() {
		return attId;
	}

	public void setAttId(int attId) {
		this.attId = attId;
	}

	public int getOrgAttId() {
		return orgAttId;
	}

	public void setOrgAttId(int orgAttId) {
		this.orgAttId = orgAttId;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public String toString() {
		return "BookUpImageItem{" +
				"path='" + path + '\'' +
				", attId=" + attId +
				", orgAttId=" + orgAttId +
				", position=" + position +
				", orgBookId=" + orgBookId +
				", isUpLoad=" + isUpLoad +
				", isFail=" + isFail +
				", fileAtta=" + fileAtta +
				'}';
	}

	public void setPosition(int position) {
		this.position = position;
	}

	private Attachment fileAtta;

	public Attachment getFileAtta() {
		return fileAtta;
	}

	public void setFileAtta(Attachment fileAtta) {
		this.fileAtta = fileAtta;
	}
}
