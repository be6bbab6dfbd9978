/*
 * Backs an image view of a single post. It fetches the post with the current member's id and sends
 * it to DynamicImagesView, and it can like or unlike that post. It uses the same request pattern,
 * the same "success" check and the same URLs as the detail presenter. It does not mark
 * single-image attachments, and it keeps no paging state.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicDetailBean;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicImagesView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class DynamicImagesPresenter extends BasePresenter<DynamicImagesView>
{
    public DynamicImagesPresenter(@NonNull DynamicImagesView view)
    {
        super(view);
    }

    public void findDynamic(int id)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("id", id);
        httpParams.put("count", 0);
        OkGo.<DataResponse<DynamicDetailBean>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_DYNAMIC)).tag(this).params(httpParams).execute(
                new JsonCallback<DataResponse<DynamicDetailBean>>()
                {
                    @Override
                    public void onSuccess(Response<DataResponse<DynamicDetailBean>> response)
                    {
                        DataResponse<DynamicDetailBean> data = response.body();
                        // The post is passed on only when the result is "success" and both root
                        // and root.content exist. Otherwise the server message goes to errorData
                        // with isLoadMore false, since this view does not page.
                        if (!"success".equals(data.result) || data.root == null || data.root.content == null)
                        {
                            mView.errorData(data.message, false);
                        } else
                        {
                            // Attachments are handed over as received, so any singleImage flag is
                            // left unset by this presenter.
                            mView.showDynamicDetail(data.root.content);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<DynamicDetailBean>> response)
                    {
                        // expenseErrorData runs before the callback's default onError handling, in
                        // the same order as the detail presenter.
                        DynamicImagesPresenter.this.expenseErrorData();
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * 点赞内容
     */
    public void likeContent(int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // The like reply is ignored because onSuccess is empty. The unlike request below behaves
        // the same way.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {

            }
        });
    }

    /**
     * 取消点赞内容
     */
    public void cancelLikeContent(int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
            }
        });
    }
}
