/*
 * Shows the teacher help menu and turns each tap into an activity launch. The video and book
 * entries open the same resource screen with different category ids and titles. The picture entry
 * opens a picture screen, and the course entry opens the teaching course screen. Taps reach
 * onViewClicked through the generated binder, which ButterKnife.bind installs in initView.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.teacher.TeaHelpPicActivity;
import cn.zenmedor.ipad.activity.school.teacher.TeaHelpResActivity;
import cn.zenmedor.ipad.activity.school.teacher.TeachCurseActivity;
import cn.zenmedor.ipad.base.BaseFragment;

/**
 * 引导，帮助
 */
public class TeaHelpFragment extends BaseFragment {
    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.tv_book)
    TextView tvBook;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.tv_curse)
    TextView tvCurse;
    @Bind(R.id.tv_live)
    TextView tvLive;
    @Bind(R.id.tv_human)
    TextView tvHuman;
    @Bind(R.id.iv_top)
    ImageView ivTop;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_tea_help, container, false);
        // Binding must follow inflation so the ids can be found in the new view tree.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_video, R.id.tv_book, R.id.tv_picture, R.id.tv_curse, R.id.tv_live, R.id.tv_human})
    public void onViewClicked(View view) {
        // Branches on the tapped view's id. catId is sent as a String extra, so the receiving
        // activity must read it as a string.
        switch (view.getId()) {
            case R.id.tv_video:
                Intent intent = new Intent();
                intent.setClass(getActivity(), TeaHelpResActivity.class);
                intent.putExtra("catId", "56");
                intent.putExtra("title", getString(R.string.video));
                startActivity(intent);
                break;
            case R.id.tv_book:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), TeaHelpResActivity.class);
                intent2.putExtra("catId", "59");
                intent2.putExtra("title", getString(R.string.book));
                startActivity(intent2);
                break;
            // Unlike the two entries above, the picture entry targets TeaHelpPicActivity, while
            // still passing a title and a catId.
            case R.id.tv_picture:
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), TeaHelpPicActivity.class);
                intent3.putExtra("title", getString(R.string.teach_pic));
                intent3.putExtra("catId", "58");
                startActivity(intent3);
                break;
            case R.id.tv_curse:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), TeachCurseActivity.class);
                startActivity(intent4);
                break;
            // tv_live and tv_human are listed in @OnClick but have no case, so their taps end here
            // and start nothing.
            default:
                break;
        }
    }
}
