/*
 * Changes only the title hook; the form, the empty check and the request are inherited unchanged.
 */
package cn.zenmedor.ipad.activity.mime;

/**
 * Reports a chat group or member: the text typed in goes out as FeedBackActivity sends it.
 */
public class ReportFeedbackActivity extends FeedBackActivity {

    @Override
    protected String getScreenTitle() {
        return "举报";
    }
}
