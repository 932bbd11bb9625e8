/*
 * Sends the feedback text to the API and reports the outcome to the view. The constructor fills
 * apiService through an AppComponentImpl built from the application's AppComponent. submitFeedback
 * runs the request with the shared schedulers and binds it to the view until STOP. It maps success
 * and error to fixed messages.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.trello.rxlifecycle.android.ActivityEvent;

import javax.inject.Inject;

public class FeedbackPresenter implements FeedbackContract.SubmitPresenter {
    @Inject
    LoanApi apiService;
    private FeedbackContract.FeedbackView view;
    private Context context;

    public FeedbackPresenter(Context context, FeedbackContract.FeedbackView view) {
        this.context = context;
        this.view = view;
        // The application context must be a NewLoanApplication; any other Application class makes
        // this cast throw a ClassCastException.
        NewLoanApplication appcontext = (NewLoanApplication) context.getApplicationContext();
        AppComponentImpl.builder().appComponent(appcontext.getAppComponent()).build().inject(this);
    }


    @Override
    public void submitFeedback(String feedback) {
        // If the activity stops before the response arrives, the lifecycle binding ends the
        // stream, and neither onNext nor onError reaches the view.
        apiService.addFeedback(feedback)
                .compose(RxSchedulers.<ResultBean>applySchedulers())
                .compose(this.view.<ResultBean>bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<ResultBean>(this.view.getContext(), "正在提交反馈", true,true) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        view.showMessage("您的反馈我们已经收到");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("提交失败请重试");
                    }
                });

    }


}
