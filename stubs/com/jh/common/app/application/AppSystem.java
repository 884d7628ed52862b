// Stand-in for the app framework's AppSystem: gives the running application's context.
package com.jh.common.app.application;

import android.content.Context;

public class AppSystem {
    private static final AppSystem INSTANCE = new AppSystem();

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
