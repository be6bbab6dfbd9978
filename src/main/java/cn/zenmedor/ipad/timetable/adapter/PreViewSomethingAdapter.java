/*
 * Renders preview cards whose layout is chosen by adapter position, not by any field on the item.
 * Position 0 shows a list of ChooseItemNew in the content frame, position 1 a list of Video, and
 * position 2 a list of ChooseItemNew in the picture frame. Other positions get only a title and
 * hint. Each section writes its list size back into the item through setCount, and that stored
 * count later decides whether the hint replaces the content.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.model.PreViewSomeThing;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PreViewSomethingAdapter extends BaseQuickAdapter<PreViewSomeThing, BaseViewHolder> {

    public PreViewSomethingAdapter(Context context, List<PreViewSomeThing> list) {
        super(R.layout.item_pre_something, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PreViewSomeThing item) {
        holder.addOnClickListener(R.id.ll_course);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_hint = holder.getView(R.id.tv_hint);
        FrameLayout fl_content = holder.getView(R.id.fl_content);
        FrameLayout fl_pics = holder.getView(R.id.fl_pics);
        SimpleDraweeView iv_icon = holder.getView(R.id.iv_icon);
        TextView tv_course_desc = holder.getView(R.id.tv_course_desc);
        TextView tv_count = holder.getView(R.id.tv_count);
        FrameLayout pics = (FrameLayout) holder.getView(R.id.fl_pics);
        TextView tv_count_pic = (TextView) holder.getView(R.id.tv_count_pic);
        SimpleDraweeView iv_pic = (SimpleDraweeView) holder.getView(R.id.iv_pic);

        // For a holder with no bound position, getAdapterPosition returns RecyclerView.NO_POSITION
        // (-1). That falls to the default branch, which binds only the title and, if the count is
        // zero, the hint.
        switch (holder.getAdapterPosition()) {
            case 0:
                // When getObject is null, the count already stored in the item is kept. Otherwise
                // it is overwritten with the list size; for example, a three-element list sets the
                // count to 3.
                ArrayList<ChooseItemNew> datas = item.getObject() == null ? null : (ArrayList<ChooseItemNew>) item.getObject();
                if (datas != null) {
                    item.setCount(datas.size());
                }
                // A positive count shows the content frame and hides the hint and picture frame.
                // The first element supplies the description and a thumbnail requested at width
                // 200. The badge reads "+" plus the list size, such as "+3".
                if (item.getCount() > 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    fl_pics.setVisibility(View.GONE);
                    if (item.getObject() != null) {
                        ArrayList<ChooseItemNew> list = ((ArrayList<ChooseItemNew>) item.getObject());
                        if (list.size() > 0) {
                            ChooseItemNew itemNew = list.get(0);
                            // A first item without a remote path leaves the icon and description
                            // untouched.
                            if (itemNew.getFileRemotePath() != null) {
                                iv_icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(itemNew.getFileRemotePath(), 200)));
                                tv_course_desc.setText(itemNew.getName());
                            }
                        }
                        tv_count.setText("+" + list.size());
                    }
                }

                break;
            case 1:
                ArrayList<Video> data = item.getObject() == null ? null : (ArrayList<Video>) item.getObject();
                if (data != null) {
                    item.setCount(data.size());
                }
                if (item.getCount() > 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    fl_pics.setVisibility(View.GONE);
                    if (item.getObject() != null) {
                        ArrayList<Video> list = ((ArrayList<Video>) item.getObject());
                        if (list.size() > 0) {
                            Video itemNew = list.get(0);
                            if (itemNew.getCoverAtta() != null) {
                                // Type 21 covers skip resizing and use the setImageURI(String,
                                // Object) overload, where 200 is passed as the caller-context
                                // argument.
                                if (itemNew.getType() != 21) {
                                    iv_icon.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(itemNew.getCoverAtta().getFileRemotePath(), 200)));
                                } else {
                                    iv_icon.setImageURI(itemNew.getCoverAtta().getFileRemotePath(), 200);
                                }
                                tv_course_desc.setText(itemNew.getTitle());
                            }
                        }
                        tv_count.setText("+" + list.size());
                    }
                }
                break;
            case 2:
                ArrayList<ChooseItemNew> datass = item.getObject() == null ? null : (ArrayList<ChooseItemNew>) item.getObject();
                if (datass != null) {
                    item.setCount(datass.size());
                }
                // Pictures use the picture frame instead: the content frame is hidden, the first
                // image goes to iv_pic, and the badge is tv_count_pic.
                if (item.getCount() > 0) {
                    fl_content.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.GONE);
                    fl_pics.setVisibility(View.VISIBLE);
                    if (item.getObject() != null) {
                        ArrayList<ChooseItemNew> list = ((ArrayList<ChooseItemNew>) item.getObject());
                        if (list.size() > 0) {
                            ChooseItemNew itemNew = list.get(0);
                            if (itemNew.getFileRemotePath() != null) {
                                iv_pic.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(itemNew.getFileRemotePath(), 200)));
                                tv_course_desc.setText(itemNew.getName());
                            }
                        }
                        tv_count_pic.setText("+" + list.size());
                    }
                }
                break;
            // Position 3 has no data binding of its own; only the shared title and hint steps
            // below apply.
            case 3:
                break;
            default:
                break;
        }
        // Runs after the switch, so any position whose stored count is zero shows the item's hint
        // instead of the content frame. This includes a section whose list was null and was never
        // counted.
        if (item.getCount() == 0) {
            fl_content.setVisibility(View.GONE);
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(item.getHint());
        }
        tv_title.setText(item.getTitle());

    }
}
