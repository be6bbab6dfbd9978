/*
 * Fragment showing four tappable rows, which ButterKnife binds when the view is created and
 * unbinds when it is destroyed. Only the book row does something, opening InnerBookActivity; the
 * other three reach the default branch and are ignored.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.InnerBookActivity;
import cn.zenmedor.ipad.base.BaseFragment;

public class InnerDataFragment extends BaseFragment {


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inner_data, container, false);
        // Binding must come before initDataF and the return, so the row fields are set before
        // anything reads them.
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    /**
     * 实现父类的方法用于加载页面数据
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound row fields so the fragment keeps no reference to the destroyed view.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.ll_course)
    LinearLayout llCourse;
    @Bind(R.id.ll_video)
    LinearLayout llVideo;
    @Bind(R.id.ll_pic)
    LinearLayout llPic;
    @Bind(R.id.ll_book)
    LinearLayout llBook;

    @OnClick({R.id.ll_course, R.id.ll_video, R.id.ll_pic, R.id.ll_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_book:
                Intent intent = new Intent();
                intent.setClass(getActivity(), InnerBookActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    private void initDataF() {
    }


}
