/*
 * Defines the cross-process calls a client makes to a service and the Binder plumbing that carries
 * them. The client turns the service's IBinder into an object through Stub.asInterface: the Stub
 * itself when both sides run in the same process, otherwise a Proxy that writes each call into a
 * Parcel and sends it with transact. The service extends Stub, whose onTransact reads the
 * arguments back in the same order and calls the matching method. Both sides must agree on
 * DESCRIPTOR, the transaction codes and the order of arguments.
 */
package com.sylanix.unity;

/**
 * Commands from the :unity process to LocalService in the main process (message id and its JSON),
 * and the callback that carries answers back. Written in the form that the aidl tool generates
 * for ILocalServiceInterface.aidl.
 */
public interface ILocalServiceInterface extends android.os.IInterface {
    /**
     * Synchronous over Binder: the caller blocks until the service has run this method.
     */
    void sendCommand(int commandId, String commandData) throws android.os.RemoteException;

    /**
     * Passes the callback as a binder; the service side receives a proxy for it, or null if the
     * callback was null.
     */
    void registerCallback(IMessageToUnityInterface callback) throws android.os.RemoteException;

    /**
     * Takes no argument, so the service decides by itself which callback to drop.
     */
    void unregisterCallback() throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements ILocalServiceInterface {
        /**
         * Written at the head of every call and checked by enforceInterface, so a parcel built for
         * another interface is rejected.
         */
        private static final String DESCRIPTOR = "com.sylanix.unity.ILocalServiceInterface";
        /**
         * The codes come from their order after FIRST_CALL_TRANSACTION, and caller and service
         * must use identical values.
         */
        static final int TRANSACTION_sendCommand = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unregisterCallback = android.os.IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object when it is used
            // in its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILocalServiceInterface asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            // A non-null result means the binder lives in this process, so calls go straight to it
            // without parceling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ILocalServiceInterface) return (ILocalServiceInterface) iin;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a query for the interface name with the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order the Proxy wrote: first the int, then the string.
                    int commandId = data.readInt();
                    String commandData = data.readString();
                    sendCommand(commandId, commandData);
                    // Marks the reply as successful, so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder may yield null, and asInterface then passes null to
                    // registerCallback.
                    registerCallback(IMessageToUnityInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder handles unknown codes and its own built-in transactions.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ILocalServiceInterface {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendCommand(int commandId, String commandData) throws android.os.RemoteException {
                // Parcels come from a pool and are recycled in finally even when transact throws,
                // so none leak.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(commandId);
                    data.writeString(commandData);
                    // Flags 0 make the call two-way, so a reply is awaited.
                    mRemote.transact(TRANSACTION_sendCommand, data, reply, 0);
                    // Rethrows on this side an exception that the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(IMessageToUnityInterface callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing here.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
