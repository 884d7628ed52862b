// Stand-in for the framework's fragment base (support Fragment).
package com.jh.common.collect;

import android.support.v4.app.Fragment;

public class BaseCollectFragment extends Fragment {
}
