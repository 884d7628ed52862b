// Stand-in for the framework's fragment activity (support FragmentActivity).
package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

public class JHFragmentActivity extends FragmentActivity {
}
