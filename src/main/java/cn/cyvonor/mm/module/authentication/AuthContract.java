/*
 * Contract between the quick-authentication screen and its image-upload presenter. The view
 * exposes its Context and a lifecycle transformer so presenter streams end at a chosen fragment
 * event. The presenter uploads identity images by index and file path.
 */
package cn.cyvonor.mm.module.authentication;

import android.content.Context;

import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface AuthContract {
    interface View2 extends BaseView {
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);

        void hideLoading2();
    }

    interface Presenter extends BasePresenter {

        void showUploading();

        void uploadIdImage(int imageIndex, String path);
    }

}
