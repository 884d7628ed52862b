// Stand-in for the framework's network state helper; the same check as NetStatus.
package com.jh.netstate;

import android.content.Context;

import com.jh.net.NetStatus;

public class NetStateUtils {
    public static boolean isNetworkAvailable(Context context) {
        return NetStatus.hasNet(context);
    }
}
