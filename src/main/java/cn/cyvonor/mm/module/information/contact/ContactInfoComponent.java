package cn.cyvonor.mm.module.information.contact;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * Activity-scoped Dagger component combining ContactInfoModule with AppComponent to inject
 * ContactInfoActivity.
 */
@ActivityScope
@Component(modules = ContactInfoModule.class, dependencies = AppComponent.class)
public interface ContactInfoComponent {

  void inject(ContactInfoActivity activity);
}
