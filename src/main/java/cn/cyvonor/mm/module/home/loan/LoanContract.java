package cn.cyvonor.mm.module.home.loan;

import cn.cyvonor.mm.entity.RateBean;
import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.Map;

/**
 * Contract between the new-loan fragment and its presenter.
 */
public interface LoanContract {

    interface View extends BaseView {
        /**
         * The product's amount and term table as JSON, e.g. {"500":[7,14],"1000":[14,30]}.
         */
        void showProductInfo(String productInfo);

        void showBanners(List<Map<String, String>> banners);

        /**
         * Receives only a successful result; a failed one reaches showMessage.
         */
        void showApplyResult(ResultBean result);

        void showServiceCost(RateBean rateBean);

        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);
    }

    interface Presenter extends BasePresenter {
        void loadProduct(String productId);

        void loadBanners();

        void queryServiceCost(String term, String amount, String productId);

        void applyLoan(String term, String amount);
    }
}
