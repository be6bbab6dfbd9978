/*
 * Loads and deletes the member's personal courseware for PersonalCoursewareListView. The list is
 * paged 20 items at a time using the page counter inherited from BasePresenter. A fresh load
 * resets the counter to 1, a load-more advances it, and a failed load-more rolls it back so the
 * same page is requested again. Deletion reports success or failure together with the row position
 * the caller passed in.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures.PersonalCoursewareListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class PersonalCoursewarePresenter extends BasePresenter<PersonalCoursewareListView> {
	public PersonalCoursewarePresenter(@NonNull PersonalCoursewareListView view) {
		super(view);
	}

	/**
	 * 获取个人课件
	 */
	public void getPersonalCoursewareList(String searchText, boolean loadMore) {
		HttpParams params = new HttpParams();
		params.put("memberId", MemberInfo.getInstance().getId());
		// Sent only when it is non-empty, so a null or blank search leaves the parameter out.
		if (!TextUtils.isEmpty(searchText)) {
			params.put("searchText", searchText);
		}
		// Example: after pages 1 and 2 have loaded, load-more asks for page 3. If that request
		// fails, the counter drops back to 2, and the next load-more asks for page 3 again.
		mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
		params.put("pageNum", mDataPageNum);
		params.put("count", 20);

		PostRequest<DataResponse<List<Resource>>> request = OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MEMBER_COURSEWARE_LIST))
				.tag(this).params(params);
		request.execute(new JsonCallback<DataResponse<List<Resource>>>() {
			@Override
			public void onSuccess(Response<DataResponse<List<Resource>>> response) {
				DataResponse dataResponse = response.body();
				if ("success".equals(dataResponse.result)) {
					// loadMore is passed on so the view can tell an appended page from a fresh
					// list.
					mView.showResources((List<Resource>) dataResponse.root, loadMore);
				} else {
					// Only a load-more rolls back. A fresh load stays at page 1.
					if (loadMore) mDataPageNum--;
					mView.errorData(dataResponse.message, loadMore);
				}
			}

			@Override
			public void onError(Response<DataResponse<List<Resource>>> response) {
				if (loadMore) mDataPageNum--;
				mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
				super.onError(response);
			}
		});
	}

	/**
	 * position is never sent to the server. It is only handed back in deleteCourseResult.
	 */
	public void deleteCourseware(int coursewareId, int position) {
		HttpParams params = new HttpParams();
		params.put("coursewareId", coursewareId);

		PostRequest<DataResponse> request = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_MEMBER_COURSEWARE)
		).tag(this).params(params);
		request.execute(new JsonCallback<DataResponse>() {
			@Override
			public void onSuccess(Response<DataResponse> response) {
				DataResponse dataResponse = response.body();
				if ("success".equals(dataResponse.result)) {
					// On success the view receives the same position it passed in, so it can act
					// on that row.
					mView.deleteCourseResult(true, position);
				} else {
					mView.message(dataResponse.message);
					mView.deleteCourseResult(false, position);
				}
			}

			@Override
			public void onError(Response<DataResponse> response) {
				mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
				mView.deleteCourseResult(false, position);

				super.onError(response);
			}
		});
	}
}
