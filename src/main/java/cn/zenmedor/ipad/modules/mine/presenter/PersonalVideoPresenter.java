/*
 * Loads one page of a viewed member's videos for the logged-in member and hands it to the view
 * either as a fresh list or as items to append, keeping the page counter in step with success and
 * failure.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.entity.PersonalDataVideoBean;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalVideoView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 个人视频
 */

public class PersonalVideoPresenter extends BasePresenter<PersonalVideoView> {
  public PersonalVideoPresenter(@NonNull PersonalVideoView view) {
    super(view);
  }

  /**
   * memberId is the member being viewed and is sent as viewMemberId; the logged-in member's id is
   * sent as memberId.
   */
  public void getPersonalVideo(int memberId, final boolean isLoadMore) {
    HttpParams params = new HttpParams();
    params.put("memberId", MemberInfo.getInstance().getId());
    params.put("contentType", 2);
    // Load-more advances mDataPageNum before the request, and a failure steps it back. A
    // refresh resets it to 1.
    if (isLoadMore) {
      this.mDataPageNum += 1;
      params.put("pageNum", mDataPageNum);
    } else {
      this.mDataPageNum = 1;
      params.put("pageNum", mDataPageNum);
    }
    params.put("count", AppConst.PAGE_COUNT_NUM.intValue());
    params.put("viewMemberId", memberId);
    PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PERSON_RESOURCE_LIST)).params(params);
    // With OkGo's FIRST_CACHE_THEN_REQUEST, a cached response for the same request is read before
    // the network one.
    request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new JsonCallback<DataResponse<List<PersonalDataVideoBean>>>() {
      @Override
      public void onSuccess(Response<DataResponse<List<PersonalDataVideoBean>>> response) {
        DataResponse dataResponse = response.body();
        if (!"success".equals(dataResponse.result)) {
          // The step back keeps the next load-more on the failed page, e.g. if page 3 fails,
          // mDataPageNum returns to 2.
          if (isLoadMore) mDataPageNum--;
          mView.errorData(dataResponse.message, isLoadMore);
          return;
        }
        // A successful response with a null root leaves the view untouched.
        if (dataResponse.root != null) {
          mView.showPersonalVideo((List<PersonalDataVideoBean>) dataResponse.root, isLoadMore);
        }
      }

      @Override
      public void onError(Response<DataResponse<List<PersonalDataVideoBean>>> response) {
        // Failures in the network or in parsing step the page counter back the same way before the
        // view is told through expenseErrorData.
        if (isLoadMore) mDataPageNum--;
        expenseErrorData(isLoadMore);
        super.onError(response);
      }
    });
  }
}
