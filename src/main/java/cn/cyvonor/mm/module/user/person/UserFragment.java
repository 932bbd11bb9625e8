/*
 * Shows the account page: a circular avatar, the phone number, and entries that open the bills,
 * coupons, messages, settings, help, about and bank screens. initView builds the
 * DaggerUserComponent to inject the AvatarPresenter, subscribes to RefreshAccountEvent on RxBus
 * and loads the account data. onResume and each refresh event load it again. Each load, and each
 * tap on the avatar, first checks the network and shows a toast when offline. Picking an image
 * starts an upload through the presenter, and uploadAvatar and showAvatarUploadResult share one
 * progress HUD so the result replaces the uploading status.
 */
package cn.cyvonor.mm.module.user.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.event.RefreshAccountEvent;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseFragment;
import cn.cyvonor.mm.module.user.about.AboutUsActivity;
import cn.cyvonor.mm.module.user.bank.BankManagerActivity;
import cn.cyvonor.mm.module.user.bill.MyBillsActivity;
import cn.cyvonor.mm.module.user.coupon.MyCouponActivity;
import cn.cyvonor.mm.module.user.help.HelpCenterActivity;
import cn.cyvonor.mm.module.user.login.LoginActivity;
import cn.cyvonor.mm.module.user.message.SystemMessageActivity;
import cn.cyvonor.mm.module.user.setting.SettingActivity;
import cn.cyvonor.mm.network.OssUploader;
import cn.cyvonor.mm.util.NetworkUtils;
import cn.cyvonor.mm.util.ToastUtils;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hy.teshehui.libimgsel.view.ImageSelectorActivity;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.Subscriber;

public class UserFragment extends BaseFragment implements UserContract.View2 {

    @BindView(R.id.iv_user_image_icon)
    SimpleDraweeView mIvUserImageIcon;
    /**
     * Set in onCreateView and released in onDestroyView, which also clears the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    /**
     * Null until initView runs the component's inject, so loadAccountIfOnline and uploadAvatar
     * must not run before it.
     */
    @Inject
    AvatarPresenter presenter;

    /**
     * Created lazily by whichever of uploadAvatar or showAvatarUploadResult runs first, then
     * reused.
     */
    private SVProgressHUD progressHud2;
    /**
     * Holds only the most recent RxBus subscription, because each resubscribe overwrites it, and
     * onDestroyView unsubscribes that one.
     */
    private Subscription subscription;

    public static UserFragment newInstance(Bundle args) {
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the view bindings and the click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppComponent appComponent = getAppComponent();
        // Injection has to come first, because loadAccountIfOnline uses presenter right after.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build().inject(this);
        subscribeRefreshEvent();
        loadAccountIfOnline();

        // The avatar is cropped into a circle and shows the default icon both while loading and on
        // failure, fading in over 300 ms.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(300)
                .setFailureImage(R.drawable.my_img_default_icon)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.drawable.my_img_default_icon)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(roundingParams)
                .build();
        mIvUserImageIcon.setHierarchy(hierarchy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the inherited inited flag is set and the fragment is visible.
        if (inited && isVisible()) {
            JLog.e("UserFragment---onResume");
            loadAccountIfOnline();
        }
    }

    private void loadAccountIfOnline() {
        // When offline, no request is sent and only a toast appears, so the account data on screen
        // stays as it was.
        if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
        } else {
            presenter.loadAccountInfo();
        }
    }

    /**
     * 订阅刷新广播
     */
    public void subscribeRefreshEvent() {
        // Each RefreshAccountEvent reloads the account. When the stream completes or fails,
        // subscribeRefreshEvent runs again to keep listening, and a failure also triggers one
        // reload.
        subscription = RxBus.getInstance().toObservable(RefreshAccountEvent.class)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        subscribeRefreshEvent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscribeRefreshEvent();
                        loadAccountIfOnline();
                    }

                    @Override
                    public void onNext(Object o) {
                        onRefreshEvent((RefreshAccountEvent) o);
                    }

                    void onRefreshEvent(RefreshAccountEvent event) {
                        loadAccountIfOnline();
                    }
                });
    }

    @OnClick({R.id.iv_user_image_icon, R.id.rl_my_bills, R.id.rl_my_cards, R.id.rl_message,
            R.id.rl_setting, R.id.rl_help_center, R.id.rl_about_us, R.id.rl_my_bank})
    public void onViewClicked(View view) {
        // Only the avatar checks the network before opening the image selector, and every other
        // entry starts its activity directly.
        switch (view.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.iv_user_image_icon:
                if (!NetworkUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "无网络");
                } else {
                    ImageSelectorActivity.start(getActivity());
                }
                break;
            case R.id.rl_help_center:
                startActivity(new Intent(getActivity(), HelpCenterActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;
            case R.id.rl_my_bank:
                startActivity(new Intent(getActivity(), BankManagerActivity.class));
                break;
            case R.id.rl_my_bills:
                startActivity(new Intent(getActivity(), MyBillsActivity.class));
                break;
            case R.id.rl_my_cards:
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void showAccountInfo(AccountInfo info) {
        bindAccountInfo(info);
    }

    @Override
    public void showMessage(String message, boolean isSuccess) {

    }

    private void bindAccountInfo(AccountInfo info) {
        // An empty avatar or phone number is set as an empty value, so data from an earlier load
        // does not stay on screen.
        String avatarUrl = info.getAvatar();
        if (!TextUtils.isEmpty(avatarUrl)) {
            mIvUserImageIcon.setImageURI(avatarUrl);
        } else {
            mIvUserImageIcon.setImageURI("");
        }

        String phoneNumber = info.getPhoneNum();
        if (!TextUtils.isEmpty(phoneNumber)) {
            mTvUserPhone.setText(phoneNumber);
        } else {
            mTvUserPhone.setText("");
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showAvatarUploadResult(String message, String avatarKey) {
        // Any status still on screen, such as the uploading text, is dismissed before the result
        // message appears.
        if (progressHud2 == null) {
            progressHud2 = new SVProgressHUD(getActivity());
        }
        if (progressHud2.isShowing()) {
            progressHud2.dismiss();
        }
        progressHud2.showWithStatus(message);
        // The image changes only when the key is non-empty, and it then loads from
        // OssUploader.bucketUrl followed by the key.
        if (!TextUtils.isEmpty(avatarKey)) {
            String avatarUrl = OssUploader.bucketUrl + avatarKey;
            mIvUserImageIcon.setImageURI(avatarUrl);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Adapts the base fragment's bindUntilFragmentEvent to the method name the contract uses.
        return this.bindUntilFragmentEvent(event);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更改头像
        if (resultCode == Activity.RESULT_OK && ImageSelectorActivity.REQUEST_CODE_SELECT == requestCode) {
            ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra(ImageSelectorActivity.OUTPUT_LIST_KEY);
            if (pathList != null && pathList.size() > 0) {
                uploadAvatar(pathList.get(0));
            }
        } else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            // A result for request code 400 opens LoginActivity and finishes the host activity.
            LoginActivity.start(getActivity(), false);
            getActivity().finish();
        }
    }

    /**
     * Creates the HUD here if showAvatarUploadResult has not done so yet. The upload itself goes
     * through presenter.uploadAvatar.
     */
    private void uploadAvatar(String path) {
        if (progressHud2 == null) {
            progressHud2 = new SVProgressHUD(getActivity());
        }
        // Shows the uploading status unless a status is already on screen, then starts the upload.
        if (!progressHud2.isShowing()) {
            progressHud2.showWithStatus("正在上传头像");
        }
        presenter.uploadAvatar(path);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Skips the call when the latest subscription has already ended.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
