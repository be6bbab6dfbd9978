/*
 * Binds each RelateBean row of the version-2 picture detail screen to a title and a horizontal
 * RecyclerView. The row's item type chooses the child adapter and what a click does. convert sets
 * the name, installs a fresh horizontal layout manager, then switches on getItemType to create the
 * matching child adapter over the matching list from the bean. Most child click listeners record
 * the tap through RecordHelper and then start the detail activity for that kind of content, with
 * the clicked item passed along. The step-picture listener only opens the high-definition viewer,
 * and the book listener first needs a Member row with state 1.
 */
package cn.zenmedor.ipad.adapter.picture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookOnLineActivity;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.activity.video.VideoDialogPlayActivity;
import cn.zenmedor.ipad.adapter.relate.RelateBookAdapter;
import cn.zenmedor.ipad.adapter.relate.RelateCourseAdapter;
import cn.zenmedor.ipad.adapter.relate.RelatePictureAdapter;
import cn.zenmedor.ipad.adapter.relate.RelateStepPictureAdapter;
import cn.zenmedor.ipad.adapter.relate.RelateVideoAdapter;
import cn.zenmedor.ipad.adapter.relate.RelateWorkAdapter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.RelateBean;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 图片详情版本2相关数据的父类适配器,item代表相关作品|相关图片|相关课程|相关视频|相关书籍等,
 * ItemAdapter代表相关的每一个子项
 */
public class PictureDetailVersion2RelevanceAdapter extends BaseQuickAdapter<RelateBean, BaseViewHolder> {

    public PictureDetailVersion2RelevanceAdapter(Context context, List<RelateBean> data) {
        super(R.layout.item_picture_detail_version2_relevance_parent, data);
        // Sets the inherited mContext at construction so the layout managers, child adapters and
        // intents built in convert can use it.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelateBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and a new child adapter are created on every bind, so a recycled
        // row of types 0 to 5 never shows the previous row's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the inner list size itself to its content inside the parent row.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the inner horizontal list does not hand its scrolls to
        // an enclosing nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Types 0 to 5 pick step pictures, works, books, pictures, videos and courses. Any other
        // type installs no adapter, leaving the row with only its title, or with whatever adapter
        // a recycled row already had.
        switch (item.getItemType()) {
            case 0://相关步骤图
                RelateStepPictureAdapter relateStepPictureAdapter = new RelateStepPictureAdapter(mContext, item.getRelateStepPictureList());
                recyclerView.setAdapter(relateStepPictureAdapter);
                relateStepPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Step pictures open the high-definition viewer with just the clicked
                        // post's remote path and record nothing.
                        Posts posts = ((RelateStepPictureAdapter) adapter).getData().get(position);
                        // 跳到高清大图界面
                        Intent intent = new Intent(mContext, PictureHighDefinitionActivity.class);
                        intent.putExtra("imageUrl", posts.getFileRemotePath());
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 1://相关作品
                RelateWorkAdapter relateWorkAdapter = new RelateWorkAdapter(mContext, item.getRelateWorkList());
                recyclerView.setAdapter(relateWorkAdapter);
                relateWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<Posts> data = ((RelateWorkAdapter) adapter).getData();
                        RecordHelper.recordDetailsWithPost(1, 1, 1, data.get(position));
                        // The whole list goes to IntentHelper so the detail screen can page
                        // through all related works, starting at the clicked position.
                        IntentHelper.setPosts(data);
                        Intent intent = new Intent(new Intent(mContext, PictureDetailVersion2Activity.class));
                        intent.putExtra("position", position);
                        intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                        intent.putExtra("typeCode", 1);
                        intent.putExtra("contentType", 4001);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 2: // 相关书籍
                RelateBookAdapter relateBookAdapter = new RelateBookAdapter(mContext, item.getRelateGoodList());
                recyclerView.setAdapter(relateBookAdapter);
                relateBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Books need a Member row with state 1 in the local database. Without one
                        // a toast is shown and neither recording nor navigation happens.
                        Member member = new DBplayer<Member>(mContext, Member.class).queryByState(1);
                        if (member == null) {
                            ToastUtil.showToast(mContext, "用户信息错误");
                            return;
                        }
                        Goods goods = ((RelateBookAdapter) adapter).getData().get(position);
                        RecordHelper.recordDetailsWithGoods(1, 1, goods);
                        Intent intent = new Intent();
                        intent.setClass(mContext, BookOnLineActivity.class);
                        // The Goods object itself travels as an intent extra to the online book
                        // screen.
                        intent.putExtra("goods", goods);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 3://相关图片
                RelatePictureAdapter relatePictureAdapter = new RelatePictureAdapter(mContext, item.getRelatePictureList());
                recyclerView.setAdapter(relatePictureAdapter);
                relatePictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same flow as related works, but with record code 3, typeCode 2 and
                        // contentType 4002, so the detail screen receives the related-picture list
                        // instead.
                        List<Posts> data = ((RelatePictureAdapter) adapter).getData();
                        RecordHelper.recordDetailsWithPost(1, 1, 3, data.get(position));
                        IntentHelper.setPosts(data);
                        Intent intent = new Intent(new Intent(mContext, PictureDetailVersion2Activity.class));
                        intent.putExtra("position", position);
                        intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                        intent.putExtra("typeCode", 2);
                        intent.putExtra("contentType", 4002);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 4://相关视频
                RelateVideoAdapter relateVideoAdapter = new RelateVideoAdapter(mContext, item.getRelateVideoList());
                recyclerView.setAdapter(relateVideoAdapter);
                relateVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Videos are recorded with code 4, then open in the dialog player with the
                        // Video object passed as the extra.
                        Video video = ((RelateVideoAdapter) adapter).getData().get(position);
                        RecordHelper.recordDetailsWithVideo(1, 1, 4, video);
                        Intent intent = new Intent(mContext, VideoDialogPlayActivity.class);
                        intent.putExtra("video", video);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5://相关课程
                RelateCourseAdapter relateCourseAdapter = new RelateCourseAdapter(mContext, item.getRelateCourseList());
                recyclerView.setAdapter(relateCourseAdapter);
                relateCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Courses are recorded with code 5, then open in the course web screen
                        // with the post and fromType 1.
                        Posts posts = ((RelateCourseAdapter) adapter).getData().get(position);
                        RecordHelper.recordDetailsWithPost(1, 1, 5, posts);
                        Intent intent = new Intent(mContext, CourseWebActivity.class);
                        intent.putExtra("post", posts);
                        intent.putExtra("fromType", 1);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }
}
