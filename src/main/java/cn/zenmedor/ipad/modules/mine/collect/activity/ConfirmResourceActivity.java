/*
 * Lets the user review the collected items held by CollectContentDataHolder, remove some or all of
 * them, and send the rest as chat messages. The intent's type extra decides how items become
 * messages. Type 1 builds image messages, types 2 to 5 build resource messages with a code chosen
 * per type, and any other type builds nothing. Each removal unchecks the item and posts a
 * RefreshEvent. A successful send stores the messages in MessageBucket and opens
 * ChooseConversationActivity.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.mine.collect.adapter.ConfirmResourceAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.modules.mine.collect.entity.RefreshEvent;
import cn.zenmedor.ipad.modules.mine.collect.holder.CollectContentDataHolder;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmResourceActivity extends BaseCompatActivity {
    ConfirmResourceAdapter confirmResourceAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    int type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which matches none of the message-building cases, so pressing
        // confirm then does nothing.
        type = getIntent().getIntExtra("type", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(confirmResourceAdapter = new ConfirmResourceAdapter(null));
        confirmResourceAdapter.setType(type);
        // The adapter is filled from the shared holder, so clearing checked below changes the same
        // CollectContent objects that the holder hands out.
        confirmResourceAdapter.setNewData(CollectContentDataHolder.getInstance().getData());
        confirmResourceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CollectContent item = confirmResourceAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ib_delete:
                    // The item is unchecked before it leaves the list, so its selection flag is
                    // not left set. Returning true marks the child click as handled; other child
                    // ids return false.
                    item.checked = false;
                    confirmResourceAdapter.remove(position);
                    EventBus.getDefault().post(new RefreshEvent());
                    return true;
            }
            return false;
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_resource;
    }

    @OnClick({R.id.ib_back, R.id.tb_clear, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_clear: {
                // Every item is unchecked before the adapter is emptied, because after
                // setNewData(null) those items can no longer be reached from here.
                if (confirmResourceAdapter != null && confirmResourceAdapter.getData() != null) {
                    for (CollectContent datum : confirmResourceAdapter.getData()) {
                        datum.checked = false;
                    }
                    confirmResourceAdapter.setNewData(null);
                    EventBus.getDefault().post(new RefreshEvent());
                }
                break;
            }
            case R.id.tb_sure: {
                // A null or empty list shows a toast and stops, so no empty message batch is ever
                // built.
                if (confirmResourceAdapter == null || confirmResourceAdapter.getData() == null || confirmResourceAdapter.getData().size() <= 0) {
                    showToast("没有选择需要发送的内容!");
                    break;
                }
                final List<CollectContent> data = confirmResourceAdapter.getData();
                List<TIMMessage> list = null;
                if (type == 1) {
                    List<ImageBody> imageBodies = new ArrayList<>();
                    for (CollectContent datum : data) {
                        // Items without a Resource are skipped. For example, three items where one
                        // has null content yield two image bodies.
                        if(datum.content == null)
                            continue;
                        Resource resource = datum.content;
                        ImageBody imageBody = new ImageBody();
                        imageBody.contentId = resource.id;
                        imageBody.imageId = resource.imageId();
                        imageBody.ossImage = 0;
                        imageBody.imageUrl = resource.getImageUrl();
                        imageBody.imageWidth = resource.getImageWidth();
                        imageBody.imageHeight = resource.getImageHeight();
                        imageBodies.add(imageBody);
                    }
                    list = CustomMessageBuilder.buildImageBodyMessage(imageBodies);
                } else {
                    // Outside type 1, the same Resource list is sent with a code picked by type: 2
                    // gives 1101, 3 gives 1103, 4 gives 1102 and 5 gives 1100.
                    List<Resource> resources = new ArrayList<>();
                    for (CollectContent datum : data) {
                        if(datum.content == null)
                            continue;
                        resources.add(datum.content);
                    }
                    // map the page type to the custom message type
                    if (type == 2)
                        list = CustomMessageBuilder.buildResourceMessage(resources, 1101);
                    else if (type == 3)
                        list = CustomMessageBuilder.buildResourceMessage(resources, 1103);
                    else if (type == 4)
                        list = CustomMessageBuilder.buildResourceMessage(resources, 1102);
                    else if (type == 5)
                        list = CustomMessageBuilder.buildResourceMessage(resources, 1100);
                }
                // list stays null when no type case matched. Only a non-empty list is stored, and
                // the messages reach the next screen through MessageBucket rather than through the
                // intent.
                if (list != null && list.size() > 0) {
                    MessageBucket.setTimMessageList(list);
                    startActivity(new Intent(this, ChooseConversationActivity.class));
                }
                break;
            }
        }
    }
}
