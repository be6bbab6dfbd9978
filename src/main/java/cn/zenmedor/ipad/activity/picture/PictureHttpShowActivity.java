/*
 * Shows a swipeable pager of remote image URLs, with a page counter and a button that opens the
 * current image in PictureHighDefinitionActivity. initData takes its source from the intent:
 * either an inner book id, whose attachments are fetched over the network, or a serialized list of
 * materials filtered down to .jpg, .jpeg and .png paths. Both sources fill the shared field list
 * and then call initImages, which builds the adapter and indicator only when list has entries. The
 * page-scroll listener updates pagerPosition and imageUrl, and the click handler reads imageUrl.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureStringAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.book.BookHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.InnerBook;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PictureHttpShowActivity extends BasicActivity
{
    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.iv_visiable)
    ImageView ivVisiable;
    @Bind(R.id.btn_clear)
    Button btnClear;

    /**
     * Starts as the 0-based index of the page to open. Once the pager reports a scroll, it holds
     * the 1-based number of that page.
     */
    private int pagerPosition = 0;

    /**
     * Image URLs behind the pager. Each initImage or initInnerBook call replaces the list rather
     * than adding to it.
     */
    ArrayList<String> list;

    /**
     * Path of the page last reported by onPageScrolled. It stays null until that callback has
     * fired.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_http);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData()
    {
        super.initData();

        boolean isInner = getIntent().getBooleanExtra("isInner", false);
        if (isInner)
        {
            // This branch ignores any position extra, so the pager opens at page 0 once the
            // request returns.
            initInnerBook(getIntent().getIntExtra("id", 0));
        } else
        {
            List<OrgMaterial> imgList = (List<OrgMaterial>) getIntent().getSerializableExtra("imgList");
            pagerPosition = getIntent().getIntExtra("position", 0);
            if (imgList != null && imgList.size() > 0)
            {
                // The intent position counts every material, so map it to the filtered image list.
                pagerPosition = initImage(imgList.subList(0, Math.max(0, Math.min(pagerPosition, imgList.size())))).size();
                // Example: materials jpg, pdf, png, jpg with position 3 give a three-item prefix
                // holding two images, so pagerPosition is 2, the index of the last jpg in the
                // filtered list. This call has to come second because initImage replaces list;
                // here it restores the full filtered list.
                initImage(imgList);
            }
            // This also runs when imgList was null or empty; list is then null or empty and the
            // pager gets no adapter.
            initImages();
        }
    }

    /**
     * Resets list, then requests the book detail. A reply that passes HttpSee.isSuccess has each
     * attachment path appended and the pager built. The return value is always null, so results
     * arrive only through list and initImages.
     */
    private ArrayList<String> initInnerBook(int bookId)
    {
        list = new ArrayList<>();
        BookHelper.getInnerBookDetail(bookId, new StringHeaderCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                JSONObject result = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(result.getString("result")))
                {
                    InnerBook innerBook = JSON.parseObject(result.getJSONObject("root").toString(), InnerBook.class);
                    List<Attachment> attachmentList = innerBook.getAttachments();
                    if (attachmentList != null && attachmentList.size() > 0)
                    {
                        for (Attachment attachment : attachmentList)
                        {
                            list.add(attachment.getFileRemotePath());
                        }
                        initImages();
                    }
                }
            }

            @Override
            public void onError(Response<String> response)
            {
                // Shows a failure toast, then hands over to StringHeaderCallback's own onError.
                showToast("请求失败");
                super.onError(response);
            }
        });

        return null;
    }

    /**
     * Keeps the remote paths whose lowercased name ends in .jpg, .jpeg or .png, in their original
     * case and order. The result is stored in the field list and also returned. Example: A.JPG,
     * b.pdf, c.png yields A.JPG and c.png.
     */
    public ArrayList<String> initImage(List<OrgMaterial> imgList)
    {
//        一个作品的所有附件
        list = new ArrayList<>();
        for (OrgMaterial material : imgList)
        {
            String fileRemotePath = material.getAttachment().getFileRemotePath();
            String lowerPath = fileRemotePath.toLowerCase();
            if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png"))
                list.add(fileRemotePath);
        }
        return list;
    }

    @Override
    protected void initView()
    {
        super.initView();
    }

    private void initImages()
    {
        if (list != null && list.size() > 0)
        {
            PictureStringAdapter adapter = new PictureStringAdapter(this, list);
            pager.setAdapter(adapter);
            String text = getString(R.string.viewpager_indicator, pagerPosition, pager.getAdapter().getCount());
            indicator.setText(text);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                    // Shows position 0 as page 1, and records that page's path for the
                    // high-definition button.
                    String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                    pagerPosition = position + 1;
                    indicator.setText(text);
                    imageUrl = list.get(position);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                }
            });
            // At this point pagerPosition is still the 0-based index into list, or 0 when none
            // was passed.
            pager.setCurrentItem(pagerPosition);
        }
    }

    @OnClick(R.id.btn_clear)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_clear:
                Intent intent = new Intent();
                intent.setClass(this, PictureHighDefinitionActivity.class);
                // Passes the path the scroll listener last stored, which is null if the listener
                // never fired.
                intent.putExtra("imageUrl", imageUrl);
                startActivity(intent);
                break;
        }
    }
}
