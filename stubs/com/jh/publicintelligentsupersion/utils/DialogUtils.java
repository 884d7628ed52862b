// Stand-in for the alert dialog helper: shows a two-button dialog and returns it.
package com.jh.publicintelligentsupersion.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public interface OnDiaLogClick {
        void onLeft();

        void onRight();
    }

    public static Dialog createAlertDialog(Context context, String title, String message, String left, String right,
                                           final OnDiaLogClick click) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(left, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onLeft();
                    }
                })
                .setPositiveButton(right, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onRight();
                    }
                }).show();
    }
}
