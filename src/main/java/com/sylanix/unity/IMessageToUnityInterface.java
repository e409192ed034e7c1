/*
 * Defines a callback the service uses to push messages back to the client process, with the same
 * Binder layout as ILocalServiceInterface. A client gets an instance through Stub.asInterface,
 * which returns the local Stub or a Proxy. The Proxy writes each call's arguments into a Parcel,
 * and onTransact on the other side reads them in that order and calls the implementation. There
 * are two calls: one carries a message type and text, the other carries three strings for the
 * player.
 */
package com.sylanix.unity;

/**
 * Callback from LocalService (main process) to the :unity process: a message for the Unity
 * process itself, or one for the Unity player (game object, method, argument). Written in the
 * form that the aidl tool generates for IMessageToUnityInterface.aidl.
 */
public interface IMessageToUnityInterface extends android.os.IInterface {
    /**
     * The message type is an int whose meaning the receiving implementation decides.
     */
    void sendMessageToUnityProcess(int msgType, String message) throws android.os.RemoteException;

    /**
     * The three strings travel in this order: nameSpace, methodName, message.
     */
    void sendMessageToUnityPlayer(String nameSpace, String methodName, String message) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IMessageToUnityInterface {
        /**
         * Must equal the string on the other side, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.sylanix.unity.IMessageToUnityInterface";
        /**
         * The codes are fixed by their order, and both processes must number the methods alike.
         */
        static final int TRANSACTION_sendMessageToUnityProcess = android.os.IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendMessageToUnityPlayer = android.os.IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Lets queryLocalInterface return this Stub inside its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMessageToUnityInterface asInterface(android.os.IBinder obj) {
            if (obj == null) return null;
            // In the same process the Stub is used directly; a remote binder is wrapped in a
            // Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMessageToUnityInterface) return (IMessageToUnityInterface) iin;
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Replies with the descriptor when the interface name is asked for.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_sendMessageToUnityProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int, then the string, in the order the Proxy wrote them.
                    int msgType = data.readInt();
                    String message = data.readString();
                    sendMessageToUnityProcess(msgType, message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMessageToUnityPlayer: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three strings are read in the order they were written; swapping any two
                    // would mix up the arguments.
                    String nameSpace = data.readString();
                    String methodName = data.readString();
                    String message = data.readString();
                    sendMessageToUnityPlayer(nameSpace, methodName, message);
                    // Tells the caller's readException that the call finished without error.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMessageToUnityInterface {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendMessageToUnityProcess(int msgType, String message) throws android.os.RemoteException {
                // Parcels are taken from the pool and given back in finally on every path.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(msgType);
                    data.writeString(message);
                    // A two-way call, so the caller waits for the remote method to return.
                    mRemote.transact(TRANSACTION_sendMessageToUnityProcess, data, reply, 0);
                    // Rethrows here any exception the remote side reported.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendMessageToUnityPlayer(String nameSpace, String methodName, String message) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Strings may be null; writeString records that, and readString on the other
                    // side gives null back.
                    data.writeString(nameSpace);
                    data.writeString(methodName);
                    data.writeString(message);
                    mRemote.transact(TRANSACTION_sendMessageToUnityPlayer, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
