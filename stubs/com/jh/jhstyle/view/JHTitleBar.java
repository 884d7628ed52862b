// Stand-in for the style library's title bar: a left back text, a title and a right text action.
package com.jh.jhstyle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class JHTitleBar extends LinearLayout {
    public interface OnViewClickListener {
        void onLeftClick();

        void onCenterClick();

        void onRightClick();
    }

    private final TextView left;
    private final TextView title;
    private final TextView right;
    private OnViewClickListener listener;

    public JHTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = part(context, "返回", 0);
        title = part(context, "", 1);
        right = part(context, "", 0);
        right.setVisibility(GONE);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onLeftClick();
            }
        });
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCenterClick();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onRightClick();
            }
        });
    }

    private TextView part(Context context, String text, int weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setTextColor(0xFF2F3856);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT, weight));
        return view;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setRightText(String text, int color, boolean visible) {
        right.setText(text);
        right.setTextColor(color);
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnViewClick(OnViewClickListener listener) {
        this.listener = listener;
    }
}
