package com.jh.atlas;

import android.view.View;
import android.widget.TextView;

import com.jh.atlas.ui.BrandPictureLibraryActivity;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jinher.commonlib.atlas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BrandPictureLibraryActivityTest {

    @Test
    public void tabsAndSwitchesShowTheirViews() {
        android.content.Intent intent = new android.content.Intent().putExtra("storeId", "s1");
        BrandPictureLibraryActivity activity = Robolectric.buildActivity(BrandPictureLibraryActivity.class, intent).setup().get();
        View add = activity.findViewById(R.id.atlas_lib_rigimg1);
        PbStateView hint = activity.findViewById(R.id.view_pb_video);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.atlas_cp_line).getVisibility());

        activity.findViewById(R.id.atlas_hj).performClick();
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("敬请期待", ((TextView) hint.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.atlas_cp).performClick();
        activity.findViewById(R.id.atlas_lib_video).performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_brand_img).getVisibility());

        activity.findViewById(R.id.atlas_lib_img).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.atlas_hj_fragment).getVisibility());
        assertEquals(View.VISIBLE, add.getVisibility());
    }
}
