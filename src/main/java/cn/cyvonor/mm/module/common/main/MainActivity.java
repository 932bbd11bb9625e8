/*
 * Hosts the app's tabbed main screen and acts as the MainContract.View for HomePresenterImpl.
 * initView binds the views and injects the application and presenter through
 * DaggerMainActivityComponent, with a MainModule wrapping this activity. It then builds the tabs,
 * subscribes to bus events and asks the presenter for the loan state. A stored "enter"/"menu" flag
 * chooses between a two-tab set (auth, user) and a three-tab set (home, auth, user), and each tap
 * posts a bus event through switchTab. Presenter results return through showResult, showUpdate and
 * onPermissionChecked, and onDestroy tears down the subscriptions, bus state, dialog and report
 * manager.
 */
package cn.cyvonor.mm.module.common.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.download.DownloadService;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.event.BackToHomeEvent;
import cn.cyvonor.mm.event.RefreshAccountEvent;
import cn.cyvonor.mm.event.RefreshHomeEvent;
import cn.cyvonor.mm.event.ResultBeanHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.event.SwitchAuthTabEvent;
import cn.cyvonor.mm.module.authentication.AuthFragment;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.module.home.HomeFragment;
import cn.cyvonor.mm.module.user.person.UserFragment;
import cn.cyvonor.mm.module.user.setting.bean.UpdateBean;
import cn.cyvonor.mm.receiver.NetworkListenerReceiver;
import cn.cyvonor.mm.report.BehaviorStatus;
import cn.cyvonor.mm.report.ReportManager;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.DialogHelper;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.SpUtils;
import cn.cyvonor.mm.util.StatusBarUtils;
import cn.cyvonor.mm.util.ToastUtils;
import cn.cyvonor.mm.widget.BottomBar;
import cn.cyvonor.mm.widget.BottomBarTab;

import com.b.a.a.b.a_2;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscriber;
import rx.Subscription;

public class MainActivity extends BaseActivity implements
        MainContract.View {

    @BindView(R.id.fl_tab_container)
    FrameLayout mFlTabContainer;
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    public static final int TAB_HOME = 0;
    public static final int TAB_AUTH = 1;
    public static final int TAB_USER = 2;

    /**
     * Sized for the three-tab set and indexed by BottomBar position. In the two-tab set only
     * indexes 0 and 1 are filled, so index 2 stays null.
     */
    private SupportFragment fragments[] = new SupportFragment[3];
    private BorrowBean borrowBean;
    private RepayBean repayBean;
    private DialogHelper commonDialog;
    @Inject
    NewLoanApplication application;
    private NetworkListenerReceiver networkReceiver;
    private Subscription refreshSubscription;
    private Subscription tabSwitchSubscription;

    @Inject
    HomePresenterImpl presenter;
    /**
     * Request codes that onActivityResult tells apart: the settings code refreshes the loan state
     * after a one-second delay, and the contacts code refreshes it at once.
     */
    private static final int REQUEST_CODE_PERMISSION_SETTINGS = 0x0910;
    private static final int REQUEST_CODE_CONTACTS = 0x08ac;

    private AlertDialog alertDialog;
    /**
     * Cached from the last UpdateBean. The confirm listener in showUpdate reads versionsUrl when
     * the button is tapped, not when the dialog opens.
     */
    private String updateMessage;
    private String updateTitle;
    private boolean mandatory;
    private String versionsUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, null);

        AppComponent appComponent = ((NewLoanApplication) getApplication()).getAppComponent();
        // Injection has to come before refreshData() and the bus handlers, because both call
        // presenter. MainModule passes this activity into the graph as the MainContract.View.
        DaggerMainActivityComponent.builder().
                appComponent(appComponent).
                module(new MainModule(this)).build().inject(this);

        commonDialog = new DialogHelper(this);
        setupTabs(savedInstanceState);
        subscribeEvents();
        refreshData();
    }

    /**
     * On first creation this builds the fragments and loads them as roots with position 0 shown.
     * On restore it looks up the fragments the fragment manager kept, so no duplicates are
     * created. BottomBar items are added in the same order as the fragments, which keeps tab
     * positions equal to array indexes.
     */
    private void setupTabs(Bundle savedInstanceState) {
        // A missing flag reads as false, which gives the three-tab set.
        boolean hasLogin = SpUtils.getBoolean(getApplicationContext(), "enter", "menu", false);
        if (savedInstanceState == null) {
            if (hasLogin) {
                fragments[0] = AuthFragment.newInstance(null);
                fragments[1] = UserFragment.newInstance(null);
                loadMultipleRootFragment(R.id.fl_tab_container, 0,
                        fragments[0],
                        fragments[1]);
            } else {
                fragments[TAB_HOME] = HomeFragment.newInstance(null);
                fragments[TAB_AUTH] = AuthFragment.newInstance(null);
                fragments[TAB_USER] = UserFragment.newInstance(null);
                loadMultipleRootFragment(R.id.fl_tab_container, TAB_HOME,
                        fragments[TAB_HOME],
                        fragments[TAB_AUTH],
                        fragments[TAB_USER]);
            }
        } else {
            if (hasLogin) {
                // In the two-tab set the auth fragment takes position 0 and the user fragment
                // position 1, so the TAB_* constants only match the three-tab layout.
                fragments[0] = findFragment(AuthFragment.class);
                fragments[1] = findFragment(UserFragment.class);
            } else {
                fragments[TAB_HOME] = findFragment(HomeFragment.class);
                fragments[TAB_AUTH] = findFragment(AuthFragment.class);
                fragments[TAB_USER] = findFragment(UserFragment.class);
            }
        }
        if (hasLogin) {
            mBottomBar.addItem(new BottomBarTab(this, R.drawable.tabbar_icon_authentication,
                    R.drawable.tabbar_icon_authenticationcur, "首页"));

            mBottomBar.addItem(new BottomBarTab(this, R.drawable.tabbar_icon_my,
                    R.drawable.tabbar_icon_mycur, "我的"));
        } else {
            mBottomBar.addItem(new BottomBarTab(this, R.drawable.tabbar_icon_loan,
                    R.drawable.tabbar_icon_loancur, "借款"));

            mBottomBar.addItem(new BottomBarTab(this, R.drawable.tabbar_icon_authentication,
                    R.drawable.tabbar_icon_authenticationcur, "加急"));

            mBottomBar.addItem(new BottomBarTab(this, R.drawable.tabbar_icon_my,
                    R.drawable.tabbar_icon_mycur, "我的"));
        }
        mBottomBar.setOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * switchTab posts its event first, and then the new fragment is shown and the previous one
     * hidden. Example: tapping position 2 from position 0 in the three-tab set posts
     * RefreshAccountEvent, shows fragments[2] and hides fragments[0].
     */
    private BottomBar.OnTabSelectedListener tabSelectedListener = new BottomBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position, int prePosition) {
            switchTab(position);
            showHideFragment(fragments[position], fragments[prePosition]);
        }

        @Override
        public void onTabUnselected(int position) {
        }

        @Override
        public void onTabReselected(int position) {
        }
    };

    private void refreshData() {
        presenter.loadLoanState();
    }

    /**
     * Runs on every return to the foreground, so messages reload and the update check repeats each
     * time, and showUpdate may open its dialog again. Without a network only a toast appears.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            loadMessages();
            presenter.checkUpdate(
                    "android",
                    DeviceUtils.getVersionName(getApplicationContext()));
        } else {
            ToastUtils.showToast(getApplicationContext(), "无网络");
        }

    }

    private void loadMessages() {
        presenter.loadMessages();
        presenter.refreshMessages();
        // The saved last message time falls back to 0 when none was ever stored, and it is passed
        // back to the presenter after the load and refresh calls.
        Long messageTime =
                SpUtils.getLong(getApplicationContext(), "messageLastTime", 0L);
        presenter.saveMessageTime(messageTime);
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkListenerReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void subscribeEvents() {
        subscribeRefreshEvent();
        subscribeTabEvent();
    }

    // Subscribes again whenever the stream ends so the event keeps being received
    private void subscribeRefreshEvent() {
        // The Subscription is kept so onDestroy can cancel it. Each resubscription replaces the
        // stored one, and every event reloads the loan state.
        refreshSubscription = RxBus.getInstance().toObservable(RefreshHomeEvent.class)
                .subscribe(new Subscriber<RefreshHomeEvent>() {
                    @Override
                    public void onCompleted() {
                        subscribeRefreshEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        JLog.e("刷新主页数据onError");
                        subscribeRefreshEvent();
                    }

                    @Override
                    public void onNext(RefreshHomeEvent refreshEvent) {
                        JLog.e("刷新主页数据，切换页面");
                        presenter.loadLoanState();
                    }
                });

    }

    private void subscribeTabEvent() {
        // Same resubscribe pattern as the refresh event. Every BackToHomeEvent selects position 0,
        // which is the first tab in either tab set.
        tabSwitchSubscription = RxBus.getInstance().toObservable(BackToHomeEvent.class)
                .subscribe(new Subscriber<BackToHomeEvent>() {
                    @Override
                    public void onCompleted() {
                        subscribeTabEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeTabEvent();
                    }

                    @Override
                    public void onNext(BackToHomeEvent tabSwitchEvent) {
                        mBottomBar.setCurrentItem(TAB_HOME);
                    }
                });
    }

    @Override
    public void showResult(ResultBean entity) {
        // Rebroadcasts the presenter's result on the bus, wrapped in a ResultBeanHolder, for any
        // subscriber.
        RxBus.getInstance().post(new ResultBeanHolder(entity));
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        // A null bean or an empty versionsUrl shows no dialog, though a non-null bean still
        // overwrites the cached fields.
        if (updateBean != null) {
            updateMessage = updateBean.getUpdateMessage();
            updateTitle = updateBean.getUpdateTitle();
            mandatory = updateBean.isIsMandatory();
            versionsUrl = updateBean.getVersionsUrl();
            if (!TextUtils.isEmpty(versionsUrl)) {
                commonDialog.showUpdateDialog(
                        updateTitle,
                        mandatory,
                        updateMessage,
                        new DialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                commonDialog.dismissDialog();
                                // A value starting with "http" (which includes "https") is used as
                                // is; anything else is appended to the resource base URL. Example:
                                // "/apk/a.apk" becomes ApiUrls.getResourceUrl() + "/apk/a.apk".
                                // The download then starts, and a VERSION_UPDATE behaviour is
                                // reported with count 1.
                                final String downloadUrl =
                                        versionsUrl.startsWith("http") ?
                                                versionsUrl : ApiUrls.getResourceUrl() + versionsUrl;
                                DownloadService.start(MainActivity.this, downloadUrl);
                                ReportManager.getInstance(getApplicationContext())
                                        .report(BehaviorStatus.VERSION_UPDATE.getKey(), 1, "", "");
                            }
                        }
                );
            }
        }
    }

    /**
     * Left empty; tab changes are handled by tabSelectedListener instead.
     */
    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onPermissionChecked(boolean contactsDenied) {
        // Only a denied result acts; a granted one does nothing here.
        if (contactsDenied) {
            showContactsPermissionDialog();
        }
    }

    @Override
    public NewLoanApplication getLoanApplication() {
        return application;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showMessage(String message, boolean center) {
        showLoading(message, center);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Posts the bus event for the chosen position. Position 1 posts SwitchAuthTabEvent in the
     * three-tab set and RefreshAccountEvent in the two-tab set; every position above 1 posts
     * RefreshAccountEvent.
     */
    private void switchTab(int position) {
        switch (position) {
            // At position 0, the two-tab set posts SwitchAuthTabEvent and the three-tab set
            // reloads messages instead.
            case TAB_HOME:
                boolean hasLogin = SpUtils.getBoolean(getApplicationContext(), "enter", "menu", false);
                if (hasLogin) {
                    RxBus.getInstance().post(new SwitchAuthTabEvent());
                } else {
                    loadMessages();
                }
                break;
            case TAB_AUTH:
                if (SpUtils.getBoolean(getApplicationContext(), "enter", "menu", false)) {
                    RxBus.getInstance().post(new RefreshAccountEvent());
                } else {
                    RxBus.getInstance().post(new SwitchAuthTabEvent());
                }
                break;
            default:
                RxBus.getInstance().post(new RefreshAccountEvent());
                break;
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        return bindUntilEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes only trigger a loan-state refresh. Every result, whatever its code, is then
        // forwarded to the user and auth fragments if they are present.
        if (requestCode == REQUEST_CODE_PERMISSION_SETTINGS) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 1000);

        } else if (requestCode == REQUEST_CODE_CONTACTS) {
            refreshData();
        }

        // findFragment returns null when that fragment is not in the current tab set or not yet
        // added, hence the checks.
        SupportFragment userFragment = findFragment(UserFragment.class);
        if (userFragment != null) {
            userFragment.onActivityResult(requestCode, resultCode, data);
        }

        SupportFragment authFragment = findFragment(AuthFragment.class);
        if (authFragment != null) {
            authFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Recreates the dialog helper if needed and skips the dialog when one is already showing, so
     * repeated denials do not stack dialogs. On confirm, one branch starts an activity for
     * REQUEST_CODE_CONTACTS, whose result triggers refreshData in onActivityResult. The other
     * branch finishes every activity in the stack and kills the process.
     */
    private void showContactsPermissionDialog() {
        if (commonDialog == null) {
            commonDialog = new DialogHelper(this);
        }
        if (!commonDialog.isDialogShowing()) {
            commonDialog.showConfirmDialog(
                    "- 提示 - ",
                    "当前应用没有联系人权限或缺少联系人，请检查后再试",
                    "朕知道了",
                    false,
                    new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (a_2.岂因祸福避趋之()) {
                                startActivityForResult(a_2.苟利国家生死以(MainActivity.this),
                                        REQUEST_CODE_CONTACTS);
                                if (commonDialog != null) {
                                    commonDialog.dismissDialog();
                                }
                            } else {
                                ActivityStackManager.getInstance().finishAllActivities();
                                Process.killProcess(Process.myPid());
                            }
                        }
                    });
        }
    }

    private void openAppSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTINGS);
        } else {
            ToastUtils.showToast(getApplicationContext(), "请前往权限设置页面手动开启！");
        }


    }


    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled before the bus is cleared and reset, so no handler of this
        // activity runs on the reset bus.
        unsubscribeIfNeeded(refreshSubscription);
        unsubscribeIfNeeded(tabSwitchSubscription);
        RxBus.getInstance().removeAllSticky();
        RxBus.getInstance().resetInstance();

        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (commonDialog != null && commonDialog.isDialogShowing()) {
            commonDialog.dismissDialog();
        }

        ReportManager.getInstance(getApplicationContext()).release();
        super.onDestroy();
    }
}
