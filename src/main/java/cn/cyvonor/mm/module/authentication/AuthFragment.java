/*
 * Hosts a web page inside a WebView and links it to native features. initView injects the
 * presenter, sets up the H5SDKHelper, registers a JavaScript bridge and loads the page;
 * RefreshEvents posted on RxBus reload it later. Page script can open the fast-loan screen, force
 * a relogin, launch another installed app, or take a photo. A photo comes back through
 * onActivityResult and CameraHelper into uploadImage. There it is compressed off the main thread
 * and handed to ImageUploadPresenter as image 0. Lifecycle and back-press events are passed on to
 * the helper so the page follows the activity.
 */
package cn.cyvonor.mm.module.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.ActivityStackManager;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.event.RefreshEvent;
import cn.cyvonor.mm.event.ReloginEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.camera.CameraContract;
import cn.cyvonor.mm.module.camera.CameraHelper;
import cn.cyvonor.mm.module.common.main.MainActivity;
import cn.cyvonor.mm.module.information.fastloan.FastLoanActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.util.DeviceUtils;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.RxSchedulers;

import com.jiongbull.jlog.JLog;
import com.pycredit.h5sdk.H5SDKHelper;
import com.pycredit.h5sdk.impl.PYCreditJsBridge;
import com.pycredit.h5sdk.impl.PYCreditJsCallAppProcess;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.File;

import javax.inject.Inject;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * <p/>
 * 快速信息认证
 */

public class AuthFragment extends BaseFragment implements AuthContract.View2, CameraContract.CameraCallback {

    private static final String TAG = AuthFragment.class.getSimpleName();

    /**
     * Set by ButterKnife in onCreateView and cleared again in onDestroyView by unbinder.unbind().
     */
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Created in initView; the null checks in onResume, onPause, onDestroy and onBackPressed cover
     * calls made before initView has run.
     */
    private H5SDKHelper webHelper;

    /**
     * Filled by the Dagger injection at the start of initView; uploadImage checks it for null
     * before use.
     */
    @Inject
    ImageUploadPresenter presenter;
    Unbinder unbinder;

    public static AuthFragment newInstance(Bundle args) {
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Injection comes first so presenter exists before the page or the camera can trigger an
        // upload; AuthModule receives this fragment as the View2.
        DaggerAuthComponent.builder()
                .appComponent(getAppComponent())
                .authModule(new AuthModule(this))
                .build()
                .inject(this);

        subscribeRefresh();

        webHelper = new H5SDKHelper(this, mWebView);
        webHelper.initDefaultSettings();
        // The helper's default settings are applied before the bridge is added; page script
        // reaches the JsInterface methods under the name "sesame".
        mWebView.addJavascriptInterface(new JsInterface(mWebView, webHelper.getProcessor()), "sesame");

        loadPage();

    }

    private void loadPage() {

        // With no network nothing is loaded, and the page stays blank until a later RefreshEvent
        // calls loadPage again.
        if (NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            mWebView.loadUrl(ApiUrls.resourceBase + "/fast.html");

        }
    }

    private Subscription subscription;


    /**
     * Each RefreshEvent reloads the page. If the stream completes or errors, the method subscribes
     * again and replaces subscription, so listening continues until onDestroyView unsubscribes the
     * current one.
     */
    public void subscribeRefresh() {
        subscription = RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(new Subscriber<RefreshEvent>() {
            @Override
            public void onCompleted() {
                subscribeRefresh();
            }

            @Override
            public void onError(Throwable e) {
                subscribeRefresh();
            }

            @Override
            public void onNext(RefreshEvent event) {

                refresh(event);
            }

            public void refresh(RefreshEvent event) {
                loadPage();
            }
        });

    }


    @Override
    public void showMessage(String message, boolean isLoadMore) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return this.bindUntilFragmentEvent(event);
    }

    /**
     * 和Activity的生命周期保持一致
     */
    @Override
    public void onResume() {
        super.onResume();
        // The helper resumes only when inited is set and the fragment is visible, so a hidden
        // fragment leaves the page paused.
        if (inited && isVisible()) {

            JLog.e("AuthFragment---onResume");
            if (webHelper != null) {
                webHelper.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (webHelper != null) {
            webHelper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webHelper != null) {
            webHelper.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mWebView, and unsubscribing stops RefreshEvents from calling loadPage on
        // the released view.
        unbinder.unbind();
        unsubscribeIfNeeded(subscription);

    }


    @Override
    public boolean onBackPressed() {
        // The helper gets the back press first; true means it consumed it, otherwise BaseFragment
        // decides.
        if (webHelper != null && webHelper.onBackPressed()) {
            return true;
        }
        return super.onBackPressed();
    }


    private class JsInterface extends PYCreditJsBridge {

        public JsInterface(WebView webView, @NonNull PYCreditJsCallAppProcess jsProcessor) {
            super(webView, jsProcessor);
        }

        @JavascriptInterface
        public void toFast() {
            Log.e(TAG, "toFast");
            // Opens the fast-loan screen with the fixed argument "0".
            FastLoanActivity.start(AuthFragment.this.getActivity(), "0");
        }


        @JavascriptInterface
        public void toRelogin() {
            Log.e(TAG, "toRelogin");
            // Relogin is handled only when loginScreenOpen is false. It finishes every activity
            // except MainActivity, posts ReloginEvent, then opens login.
            if (!NewLoanApplication.loginScreenOpen) {
                // Every activity other than MainActivity is closed before ReloginEvent is posted,
                // so listeners react with only the main screen left.
                ActivityStackManager.getInstance().finishOthers(MainActivity.class);
                RxBus.getInstance().post(new ReloginEvent());
                LoginActivity.start(AuthFragment.this.getActivity(), true);
            }
        }


        @JavascriptInterface
        public void openApp(String packageName) {
            Log.e(TAG, "openApp");
            try {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry; then nothing is started.
                Intent intent = AuthFragment.this.getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    AuthFragment.this.getActivity().startActivity(intent);
                }
            } catch (Exception e) {
                Log.e(TAG, "openApp Error");
            }
        }


        @JavascriptInterface
        public void takeAPicture() {
            Log.e(TAG, "takeAPicture");
            // One CameraHelper is created on first use and reused; it gets this fragment as its
            // callback.
            if (camera == null) {
                camera = new CameraHelper(AuthFragment.this.getActivity(), AuthFragment.this);
            }
            camera.takePicture();
        }

    }

    /**
     * Stays null until the page first asks for a picture, so onActivityResult forwards only after
     * a capture has been started.
     */
    private CameraHelper camera;

    @Override
    public void onPictureSaved(String path, int requestCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is forwarded so the CameraHelper can finish the capture it started.
        if (camera != null) {
            camera.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadImage(String path, int requestCode) {

        // Only CameraHelper.REQUEST_CODE_TAKE_PICTURE is handled; other codes are ignored.
        if (requestCode == CameraHelper.REQUEST_CODE_TAKE_PICTURE) {
            // Example: a photo at path p is compressed in place, compressImage emits p again, and
            // onSuccess sends uploadIdImage(0, p).
            compressImage(path, false, new ApiSubscriber<String>(getActivity(), "正在压缩", false, true) {
                @Override
                public void onSuccess(String result) {

                    if (presenter != null) {
                        // Passes image index 0 and the path emitted by compressImage.
                        presenter.uploadIdImage(0, result);
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    /**
     * The path goes through a filter, then a map, then the schedulers. A missing file stops it at
     * the filter, so no item reaches the subscriber. The stream is bound to DESTROY, so a result
     * arriving after the fragment is destroyed is dropped.
     */
    public void compressImage(String path, final boolean optimize, ApiSubscriber<String> subscriber) {

        Observable.just(path).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {

                return checkExists(s);
            }

            public Boolean checkExists(String path) {
                File file = new File(path);
                JLog.e("图片文件" + file.exists());
                return file.exists();
            }
        }).map(new Func1<String, String>() {
            @Override
            public String call(String s) {

                return compressFile(s);
            }

            public String compressFile(String path) {

                // Compression runs only on ARM CPUs; on other CPUs the file is left as taken and
                // the same path is emitted.
                if (DeviceUtils.isArmCpu()) {
                    // Source and destination are the same path, so the compressed image overwrites
                    // the original file.
                    NativeUtil.compressBitmap(optimize, path, path);
                }

                return path;
            }
        }).compose(RxSchedulers.<String>applySchedulers())
                .compose(this.<String>bindUntilFragmentEvent(FragmentEvent.DESTROY))
                .subscribe(subscriber);
    }

}
