package oaid;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** The receiving side of {@link OAIDCallback}: the OAID service calls back through this binder. */
public abstract class OAIDCallbackStub extends Binder implements OAIDCallback {
    public static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    public OAIDCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            notifyPrimitives(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(),
                    data.readString());
        } else if (code == 2) {
            data.enforceInterface(DESCRIPTOR);
            int result = data.readInt();
            notifyBundle(result, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        } else {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }
}
