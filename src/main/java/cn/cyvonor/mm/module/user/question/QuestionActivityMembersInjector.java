/*
 * Fills the presenter field of a QuestionActivity from a presenter provider. Each injection calls
 * the provider once, so the field gets whatever that provider yields at that moment.
 */
package cn.cyvonor.mm.module.user.question;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionActivityMembersInjector
    implements MembersInjector<QuestionActivity> {
  private final Provider<QuestionPresenter> presenterProvider;

  public QuestionActivityMembersInjector(Provider<QuestionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuestionActivity> create(Provider<QuestionPresenter> presenterProvider) {
    return new QuestionActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuestionActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(QuestionActivity instance) {
    // A null instance fails here with its own message. The static injectPresenter below has no
    // such check and fails on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      QuestionActivity instance, Provider<QuestionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
