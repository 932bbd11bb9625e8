/*
 * Shows one system message on a full screen. start packs the send time, content and title into the
 * Intent, and initView reads them back into the date, body and heading views. A view is left as
 * laid out when its value is zero or empty. The title bar text is fixed, and its left icon closes
 * the screen.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.DateUtil;

public class SystemMessageDetailActivity extends BaseActivity {
    private static final String EXTRA_SEND_TIME = "sendTime";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_TITLE = "title";
    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.tv_system_detail_status)
    TextView mTvSystemDetailStatus;
    @BindView(R.id.tv_system_detail_date)
    TextView mTvSystemDetailDate;
    @BindView(R.id.tv_system_detail_content)
    TextView mTvSystemDetailContent;
    private Long sendTime;
    private String content;
    private String title;

    public static void start(Context mContext, Long sendTime, String content, String title) {
        Intent intent = new Intent(mContext, SystemMessageDetailActivity.class);
        intent.putExtra(EXTRA_SEND_TIME, sendTime);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Binding must come first, since the view fields stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        mTvTitleName.setText("消息详情");
        Intent intent = getIntent();
        if (intent != null) {
            // When no send time was passed, the default of 0 leaves the date view unset below.
            sendTime = intent.getLongExtra(EXTRA_SEND_TIME,0);
            content = intent.getStringExtra(EXTRA_CONTENT);
            title = intent.getStringExtra(EXTRA_TITLE);
        }
        if (sendTime != 0) {
            // The time is formatted to the minute here, while the list rows show only the date.
            String time = DateUtil.formatMillis(sendTime, DateUtil.FORMAT_DATE_MINUTE);
            mTvSystemDetailDate.setText(time);
        }
        // Empty or missing content and title likewise leave their views with the layout's own
        // text.
        if (!TextUtils.isEmpty(content)) {
            mTvSystemDetailContent.setText(content);
        }
        if (!TextUtils.isEmpty(title)) {
            mTvSystemDetailStatus.setText(title);
        }
    }


    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }
}
