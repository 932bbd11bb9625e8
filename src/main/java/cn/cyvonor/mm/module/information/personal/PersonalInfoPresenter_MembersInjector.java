/*
 * Sets the api field of a PersonalInfoPresenter from a LoanApi provider, calling get() once per
 * injection. The instance method rejects a null target with NullPointerException; the static
 * overload writes the field directly without that check.
 */
package cn.cyvonor.mm.module.information.personal;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoPresenter_MembersInjector implements MembersInjector<PersonalInfoPresenter> {
  private final Provider<LoanApi> apiProvider;

  public PersonalInfoPresenter_MembersInjector(Provider<LoanApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PersonalInfoPresenter> create(Provider<LoanApi> apiProvider) {
      return new PersonalInfoPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PersonalInfoPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // This write is what makes api usable, since every request method of the presenter
    // dereferences it.
    instance.api = apiProvider.get();
  }

  public static void injectMembers(PersonalInfoPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
