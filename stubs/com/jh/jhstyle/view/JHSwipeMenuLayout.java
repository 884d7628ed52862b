// Stand-in for the style library's swipe menu row: the same implementation as SwipeMenuLayout.
package com.jh.jhstyle.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.publicintelligentsupersion.views.SwipeMenuLayout;

public class JHSwipeMenuLayout extends SwipeMenuLayout {
    public JHSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
