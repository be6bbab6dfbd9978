/*
 * Builds and sends OkGo HTTP POST requests for video listing, search, detail, comments,
 * collections, sharing, organization videos and live rooms, plus one pure parser that turns a
 * home-page JSON object into titled groups of posts. Each network method fills a fresh HttpParams
 * from its arguments, resolves the endpoint through NetworkUrlSwitcher.getUrl and passes the
 * response to the caller's callback, so nothing is shared between calls and no call order is
 * required. Every request uses FIRST_CACHE_THEN_REQUEST except the two share methods, the three
 * collect methods and the transcription upload, which use NO_CACHE.
 */
package cn.zenmedor.ipad.okgo.video;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Comments;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoBean;
import cn.zenmedor.ipad.util.CommonUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Declares no fields, so one instance can serve any number of screens at once, and the static
 * methods below need no instance at all.
 */
public class VideoHelper {
	/**
	 * 获取主页数据
	 *
	 * @param customJsonCallback
	 */
	public void getVideoHomeData(StringCallback customJsonCallback) {
		// The endpoint here is a full literal address rather than a HttpServerURI constant, but it
		// still goes through NetworkUrlSwitcher.getUrl, and no parameters are sent.
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl("http://www.artlessons.example/pad/interface/listNewsClass.do"));
		// With FIRST_CACHE_THEN_REQUEST, OkGo first hands any cached response to the callback and
		// then the network response, so a callback may receive two results for one call.
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);

	}

	/**
	 * 获取筛选标签
	 *
	 * @param customJsonCallback
	 */
	public void getVideoTag(StringCallback customJsonCallback) {
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTARTTYPES));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);

	}

	/**
	 * 获取列表数据
	 *
	 * @param jsonObject
	 * @return
	 */
	public List<VideoBean> getVideoListData(JSONObject jsonObject) {
		// The list is created outside the try block, so a failure part way through still returns
		// the groups added so far; the method never returns null.
		List<VideoBean> videoBeanList = new ArrayList<VideoBean>();
		try {
			// fastjson's getJSONArray returns null for a missing key, so toJSONString then throws
			// and the catch below ends parsing; for example, a response lacking "速写技法" yields a
			// list holding only the "最新技法" group.
			String jsonArrayString = jsonObject.getJSONArray("最新技法").toJSONString();
			List<Posts> postsList = JSONObject.parseArray(jsonArrayString, Posts.class);
			// Each group pairs the parsed posts with a title equal to the JSON key they came from,
			// and groups are added in a fixed order: the three fixed arrays, "其他", then the
			// separate series.
			VideoBean videoBean = new VideoBean();
			videoBean.setPosts(postsList);
			videoBean.setTitle("最新技法");
			videoBeanList.add(videoBean);

			String jsonArrayString2 = jsonObject.getJSONArray("速写技法").toJSONString();
			List<Posts> postsList2 = JSONObject.parseArray(jsonArrayString2, Posts.class);
			VideoBean videoBean2 = new VideoBean();
			videoBean2.setPosts(postsList2);
			videoBean2.setTitle("速写技法");
			videoBeanList.add(videoBean2);

			String jsonArrayString3 = jsonObject.getJSONArray("设计技法").toJSONString();
			List<Posts> postsList3 = JSONObject.parseArray(jsonArrayString3, Posts.class);
			VideoBean videoBean3 = new VideoBean();
			videoBean3.setPosts(postsList3);
			videoBean3.setTitle("设计技法");
			videoBeanList.add(videoBean3);


			// JSON object keys are unique, so this loop body runs at most once; if the series
			// object is absent, no "其他" group is added and the lookup at 107 throws, leaving three
			// groups.
			for (String key : jsonObject.keySet()) {
				if (key.equals("系列技法")) {
					// Each key of the nested series object is a series name whose value is an
					// array of posts; they are merged in the order keySet iterates.
					Set<String> category = jsonObject.getJSONObject(key).keySet();
					List<Posts> otherPostsList = new ArrayList<Posts>();
					for (String category_ : category) {
						// Both named series are kept out of "其他": the first is added afterwards as
						// its own group, the second appears in no group. Example: series A with 2
						// posts, B with 3 and the first named one with 4 give "其他" with 5 posts
						// and a fifth group with 4.
						if ("张三-色彩联合演练".equals(category_) || "李四色彩教学视频".equals(category_)) {
							continue;
						}
						// getString returns the array's JSON text, which parseArray turns into
						// Posts before they are appended to the merged list.
						String string = jsonObject.getJSONObject("系列技法").getString(category_);
						List<Posts> dataList = JSONObject.parseArray(string, Posts.class);
						otherPostsList.addAll(dataList);
					}
					// The "其他" group is added even when every series was skipped, in which case
					// its post list is empty.
					VideoBean videoBean4 = new VideoBean();
					videoBean4.setPosts(otherPostsList);
					videoBean4.setTitle("其他");
					videoBeanList.add(videoBean4);
				}
			}
			// Throws if the nested object lacks this series, which leaves the four groups already
			// added as the result.
			String jsonArrayString5 = jsonObject.getJSONObject("系列技法").getJSONArray("张三-色彩联合演练").toJSONString();
			List<Posts> postsList5 = JSONObject.parseArray(jsonArrayString5, Posts.class);
			VideoBean videoBean5 = new VideoBean();
			videoBean5.setPosts(postsList5);
			videoBean5.setTitle("张三-色彩联合演练");
			videoBeanList.add(videoBean5);
		} catch (Exception e) {
			// Exceptions are only logged; a caller can tell a partial result from a complete one
			// only by the list size, which is five when every key is present.
			e.printStackTrace();
		}
		return videoBeanList;
	}


	/**
	 * 获取更多数据
	 *
	 * @param page
	 * @param customJsonCallback
	 */
	public void getMoreVideoList(int page, StringCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// The same fixed catId 18 is also sent by getVideoList and getCollectionVideos, and by the
		// collect methods as the string "18".
		params.put("catId", 18);
		params.put("pageNum", page);
		params.put("count", 15);
		// Pages are 15 items each; pageNum is forwarded as given with no range check.
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RECOMMENNEWSRAMDOM)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 视频搜索
	 *
	 * @param page
	 * @param deceString
	 * @param customJsonCallback
	 */
	public void getVideoSearchData(int page, String deceString, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// Every search sends the fixed sort value "videoSkills"; searchText is passed on without
		// any empty check.
		params.put("sort", "videoSkills");
		params.put("searchText", deceString);
		params.put("pageNum", page);
		params.put("count", 15);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEACHERBOOKS)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);

	}

	/**
	 * @param pageNums
	 * @param type 值为4：按artTypeCode筛选  值为7：带viewNum参数
	 * @param customJsonCallback
	 */
	public void getVideoList(int pageNums, int type, String artTypeCode, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// type picks one extra filter: 4 adds artTypeCode, 7 adds viewNum 1, any other value adds
		// neither and artTypeCode is ignored. Example: getVideoList(2, 4, code, cb) sends
		// artTypeCode, catId 18, pageNum 2 and count 15.
		if (type == 4) {
			params.put("artTypeCode", artTypeCode);
		} else if (type == 7) {
			params.put("viewNum", 1);
		}
		params.put("catId", 18);
		params.put("pageNum", pageNums);
		params.put("count", 15);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTNEWSBYPARAM)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频列表
	 */
	public void getVideoListBySort(Member loginMember, int pageNums, String filter, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("pageNum", pageNums);
		// An empty filter or "全部" sends no sort key, so only pageNum and possibly orgId remain.
		if (!TextUtils.isEmpty(filter) && !"全部".equals(filter)) {
			params.put("sort", filter);//风格过滤
		}
		// orgId is added only for a logged-in member that has an organization; a null member is
		// tolerated here.
		if (loginMember != null && loginMember.getOrgId() != null) {
			params.put("orgId", loginMember.getOrgId());
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_LIST)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频列表
	 */
	public void getVideoListBySeries(Syllabus selectSort, Syllabus selectSeries, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("pageNum", pageNum);
		// Applies the same "全部" rule to the selected sort's name; a null selectSort or a blank
		// name also sends no sort.
		if (selectSort != null && !TextUtils.isEmpty(selectSort.getName()) && !"全部".equals(selectSort.getName())) {
			params.put("sort", selectSort.getName());//风格过滤
		}
		// seriesId is sent only when a series with an id is selected. This method and the next two
		// post to the same VIDEO_LIST endpoint and differ only in their filter keys; none of them
		// sends count.
		if (selectSeries != null && selectSeries.getId() != null) {
			params.put("seriesId", selectSeries.getId());
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_LIST)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 根据标签获取视频列表
	 *
	 * @param pageNums
	 * @param tagId
	 */
	public void getVideoListById(int pageNums, int tagId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("pageNum", pageNums);
		// tagId is sent for any int, including zero or negative values.
		params.put("tagId", tagId);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_LIST)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 根据搜索获取视频列表
	 *
	 * @param pageNums
	 * @param message
	 */
	public void getVideoListBySearch(int pageNums, String message, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// The search text goes out under the key "title" without an empty check.
		params.put("title", message);
		params.put("pageNum", pageNums);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_LIST)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频搜索推荐内容
	 *
	 * @param page
	 * @param deceString
	 */
	public void foundVideos(int page, String deceString, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("searchText", deceString);
		params.put("pageNum", page);
		// Uses a page size of 20, unlike the 15 sent by getVideoSearchData.
		params.put("count", 20);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUND_VIDEOS)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 详情页根据视频获得关联推荐列表
	 *
	 * @param videoId
	 */
	public void getVideoInfo(int videoId, StringCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		// Asks for 4 recommendations; this overload sends no pageNum, while the overload below
		// adds it.
		params.put("count", 4);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RECOMMEND_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 详情页根据视频获得关联推荐列表的第pageNum页（从1起）
	 *
	 * @param videoId
	 * @param pageNum
	 */
	public void getVideoInfo(int videoId, int pageNum, StringCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		params.put("pageNum", pageNum);
		params.put("count", 4);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RECOMMEND_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 根据id获取角色视频
	 *
	 * @param videoId
	 */
	public void getOrgVideoInfo(int videoId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SELECT_ORG_VIDEO_BY_ID)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频详情信息
	 *
	 * @param videoId
	 */
	public void videoInfo(int videoId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_INFO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取考试视频详细信息
	 *
	 * @param videoId
	 */
	public void getExamVideoInfo(int videoId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_EXAM_VIDEO_INFO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取主页视频列表
	 */

	public void getVideoIndex(StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_INDEX)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取主页视频列表V2
	 *
	 * @param customJsonCallback
	 */
	public void getVideoIndexV2(Member loginMember, StringCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (loginMember != null && loginMember.getOrgId() != null) {
			// orgId is converted with intValue and sent only when the member and its organization
			// are both present.
			params.put("orgId", loginMember.getOrgId().intValue());
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_INDEX_V2)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频详情页的评论列表
	 *
	 * @param gotVideoTask
	 * @param customJsonCallback
	 */
	public void getVideoComments(@NonNull Video gotVideoTask, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// @NonNull is only an annotation for tools; a null video or a null id still throws
		// NullPointerException here before any request is built.
		params.put("videoId", gotVideoTask.getId().intValue());
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_COMMENT)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取视频详情页的评论列表
	 *
	 * @param gotVideoTask
	 * @param pageNum
	 * @param customJsonCallback
	 */
	public void getVideoCommentsV2(@NonNull Video gotVideoTask, Member loginMember, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", gotVideoTask.getId().intValue());
		// loginMember is dereferenced without a check, so it and its id must be non-null.
		params.put("memberId", loginMember.getId().intValue());
		params.put("pageNum", pageNum);
		params.put("count", 6);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_COMMENTS_BY_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取过期视频列表
	 *
	 * @param gotVideoTask
	 * @param customJsonCallback
	 */
	public void getPastVideo(@NonNull Video gotVideoTask, Member loginMember, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", gotVideoTask.getId().intValue());
		// Posts to the same endpoint as getVideoCommentsV2 but without pageNum or count;
		// loginMember and its id must be non-null.
		params.put("memberId", loginMember.getId().intValue());
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_COMMENTS_BY_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 分享消息->班级
	 *
	 * @param loginMember
	 * @param sendGroupIds
	 * @param status
	 * @param shareVideo
	 */
	public void shareToClass(Member loginMember, String sendGroupIds, int status, Video shareVideo, StringHeaderCallback customJsonCallback) {
		// loginMember, its orgId and id, and shareVideo are all read before any null check, so
		// each must be non-null or a NullPointerException is thrown.
		HttpParams params = new HttpParams();
		// contentType 0 and sendType 2 are fixed, while shareType carries whatever status the
		// caller passes.
		params.put("contentType", 0);
		params.put("orgId", loginMember.getOrgId().intValue());
		params.put("classIds", sendGroupIds);
		params.put("sendType", 2);
		params.put("shareType", status);
		// content carries the video id rather than text, and the title is the video title prefixed
		// with "视频 : ".
		params.put("content", shareVideo.getId());
		params.put("sendId", loginMember.getId());
		params.put("title", "视频 : " + shareVideo.getTitle());
		// url and coverUrl are sent only when the matching attachment exists; a missing attachment
		// simply drops the key.
		if (shareVideo.getVideoAtta() != null) {
			params.put("url", shareVideo.getVideoAtta().getFileRemotePath());
		}
		if (shareVideo.getCoverAtta() != null) {
			params.put("coverUrl", shareVideo.getCoverAtta().getFileRemotePath());
		}
		// The cover attachment id goes under orgThumb when the video has a positive orgId and
		// under thumb otherwise, so at most one of them is sent. Example: orgId null or 0 sends
		// thumb.
		if (shareVideo.getOrgId() != null && shareVideo.getOrgId() > 0) {//角色视频
			if (shareVideo.getCoverAtta() != null && shareVideo.getCoverAtta().getId() != null) {
				params.put("orgThumb", shareVideo.getCoverAtta().getId());
			}
		} else {
			if (shareVideo.getCoverAtta() != null && shareVideo.getCoverAtta().getId() != null) {
				params.put("thumb", shareVideo.getCoverAtta().getId());
			}
		}
		if (loginMember != null) {
			// An empty or null true name falls back to "无名氏", so zenmedorName is always present.
			// zenmedorAvatar is sent only when a head picture exists.
			params.put("zenmedorName", (loginMember.getTrueName() != null && !TextUtils.isEmpty(loginMember.getTrueName()) ? loginMember.getTrueName() : "无名氏"));
			if (!TextUtils.isEmpty(loginMember.getHeadPic())) {
				params.put("zenmedorAvatar", loginMember.getHeadPic());
			}
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MSGGROUP)).params(params);
		// NO_CACHE sends every share straight to the network and never answers it from cache.
		request.cacheMode(CacheMode.NO_CACHE)
				.execute(customJsonCallback);
	}

	/**
	 * 添加收藏
	 *
	 * @param loginMember
	 * @param video
	 */
	public void addCollect(Member loginMember, Video video, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("memberId", loginMember.getId().intValue());
		// catId is sent as the string "18" here; loginMember, its id, video and its id must all be
		// non-null.
		params.put("catId", "18");
		params.put("postId", video.getId().intValue());
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION)).params(params);
		request.cacheMode(CacheMode.NO_CACHE)
				.execute(customJsonCallback);
	}

	/**
	 * Same request as addCollect but takes a raw post id, so no Video object is needed;
	 * loginMember and its id must still be non-null.
	 */
	public void addCollectById(Member loginMember, int sourceId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("memberId", loginMember.getId().intValue());
		params.put("catId", "18");
		params.put("postId", sourceId);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION)).params(params);
		request.cacheMode(CacheMode.NO_CACHE)
				.execute(customJsonCallback);
	}

	/**
	 * 添加评论
	 *
	 * @param currentLoginMember
	 * @param gotVideoTask
	 * @param content            评论内容
	 * @param parentId           父评论id，为0时不传
	 * @param customJsonCallback
	 */
	public void addVideoComments(Member currentLoginMember, Video gotVideoTask, String content, int parentId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("memberId", currentLoginMember.getId().intValue());
		params.put("videoId", gotVideoTask.getId().intValue());
		params.put("content", content);
		// Negative parentId values are still sent; only exactly 0 is left out.
		if (parentId != 0) {
			params.put("parentId", parentId);
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_VIDEO_COMMENT)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取收藏列表
	 *
	 * @param memberId
	 * @param pageNum
	 * @param customJsonCallback
	 */

	public void getCollectionVideos(int memberId, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("memberId", memberId);
		params.put("pageNum", pageNum);
		params.put("catId", 18);
		// Collection pages hold 10 items each.
		params.put("count", 10);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COLLECT_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	@Deprecated
	public void shareVideo2Single(Member loginMember, String sendId, Video video, boolean showProgressDialog) {
	}

	/**
	 * 收藏单个至角色
	 */

	public void collectVideoToOrg(Member loginMember, Video video, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// loginMember must be non-null; its orgId is passed as returned, with no null check.
		params.put("orgId", loginMember.getOrgId());
		params.put("videoId", video.getId().intValue());
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COLLECT_VIDEO_TO_ORG)).params(params);
		request.cacheMode(CacheMode.NO_CACHE)
				.execute(customJsonCallback);
	}

	/**
	 * 获取角色视频标签
	 */

	public void findOrgVideoTags(Member loginMember, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("orgId", loginMember.getOrgId());
		// Tags are requested from the organization picture-tag endpoint with the fixed type 5.
		params.put("type", 5);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获得角色标签视频
	 *
	 * @param postsTag
	 * @param pageNum
	 * @param customJsonCallback
	 */
	public void findOrgVideosByTag(Member loginMember, InternalTag postsTag, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("orgId", loginMember.getOrgId());
		// A null tag or one named "全部" sends no tagId; the tag name is compared, not its id.
		if (postsTag != null && !"全部".equals(postsTag.name)) {
			params.put("tagId", postsTag.id);
		}
		params.put("pageNum", pageNum);
		// Page size comes from AppConst.PAGE_COUNT_NUM, shared with the live-list and
		// organization-live methods.
		params.put("count", AppConst.PAGE_COUNT_NUM);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_VIDEO_BY_TAG)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 上传视频到角色
	 *
	 * @param loginMember
	 * @param videoTitle
	 * @param postVideo
	 * @param tagIds
	 * @param customJsonCallback
	 */
	public void uploadOrgVideo(Member loginMember, String videoTitle, File postVideo, String tagIds, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("memberId", loginMember.getId().intValue());
		params.put("title", videoTitle);
		params.put("tagIds", tagIds);
		// A File value makes this a file part; isMultipart(true) forces a multipart body for the
		// whole form.
		params.put("videoFile", postVideo);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_VIDEO)).params(params).isMultipart(true);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	public void deleteOrgVideo(int id, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", id);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DELETE_ORG_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	public void modifyOrgVideo(int id, String videoTitle, String tagIds, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("id", id);
		// An empty title or tagIds is left out, so a call with both empty sends only id.
		if (!TextUtils.isEmpty(videoTitle)) {
			params.put("title", videoTitle);
		}
		if (!TextUtils.isEmpty(tagIds)) {
			params.put("tagIds", tagIds);
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_VIDEO)).params(params);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	public void selectVideoById(int videoId, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("videoId", videoId);
		// This read request is also sent as a multipart body.
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SELECT_VIDEO_BY_ID)).params(params).isMultipart(true);
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	public void getVideoTitles(StringHeaderCallback customJsonCallback) {
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VIDEO_TITLE));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取首页列表
	 *
	 * @param customJsonCallback
	 */

	public void findLiveHomeList(StringHeaderCallback customJsonCallback) {
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME_LIST));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 根据分类，获取首页列表
	 *
	 * @param liveCategory
	 * @param customJsonCallback
	 */
	public void findLiveListByCategory(LiveCategory liveCategory, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// A null category or one named "全部" omits catId; otherwise the category's id must be
		// non-null for intValue.
		if (liveCategory != null && !"全部".equals(liveCategory.getName())) {
			params.put("catId", liveCategory.getId().intValue());
		}
		params.put("pageNum", pageNum);
		params.put("count", AppConst.PAGE_COUNT_NUM);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME_LIST));
		// cacheMode and params both return the same request, so their order in the chain makes no
		// difference.
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params)
				.execute(customJsonCallback);
	}

	/**
	 * 根据搜索条件，获取首页列表
	 *
	 * @param searchWord
	 * @param customJsonCallback
	 */
	public void findLiveListBySearch(String searchWord, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (!TextUtils.isEmpty(searchWord)) {
			params.put("searchText", searchWord);
		}
		params.put("pageNum", pageNum);
		params.put("count", 16);//每页16条
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME_LIST));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params)
				.execute(customJsonCallback);
	}


	/**
	 * 获取活动首页
	 */

	public void indexLive(StringHeaderCallback customJsonCallback) {
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.INDEX_LIVE));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.execute(customJsonCallback);
	}

	/**
	 * 获取机构直播列表
	 *
	 * @param orgId
	 * @param orgSubjectId 大于0时才传
	 * @param pageNum
	 * @param searchText
	 * @param customJsonCallback
	 */
	public void indexOrgLive(int orgId, int orgSubjectId, int pageNum, String searchText, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		params.put("orgId", orgId);
		// orgSubjectId is sent only when positive; zero or negative means no subject filter.
		if (orgSubjectId > 0) {
			params.put("orgSubjectId", orgSubjectId);
		}
		if (!TextUtils.isEmpty(searchText)) {
			params.put("searchText", searchText);
		}
		params.put("pageNum", pageNum);
		params.put("count", AppConst.PAGE_COUNT_NUM);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORG_LIVE));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}


	/**
	 * 根据查询条件，获取首页列表
	 *
	 * @param member_id
	 * @param state
	 * @param catId
	 * @param title
	 * @param customJsonCallback
	 */

	public void findLiveHomeListWithRecord(int member_id, int state, int catId, String title, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// Each numeric filter is sent only when positive and the title only when non-empty.
		// Example: (0, 2, 0, "", 1) sends state 2, pageNum 1 and count 20.
		if (member_id > 0) {
			params.put("memberId", member_id);
		}
		if (state > 0) {
			params.put("state", state);
		}
		if (catId > 0) {
			params.put("catId", catId);
		}
		if (!TextUtils.isEmpty(title)) {
			params.put("searchText", title);
		}
		params.put("pageNum", pageNum);
		params.put("count", 20);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME_LIST_WITH_RECORD));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}

	/**
	 * 查询历史直播
	 *
	 * @param org_id
	 * @param artUnionId
	 * @param beginTime
	 * @param endTime
	 * @param pageNum
	 * @param customJsonCallback
	 */
	public void findLiveRecordList(int org_id, int artUnionId, String beginTime, String endTime, int pageNum, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (org_id > 0) {
			params.put("orgId", org_id);
		}
		// Unlike orgId, liveHomeId is always sent, even when it is 0 or negative.
		params.put("liveHomeId", artUnionId);
		if (!TextUtils.isEmpty(beginTime)) {
			params.put("beginTime", beginTime);
		}
		if (!TextUtils.isEmpty(endTime)) {
			params.put("endTime", endTime);
		}

		params.put("pageNum", pageNum);
		params.put("count", 20);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_LIST));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}

	/**
	 * 获取相关推荐
	 *
	 * @param live_id
	 * @param customJsonCallback
	 */
	public void findLiveRecordRelatedContent(int live_id, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// The live record is identified under the key "id".
		params.put("id", live_id);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_RELATED_CONTENT));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}


	/**
	 * 分享消息->群组
	 *
	 * @param loginMember
	 * @param huanxinGroupName ,
	 * @param status
	 * @param currentVideo
	 */
	public void shareToGroup(Member loginMember, String huanxinGroupName, int status, Video currentVideo, StringHeaderCallback customJsonCallback) {
		// Mirrors shareToClass but names the group with hxGroupId, adds dev_type "android" and
		// posts to a different endpoint; the same non-null preconditions hold.
		HttpParams params = new HttpParams();
		params.put("contentType", 0);
		params.put("orgId", loginMember.getOrgId().intValue());
		params.put("hxGroupId", huanxinGroupName);
		params.put("sendType", 2);
		params.put("shareType", status);
		params.put("content", currentVideo.getId());
		params.put("sendId", loginMember.getId());
		params.put("title", "视频 : " + currentVideo.getTitle());
		params.put("dev_type", "android");
		if (currentVideo.getVideoAtta() != null) {
			params.put("url", currentVideo.getVideoAtta().getFileRemotePath());
		}
		if (currentVideo.getCoverAtta() != null) {
			params.put("coverUrl", currentVideo.getCoverAtta().getFileRemotePath());
		}
		// Same cover rule as shareToClass: orgThumb for a positive orgId, thumb otherwise.
		if (currentVideo.getOrgId() != null && currentVideo.getOrgId() > 0) {//角色视频
			if (currentVideo.getCoverAtta() != null && currentVideo.getCoverAtta().getId() != null) {
				params.put("orgThumb", currentVideo.getCoverAtta().getId());
			}
		} else {
			if (currentVideo.getCoverAtta() != null && currentVideo.getCoverAtta().getId() != null) {
				params.put("thumb", currentVideo.getCoverAtta().getId());
			}
		}
		// Uses the same name fallback and optional avatar as shareToClass.
		if (loginMember != null) {
			params.put("zenmedorName", (loginMember.getTrueName() != null && !TextUtils.isEmpty(loginMember.getTrueName()) ? loginMember.getTrueName() : "无名氏"));
			if (!TextUtils.isEmpty(loginMember.getHeadPic())) {
				params.put("zenmedorAvatar", loginMember.getHeadPic());
			}
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SHARE_MSG_TO_HUANXIN)).params(params);
		request.cacheMode(CacheMode.NO_CACHE)
				.execute(customJsonCallback);
	}

	/**
	 * 获取直播详情
	 *
	 * @param member_id 直播间id
	 */
	public void getLiveInfo(int member_id, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// The argument named member_id is sent as liveHomeId.
		params.put("liveHomeId", member_id);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_DETAIL));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}

	/**
	 * 获取直播首页
	 *
	 * @param loginMember
	 * @param customJsonCallback
	 */
	public static void findLiveHome(Member loginMember, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// This and the following static helpers tolerate a null member or null id by leaving
		// memberId out.
		if (loginMember!=null&&loginMember.getId() != null) {
			params.put("memberId", loginMember.getId());
		}
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_HOME)).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params);
		request.execute(customJsonCallback);
	}

	public void findLiveFunction(int org_id, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		// orgId is always sent, even when it is 0 or negative.
		params.put("orgId", org_id);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_FUNCTION));
		request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
				.params(params)
				.execute(customJsonCallback);
	}

	public static void ossPolicy(Member loginMember, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (loginMember!=null&&loginMember.getId() != null) {
			params.put("memberId", loginMember.getId());
		}
		// The fixed path value "orgVideo" is sent with every policy request.
		params.put("path", "orgVideo");
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OSS_POLICY)).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params);
		request.execute(customJsonCallback);
	}

	public static void addOrgCourseTranscribeVideo(Object tag, Member loginMember, long startDate, String video_str, StringHeaderCallback customJsonCallback) {
		// Without a logged-in member id nothing is sent and the callback is never invoked, so
		// callers must not wait on it in that case.
		if (loginMember!=null&&loginMember.getId() != null) {
			HttpParams params = new HttpParams();
			params.put("teacherId", loginMember.getId());
			// A startDate of zero or less is replaced by the current time in milliseconds; for
			// example 0 becomes System.currentTimeMillis().
			if (startDate <= 0) {
				params.put("beginTime", System.currentTimeMillis());
			} else {
				params.put("beginTime", startDate);
			}
			params.put("videoStr", video_str);
			File videoThumbFile = null;
			// If resolving the temporary thumbnail path throws, the thumbnail is skipped and the
			// upload still goes ahead.
			try {
				videoThumbFile = new File(CommonUtils.getVideoTempPicPath());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The thumbnail is attached only when the path names an existing regular file, so a
			// missing file gives a request without the file part.
			if (videoThumbFile != null && videoThumbFile.exists() && videoThumbFile.isFile()) {
				params.put("file", videoThumbFile);
			}

			PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_COURSE_TRANSCRIBE_VIDEO)).isMultipart(true).params(params);
			// The tag lets the caller cancel this upload through OkGo's tag-based cancel.
			request.tag(tag).cacheMode(CacheMode.NO_CACHE)
					.execute(customJsonCallback);
		}
	}

	/**
	 * 评论点赞
	 *
	 * @param loginMember
	 * @param gotCommentsTask
	 * @param customJsonCallback
	 */
	public static void addLike(Member loginMember, Comments gotCommentsTask, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (loginMember!=null&&loginMember.getId() != null) {
			params.put("memberId", loginMember.getId());
		}
		// gotCommentsTask and its id must be non-null, unlike the member, which is optional.
		params.put("commentId", gotCommentsTask.getId().intValue());
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_VIDEO_COMMENT)).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params);
		request.execute(customJsonCallback);
	}

	public static void pastVideo(Member loginMember, int id, StringHeaderCallback customJsonCallback) {
		HttpParams params = new HttpParams();
		if (loginMember!=null&&loginMember.getId() != null) {
			params.put("memberId", loginMember.getId());
		}
		params.put("catenaId", id);
		// Asks for up to 100 videos in one request with no pageNum.
		params.put("count", 100);
		PostRequest<String> request = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PAST_PERIODVIDEO)).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params(params);
		request.execute(customJsonCallback);

	}
}
