// Stand-in for the BQS SDK's result listener type (com.bqs.risk.df.android.OnBqsDFListener): the
// app passes only null, so it has no methods here.
package com.bqs.risk.df.android;

public interface OnBqsDFListener {
}
