// Stand-in for the QGP web view helper: opens the address with the system's viewer.
package com.jh.qgp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GoToWebviewUtil {
    public static void goToWebview(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
