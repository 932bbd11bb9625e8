package cn.cyvonor.mm.module.repay.net;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;
import com.yintong.secure.service.PayService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds to PayService, runs one payment at a time on a worker thread and posts the result to the
 * caller's Handler.
 */
public class SecurePayer {
	static final String TAG = "MobileSecurePayer";
	/**
	 * This is the monitor shared by onServiceConnected and the worker thread; the worker waits on
	 * it until payService is set.
	 */
	Integer lock = 0;
	IPayService payService = null;

	/**
	 * Set when a payment starts and cleared once pay returns or the payment fails. While it is set, payInternal returns
	 * false and does nothing.
	 */
	boolean paying = false;
	Activity activity = null;

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				synchronized (lock) {
					// payService is assigned before notify, so the woken worker sees it.
					payService = IPayService.Stub.asInterface(service);
					lock.notify();
				}

			} catch (Exception e) {
				Log.d(TAG, e.getLocalizedMessage());
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

			payService = null;
		}
	};

	/**
	 * Registered with the service for the length of one pay call. The service starts activities
	 * through the stored activity.
	 */
	private IRemoteServiceCallback callback = new IRemoteServiceCallback.Stub() {

		@Override
		public void startActivity(String packageName, String className,
								  int iCallingPid, Bundle bundle) {
			Intent intent = new Intent(Intent.ACTION_MAIN, null);
			if (null == bundle) {
				bundle = new Bundle();
			}
			try {
				// The calling pid reaches the started activity as the CallingPid extra.
				bundle.putInt("CallingPid", iCallingPid);
				intent.putExtras(bundle);
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.setClassName(packageName, className);
			activity.startActivity(intent);
		}

		@Override
		public void payEnd(boolean arg0, String arg1) throws RemoteException {

		}

		@Override
		public boolean isHideLoadingScreen() throws RemoteException {
			return false;
		}
	};

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean pay(final String strOrderInfo, final Handler handler,
					   final int nNotifyID, final Activity activity, boolean isTest) {

		// The pay* variants differ only in the pay_product value and in whether sign_mode is set.
		// isTest is passed through unchanged.
		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"2", false ,isTest);
	}

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean payTestMode(final String strOrderInfo, final Handler handler,
							   final int nNotifyID, final Activity activity, boolean isTest) {

		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"6", true , isTest);
	}

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean payQuick(final String strOrderInfo, final Handler handler,
							final int nNotifyID, final Activity activity, boolean isTest) {
		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"1", true ,isTest);
	}

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean payOnline(final String strOrderInfo, final Handler handler,
							 final int nNotifyID, final Activity activity, boolean isTest) {
		boolean asyncPay = false;

		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"1", asyncPay,isTest );
	}

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @return 是否调用支付
	 */
	public boolean payOffline(final String strOrderInfo, final Handler handler,
							  final int nNotifyID, final Activity activity, boolean isTest) {



		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"0", false, isTest);
	}

	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean payDirect(final String strOrderInfo, final Handler handler,
							 final int nNotifyID, final Activity activity, boolean isTest) {

		return payInternal(strOrderInfo, handler, nNotifyID, activity,
				/**pay_product**/"6", false ,isTest);
	}
	/**
	 * @param strOrderInfo
	 *            支付字符串
	 * @param handler
	 *            回调
	 * @param nNotifyID
	 *            消息类别
	 * @param activity
	 *            上下文
	 * @param isTest
	 *            是否是测试模式
	 * @return 是否调用支付
	 */
	public boolean payInternal(final String strOrderInfo, final Handler handler,
								final int nNotifyID, final Activity activity,
								final String productid, final boolean asyncPay, boolean isTest) {
		boolean pay = true;
		// A second call while a payment is running is rejected.
		if (paying) {
			return false;
		}

		paying = true;

		// Each step reparses the previous result, so the keys accumulate. With isTest and asyncPay
		// both true, {"a":1} becomes {"a":1,"test_mode":"1","sign_mode":"1","pay_product":"1"},
		// though key order may differ.
		String payInfo = strOrderInfo;
		try {
			if (isTest) {
				JSONObject objContainer = new JSONObject(strOrderInfo);
				objContainer.put("test_mode", "1");
				payInfo = objContainer.toString();
			}
			if(asyncPay){
				JSONObject objContainer = new JSONObject(payInfo);
				objContainer.put("sign_mode", "1");
				payInfo = objContainer.toString();
			}
			{

				JSONObject objContainer = new JSONObject(payInfo);
				objContainer.put("pay_product", productid);
				payInfo = objContainer.toString();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.activity = activity;
		// The service is bound only when none is held; otherwise the held one is reused.
		if (payService == null) {
			// Binding goes through the application context, so it is not tied to the activity's
			// lifecycle.
			this.activity.getApplicationContext().bindService(
					new Intent(activity, PayService.class), connection,
					Context.BIND_AUTO_CREATE);
		}

		final String orderInfo = payInfo;
		Thread nThread = new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					// wait until the pay service is connected
					synchronized (lock) {
						// The check runs under the lock, so a connection that arrives before
						// wait() is not missed.
						if (payService == null) {
							lock.wait();
						}
					}

					payService.registerCallback(callback);
					// pay blocks this worker thread until the service returns its result string.
					String result = payService.pay(orderInfo);
					// Cleared as soon as pay returns, so the next payment may start.
					paying = false;
					payService.unregisterCallback(callback);

					SecurePayer.this.activity.getApplicationContext()
							.unbindService(connection);
					payService = null;

					// The handler gets nNotifyID as what and, as obj, either the result string or
					// the exception text.
					Message msg = new Message();

					msg.what = nNotifyID;
					msg.obj = result;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					paying = false;
					try {
						SecurePayer.this.activity.getApplicationContext()
								.unbindService(connection);
					} catch (Exception ignored) {
					}
					payService = null;
					Message msg = new Message();

					msg.what = nNotifyID;
					msg.obj = e.toString();
					handler.sendMessage(msg);
				}

			}
		});

		nThread.start();
		return pay;
	}
}
