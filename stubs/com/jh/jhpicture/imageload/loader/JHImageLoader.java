// Stand-in for the picture loader: shows the placeholder, then the picture from the URL or file
// (decoded off the main thread), or the error image.
package com.jh.jhpicture.imageload.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JHImageLoader {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private String url;
    private int placeHolder;
    private int error;
    private int width;
    private int height;

    public static JHImageLoader with(Context context) {
        return new JHImageLoader();
    }

    public JHImageLoader url(String url) {
        this.url = url;
        return this;
    }

    public JHImageLoader placeHolder(int resId) {
        placeHolder = resId;
        return this;
    }

    public JHImageLoader error(int resId) {
        error = resId;
        return this;
    }

    public JHImageLoader rectRoundCorner(int radius) {
        return this;
    }

    public JHImageLoader override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(final ImageView view) {
        if (placeHolder != 0) {
            view.setImageResource(placeHolder);
        }
        final String source = url;
        view.setTag(source);
        if (source == null || source.isEmpty()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    if (source.startsWith("http")) {
                        try (InputStream in = new URL(source).openStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(source);
                    }
                    if (bitmap != null && width > 0 && height > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!source.equals(view.getTag())) {
                            return;
                        }
                        if (result != null) {
                            view.setImageBitmap(result);
                        } else if (error != 0) {
                            view.setImageResource(error);
                        }
                    }
                });
            }
        });
    }
}
