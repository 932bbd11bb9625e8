/*
 * Hosts the login and registration screens as two sibling fragments in one container and switches
 * between them when an IntHolder event arrives on RxBus. start() marks the login screen as open,
 * resets the stored appLogin flag and passes repeatLogin in the intent. initView reads that flag
 * back, hands it to both fragments and subscribes to tab events. onDestroy drops the subscription
 * and clears the open flag, so start and onDestroy bracket the time the screen is up.
 */
package cn.cyvonor.mm.module.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.cyvonor.app.R;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.event.IntHolder;
import cn.cyvonor.mm.event.RxBus;
import cn.cyvonor.mm.module.base.BaseActivity;
import cn.cyvonor.mm.util.SpUtils;

import com.jiongbull.jlog.JLog;

import rx.Subscription;
import rx.Subscriber;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Transaction id for showing fragment
	 */
	public static final int TAB_LOGIN = 0;
	public static final int TAB_REGISTER = 1;
	public static final String EXTRA_REPEAT_LOGIN = "repeatLogin";
	/**
	 * Fragments to be displayed for each tab
	 */
	me.yokeyword.fragmentation.SupportFragment[] fragments = new me.yokeyword.fragmentation.SupportFragment[2];
	private Subscription subscription;

	private boolean repeatLogin = false;
	/**
	 * start login activity
	 */
	public static void start(Context context, boolean repeatLogin) {
		// Paired with the reset in onDestroy; appLogin is forced to false before the screen is
		// launched.
		NewLoanApplication.loginScreenOpen = true;
		SpUtils.putBoolean(context, "appLogin", false);
		Intent intent = new Intent(context, LoginActivity.class);
		if (context instanceof Activity) {
			JLog.d("是从Activity启动");
		} else {
			JLog.d("不是从Activity启动");
			// 如果是从非activity的context启动activity，必须添加 FLAG_ACTIVITY_NEW_TASK 的 flag
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra(EXTRA_REPEAT_LOGIN, repeatLogin);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		ButterKnife.bind(this);
		Intent intent = getIntent();
		if (intent != null) {
			repeatLogin = intent.getBooleanExtra(EXTRA_REPEAT_LOGIN, false);
		}
		// Only a fresh start builds new fragments, both from one Bundle carrying repeatLogin;
		// after a restore the fragment manager already holds them, so they are looked up instead
		// of being added a second time.
		if (savedInstanceState == null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(EXTRA_REPEAT_LOGIN, repeatLogin);
			fragments[TAB_LOGIN] = LoginFragment.newInstance(bundle);
			fragments[TAB_REGISTER] = RegisterFragment.newInstance(bundle);
			loadMultipleRootFragment(R.id.fl_login_container, TAB_LOGIN, fragments);
		} else {
			fragments[TAB_LOGIN] = findFragment(LoginFragment.class);
			fragments[TAB_REGISTER] = findFragment(RegisterFragment.class);
		}
		subscribeTabEvents();
	}

	private void subscribeTabEvents() {
		subscription = RxBus.getInstance().toObservable(IntHolder.class)
				.subscribe(new Subscriber() {
					@Override
					public void onNext(Object event) {
						handleEvent((IntHolder) event);
					}

					@Override
					public void onCompleted() {
						// Resubscribing on completion or on error keeps tab switching working; the
						// field is overwritten with the new subscription, which is the one
						// onDestroy unsubscribes.
						subscribeTabEvents();
					}

					@Override
					public void onError(Throwable e) {
						subscribeTabEvents();
					}

					public void handleEvent(IntHolder event) {
						showHideFragment(fragments[event.getCount()]);
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Unsubscribing before super.onDestroy stops tab events from reaching fragments of a
		// destroyed activity.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		NewLoanApplication.loginScreenOpen = false;
		super.onDestroy();
	}
}
