package cn.cyvonor.mm.module.information.company;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.information.company.bean.CompanyInfo;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 单位信息页面的 View 与 Presenter 接口
 */
public interface CompanyInfoContract {
    /**
     * The presenter calls onInfoSaved after a successful save. bindUntilEvent ties requests to
     * the activity lifecycle.
     */
    interface View2 extends BaseView {
        void onInfoSaved();
        Context getContext();
        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);
    }

    interface Presenter extends BasePresenter {
        /** 保存单位信息 */
        void saveCompanyInfo(CompanyInfo info);
    }
}
