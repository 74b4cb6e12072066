/* Stand-in for the operator's auth service interface (com.chinamobile.middleware.authjs, an AIDL
   interface whose generated class is not in the tree): only the members this app calls, written
   for this project. The service itself is not present here. */
package com.chinamobile.middleware.authjs.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The operator's sign-in service, reached through a bound service's binder.
 */
public interface IAuthService extends IInterface {

    /** Signs the user in. */
    void login(String username, String password) throws RemoteException;

    /** The token reply, a JSON text. */
    String getToken() throws RemoteException;

    void logout() throws RemoteException;

    /** Service side; {@link #asInterface} gives the caller's side of a binder. */
    abstract class Stub extends Binder implements IAuthService {

        private static final String DESCRIPTOR = "com.chinamobile.middleware.authjs.aidl.IAuthService";
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service in this process itself, or a proxy that calls it through the binder; null
         * for a null binder.
         */
        public static IAuthService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAuthService) {
                return (IAuthService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_login:
                    data.enforceInterface(DESCRIPTOR);
                    login(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getToken:
                    data.enforceInterface(DESCRIPTOR);
                    String token = getToken();
                    reply.writeNoException();
                    reply.writeString(token);
                    return true;
                case TRANSACTION_logout:
                    data.enforceInterface(DESCRIPTOR);
                    logout();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IAuthService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void login(String username, String password) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(username);
                    data.writeString(password);
                    remote.transact(TRANSACTION_login, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getToken() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getToken, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void logout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_logout, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
