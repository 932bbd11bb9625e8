// Stand-in for LianLian secure pay's AIDL callback (com.yintong.android.app.IRemoteServiceCallback):
// the three methods SecurePayer implements, with an in-process Stub.
package com.yintong.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {

    void startActivity(String packageName, String className, int callingPid, Bundle bundle)
            throws RemoteException;

    void payEnd(boolean done, String result) throws RemoteException;

    boolean isHideLoadingScreen() throws RemoteException;

    /**
     * Unlike generated AIDL stubs, it has no onTransact, so calls from another process are not
     * dispatched.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        private static final String DESCRIPTOR = "com.yintong.android.app.IRemoteServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
