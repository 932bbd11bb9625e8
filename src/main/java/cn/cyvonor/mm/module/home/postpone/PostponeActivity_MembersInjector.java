/*
 * Sets PostponeActivity's presenter field from a provider and takes a fresh value from it on each
 * injection.
 */
package cn.cyvonor.mm.module.home.postpone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostponeActivity_MembersInjector implements MembersInjector<PostponeActivity> {
  private final Provider<PostponePresenter> presenterProvider;

  public PostponeActivity_MembersInjector(Provider<PostponePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PostponeActivity> create(Provider<PostponePresenter> presenterProvider) {
      return new PostponeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PostponeActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check on the instance.
   */
  public static void injectPresenter(PostponeActivity instance, Provider<PostponePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
