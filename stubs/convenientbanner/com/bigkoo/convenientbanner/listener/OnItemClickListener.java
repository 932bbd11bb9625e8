// Stand-in for ConvenientBanner's page tap listener (com.bigkoo:convenientbanner), which no registry serves.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
