// Stand-in for the framework's toast helper: plain android.widget.Toast.
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

public class BaseToastV {
    private final Context context;

    private BaseToastV(Context context) {
        this.context = context;
    }

    public static BaseToastV getInstance(Context context) {
        return new BaseToastV(context);
    }

    public void showToastShort(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
