package com.dalvitix.prisania.network;

public final class R {

    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static int net_config_profile = 0x7f160001;
    }
}
