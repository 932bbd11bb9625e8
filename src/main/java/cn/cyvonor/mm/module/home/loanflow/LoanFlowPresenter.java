/*
 * Fetches the user's loan state and turns it into a ResultBean for the view. requestFlow sends
 * queryLoan and re-parses the response data with createParseFunc into a BorrowBean or RepayBean
 * chosen by status. It then applies the project's schedulers and the view's DESTROY binding, and
 * delivers the result to showResult. An ApiException becomes a ResultBean through handleApiError
 * and also goes to showResult, while any other failure only shows a toast. api and gson are filled
 * in the constructor, so requestFlow can be called once construction returns.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.BorrowBean;
import cn.cyvonor.mm.entity.RepayBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.network.api.exception.ApiException;
import cn.cyvonor.mm.util.JsonUtils;
import cn.cyvonor.mm.util.RxSchedulers;
import cn.cyvonor.mm.util.ToastUtils;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class LoanFlowPresenter implements LoanFlowContract.Presenter {

    @Inject
    LoanApi api;

    @Inject
    Gson gson;

    private Context context;
    private LoanFlowContract.View2 view;

    public LoanFlowPresenter(Context context, LoanFlowContract.View2 view) {
        this.context = context;
        this.view = view;

        // The application context must be a NewLoanApplication. Its AppComponent builds a
        // component that injects this presenter, and requestFlow reads api and gson, so they must
        // be set here.
        AppComponent component = ((NewLoanApplication) this.context
                .getApplicationContext()).getAppComponent();
        AppComponentImpl.builder()
                .appComponent(component)
                .build().inject(this);
    }

    @Override
    public void requestFlow() {
        api.queryLoan()
                .flatMap(createParseFunc(gson))
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(view.<ResultBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiSubscriber<ResultBean>(
                        view.getContext(), "正在加载", true, false) {
                    @Override
                    public void onSuccess(ResultBean rb) {
                        view.showResult(rb);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        JLog.e("" + e.getMessage());
                        // Error results are sent to the view like successes; for other throwables
                        // the view gets nothing and keeps what it shows.
                        if (e instanceof ApiException) {
                            view.showResult(handleApiError((ApiException) e));
                        } else
                            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
                    }
                });
    }

    @NonNull
    public static Func1<ResultBean, Observable<ResultBean>> createParseFunc(final Gson gson) {
        return new Func1<ResultBean, Observable<ResultBean>>() {
            @Override
            public Observable<ResultBean> call(ResultBean data) {
                return parseData(data);
            }
            // Writes the data back to JSON with gson and reads its status to pick a type. 1, 2,
            // 10, 11, 20 and 101 give BorrowBean; any other status, such as 0 or 21, gives
            // RepayBean. If status is absent or the JSON is not an object (null data serialises as
            // null), the exception is printed and rb goes on with its data unchanged.
            public Observable<ResultBean> parseData(ResultBean rb) {
                String dataJson = gson.toJson(rb.getData());
                try {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    int status = jsonObject.getInt("status");
                    if (status == 1 || status == 10 || status == 2 || status == 11) {
                        BorrowBean bb = gson.fromJson(dataJson, BorrowBean.class);
                        rb.setData(bb);
                    } else if (status == 20 || status == 101) {
                        BorrowBean bb = gson.fromJson(dataJson, BorrowBean.class);
                        rb.setData(bb);
                    } else {
                        RepayBean repayBean = gson.fromJson(dataJson, RepayBean.class);
                        rb.setData(repayBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(rb);
            }
        };
    }

    /**
     * Turns an API error into a ResultBean that carries the error code. Only code 10011 gets data:
     * the message is parsed as a JSON object, and when that yields entries, a BorrowBean carrying
     * only lockTime (empty when absent) is attached. Every other code gives a ResultBean with no
     * data, so the activity keeps its earlier field values.
     */
    public static ResultBean handleApiError(ApiException api) {
        String errorCode = api.getErrorCode();
        ResultBean rb = new ResultBean();
        if ("10011".equals(errorCode)) {
            String msg = api.getMessage();
            HashMap<String, String> jsonObject = JsonUtils.parseJsonObject(msg);
            if (jsonObject != null && jsonObject.size() > 0) {
                BorrowBean bb = new BorrowBean();
                String lockTime = jsonObject.get("lockTime");
                if (TextUtils.isEmpty(lockTime)) {
                    lockTime = "";
                }
                bb.setLockTime(lockTime);
                rb.setData(bb);
            }
        }
        rb.setCode(errorCode);
        return rb;
    }

}
