/*
 * Shows the teacher help menu and sends each entry to another screen. onCreate inflates the layout
 * and binds the views, and initView sets the toolbar title. onViewClicked turns each of four
 * entries into an Intent for its target screen, passing a category id and a title where that
 * screen reads them.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class TeaTeachHelpActivity extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_top)
    ImageView ivTop;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_help);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, getString(R.string.tv_tea_help));
    }


    /**
     * Only four ids are handled here; tv_live and tv_human are bound but do nothing when tapped.
     */
    @OnClick({R.id.tv_video, R.id.tv_book, R.id.tv_picture, R.id.tv_curse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                Intent intentVideo = new Intent();
                intentVideo.setClass(this, TeaHelpResActivity.class);
                // Video and book both open TeaHelpResActivity and differ only in catId, 56 against
                // 59, and in title; catId is sent as a String, not a number.
                intentVideo.putExtra("catId", "56");
                intentVideo.putExtra("title", getString(R.string.video));
                startActivity(intentVideo);
                break;
            case R.id.tv_book:
                Intent intentBook = new Intent();
                intentBook.setClass(this, TeaHelpResActivity.class);
                intentBook.putExtra("catId", "59");
                intentBook.putExtra("title", getString(R.string.book));
                startActivity(intentBook);
                break;
            case R.id.tv_picture:
                Intent intentPic = new Intent();
                // Pictures go to a separate screen, TeaHelpPicActivity, with catId 58.
                intentPic.setClass(this, TeaHelpPicActivity.class);
                intentPic.putExtra("title", getString(R.string.teach_pic));
                intentPic.putExtra("catId", "58");
                startActivity(intentPic);
                break;
            case R.id.tv_curse:
                // The course entry sends no extras, because TeachCurseActivity builds its own
                // request.
                Intent intentCurse = new Intent();
                intentCurse.setClass(this, TeachCurseActivity.class);
                startActivity(intentCurse);
                break;
        }
    }
}
