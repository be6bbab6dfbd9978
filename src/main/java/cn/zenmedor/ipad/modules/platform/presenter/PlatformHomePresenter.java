/*
 * Requests the main home picture list and splits it for the view. The first entry goes to
 * showHomeIcon and any remaining entries go to showHomeModels. A non-success result reports its
 * message through errorData, and a network failure runs expenseErrorData before the base
 * callback's error handling.
 */
package cn.zenmedor.ipad.modules.platform.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platform.viewfeatures.PlatformHomeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.MainHomePicModle;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class PlatformHomePresenter extends BasePresenter<PlatformHomeView> {

    public PlatformHomePresenter(@NonNull PlatformHomeView view) {
        super(view);
    }

    public void indexHomeData() {
        HttpParams params = createHttpParams();
        // Tagged with this presenter, so cancelling OkGo requests by this tag also cancels this
        // one.
        OkGo.<DataResponse<List<MainHomePicModle>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MAIN_HOME))
                .tag(this).params(params)
                .execute(new JsonCallback<DataResponse<List<MainHomePicModle>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<MainHomePicModle>>> response) {
                        DataResponse<List<MainHomePicModle>> dataResponse = response.body();
                        // Comparing from the literal makes a null result count as a failure
                        // instead of throwing.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                        } else {
                            List<MainHomePicModle> mainHomePicModles = dataResponse.root;
                            if (mainHomePicModles != null && mainHomePicModles.size() > 0) {
                                // remove(0) shrinks the list in place. With four entries, the
                                // first becomes the icon and the other three become the models;
                                // with one entry, only the icon is shown.
                                MainHomePicModle mainHomePicModle = mainHomePicModles.remove(0);
                                mView.showHomeIcon(mainHomePicModle);
                            }
                            // Checked again because removing the icon can leave the list empty,
                            // and then showHomeModels is not called.
                            if (mainHomePicModles != null && mainHomePicModles.size() > 0) {
                                mView.showHomeModels(mainHomePicModles);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<MainHomePicModle>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
