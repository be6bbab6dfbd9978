/*
 * Builds one attachment record, either empty through the no-argument constructor or from an upload
 * item. From the item's local path it takes the text after the last dot as the extension and the
 * text after the last separator as the file name. It then copies the remote path, the given file
 * type and the image width and height from the item.
 */
package cn.zenmedor.ipad.timetable.model;

import android.text.TextUtils;

import cn.zenmedor.ipad.modules.mine.collect.entity.UploadResourceItem;

import java.io.File;
import java.io.Serializable;

public class AddOrgAttachmentsModel implements Serializable {

	public int id;
	public int memberId;
	/**
	 * Starts as "" so a path with no dot leaves an empty extension rather than null; fileName has
	 * no default and stays null when the path holds no separator.
	 */
	public String fileExt = "";
	public String fileName;
	public String fileRemotePath;
	public int fileType;
	public int imageWidth;
	public int imageHeight;

	public AddOrgAttachmentsModel() {
	}

	public AddOrgAttachmentsModel(UploadResourceItem uploadResourceItem, int fileType) {
		// A null or empty path skips both cuts, so fileExt stays "" and fileName stays null while
		// the remaining fields are still copied.
		if (!TextUtils.isEmpty(uploadResourceItem.path)) {
			int indexHouZhui = uploadResourceItem.path.lastIndexOf(".");
			// For "/sdcard/pic/b.jpg" the last dot comes before "jpg", so fileExt becomes "jpg".
			if (indexHouZhui >= 0) fileExt = uploadResourceItem.path.substring(indexHouZhui + 1, uploadResourceItem.path.length());

			int indexWenJianJia = uploadResourceItem.path.lastIndexOf(File.separator);
			// For the same path the last separator comes before "b.jpg", so fileName keeps the
			// extension and becomes "b.jpg".
			if (indexWenJianJia >= 0) fileName = uploadResourceItem.path.substring(indexWenJianJia + 1, uploadResourceItem.path.length());
		}
		fileRemotePath = uploadResourceItem.fileRemotePath;
		this.fileType = fileType;

		this.imageWidth = uploadResourceItem.getImageWidth();
		this.imageHeight = uploadResourceItem.getImageHeight();
	}
}
