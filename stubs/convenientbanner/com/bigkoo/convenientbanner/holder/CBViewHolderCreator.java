// Stand-in for ConvenientBanner's holder factory (com.bigkoo:convenientbanner), which no registry serves.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
