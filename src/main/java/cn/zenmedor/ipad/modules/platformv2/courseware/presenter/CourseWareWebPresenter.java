/*
 * Network calls behind the courseware detail screen. Each one posts form parameters through OkGo
 * tagged with this presenter and reports back to CourseWareWebView. The calls read and toggle the
 * member's collection of a content item, load the content's base info, and find or create the
 * member's own courseware copy. A shared collecting flag stops collect and cancelCollect from
 * overlapping: whichever starts first makes the other return at once until its callback clears the
 * flag. findMemberCourse chains into addMemberCourse when the member has no copy yet.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.CourseWareWebView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class CourseWareWebPresenter extends BasePresenter<CourseWareWebView> {
	/**
	 * True while a collect or cancel request is in flight. Both the success and error callbacks
	 * clear it, so a failed request does not block later taps.
	 */
	private boolean collecting;
	public CourseWareWebPresenter(@NonNull CourseWareWebView view) {
		super(view);
	}

	/**
	 * Reports the collection record id, or 0 when the server returns no record. Neither a
	 * non-success result nor a network error reaches the view.
	 */
	public void queryCollection(int contentId) {
		HttpParams params = new HttpParams();
		params.put("memberId", MemberInfo.getInstance().getId());
		params.put("contentId", contentId);

		PostRequest<DataResponse<Resource.Collection>> request = OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PUBLIC_COLLECTION)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<Resource.Collection>>() {
			@Override
			public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
				DataResponse dataResponse = response.body();
				if ("success".equals(dataResponse.result)) {
					Resource.Collection root = (Resource.Collection) dataResponse.root;
					mView.showCollectionInfo(root == null ? 0 : root.id);
				}
			}

			@Override
			public void onError(Response<DataResponse<Resource.Collection>> response) {
				super.onError(response);
			}
		});
	}

	public void collect(int contentId) {
		// Returns at once while another collect or cancel is pending, so a double tap sends only
		// one request.
		if (collecting) {
			return;
		}
		collecting = true;
		HttpParams params = new HttpParams();
		params.put("memberId", MemberInfo.getInstance().getId());
		params.put("catId", 5);
		params.put("contentId", contentId);

		PostRequest<DataResponse<Resource.Collection>> request = OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
				.ADD_PUBLIC_COLLECTION)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<Resource.Collection>>() {
			@Override
			public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
				DataResponse dataResponse = response.body();
				// The server's message is shown whatever the result.
				mView.message(dataResponse.message);
				if ("success".equals(dataResponse.result)) {
					Resource.Collection root = (Resource.Collection) dataResponse.root;
					// A success with no record body reports 0, the same value cancelCollect
					// reports after a removal.
					mView.showCollectionInfo(root == null ? 0 : root.id);
				}
				collecting = false;
			}

			@Override
			public void onError(Response<DataResponse<Resource.Collection>> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
				collecting = false;
				super.onError(response);
			}
		});
	}

	/**
	 * Takes a collection record id rather than a content id, and sends it as the ids parameter.
	 */
	public void cancelCollect(int id) {
		if (collecting) {
			return;
		}
		collecting = true;
		HttpParams params = new HttpParams();
		params.put("ids", id);

		PostRequest<DataResponse> request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse>() {
			@Override
			public void onSuccess(Response<DataResponse> response) {
				DataResponse dataResponse = response.body();
				mView.message(dataResponse.message);
				if ("success".equals(dataResponse.result)) {
					// Reports 0, the same value queryCollection uses when no collection exists.
					mView.showCollectionInfo(0);
				}
				collecting = false;
			}

			@Override
			public void onError(Response<DataResponse> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
				collecting = false;
				super.onError(response);
			}
		});
	}

	/**
	 * Loads the content's base info. On a non-success result the server message is shown and
	 * showContentInfo is not called.
	 */
	public void findContent(int contentId) {
		HttpParams params = new HttpParams();
		params.put("contentId", contentId);
		params.put("catId", 5);

		PostRequest<DataResponse<Resource>> request = OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
				.FIND_CONTENT_BASE_INFO)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<Resource>>() {
			@Override
			public void onSuccess(Response<DataResponse<Resource>> response) {
				DataResponse dataResponse = response.body();
				if ("success".equals(dataResponse.result)) {
					Resource resource = (Resource) dataResponse.root;
					mView.showContentInfo(resource);
				} else {
					mView.message(dataResponse.message);
				}
			}

			@Override
			public void onError(Response<DataResponse<Resource>> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));

				super.onError(response);
			}
		});
	}

	/**
	 * Looks up the member's own courseware copy of this content. A coursewareId above 0 gives
	 * requestEditCourseResult(true, id). Otherwise addMemberCourse creates a copy, and the view
	 * later gets (false, newId). Any failure gives (false, 0). Example: a root of {"coursewareId":
	 * 12} calls (true, 12), while a root without that field triggers addMemberCourse.
	 */
	public void findMemberCourse(int contentId) {
		HttpParams params = new HttpParams();
		params.put("memberId", MemberInfo.getInstance().getId());
		params.put("contentId", contentId);

		PostRequest<DataResponse<JsonObject>> request = OkGo.<DataResponse<JsonObject>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
				.FIND_MEMBER_COURSEWARE)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<JsonObject>>() {
			@Override
			public void onSuccess(Response<DataResponse<JsonObject>> response) {
				DataResponse dataResponse = response.body();
				boolean success = "success".equals(dataResponse.result);
				if (success) {
					JsonObject root = (JsonObject) dataResponse.root;
					int coursewareId = 0;
					// A null root, a missing field or a non-numeric value throws here. The
					// exception is swallowed, so the id stays 0 and the code takes the create
					// path.
					try {
						coursewareId = root.get("coursewareId").getAsInt();
					} catch (Exception ignore) {
					}

					if (coursewareId > 0) {
						mView.requestEditCourseResult(true, coursewareId);
					} else {
						addMemberCourse(contentId);
					}

				} else {
					mView.message(dataResponse.message);
					mView.requestEditCourseResult(false, 0);
				}
			}

			@Override
			public void onError(Response<DataResponse<JsonObject>> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
				mView.requestEditCourseResult(false, 0);
				super.onError(response);
			}
		});
	}

	/**
	 * Creates the member's copy. The false first argument separates a new copy from an existing
	 * one found by findMemberCourse. A success without a body still reports id 0.
	 */
	public void addMemberCourse(int contentId) {
		HttpParams params = new HttpParams();
		params.put("memberId", MemberInfo.getInstance().getId());
		params.put("contentId", contentId);
		PostRequest<DataResponse<Resource>> request = OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
				.ADD_MEMBER_COURSEWARE)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<Resource>>() {
			@Override
			public void onSuccess(Response<DataResponse<Resource>> response) {
				DataResponse dataResponse = response.body();
				if ("success".equals(dataResponse.result)) {
					Resource root = (Resource) dataResponse.root;
					int coursewareId = root == null ? 0 : root.id;
					mView.requestEditCourseResult(false, coursewareId);
				} else {
					mView.message(dataResponse.message);
					mView.requestEditCourseResult(false, 0);
				}
			}

			@Override
			public void onError(Response<DataResponse<Resource>> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
				mView.requestEditCourseResult(false, 0);
				super.onError(response);
			}
		});
	}
}
