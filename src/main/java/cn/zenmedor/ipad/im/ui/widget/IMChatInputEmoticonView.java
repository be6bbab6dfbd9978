/*
 * Builds an emoticon picker panel: an eight-column grid of 78 bundled images with a tab bar above
 * it. The constructor inflates and binds the layout, selects the first tab and fills the grid. A
 * tap hands the chosen item and its position to the IMChatInputView set through
 * setImChatInputView, which must be set before taps have any effect.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.EmoticonItem;
import cn.zenmedor.ipad.im.ui.adapter.IMChatEmoticonAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class IMChatInputEmoticonView extends FrameLayout {

    @Bind(R.id.recycler_view_emoticon)
    RecyclerView recyclerViewEmoticon;
    @Bind(R.id.emoticon_tab_layout)
    TabLayout emoticonTabLayout;
    protected Context context;
    private IMChatInputView imChatInputView;
    private IMChatEmoticonAdapter imChatEmoticonAdapter;

    public IMChatInputEmoticonView(Context context) {
        this(context,null);
    }

    public IMChatInputEmoticonView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IMChatInputEmoticonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_im_chat_input_emoticon,this);
        ButterKnife.bind(this,view);
        init();
    }

    private void init() {
        // getTabAt returns null when the layout defines no tabs, and in that case selection is
        // skipped.
        TabLayout.Tab tab = emoticonTabLayout.getTabAt(0);
        if(tab != null){
            tab.select();
        }
        prepareEmoticon();
    }

    private void prepareEmoticon() {
        recyclerViewEmoticon.setLayoutManager(new GridLayoutManager(context,8, GridLayoutManager.VERTICAL,false));
        // The adapter starts with null data and is filled by setNewData below.
        imChatEmoticonAdapter = new IMChatEmoticonAdapter(context,null);
        recyclerViewEmoticon.setAdapter(imChatEmoticonAdapter);
        imChatEmoticonAdapter.bindToRecyclerView(recyclerViewEmoticon);
        List<EmoticonItem> list = new ArrayList<>();
        // i runs from 1 to 78, giving 78 items. With 8 columns that makes 9 full rows and 6 items
        // in the tenth.
        for(int i = 1;i < 79;i++){
            EmoticonItem emoticonItem = new EmoticonItem();
            // Pads the index to three digits: i = 7 gives emotion_007.png and i = 42 gives
            // emotion_042.png.
            emoticonItem.path = i < 10 ? String.format("emoticon-dd/emotion_00%d.png",i):String.format("emoticon-dd/emotion_0%d.png",i);
            list.add(emoticonItem);
        }
        imChatEmoticonAdapter.setNewData(list);
        imChatEmoticonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(imChatEmoticonAdapter == null){
                    return;
                }
                EmoticonItem emoticonItem = imChatEmoticonAdapter.getItem(position);
                // Taps are ignored until an input view is set.
                if(imChatInputView != null){
                    imChatInputView.addEmoticonItemWithEditText(emoticonItem,position);
                }
            }
        });
    }

    /**
     * Links the panel to the input box that receives picked emoticons. A later call replaces the
     * earlier link.
     */
    public void setImChatInputView(IMChatInputView imChatInputView) {
        this.imChatInputView = imChatInputView;
    }

}
