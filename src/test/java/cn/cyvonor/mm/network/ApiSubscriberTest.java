/*
 * Checks that LoanApi calls made through the app's own component end in an ApiSubscriber's
 * onSuccess or onFailure, using the backend from TestNewLoanApplication. Every request goes
 * through await, which applies the app's schedulers, subscribes as presenters do and idles the
 * main looper until one callback stores its argument. register reads the SMS code the backend
 * holds for the phone, so each test sends the SMS before registering.
 */
package cn.cyvonor.mm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.app.TestNewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.user.login.bean.LoginRegisterRequestBean;
import cn.cyvonor.mm.module.user.login.bean.TokenInfoBean;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.network.api.exception.ApiException;
import cn.cyvonor.mm.util.RxSchedulers;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** The app's network layer (AppComponent's LoanApi through ApiSubscriber) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest {

    private static final String PHONE = "13800138000";

    /**
     * The LoanApi comes from the app's component, so the same client the screens use is exercised.
     */
    private final LoanApi api =
            ((NewLoanApplication) RuntimeEnvironment.getApplication()).getAppComponent().getApiService();

    @Test
    public void aGoodAnswerReachesOnSuccess() throws Exception {
        ResultBean sent = (ResultBean) await(api.sendSmsMessage(PHONE, "1"));
        assertEquals("验证码已发送", sent.getMessage());

        ResultBean<TokenInfoBean> registered = register(PHONE);
        assertTrue(registered.isSuccessful());
        assertFalse(registered.getData().getToken().isEmpty());
        assertTrue(registered.getData().getUserId() > 0);
    }

    @Test
    public void aRefusedAnswerReachesOnFailureWithTheServersMessage() throws Exception {
        await(api.sendSmsMessage(PHONE, "1"));
        register(PHONE);

        // After registration, the same SMS request is refused, and the server's message arrives in
        // an ApiException.
        Object refused = await(api.sendSmsMessage(PHONE, "1"));
        assertTrue(refused instanceof ApiException);
        assertEquals("该手机号已注册", ((ApiException) refused).getMessage());
    }

    @Test
    public void anUnreachableServerReachesOnFailure() throws Exception {
        // With the backend stopped the request has nothing to reach, so onFailure receives an
        // IOException.
        TestNewLoanApplication.backend().stop();
        Object failed = await(api.sendSmsMessage(PHONE, "1"));
        assertTrue(String.valueOf(failed), failed instanceof IOException);
    }

    @SuppressWarnings("unchecked")
    private ResultBean<TokenInfoBean> register(String phone) throws Exception {
        LoginRegisterRequestBean bean = new LoginRegisterRequestBean();
        bean.setPhoneMob(phone);
        bean.setPassword("secret1");
        // The code is read from the backend state for this phone and type 1, the same pair the
        // tests request first.
        bean.setSmsCode(TestNewLoanApplication.backend().state().smsCode(phone, "1"));
        return (ResultBean<TokenInfoBean>) await(api.regist(bean));
    }

    /** Subscribes as the presenters do and idles the main looper until onSuccess or onFailure. */
    private static <T> Object await(Observable<T> call) throws InterruptedException {
        // A one-slot array lets the anonymous subscriber hand back its result. Null means no
        // callback yet, so a callback carrying null would look like a timeout.
        final Object[] outcome = new Object[1];
        call.compose(RxSchedulers.<T>applySchedulers())
                .subscribe(new ApiSubscriber<T>(RuntimeEnvironment.getApplication(), "", false, false) {
                    @Override
                    public void onSuccess(T t) {
                        outcome[0] = t;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        outcome[0] = e;
                    }
                });
        // 1000 rounds of 10 ms give the 10 s limit. Callbacks are delivered on the main looper,
        // which Robolectric runs only when it is idled.
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer within 10 s", outcome[0]);
        return outcome[0];
    }
}
