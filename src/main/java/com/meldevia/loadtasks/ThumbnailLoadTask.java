/*
 * Decodes a drawable resource on a background thread, scaled down for a 400 by 185 target, then
 * shows it in an ImageView if that view still exists. Execute it with the resource id as an
 * Integer, then a Context. Decoding first reads only the bounds, then picks a power-of-two sample
 * size, then decodes the pixels.
 */
package com.meldevia.loadtasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ThumbnailLoadTask extends AsyncTask<Object, Void, Bitmap> {
    /**
     * Weak, so a pending task does not keep a destroyed view and its activity in memory;
     * showThumbnail drops the bitmap once the view is gone.
     */
    private final WeakReference imageRef;

    public ThumbnailLoadTask(ImageView banner) {
        imageRef = new WeakReference(banner);
    }

    @Override
    protected Bitmap doInBackground(Object... info) {
        return loadThumbnail(info);
    }

    protected Bitmap loadThumbnail(Object... info) {
        int identifier = (Integer) info[0];
        Resources res = ((Context) info[1]).getResources();
        return decodeSampledBitmap(res, identifier, 400, 185);
    }

    @Override
    protected void onPostExecute(Bitmap data) {
        showThumbnail(data);
    }

    protected void showThumbnail(Bitmap data) {
        if (data != null) {
            ImageView banner = (ImageView) imageRef.get();
            if (banner != null) {
                banner.setImageBitmap(data);
            }
        }
    }

    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // determines how huge the bitmap returned is in comparison to the inputstream
        final int height = options.outHeight;
        final int width = options.outWidth;
        int tmpSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;
            // will be 2^X
            while ((halfHeight / tmpSampleSize) > reqHeight && (halfWidth / tmpSampleSize) > reqWidth) {
                tmpSampleSize *= 2;
            }
        }
        return tmpSampleSize;
    }

    private static Bitmap decodeSampledBitmap(Resources res, int drawable, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // only the bounds are read into options
        BitmapFactory.decodeResource(res, drawable, options);

        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // possible NULL
        return BitmapFactory.decodeResource(res, drawable, options);
    }
}
