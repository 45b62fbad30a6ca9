/*
 * Stand-in for the Play Store's in-app billing binder contract (AIDL), which no served package
 * holds. It has only what the app calls: Stub.asInterface(IBinder). No billing is done through it.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder as the billing interface; a remote binder gets only asBinder, unlike generated
 * AIDL code's Proxy, which forwards billing calls through transact.
 */
public interface IInAppBillingService extends IInterface {

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public static IInAppBillingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return () -> binder;
        }
    }
}
