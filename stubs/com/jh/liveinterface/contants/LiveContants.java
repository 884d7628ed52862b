// Stand-in for the live component's constants: the component name and the live key names.
package com.jh.liveinterface.contants;

public class LiveContants {
    public static final String LIVECOMCONTANTS = "livecomponent";
    public static final String IERMU_SHAREID = "shareid";
    public static final String IERMU_UK = "uk";
    public static final String ALI_LIVE_MAC = "mac";
    public static final String ALI_LIVE_NO = "liveNo";
    public static final String ALI_LIVE_AUTHKEY = "auth_key";
    public static final String JH_DOMAIN = "domain";
    public static final String JH_APPLYNAME = "appName";
    public static final String EZIVE_UID = "uid";
}
