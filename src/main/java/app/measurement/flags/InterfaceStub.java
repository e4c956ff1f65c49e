package app.measurement.flags;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
	protected InterfaceStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		throw null;
	}

	@Override
	public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
		boolean z = false;
		if (i > 16777215) {
			z = super.onTransact(i, parcel, parcel2, i2);
		} else {
			parcel.enforceInterface(getInterfaceDescriptor());
		}
		if (z) {
			return true;
		}
		return dispatchTransaction(i, parcel, parcel2, i2);
	}
}
