/*
 * Client proxy that asks a remote service over a Binder to register or unregister a callback. Each
 * call writes the interface token and the callback's binder into a pooled Parcel, transacts with
 * code 3 to register or 2 to unregister, and rethrows any exception the service wrote into the
 * reply. Both parcels are recycled in finally, even on failure.
 */
package oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OAIDServiceProxy implements OAIDService {
    /**
     * Must be set before any call; a null binder makes each call throw.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void registerCallback(OAIDCallback callback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            // Only an OAIDCallbackStub can be sent; any other implementation fails the cast, while
            // null writes a null binder.
            parcel.writeStrongBinder(callback != null ? (OAIDCallbackStub) callback : null);
            IBinder iBinder = this.remote;
            // A false return from transact only reads the default code into a local, and the reply
            // is still checked.
            if (!iBinder.transact(3, parcel, reply, 0)) {
                int defaultCode = OAIDServiceStub.DEFAULT_CODE;
            }
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }

    public final void unregisterCallback(OAIDCallback callback) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            parcel.writeStrongBinder(callback != null ? (OAIDCallbackStub) callback : null);
            IBinder iBinder = this.remote;
            if (!iBinder.transact(2, parcel, reply, 0)) {
                int defaultCode = OAIDServiceStub.DEFAULT_CODE;
            }
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }
}
