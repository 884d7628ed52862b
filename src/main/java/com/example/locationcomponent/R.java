package com.example.locationcomponent;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int arrow_right_blue = 2131231095;
        public static final int bg_bottom_bar = 2131231171;
        public static final int border_bg = 2131231465;
        public static final int dir1 = 2131232422;
        public static final int dir10 = 2131232423;
        public static final int dir11 = 2131232424;
        public static final int dir12 = 2131232425;
        public static final int dir13 = 2131232426;
        public static final int dir14 = 2131232427;
        public static final int dir15 = 2131232428;
        public static final int dir2 = 2131232429;
        public static final int dir3 = 2131232430;
        public static final int dir4 = 2131232431;
        public static final int dir5 = 2131232432;
        public static final int dir6 = 2131232433;
        public static final int dir7 = 2131232434;
        public static final int dir8 = 2131232435;
        public static final int dir9 = 2131232436;
        public static final int dir_end = 2131232437;
        public static final int dir_start = 2131232438;
        public static final int dir_station = 2131232439;
        public static final int route_bus_normal = 2131236931;
        public static final int route_bus_select = 2131236932;
        public static final int route_drive_normal = 2131236933;
        public static final int route_drive_select = 2131236934;
        public static final int route_walk_normal = 2131236935;
        public static final int route_walk_select = 2131236936;
        public static final int title_background = 2131238066;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131689648;
    }
}
