// Stand-in for the state view: one line of text for no network, no data or a hint.
package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PbStateView extends FrameLayout {
    private final TextView text;

    public PbStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setTextColor(0xFF2F3856);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setNoNetWorkShow(boolean show) {
        text.setText("网络异常，请稍后重试");
    }

    public void setNoDataShow(boolean show) {
        text.setText("暂无数据");
    }

    public void setPlaceHint(String hint) {
        text.setText(hint);
    }
}
