/*
 * Loads a single notice by id for the image pager screen and passes it to the bound view. The
 * request is tagged with this presenter. A reply reaches the view only when its result is
 * "success" and its root is non-null. Nothing in this class reacts to other replies, and onError
 * is not overridden here.
 */
package cn.zenmedor.ipad.modules.manage.notice.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.notice.viewfeatures.NoticeImagePagerView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class NoticeImagePagerPresenter extends BasePresenter<NoticeImagePagerView> {

    public NoticeImagePagerPresenter(@NonNull NoticeImagePagerView mView) {
        super(mView);
    }

    /**
     * The notice id is posted as the "id" form parameter.
     */
    public void findNoticeContent(int noticeId) {
        ((PostRequest) OkGo.<DataResponse<NoticeBean>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_NOTICE)).tag(this))
                .params("id", noticeId)
                .execute(new JsonCallback<DataResponse<NoticeBean>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<NoticeBean>> response) {
                        DataResponse<NoticeBean> dataResponse = response.body();
                        if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                            mView.showNoticeContent(dataResponse.root);
                        }
                    }
                });
    }
}
