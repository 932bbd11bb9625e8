/*
 * Defines the two sides of the account screen. The view shows account data and avatar upload
 * results and can bind streams to its lifecycle. The presenter loads account data, uploads avatars
 * and saves avatar keys.
 */
package cn.cyvonor.mm.module.user.person;

import android.content.Context;

import cn.cyvonor.mm.entity.AccountInfo;
import cn.cyvonor.mm.module.base.BasePresenter;
import cn.cyvonor.mm.module.base.BaseView;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.FragmentEvent;

public interface UserContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
  interface View2 extends BaseView {

    Context getContext();//需要在View中调用Context();

    void showAccountInfo(AccountInfo info);

    /**
     * avatarKey may be empty, and UserFragment then shows only the message and keeps the current
     * avatar.
     */
    void showAvatarUploadResult(String message,String avatarKey);
    
    <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event);
    
  }

  /**
   * UserFragment calls loadAccountInfo and uploadAvatar on its AvatarPresenter.
   */
  interface Presenter extends BasePresenter {

    void saveAvatarKey(String avatarKey);

    void loadAccountInfo();

    void uploadAvatar(String localPath);

  }
}
