package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Interface provided by the Google Play Store that facilitates app install referrer. */
public interface InstallReferrerService extends IInterface {

  Bundle fetchReferrer(Bundle parameters) throws RemoteException;

  /** An abstract stub implementation of the install referrer service. */
  abstract class Stub extends BaseStub implements InstallReferrerService {

    /**
     * A null binder gives null. If the binder lives in this process its local object is used
     * directly; otherwise calls go through a Proxy.
     */
    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      // The descriptor must match the one the service registered under, or no local object is
      // found.
      IInterface iInterface =
          binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      return (iInterface instanceof InstallReferrerService)
          ? (InstallReferrerService) iInterface
          : new Proxy(binder);
    }

    /** A proxy implementation of the install referrer service. */
    public static class Proxy extends BaseProxy implements InstallReferrerService {

      Proxy(IBinder binder) {
        super(binder);
      }

      @Override
      public final Bundle fetchReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtils.writeParcelable(parcel, bundle);
        Parcel data = transactAndReadException(parcel);
        Bundle result = ParcelUtils.createParcelable(data, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read from it.
        data.recycle();
        return result;
      }
    }
  }
}
