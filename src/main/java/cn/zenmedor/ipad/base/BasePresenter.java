/*
 * Base presenter holding its view and a page counter. Requests should use the presenter itself as
 * their tag, because detach cancels everything tagged with it through OkGo. expenseErrorData
 * reports a network error to the view only when the view implements BaseView.
 */
package cn.zenmedor.ipad.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;

/**
 * MVP 中 presenter 的公共部分：持有 view、分页页码，请求都以 presenter 自身为 tag
 */
public class BasePresenter<V> {

    /**
     * Set once in the constructor and never cleared; detach only cancels requests.
     */
    protected V mView;

    /**
     * 当前页码，刷新时回到 1，加载更多时加一
     */
    protected int mDataPageNum = 1;

    /**
     * 改当前页码，例如清空列表后回到 1
     */
    public void setDataPageNum(int dataPageNum) {
        this.mDataPageNum = dataPageNum;
    }

    public BasePresenter(V view) {
        this.mView = view;
    }

    /**
     * 新的请求参数
     */
    protected HttpParams createHttpParams() {
        return new HttpParams();
    }

    /**
     * 网络异常时告诉 view
     */
    protected void expenseErrorData() {
        expenseErrorData(false);
    }

    protected void expenseErrorData(boolean isLoadMore) {
        // A view that does not implement BaseView gets no error report. The text comes from the
        // application's network_anomaly string, not from the failed response.
        if (mView instanceof BaseView) {
            ((BaseView) mView).errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
        }
    }

    /**
     * view 销毁时取消本 presenter 发出的请求
     */
    public void detach() {
        // Cancels only the requests whose tag is this presenter; untagged requests keep running.
        OkGo.getInstance().cancelTag(this);
    }
}
