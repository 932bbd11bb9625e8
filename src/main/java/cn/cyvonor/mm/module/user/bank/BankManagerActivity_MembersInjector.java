package cn.cyvonor.mm.module.user.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field by direct assignment, so that field must not be private.
 */
public final class BankManagerActivity_MembersInjector implements MembersInjector<BankManagerActivity> {
  private final Provider<BankPresenter> presenterProvider;

  public BankManagerActivity_MembersInjector(Provider<BankPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankManagerActivity> create(Provider<BankPresenter> presenterProvider) {
    return new BankManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      BankManagerActivity instance, Provider<BankPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
