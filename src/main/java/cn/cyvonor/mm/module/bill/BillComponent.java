package cn.cyvonor.mm.module.bill;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.scope.FragmentScope;

@FragmentScope
@dagger.d(岂因祸福避趋之 = AppComponent.class, 苟利国家生死以 = BillModule.class)
public interface BillComponent {

    void inject(BillFragment f);
}
