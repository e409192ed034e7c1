/*
 * Carries audio playback callbacks (progress, state, errors, index, book id, playing flag) over
 * Android Binder, possibly across processes. A receiver extends Stub and implements the six
 * methods, and a sender turns the receiver's IBinder into an AudioPlayListener with
 * Stub.asInterface. In the same process that returns the receiver itself; otherwise it returns a
 * Proxy, which writes each call's arguments into a Parcel under a TRANSACTION_ code, and the
 * receiver's onTransact reads them back in the same order. Default is a do-nothing implementation
 * with no Binder behind it.
 */
package com.garrora.audio.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioPlayListener extends IInterface {
    /**
     * Interface token that each Proxy call writes first and onTransact enforces; it is also the
     * key for attachInterface/queryLocalInterface and the answer to INTERFACE_TRANSACTION, so both
     * sides must use the same string.
     */
    String DESCRIPTOR = "com.garrora.audio.service.AudioPlayListener";

    /**
     * Default implementation that does nothing.
     */
    class Default implements AudioPlayListener {
        /**
         * Returns null because no Binder object backs this no-op listener, so it cannot be handed
         * to another process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void updatePlayProgress(int pos) throws RemoteException {
        }

        @Override
        public void updatePlayState(int state) throws RemoteException {
        }

        @Override
        public void onError(int code, String msg) throws RemoteException {
        }

        @Override
        public void updatePlayIndex(int playLevel, int index) throws RemoteException {
        }

        @Override
        public void onPlayBookId(int bookId) throws RemoteException {
        }

        @Override
        public void updatePlaying(boolean isPlaying) throws RemoteException {
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements AudioPlayListener {

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it and same-process callers skip the Proxy and the Parcel round trip.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AudioPlayListener interface,
         * generating a proxy if needed.
         */
        public static AudioPlayListener asInterface(IBinder obj) {
            // A null binder yields a null listener rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached under
            // DESCRIPTOR, i.e. it is a Stub.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AudioPlayListener))) {
                return ((AudioPlayListener) iin);
            }
            // Remote binder: every call on the returned Proxy becomes a transact on obj.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-range codes carry the interface token that Proxy writes; system codes such
            // as INTERFACE_TRANSACTION are dispatched without it.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                // Answers a descriptor query with the interface name and no call to the
                // implementation.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_updatePlayProgress: {
                    int _arg0;
                    // Each case reads arguments in exactly the order the matching Proxy method
                    // wrote them; a mismatch would shift every later read.
                    _arg0 = data.readInt();
                    this.updatePlayProgress(_arg0);
                    // Writes the success marker that the Proxy's readException consumes before
                    // returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePlayState: {
                    int _arg0;
                    _arg0 = data.readInt();
                    this.updatePlayState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    // Read after the int code, mirroring Proxy.onError; a null msg written by the
                    // caller comes back as null.
                    _arg1 = data.readString();
                    this.onError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePlayIndex: {
                    int _arg0;
                    // playLevel is read first and index second, the same order
                    // Proxy.updatePlayIndex writes them.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    this.updatePlayIndex(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayBookId: {
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onPlayBookId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePlaying: {
                    boolean _arg0;
                    // The boolean travels as an int: the Proxy sends 1 or 0, and any non-zero
                    // value is read as true.
                    _arg0 = (0 != data.readInt());
                    this.updatePlaying(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder's own handler, which covers its built-in
                    // system codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements AudioPlayListener {
            /**
             * Binder of the remote Stub; set once in the constructor and used for every
             * transaction.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this listener on sends the
                // original binder rather than a new proxy.
                return mRemote;
            }

            /**
             * Not part of AudioPlayListener; only reachable through a Proxy reference and returns
             * the same token the calls write.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void updatePlayProgress(int ms) throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Token goes first because onTransact's enforceInterface reads it before any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ms);
                    // Flags 0 make this a two-way call: the thread blocks until the remote
                    // onTransact has run and filled _reply.
                    mRemote.transact(Stub.TRANSACTION_updatePlayProgress, _data, _reply, 0);
                    // Rethrows an exception that the remote side recorded in the reply; on success
                    // it only consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePlayState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_updatePlayState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    // String after int, matching the read order in the TRANSACTION_onError case.
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePlayIndex(int playLevel, int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(playLevel);
                    // index after playLevel; the Stub reads them back as (_arg0, _arg1) in the
                    // same order.
                    _data.writeInt(index);
                    mRemote.transact(Stub.TRANSACTION_updatePlayIndex, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayBookId(int bookId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bookId);
                    mRemote.transact(Stub.TRANSACTION_onPlayBookId, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePlaying(boolean isPlaying) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes true as 1 and false as 0, matching the non-zero test in onTransact.
                    _data.writeInt(((isPlaying) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_updatePlaying, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION (0 to 5), so they stay in the
         * user range that onTransact checks; sender and receiver must agree on them or calls reach
         * the wrong method.
         */
        static final int TRANSACTION_updatePlayProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_updatePlayState = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updatePlayIndex = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onPlayBookId = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_updatePlaying = (IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    /**
     * Each callback declares RemoteException because, through a Proxy, it is a blocking
     * cross-process call that can fail in transport.
     */
    public void updatePlayProgress(int pos) throws RemoteException;

    public void updatePlayState(int state) throws RemoteException;

    public void onError(int code, String msg) throws RemoteException;

    public void updatePlayIndex(int playLevel, int index) throws RemoteException;

    public void onPlayBookId(int bookId) throws RemoteException;

    public void updatePlaying(boolean isPlaying) throws RemoteException;
}
