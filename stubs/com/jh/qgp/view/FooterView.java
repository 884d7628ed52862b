// Stand-in for the list footer: status 0 shows that more is loading, 1 that nothing more comes.
package com.jh.qgp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class FooterView extends TextView {
    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setStatus(1);
    }

    public void setStatus(int status) {
        setText(status == 0 ? "正在加载..." : "");
    }
}
