package cn.cyvonor.mm.module.information.personal;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;
import cn.cyvonor.mm.module.information.personal.bean.PersonalInfo;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

/**
 * 个人信息契约类
 */
public interface PersonalInfoContract {
    /**
     * Callbacks the presenter drives. getContext supplies the Context for bindBankCard's
     * subscriber, and bindUntilEvent is always called with STOP.
     */
    public interface View2 extends BaseView {
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        //上报锁定信息成功
        void onUploadLockSuccess(String result);

        //保存用户信息成功
        void onSaveSuccess(String result);

        //校验结果
        void showResult(String code, String message);

        //四要素验证
        void showFourElementsState(boolean isOpen);
    }

    /**
     * Each call starts one request and reports back through View2. Once the view reaches STOP,
     * results stop arriving.
     */
    public interface Presenter extends BasePresenter {
        //保存用户信息
        void savePersonalInfo(PersonalInfo personalInfo);

        //校验用户信息
        void checkLianPayBinding(String debitCard, String realName, String idNum);

        //绑定银行卡
        void bindBankCard(String bankCardNo, String realName, String idNo, String mobile);

        //上报锁定信息
        void uploadLockInfo();

        //检查四要素验证开关
        void checkFourElements();
    }
}
