package cn.cyvonor.mm.module.information.photo;

import android.content.Context;

import cn.cyvonor.mm.entity.ResultBean;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;

public interface PhotoAuthorizationContract {

    interface View2 extends BaseView {
        /**
         * The activity itself, so the upload and submit progress dialogs can show.
         */
        Context getContext();

        <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event);

        /**
         * index is the one given to uploadImage; objectKey is what submitImages sends for it.
         */
        void showImageUploaded(int index, String objectKey);

        /**
         * Receives only a successful result; a failed one reaches showMessage.
         */
        void showSubmitResult(ResultBean result);
    }

    interface Presenter extends BasePresenter {
        void uploadImage(int index, String localPath);

        /**
         * The three uploaded object keys, in the order of the form fields idcardImage1..3.
         */
        void submitImages(String idcardImage1, String idcardImage2, String idcardImage3);
    }
}
