package com.sylanix.lib_opensource;

public final class R {

    private R() {
        //no instance
    }

    public static final class ViewId {
        private ViewId() {
        }

        public static int dataBinding = 2131362691;
        public static int onAttachStateChangeListener = 2131364601;
        public static int onDateChanged = 2131364602;
        public static int view_tree_lifecycle_owner = 2131366457;
        public static int view_tree_view_model_store_owner = 2131366460;
        public static int textWatcher = 2131365536;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131951693;
        public static int androidx_startup = 2131951688;
    }
}
