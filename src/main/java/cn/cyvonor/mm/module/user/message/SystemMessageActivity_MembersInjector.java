/*
 * Fills an activity's presenter field from a presenter provider, calling get() once for each
 * injectMembers call.
 */
package cn.cyvonor.mm.module.user.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageActivity_MembersInjector implements MembersInjector<SystemMessageActivity> {
  private final Provider<SystemMessagePresenter> presenterProvider;

  public SystemMessageActivity_MembersInjector(Provider<SystemMessagePresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemMessageActivity> create(Provider<SystemMessagePresenter> presenterProvider) {  
      return new SystemMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemMessageActivity instance) {  
    // A null activity fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers, but with a caller-supplied provider and no null
   * check on instance.
   */
  public static void injectPresenter(SystemMessageActivity instance, Provider<SystemMessagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
