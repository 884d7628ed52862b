// Stand-in for the QGP address helper.
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
    public static String getESNetListUrl() {
        return AddressConfig.getInstance().getAddress("ShopsConnectAddress");
    }
}
