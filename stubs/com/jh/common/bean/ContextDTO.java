// Stand-in for the framework's context holder: hands out the web client.
package com.jh.common.bean;

import com.jh.net.JHHttpClient;

public class ContextDTO {
    private static final JHHttpClient CLIENT = new JHHttpClient();

    public static JHHttpClient getWebClient() throws UnInitiateException {
        return CLIENT;
    }

    public static class UnInitiateException extends Exception {
    }
}
