/*
 * Sends a request to add an image to the member's collection and reports the server's message, or
 * a network error text, back to the view. A collecting flag drops repeated calls while one request
 * is in flight, and both the success and the error callbacks clear it.
 */
package cn.zenmedor.ipad.modules.platformv2.common.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.ImagePreviewView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ImagePreviewPresenter extends BasePresenter<ImagePreviewView> {

    public ImagePreviewPresenter(@NonNull ImagePreviewView iView) {
        super(iView);
    }

    /**
     * This is true from sending a collection request until its callback, and while it is set,
     * addCollection returns without sending.
     */
    private boolean collecting;
    public void addCollection(int id, String url, int width, int height) {
        if (collecting) {
            return ;
        }
        collecting = true;
        // This is set to 1 only when width is less than height: 800 by 1200 sends 1, while 1200 by
        // 800 or a square image sends 0.
        int isLandScape = 0;
        if (width < height) {
            isLandScape = 1;
        }
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // The attachment id and the remote path are each optional, so a non-positive id or an
        // empty url is left out of the request.
        if (id > 0) {
            params.put("attaId", id);
        }
        if (!TextUtils.isEmpty(url)) {
            params.put("fileRemotePath", url);
        }
        params.put("isLandScape", isLandScape);
        params.put("imageWidth", width);
        params.put("imageHeight", height);
        params.put("fileType", 1);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ATTACHMENT_COLLECTION))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        mView.collectResult(dataResponse.message);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.collectResult("收藏失败,请检查网络!");
                        collecting = false;
                        super.onError(response);
                    }
                });
    }
}
