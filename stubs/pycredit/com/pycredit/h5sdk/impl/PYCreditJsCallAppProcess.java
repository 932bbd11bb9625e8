// Stand-in for the PYCredit H5 SDK's handler of page-to-app calls
// (com.pycredit.h5sdk.impl.PYCreditJsCallAppProcess): the app only passes it on, so it only holds
// the fragment it works for.
package com.pycredit.h5sdk.impl;

import android.support.v4.app.Fragment;

public class PYCreditJsCallAppProcess {
    private final Fragment host;

    public PYCreditJsCallAppProcess(Fragment host) {
        this.host = host;
    }
}
