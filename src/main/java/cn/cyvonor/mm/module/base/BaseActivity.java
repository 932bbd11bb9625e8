/*
 * Creation runs in a fixed order: super.onCreate, registration in the stack manager, the CREATE
 * event, the optional white status bar, the layout, then initView. The CREATE, START and RESUME
 * events are emitted after the matching super call. PAUSE, STOP and DESTROY are emitted before it,
 * so chains bound to those events end before the framework tears the activity down.
 */
package cn.cyvonor.mm.module.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.util.StatusBarUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import me.yokeyword.fragmentation.SupportActivity;

import rx.Subscription;
import rx.subjects.BehaviorSubject;

/**
 * Activity base: sets the layout from getLayoutId, then calls initView; keeps each activity in
 * ActivityStackManager while it lives, and publishes its lifecycle as ActivityEvents so Rx chains
 * end at a chosen event.
 */
public abstract class BaseActivity extends SupportActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * A BehaviorSubject hands a late subscriber the latest event, so a chain bound after onResume
     * still sees where the activity stands.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private boolean statusBarEnabled = true;
    /**
     * Created on the first showLoading and reused for the rest of the activity's life.
     */
    private SVProgressHUD progressHud;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    /** Call before super.onCreate: false leaves the status bar to the subclass. */
    public void setStatusBarEnabled(boolean enabled) {
        statusBarEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        if (statusBarEnabled) {
            StatusBarUtils.setStatusBarColor(this, Color.WHITE, null);
        }
        setContentView(getLayoutId());
        // The first child of the content frame is the root of the inflated layout. initView runs
        // after setContentView, so its views can be looked up.
        initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), savedInstanceState);
    }

    public AppComponent getAppComponent() {
        return ((NewLoanApplication) getApplication()).getAppComponent();
    }

    public void showLoading() {
        showLoading("正在加载中...", false);
    }

    public void showLoading(String message, boolean cancelable) {
        // One HUD per activity: later calls reuse it and only change the status text.
        if (progressHud == null) {
            progressHud = new SVProgressHUD(this);
        }
        progressHud.showWithStatus(message);
    }

    public void dismissLoading() {
        // Does nothing if loading was never shown or is already hidden.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    /**
     * Same as dismissLoading.
     */
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Another name for dismissLoading, with identical behaviour.
     */
    public void hideLoading4() {
        dismissLoading();
    }

    public void unsubscribeIfNeeded(Subscription subscription) {
        // Accepts null or an already ended subscription without error.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The chain completes when the given event is emitted on lifecycleSubject.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Identical to bindUntilEvent; both read the same subject.
     */
    public <T> LifecycleTransformer<T> bindUntilActivityEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause so chains bound to PAUSE stop first.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY ends bound chains first; the HUD is dismissed and the stack entry dropped before
        // super.onDestroy.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        dismissLoading();
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
