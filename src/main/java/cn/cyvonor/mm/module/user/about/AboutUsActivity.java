package cn.cyvonor.mm.module.user.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.DeviceUtils;

/**
 * About the app: its name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTvTitleName.setText(R.string.about_us_title);
        mTvAboutVersion.setText(getString(R.string.about_us_version,
                DeviceUtils.getVersionName(getApplicationContext())));
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked(View view) {
        finish();
    }
}
