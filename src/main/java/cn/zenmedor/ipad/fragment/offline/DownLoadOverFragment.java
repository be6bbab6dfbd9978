/*
 * Deprecated screen of ten offline-content entries in which each tap opens the matching activity.
 * Video, book and 3D open their own activities with no extras, while the seven picture-like
 * categories all open DownLoadPicActivity with a display title and a filePath taken from
 * CommonUtils. Of those seven, only photos and works also pass an id. The views are bound through
 * ButterKnife and unbound in onDestroyView.
 */
package cn.zenmedor.ipad.fragment.offline;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.offline.DownLoadPicActivity;
import cn.zenmedor.ipad.activity.offline.DownVideoActivity;
import cn.zenmedor.ipad.activity.offline.Offline3DActivity;
import cn.zenmedor.ipad.activity.offline.OfflineBookActivity;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.util.CommonUtils;

@Deprecated
public class DownLoadOverFragment extends BaseFragment
{

    @Bind(R.id.tv_video)
    TextView tvVideo;
    @Bind(R.id.tv_book)
    TextView tvBook;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_3d)
    TextView tv3d;
    @Bind(R.id.tv_book_single)
    TextView tvBookSingle;
    @Bind(R.id.tv_course_single)
    TextView tvCourseSingle;
    @Bind(R.id.tv_homework_single)
    TextView tvHomeworkSingle;
    @Bind(R.id.tv_other_single)
    TextView tvOtherSingle;
    @Bind(R.id.tv_share_single)
    TextView tvShareSingle;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so container is used only for layout params and the view is not
        // added to it here.
        View view = inflater.inflate(R.layout.fragment_down_over, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Loads nothing: every entry's target is fixed by its case in onViewClicked.
     */
    @Override
    protected void initData()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binds the view BaseFragment returns, so the fields point at that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding after super nulls the ten fields, so the fragment does not keep references to
        // a destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    /**
     * Every listed id has a case below; an id added here without a case would build an empty
     * Intent that is never started, making the tap do nothing.
     */
    @OnClick({R.id.tv_3d, R.id.tv_book, R.id.tv_book_single, R.id.tv_course_single, R.id.tv_homework_single, R.id.tv_other_single, R.id.tv_picture, R.id.tv_share_single, R.id.tv_video, R.id.tv_work})
    public void onViewClicked(View view)
    {
        // One Intent per tap with its class set inside each case, so the only extras it carries
        // are the ones that case puts.
        Intent intent = new Intent();
        switch (view.getId())
        {
            case R.id.tv_3d:
                intent.setClass(getActivity(), Offline3DActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_book:
                intent.setClass(getActivity(), OfflineBookActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_book_single:
                intent.putExtra("title", "图书单页");
                intent.putExtra("filePath", CommonUtils.getBookSinglePath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_course_single:
                intent.putExtra("title", "课件单页");
                intent.putExtra("filePath", CommonUtils.getCourseSinglePath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_homework_single:
                intent.putExtra("title", "作业");
                intent.putExtra("filePath", CommonUtils.getPicSingleHomewworkPic());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_other_single:
                intent.putExtra("title", "其他");
                intent.putExtra("filePath", CommonUtils.getOtherPath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_picture:
                intent.putExtra("title", "照片");
                // Photos pass id 2 and works pass id 1; the other DownLoadPicActivity entries pass
                // no id.
                intent.putExtra("id", 2);
                intent.putExtra("filePath", CommonUtils.getPicPath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_share_single:
                intent.putExtra("title", "微信分享");
                intent.putExtra("filePath", CommonUtils.getShareSinglePath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_video:
                intent.setClass(getActivity(), DownVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_work:
                intent.putExtra("title", "作品");
                intent.putExtra("id", 1);
                intent.putExtra("filePath", CommonUtils.getWorkPath());
                intent.setClass(getActivity(), DownLoadPicActivity.class);
                startActivity(intent);
                break;
        }
    }
}
