/*
 * Copies a presenter from a provider into the presenter field of a PersonalInfoActivity. The
 * instance method injectMembers and the static injectActivity each call presenterProvider.get()
 * once per call, so each injection gets whatever that provider hands out at that moment.
 */
package cn.cyvonor.mm.module.information.personal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivityMembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoActivityMembersInjector(Provider<PersonalInfoPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(Provider<PersonalInfoPresenter> presenterProvider) {
      return new PersonalInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {  
    // Only this method rejects a null target; injectActivity has no such check and would fail at
    // the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.presenter = presenterProvider.get();
  }

  public static void injectActivity(PersonalInfoActivity instance, Provider<PersonalInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
