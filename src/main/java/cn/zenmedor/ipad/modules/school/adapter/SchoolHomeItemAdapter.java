/*
 * Renders the school home feed as one multi-type list and picks a layout from each item's
 * getItemType code. Codes 0 and 1 are titles, 2 a "more" row, 3 image cards, 4 video cards, and 5
 * and 6 course and news cards sharing one layout. convert casts each item to the entity class its
 * code implies, so an item's code must match its class or the cast throws. The homePage flag picks
 * the margin scheme: home-page image cards alternate by viewIndex, while elsewhere image, course
 * and news cards derive margins from their index in the adapter's data.
 */
package cn.zenmedor.ipad.modules.school.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.school.entity.EntitySchoolHome;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeModuleBean;
import cn.zenmedor.ipad.modules.school.entity.SchoolNews;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolHomeItemAdapter<T extends EntitySchoolHome> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Fixed at construction and consulted only when choosing margins.
     */
    private boolean homePage;

    public SchoolHomeItemAdapter(Context mContext, boolean homePage, List<T> data) {
        super(data);
        this.homePage = homePage;
        this.mContext = mContext;
        // 加载更多视图
        setLoadMoreView(new AppLoadMoreView());
        //标题、栏目标题、更多、图片、视频、课程、新闻
        addItemType(0, R.layout.item_school_home_title);
        addItemType(1, R.layout.item_school_home_title);
        addItemType(2, R.layout.item_school_home_more);
        addItemType(3, R.layout.item_school_home_image);
        addItemType(4, R.layout.item_school_home_video);
        addItemType(5, R.layout.item_school_home_course);
        // Type 6 reuses the course layout but hides the view counter that type 5 shows. Since
        // holders are recycled between the two, each branch sets that visibility explicitly.
        addItemType(6, R.layout.item_school_home_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // There is no default branch, so an unregistered type code binds nothing.
        int subType = item.getItemType();
        switch (subType) {
            case 3: {
                View view = helper.getView(R.id.container);
                SchoolHomeContent content = (SchoolHomeContent) item;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (homePage) {
                    // Even viewIndex gets 7.5dp left and 15dp right; odd gets the mirror. Both get
                    // no top and 15dp bottom, so an odd card beside an even one leaves 7.5 + 7.5 =
                    // 15dp between them.
                    if (content.viewIndex % 2 == 0) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(7.5f), 0, DensityUtil.dip2px(15),
                                DensityUtil.dip2px(15));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(7.5f),
                                DensityUtil.dip2px(15));
                    }
                } else {
                    // This is a 1-based position in the whole data list, found by a linear indexOf
                    // (an equal duplicate takes the first match's position). Items 1 and 2 get a
                    // 15dp top margin, and from item 3 on the top is 0. For example, i=3 is odd
                    // and gets 15dp left and 7.5dp right, while i=4 gets 7.5dp left and 15dp
                    // right.
                    int i = getData().indexOf(item) + 1;
                    if (i == 1) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), DensityUtil.dip2px(15),
                                DensityUtil.dip2px(7.5f), DensityUtil.dip2px(15));
                    } else if (i == 2) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(7.5f), DensityUtil.dip2px(15),
                                DensityUtil.dip2px(15), DensityUtil.dip2px(15));
                    } else if (i % 2 == 0) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(7.5f), 0, DensityUtil.dip2px(15),
                                DensityUtil.dip2px(15));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), 0, DensityUtil.dip2px(7.5f),
                                DensityUtil.dip2px(15));
                    }
                }
                // Margins are rewritten on every bind because a recycled holder still carries the
                // margins of its previous position.
                view.setLayoutParams(marginLayoutParams);
                // An empty title falls back to the formatted creation time.
                helper.setText(R.id.tv_content_title, TextUtils.isEmpty(content.title) ?
                        DateUtil.getFullTimeFormat(content.createTime) : content.title);
                helper.setText(R.id.tv_author, content.member == null ? "" : content.member.getName());
                SimpleDraweeView image = helper.getView(R.id.iv_image);
                String imgUrl = "";
                if (content.attachment != null) {
                    imgUrl = ImageUrlUtils.getImageUrlWithWidth(content.attachment.getFileRemotePath(), DensityUtil.getDisplayWidthPixels() / 2);
                }
                image.setImageURI(Uri.parse(imgUrl));
                break;
            }
            case 4: {
                SchoolHomeContent content = (SchoolHomeContent) item;
                // A video with no linkAttachment shows a fixed 00:00 duration instead of calling
                // getDuration.
                helper.setText(R.id.tv_like_num, String.valueOf(content.likeNumber))
                        .setText(R.id.tv_view_num, String.valueOf(content.viewNumber))
                        .setText(R.id.tv_duration, content.linkAttachment == null ? "时长: 00:00" : String.format("%s%s", "时长: ", content.linkAttachment.getDuration()));
                String headUrl = "";
                String authorName = "";
                if (content.member != null) {
                    // Author head and name stay empty when there is no member; headPic is not
                    // checked for emptiness here.
                    headUrl = ImageUrlUtils.getImageUrlWithWidth(content.member.headPic, DensityUtil.dip2px(30));
                    authorName = content.member.getName();
                }
                SimpleDraweeView authorHead = helper.getView(R.id.iv_head_author);
                authorHead.setImageURI(Uri.parse(headUrl));
                TextView tvAuthor = helper.getView(R.id.tv_author_name);
                tvAuthor.setText(authorName);
                TextView title = helper.getView(R.id.tv_content);
                title.setText(content.title);
                // GONE, not INVISIBLE, so an untitled video leaves no blank space where the title
                // would be.
                title.setVisibility(!TextUtils.isEmpty(content.title) ? View.VISIBLE : View.GONE);
                SimpleDraweeView image = helper.getView(R.id.iv_image);
                String imgUrl = "";
                if (content.attachment != null) {
                    imgUrl = ImageUrlUtils.getImageUrlWithWidth(content.attachment.getFileRemotePath(), DensityUtil.dip2px(300));
                }
                image.setImageURI(Uri.parse(imgUrl));
                break;
            }
            case 5: {
                // Home-page course cards keep the layout's own margins. Elsewhere the first list
                // item gets a 10dp top, others none, and every card gets 15dp sides and 10dp
                // below, giving 10dp between consecutive cards.
                if (!homePage) {
                    View view = helper.getView(R.id.container);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Index 0 refers to the whole data list, not only to course items.
                    if (getData().indexOf(item) == 0) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                                DensityUtil.dip2px(15), DensityUtil.dip2px(10));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), 0,
                                DensityUtil.dip2px(15), DensityUtil.dip2px(10));
                    }
                }
                SchoolHomeContent content = (SchoolHomeContent) item;
                // Restores the counter that a recycled news holder of type 6 may have hidden.
                helper.setVisible(R.id.tv_view_num, true);
                helper.setText(R.id.tv_content_title, content.title)
                        .setText(R.id.tv_view_num, String.valueOf(content.viewNumber));
                SimpleDraweeView image = helper.getView(R.id.iv_image);
                String imgUrl = "";
                if (content.attachment != null) {
                    imgUrl = ImageUrlUtils.getImageUrlWithWidth(content.attachment.getFileRemotePath(), DensityUtil.dip2px(300));
                }
                image.setImageURI(Uri.parse(imgUrl));
                break;
            }
            case 6: {
                if (!homePage) {
                    View view = helper.getView(R.id.container);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (getData().indexOf(item) == 0) {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), DensityUtil.dip2px(10),
                                DensityUtil.dip2px(15), DensityUtil.dip2px(10));
                    } else {
                        marginLayoutParams.setMargins(DensityUtil.dip2px(15), 0,
                                DensityUtil.dip2px(15), DensityUtil.dip2px(10));
                    }
                }
                // News items take their image from orgAttachment, not attachment.
                SchoolNews news = (SchoolNews) item;
                helper.setVisible(R.id.tv_view_num, false);
                helper.setText(R.id.tv_content_title, news.title);
                SimpleDraweeView image = helper.getView(R.id.iv_image);
                String imgUrl = "";
                if (news.orgAttachment != null) {
                    imgUrl = ImageUrlUtils.getImageUrlWithWidth(news.orgAttachment.getFileRemotePath(), DensityUtil.dip2px(300));
                }
                image.setImageURI(Uri.parse(imgUrl));
                break;
            }
            // The plain title row needs no binding.
            case 0:
                break;
            case 2:
                // The divider shows under every "more" row except when that row is the last item
                // in the whole list.
                helper.getView(R.id.view_line).setVisibility(getData().indexOf(item) != (getData().size() - 1) ? View.VISIBLE : View.GONE);
                break;
            case 1:
                // Column title rows display the module's name.
                SchoolHomeModuleBean moduleBean = (SchoolHomeModuleBean) item;
                helper.setText(R.id.tv_title_column, moduleBean.name);
                break;
        }
    }
}
