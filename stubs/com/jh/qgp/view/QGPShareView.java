// Stand-in for the share component: its window lists the share targets; sharing itself is an
// outside service and is not rebuilt.
package com.jh.qgp.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QGPShareView {
    public PopupWindow shareWin;
    private final Activity activity;
    private final View root;

    public QGPShareView(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    /**
     * This stub never reads id, url or type, and each item, the share targets included, only
     * closes the window.
     */
    public void getShareDTO(String id, String url, int type) {
        if (shareWin == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            for (String name : new String[]{"微信好友", "朋友圈", "取消"}) {
                TextView item = new TextView(activity);
                item.setText(name);
                item.setPadding(32, 24, 32, 24);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWin.dismiss();
                    }
                });
                layout.addView(item);
            }
            shareWin = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            shareWin.setBackgroundDrawable(new ColorDrawable(0));
        }
        shareWin.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
