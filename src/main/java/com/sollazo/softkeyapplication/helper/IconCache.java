/*
 * Stores app icons as PNG files in an "app_icon_cache" folder under the external cache directory.
 * The constructor creates the folder once. Callers build a file name with buildFileName, check it
 * with hasIcon or getIconPath, and write it with saveIcon after turning the drawable into a bitmap
 * with drawableToBitmap.
 */
package com.sollazo.softkeyapplication.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IconCache {

    private String cacheFolderPath;

    private final String logTag = "CACHE_FOLDER";

    public IconCache(Context context) {
        // If mkdirs fails, the path becomes null. Later File(null, name) calls then resolve the
        // name on its own, as a relative path.
        cacheFolderPath = context.getExternalCacheDir() + File.separator + "app_icon_cache";
        File file = new File(cacheFolderPath);
        if (!file.exists()) {
            boolean isMakeFolderSuccess = file.mkdirs();
            if (!isMakeFolderSuccess) {
                cacheFolderPath = null;
                Log.i(logTag, "Make cache folder not success");
            }
        }
    }


    /**
     * A BitmapDrawable's own bitmap is returned as is. Any other drawable is drawn into a new
     * ARGB_8888 bitmap of its intrinsic size, so a 48×48 drawable gives a 48×48 bitmap. It falls
     * back to 1×1 when the drawable reports no positive size.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the drawable passed in, so the caller sees the new bounds
        // afterwards.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the file path only when the file exists, and null otherwise.
     */
    public String getIconPath(String fileName) {
        File file = new File(cacheFolderPath, fileName);
        if (file.exists()) {
            return file.getPath();
        } else {
            return null;
        }
    }


    /**
     * For example, "pkg.name" and "Clock" give "pkg.name.Clock".
     */
    public String buildFileName(String packageName, String appName) {
        return packageName + "." + appName;
    }

    /**
     * Overwrites any file with the same name. Write errors are printed and not rethrown, so the
     * caller cannot tell whether the save succeeded.
     */
    public void saveIcon(Bitmap bitmap, String fileName) {

        File cacheFile = new File(cacheFolderPath, fileName);
        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(cacheFile);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            Log.i(logTag, "Save icon success");

        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed in finally so that it is also released after a failed write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.d(logTag, "addIcon: Error close outputstream");
                }
            }
        }
    }


    public boolean hasIcon(String fileName) {
        File file = new File(cacheFolderPath, fileName);
        return file.exists();
    }
}
