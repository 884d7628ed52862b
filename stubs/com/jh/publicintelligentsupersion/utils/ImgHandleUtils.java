// Stand-in for the picture helper: re-encodes an image as JPEG, scaled down to width/height when
// they are given (0 keeps its size).
package com.jh.publicintelligentsupersion.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImgHandleUtils {
    public static void dealWithImage(String sourcePath, String targetPath, int width, int height) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        if (bitmap == null) {
            throw new IOException("not an image: " + sourcePath);
        }
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        try (FileOutputStream out = new FileOutputStream(targetPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }
}
