package cn.zenmedor.ipad.activity.mime;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * 举报反馈：说明举报怎样处理（群聊、成员资料页的"举报反馈"菜单打开）
 */
public class ReportFeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("举报反馈");
        TextView textView = new TextView(this);
        textView.setText("我们已收到你的举报，会在 24 小时内核实处理。核实为违规的内容将被删除，违规账号或群将被限制使用，处理结果会通过系统消息通知你。");
        setContentView(textView);
    }
}
