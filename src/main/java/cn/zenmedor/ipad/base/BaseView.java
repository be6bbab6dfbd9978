/*
 * Contract that presenters use to reach their screen or page: the host activity, error reports
 * that note whether a load-more failed, and plain messages for the user.
 */
package cn.zenmedor.ipad.base;

import android.app.Activity;

/**
 * MVP 中 View 的公共部分，presenter 通过它报告错误和提示
 */
public interface BaseView {

    Activity getActivity();

    /**
     * 请求失败或服务器返回失败
     *
     * @param isLoadMore 是否是加载更多时失败
     */
    void errorData(String message, boolean isLoadMore);

    /**
     * 给用户的提示
     */
    void message(String message);
}
