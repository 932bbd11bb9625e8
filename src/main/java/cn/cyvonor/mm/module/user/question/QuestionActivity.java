/*
 * Frequently-asked-questions screen. On every resume it checks the network, asks the injected
 * presenter to load questions and reports the page visit. The presenter answers through
 * showQuestions with a map from category title to a list of question maps. The screen turns up to
 * four categories into radio tabs, selects the first and shows its list in the RecyclerView
 * through one reused QuestionAdapter. The tabTitles and questionData fields keep the last result
 * so that tab clicks in onClick can switch categories; the title-back and contact-support buttons
 * are handled in onViewClicked.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ScreenUtil;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.d.util.SobotChatLauncher;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class QuestionActivity extends BaseActivity implements View.OnClickListener,QuestionContract.View2 {

    @Inject
    QuestionPresenter presenter;

    @BindView(R.id.tv_title_name)
    AppCompatTextView mTvTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView      mRecyclerView;
    @BindView(R.id.rg_top_indicator)
    RadioGroup mRgTopIndicator;

    private String[]           tabTitles;
    private int selectedIndex = 0;
    private QuestionAdapter adapter;
    /**
     * These ids cap the tab count at four; tab j uses termIds[j] and shows tabTitles[j], and
     * onClick maps each id back to that index.
     */
    private int[] termIds = new int[]{R.id.loan_term_01, R.id.loan_term_02, R.id.loan_term_03, R.id.loan_term_04};
    private Map<String, List<Map<String, String>>> questionData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTvTitleName.setText("常见问题");
        QuestionComponentImpl.builder().appComponent(getAppComponent())
                .module(new QuestionModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is refetched on every resume, for example after returning from the support chat,
        // which rebuilds the tabs and selects the first one again.
        loadData();
    }

    /**
     * 有网络时加载常见问题并上报进入页面
     */
    private void loadData() {
        // Without a connection only a toast is shown: nothing is requested and no visit is
        // reported.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtils.showToast(getApplicationContext(), "无网络");
        } else {
            presenter.loadQuestions();
            ReportManager.getInstance(getApplicationContext())
                    .report(BehaviorStatus.INTO_COMMON_PROBLEM.getKey(), 1, "", "");
        }
    }

    @OnClick({R.id.iv_title_left, R.id.bt_question_ask_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_question_ask_service:
                //联系客服
                SobotChatLauncher sobotChatLauncher = new SobotChatLauncher(this);
                sobotChatLauncher.startChat();
                //上报
                ReportManager.getInstance(getApplicationContext()).report(BehaviorStatus.INTO_CUSTOMER_SERVICE.getKey(), 1, "", "");
                break;
            default:
                break;
        }
    }


    @Override
    public void showQuestions(Map<String, List<Map<String, String>>> questions) {
        // A null or empty result leaves the tabs and list already on screen unchanged.
        if (questions != null && questions.size() > 0) {
            this.questionData = questions;
            Set<String> keys = questions.keySet();
            tabTitles = new String[keys.size()];
            int i = 0;
            // Tab order follows the map's key iteration order, which the map implementation
            // decides.
            for (String key : keys) {
                tabTitles[i] = key;
                i++;
            }

            // With six categories only four tabs are built (min(6, 4) = 4); with two categories,
            // two tabs are built.
            final int length = Math.min(tabTitles.length, termIds.length);
            // Old buttons are cleared so that a reload replaces the tabs instead of appending a
            // second set with the same ids.
            if (mRgTopIndicator.getChildCount() > 0) {
                mRgTopIndicator.clearCheck();
                mRgTopIndicator.removeAllViews();
            }
            for (int j = 0; j < length; j++) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.question_rb_style);
                RadioButton rb = new RadioButton(wrapper, null, 0);
                // The weight uses integer division: 12 / 4 = 3, 12 / 3 = 4, 12 / 2 = 6 and 12 / 1
                // = 12. All tabs in a row get the same weight, so they share the width equally.
                RadioGroup.LayoutParams rp = new RadioGroup.LayoutParams(0,
                        ScreenUtil.dpToPx(getApplicationContext(), 45.0F), 12 / length);
                rb.setText(tabTitles[j]);
                rb.setId(termIds[j]);
                rb.setOnClickListener(this);
                mRgTopIndicator.addView(rb, rp);
            }
            mRgTopIndicator.check(termIds[0]);
            showCategory(questions, tabTitles[0]);
        }
    }

    private void showCategory(Map<String, List<Map<String, String>>> questions, String key) {
        if (questions != null) {
            List<Map<String, String>> mList = questions.get(key);
            // Every item in the category is reset to collapsed each time it is shown; this writes
            // into the maps the presenter delivered.
            for (Map<String, String> q : mList) {
                q.put("open", "false");
            }
            // The adapter is created and attached only once; later calls swap its list and trigger
            // a full refresh.
            if (mRecyclerView.getAdapter() == null) {
                adapter = new QuestionAdapter(this, mList);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(mList);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message, boolean isSuccess) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Delegates to BaseActivity so that presenter subscriptions end at the given activity event.
     */
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return bindUntilActivityEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Only tabs that were created can be clicked, so the index always lies within tabTitles.
        switch (v.getId()) {
            case R.id.loan_term_01:
                showCategory(questionData, tabTitles[0]);
                break;
            case R.id.loan_term_02:
                showCategory(questionData, tabTitles[1]);
                break;
            case R.id.loan_term_03:
                showCategory(questionData, tabTitles[2]);
                break;
            case R.id.loan_term_04:
                showCategory(questionData, tabTitles[3]);
                break;
            default:
                break;
        }
    }

}
