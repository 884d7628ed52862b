// Stand-in for the framework's activity base (support FragmentActivity).
package com.jh.common.collect;

import android.support.v4.app.FragmentActivity;

public class BaseCollectActivity extends FragmentActivity {
}
