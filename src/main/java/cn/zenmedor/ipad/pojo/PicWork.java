/*
 * Extends Posts with its own private category, id, member, thumbnail and counter fields, all of
 * them ints.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

/**
 * 写生作品，创意临摹等
 */

public class PicWork extends Posts implements Serializable {

	private static final long serialVersionUID = 1L;

	private int catId;
	private int id;
	private int likeNumber;
	private int memberId;
	private int thumb;
	private int viewNumber;

}
