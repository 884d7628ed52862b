package com.gensee.commonlib.onlinesdkinterface;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int app_name = 2131689648;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher = 2131233238;
        public static final int ic_launcher_background = 2131233239;
    }
}
