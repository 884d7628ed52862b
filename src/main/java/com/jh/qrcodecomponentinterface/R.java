package com.jh.qrcodecomponentinterface;

public final class R {
    private R() {}
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin=0x7f070064;
        public static final int activity_vertical_margin=0x7f070068;
    }
    public static final class id {
        private id() {}

        public static final int action_settings=0x7f09009d;
    }
    public static final class menu {
        private menu() {}

        public static final int main=0x7f0c0004;
    }
    public static final class string {
        private string() {}

        public static final int action_settings=0x7f0f0063;
        public static final int app_name=0x7f0f00b0;
        public static final int hello_world=0x7f0f04d3;
    }
}
