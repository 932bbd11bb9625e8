package cn.cyvonor.mm.module.information.contact;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract view and builds a new ContactPresenter from that view and
 * a Context supplied by the graph on each providePresenter call.
 */
@Module
public class ContactInfoModule {

  ContactInfoContract.ContactInfoView view;

  public ContactInfoModule(ContactInfoContract.ContactInfoView view) {
    this.view = view;
  }

  @Provides
  public ContactInfoContract.ContactInfoView provideView() {
    return view;
  }

  @Provides
  public ContactPresenter providePresenter(ContactInfoContract.ContactInfoView view, Context context) {
    return new ContactPresenter(view, context);
  }
}
