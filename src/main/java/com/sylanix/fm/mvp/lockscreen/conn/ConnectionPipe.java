/*
 * Process-wide singleton pairing two endpoints, host and service, so that a body sent on one is
 * handed to the receiver set on the other. Each endpoint is created lazily and reused until it is
 * closed. Closing clears its receiver and empties its slot, after which createConnection makes a
 * new one. An endpoint counts as open only while its peer exists, and sends made before that are
 * dropped.
 */
package com.sylanix.fm.mvp.lockscreen.conn;

public class ConnectionPipe {
    public static final int TYPE_HOST = 1;
    public static final int TYPE_SERVICE = 2;

    private ConnectionImpl mHost = null;
    private ConnectionImpl mService = null;

    private ConnectionPipe(){}

    /**
     * Holder class, so the instance is created on the first call to get.
     */
    private static class Factory{
        private static ConnectionPipe INSTANCE = new ConnectionPipe();
    }
    public static ConnectionPipe get(){
        return Factory.INSTANCE;
    }


    /**
     * Any type other than TYPE_HOST yields the service endpoint, and repeated calls return the
     * same object.
     */
    public Connection createConnection(int type){
        if(type == TYPE_HOST){
            if(mHost == null){
                mHost = new ConnectionImpl() {
                    @Override
                    public boolean isOpen() {
                        // Open means the peer endpoint exists, not this one.
                        return mService != null;
                    }

                    @Override
                    public void send(Body body) {
                        if(isOpen()){
                            mService.receiveBody(body);
                        }
                    }

                    @Override
                    public void close() {
                        super.close();
                        destroyHost();
                    }
                };
            }
            return mHost;
        }else{
            if(mService == null){
                mService = new ConnectionImpl() {
                    @Override
                    public boolean isOpen() {
                        return mHost != null;
                    }

                    @Override
                    public void send(Body body) {
                        if(isOpen()){
                            mHost.receiveBody(body);
                        }
                    }

                    @Override
                    public void close() {
                        super.close();
                        destroyService();
                    }
                };
            }
            return mService;
        }
    }

    private void destroyHost(){
        mHost = null;
    }
    private void destroyService(){
        mService = null;
    }


    private abstract static class ConnectionImpl implements Connection{
        private ConnectionReceiver mReceiver;

        @Override
        public void setReceiver(ConnectionReceiver receiver) {
            this.mReceiver = receiver;
        }

        /**
         * Bodies that arrive before a receiver is set, or after close, are discarded.
         */
        private void receiveBody(Body body){
            if(mReceiver != null){
                mReceiver.onReceiver(body);
            }
        }

        @Override
        public void close() {
            mReceiver = null;
        }
    }
}
