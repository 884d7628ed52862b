// Stand-in for the picture viewer: shows the picture at "index" of the "imgs" list.
package com.jh.publicintelligentsupersion.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.jh.jhpicture.imageload.loader.JHImageLoader;

import java.util.ArrayList;

public class BrowseImgActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        int index = getIntent().getIntExtra("index", 0);
        // Only the picture at index is shown; this stub has no paging to the other pictures in the
        // list.
        if (imgs != null && index < imgs.size()) {
            JHImageLoader.with(this).url(imgs.get(index)).into(image);
        }
    }
}
