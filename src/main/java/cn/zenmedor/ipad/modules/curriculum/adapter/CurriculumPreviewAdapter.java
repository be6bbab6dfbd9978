/*
 * Binds the rows of a curriculum preview list, picking one of four layouts by the entity's item
 * type: a task row with text and a grid of up to four thumbnails, a picture row, a video row and a
 * courseware row, the last two sharing one layout. Each attachment row shows its first item plus a
 * "+n" counter for the rest, and registers child click ids that the hosting screen handles through
 * the base adapter's child click callback. Task rows build a new nested
 * CurriculumTaskPictureAdapter on each bind and keep the latest one in a field, and tapping a
 * thumbnail opens PicLocalShowActivity with all of that task's image URLs.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumPreViewEntity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CurriculumPreviewAdapter extends BaseMultiItemQuickAdapter<CurriculumPreViewEntity, BaseViewHolder> {

    /**
     * When true, task rows hide the correct button; set once in the constructor and never changed.
     */
    private boolean records;
    //最近一次绑定的任务图片适配器
    private CurriculumTaskPictureAdapter curriculumTaskPictureAdapter;

    /**
     * Returns the nested adapter created by the most recent task-row bind that had images, or null
     * before any such bind; with several task rows it belongs to whichever was bound last, not to
     * a particular row.
     */
    public CurriculumTaskPictureAdapter getCurriculumTaskPictureAdapter() {
        return curriculumTaskPictureAdapter;
    }

    /**
     * The type numbers must match what CurriculumPreViewEntity.getItemType returns; types 3 and 4
     * inflate the same layout and differ only in how convert fills it.
     */
    public CurriculumPreviewAdapter(List<CurriculumPreViewEntity> data,boolean records) {
        super(data);
        // 任务
        addItemType(1, R.layout.item_curriculum_preview_content_task);
        // 图片
        addItemType(2, R.layout.item_curriculum_preview_content_picture);
        // 课件
        addItemType(4, R.layout.item_curriculum_preview_content);
        // 视频
        addItemType(3, R.layout.item_curriculum_preview_content);
        this.records = records;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurriculumPreViewEntity item) {
        // 增加按钮
        helper.addOnClickListener(R.id.iv_add);
        // 删除按钮
        helper.addOnClickListener(R.id.iv_delete);


        // Looked up before the switch because every type uses tv_count, while tv_title is only
        // written for types 3 and 4.
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvTitle = helper.getView(R.id.tv_title);
        switch (item.getItemType()) {
            case 2:
                SimpleDraweeView ivImage = helper.getView(R.id.iv_thumb);
                helper.addOnClickListener(R.id.iv_thumb);
                // Example: three posts give the counter "+2" and a thumbnail of the first post
                // requested at width 200; a null or empty list hides the counter and clears the
                // image so a recycled view does not keep an older picture.
                if(item.posts != null && item.posts.size() > 0) {
                    List<Posts> posts = item.posts;
                    // 数量
                    if (posts.size() > 1) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(String.format("+%s", posts.size() - 1));
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                    ivImage.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(posts.get(0).getImageUrl(), 200)));
                } else {
                    tvCount.setVisibility(View.GONE);
                    // The cast selects the Uri overload of setImageURI, since a bare null would
                    // match both the Uri and String versions.
                    ivImage.setImageURI((Uri) null);
                }
                break;
            case 1:
                TextView tvContent = helper.getView(R.id.tv_task_content);
                TextView tvCorrect = helper.getView(R.id.tv_correct);
                // Depends only on the records flag, so the correct button shows on every task row
                // or on none.
                tvCorrect.setVisibility(records?View.GONE:View.VISIBLE);
                helper.addOnClickListener(R.id.tv_task_content);
                helper.addOnClickListener(R.id.tv_correct);
                tvContent.setText(TextUtils.isEmpty(item.taskDescribe)?"":item.taskDescribe);
                RecyclerView recyclerViewThumb = helper.getView(R.id.recycler_view_thumb);
                // A new four-column layout manager is installed on every bind of the row.
                recyclerViewThumb.setLayoutManager(new GridLayoutManager(mContext,4));

                if (item.images != null && item.images.size() > 0) {
                    // 最多显示前4张
                    List<ReleaseImage> images = item.images;
                    // 数量
                    if (item.images.size() > 4) {
                        // Example: six images show the first four thumbnails and the counter "+2";
                        // subList is a view over item.images, not a copy.
                        images = item.images.subList(0, 4);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(String.format("+%s", item.images.size() - 4));
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                    // Replaces the field on each bind, so the getter always reflects the last task
                    // row drawn.
                    curriculumTaskPictureAdapter = new CurriculumTaskPictureAdapter(images);
                    curriculumTaskPictureAdapter.bindToRecyclerView(recyclerViewThumb);
                    curriculumTaskPictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter ,View view, int position) {
                            if(adapter instanceof CurriculumTaskPictureAdapter) {
                                // Builds the URL list from the full item.images rather than the
                                // four shown, so the tapped position still points at the same
                                // image; tapping the third of six thumbnails opens the viewer at
                                // index 2 of six URLs.
                                List<ReleaseImage> imagesTemp = item.images;
                                ArrayList<String> imgList = new ArrayList<>();
                                for (ReleaseImage image : imagesTemp) {
                                    imgList.add(image.getImageUrl());
                                }
                                Intent imgIntent = new Intent(mContext, PicLocalShowActivity.class);
                                //传递参数
                                imgIntent.putExtra("imgList", imgList);
                                imgIntent.putExtra("position", position);
                                imgIntent.putExtra("local", true);
                                mContext.startActivity(imgIntent);
                            }
                        }
                    });
                } else {
                    tvCount.setVisibility(View.GONE);
                    // Detaching the adapter stops a recycled row from showing another task's
                    // thumbnails.
                    recyclerViewThumb.setAdapter(null);
                }
                break;
            case 3:
                // Video row: the first video supplies thumbnail and title, and the counter shows
                // how many more exist.
                tvTitle.setText(mContext.getString(R.string.curriculum_video));
                helper.addOnClickListener(R.id.view_bg);
                SimpleDraweeView ivThumb = helper.getView(R.id.iv_thumb);
                View viewBg = helper.getView(R.id.view_bg);
                TextView tvContent2 = helper.getView(R.id.tv_content);
                if(item.videos != null && item.videos.size() > 0) {
                    viewBg.setVisibility(View.VISIBLE);
                    List<Video> videos = item.videos;
                    if (videos.size() > 1) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(String.format("+%s", videos.size() - 1));
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                    Video video = videos.get(0);
                    ivThumb.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(video.getImageUrl(), 200)));
                    // An empty title falls back to a fixed label so the text view is never blank
                    // for an existing video.
                    tvContent2.setText(TextUtils.isEmpty(video.getTitle())?"视频":video.getTitle());
                }else {
                    // Hiding view_bg also removes the click target registered above, so an empty
                    // video row offers nothing to tap.
                    viewBg.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                    ivThumb.setImageURI((Uri) null);
                    tvContent2.setText("");
                }
                break;
            case 4:
                // Courseware row mirrors the video row but reads item.posts, the same list the
                // picture row uses.
                tvTitle.setText(mContext.getString(R.string.curriculum_course_ware));
                helper.addOnClickListener(R.id.view_bg);
                SimpleDraweeView ivThumb2 = helper.getView(R.id.iv_thumb);
                TextView tvContent3 = helper.getView(R.id.tv_content);
                View viewBg2 = helper.getView(R.id.view_bg);
                if(item.posts != null && item.posts.size() > 0) {
                    viewBg2.setVisibility(View.VISIBLE);
                    List<Posts> courses = item.posts;
                    if (courses.size() > 1) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(String.format("+%s", courses.size() - 1));
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                    Posts course = courses.get(0);
                    ivThumb2.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(course.getImageUrl(), 200)));
                    tvContent3.setText(TextUtils.isEmpty(course.getTitle())?"课件":course.getTitle());
                }else {
                    viewBg2.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                    ivThumb2.setImageURI((Uri) null);
                    tvContent3.setText("");
                }
                break;
            default:
                break;
        }
    }


}
