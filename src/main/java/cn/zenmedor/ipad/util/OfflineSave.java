/*
 * Records a finished download as a row in the local database through DBplayer, then posts a
 * DownOverEvent with isOver set on the default EventBus. The event's type code tells subscribers
 * what kind of item finished. Each method builds its record, inserts it and posts the event. Any
 * exception is printed and the method returns false; otherwise it returns true. Row type and event
 * type do not match: a 3D post is row 3 and event 4, a book is row 1 and event 3, a video is 2 and
 * 2, a multi-3D post is 5 and 5, and a cloud file is inserted as its own entity with event 6.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;

import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.OffLineRes;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.event.DownOverEvent;
import cn.zenmedor.ipad.pojo.video.Video;

import org.greenrobot.eventbus.EventBus;

public class OfflineSave {

	/**
	 * Holds only the most recent event; every save overwrites it.
	 */
	DownOverEvent overEvent;

	public boolean save3D(Context context, Posts posts, String filePath) {
		try {
			// A null post or zip URL saves nothing and posts no event, but the method still
			// returns true.
			if(posts != null && posts.getZipUrl() != null){
				DBplayer<OffLineRes> fb = new DBplayer<OffLineRes>(context, OffLineRes.class);

				OffLineRes r = new OffLineRes();
				r.setType(3);
				r.setLocalPath(filePath);

				r.setDownUrl(posts.getZipUrl());
				// Optional attachment fields are copied only when present; anything missing stays
				// unset on the row.
				if(posts.getAttachment() != null && posts.getAttachment().getFileRemotePath() != null){
					r.setFileRemotePath(posts.getAttachment().getFileRemotePath());
				}
				if(posts.getTitle() != null){
					r.setResName(posts.getTitle());
				}
				r.setThumb(posts.getThumb());

				r.setPostId(posts.getId());
				if(posts.getAttachment() != null && posts.getAttachment().getImageHeightInteger() != null){
					r.setHeight(posts.getAttachment().getImageHeightInteger());
				}
				if(posts.getAttachment() != null && posts.getAttachment().getImageWidthInteger() != null){
					// The image width is stored through setWeight.
					r.setWeight(posts.getAttachment().getImageWidthInteger());
				}
				fb.insert(r);
				overEvent = new DownOverEvent();
				overEvent.isOver = true;
				overEvent.type = 4;
				EventBus.getDefault().post(overEvent);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean saveBook(Context context, Goods goods, int type) {
		try {
			DBplayer<OffLineRes> fb = new DBplayer<OffLineRes>(context, OffLineRes.class);

			OffLineRes r = new OffLineRes();
			r.setType(1);

			String path = CommonUtils.getBookPath(goods);
			String filePath = path + goods.getId() + ".zip";
			// Type 1 always saves. Any other type saves only if the zip already exists at the book
			// path plus the id plus ".zip", for example path + "17.zip". If it does not exist,
			// nothing is inserted and no event is posted, yet the method returns true.
			if (type == 1 || FileUtil.isExist(filePath)) {
				r.setLocalPath(filePath);
				r.setDownUrl(goods.getZipUrl());
				// The attachment is not null-checked here, so a null attachment throws; the
				// exception is caught below and the method returns false.
				r.setFileRemotePath(goods.getAttachment().getFileRemotePath());
				r.setPostId(goods.getId());
				// The goods id is stored as the thumb value.
				r.setThumb(goods.getId());
				r.setResName(goods.getName());
				fb.insert(r);
				overEvent = new DownOverEvent();
				overEvent.isOver = true;
				overEvent.type = 3;
				EventBus.getDefault().post(overEvent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public boolean saveVideo(Context context, Video video, String filePath) {
		try {
			DBplayer<OffLineRes> fb = new DBplayer<OffLineRes>(context, OffLineRes.class);

			OffLineRes r = new OffLineRes();
			r.setType(2);
			r.setLocalPath(filePath);
			if(video.getCoverAtta() != null && video.getCoverAtta().getFileRemotePath() != null){
				r.setFileRemotePath(video.getCoverAtta().getFileRemotePath());
			}
			r.setResName(video.getTitle());

			r.setPostId(video.getId());
			// The cover id is copied only when the cover attachment and the video id are both
			// non-null.
			if(video.getCoverAtta() != null && video.getId() != null){
				r.setCoverId(video.getCoverAtta().getId());
			}
			// A null or non-positive org id is stored as 0; for example, -3 becomes 0.
			if(video.getOrgId() != null && video.getOrgId() > 0){
				r.setOrgId(video.getOrgId());
			}else{
				r.setOrgId(0);
			}
			if (video.getVideoAtta() != null && video.getVideoAtta().getFileRemotePath() != null){
				r.setPlayUrl(video.getVideoAtta().getFileRemotePath());
			}
			fb.insert(r);
			overEvent = new DownOverEvent();
			overEvent.isOver = true;
			overEvent.type = 2;
			EventBus.getDefault().post(overEvent);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}


	/**
	 * Nothing is null-checked here, so a null post or attachment throws and the method returns
	 * false without inserting a row.
	 */
	public boolean saveMulti3D(Context context, Posts posts) {
		try {
			DBplayer<OffLineRes> fb = new DBplayer<OffLineRes>(context, OffLineRes.class);

			OffLineRes r = new OffLineRes();
			r.setType(5);

			r.setPostId(posts.getId());
			r.setResName(posts.getTitle());
			r.setDownUrl(posts.getZipUrl());
			r.setFileRemotePath(posts.getAttachment().getFileRemotePath());
			r.setHeight(posts.getAttachment().getImageHeightInteger());

			// The post's 3D photo list goes to PrefUtils under the post id as a string, for
			// example id 42 gives key "42". It is stored apart from the database row.
			PrefUtils.putObject(context,String.valueOf(posts.getId()),posts.getTdphotoAttaList());

			fb.insert(r);
			overEvent = new DownOverEvent();
			overEvent.isOver = true;
			overEvent.type = 5;
			EventBus.getDefault().post(overEvent);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}


	public boolean saveCloudFile(Context context, CloudFileDownloadInfo cloudFileDownloadInfo, String filePath) {
		try {

			// Sets localPath on the caller's own object before inserting it, so the caller sees
			// the change.
			cloudFileDownloadInfo.localPath = filePath;

			DBplayer<CloudFileDownloadInfo> fb = new DBplayer<>(context, CloudFileDownloadInfo.class);
			fb.insert(cloudFileDownloadInfo);

			overEvent = new DownOverEvent();
			overEvent.isOver = true;
			overEvent.type = 6;
			EventBus.getDefault().post(overEvent);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
