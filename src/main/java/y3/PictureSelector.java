/*
 * Opens the picture selector library's gallery for one image, with Glide loading its thumbnails
 * and a compress engine that shrinks each picked image. The library hands the picked uris to
 * compress. compress answers each one under the key the library looks it up by, with the path of a
 * downsampled JPEG in the app's external files dir. Each image is decoded twice: first for its
 * bounds only, to choose a power-of-two sample size, then for real at that size.
 */
package y3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks one image from the gallery; the result's compress path is a JPEG at most 1280 px on its
 * long side.
 */
public class PictureSelector {
    /**
     * Bound on the long side in pixels. Sampling halves the size each step, so the result can end
     * well below it: 4000 px gives 4000, 2000, then 1000 at sample 4.
     */
    private static final int MAX_SIZE = 1280;

    /**
     * Holds no state and is shared by every gallery opened. Each method starts or controls Glide
     * requests tied to the given context.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Decodes the image no larger than the given bounds, not at full size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers get the same centre-crop as the grid cells.
            loadGridImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        // Lets the gallery pause and later resume Glide's loads for its context.
        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    /**
     * @param title shown in the gallery's title bar
     * @param showCamera whether the gallery offers taking a photo
     */
    public static void open(Activity activity, String title, boolean showCamera,
                            OnResultCallbackListener<LocalMedia> listener) {
        // This class has the same simple name as the library's, so the library class is named in
        // full. The method reference is cast so that it is taken as a CompressFileEngine.
        com.luck.picture.lib.basic.PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GLIDE_ENGINE)
                .setCompressEngine((CompressFileEngine) PictureSelector::compress)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setDefaultAlbumName(title)
                .isDisplayCamera(showCamera)
                .forResult(listener);
    }

    /**
     * Calls back once per source uri, in order. An image that fails with an IOException is still
     * answered, with a null path.
     */
    private static void compress(Context context, ArrayList<Uri> sources, OnKeyValueResultCallbackListener call) {
        for (Uri uri : sources) {
            // The selector knows each image by its path, or by the uri for content uris.
            String key = PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
            // Compresses synchronously, on whatever thread the library calls the engine from.
            call.onCallback(key, compress(context, uri));
        }
    }

    /**
     * Returns the path of the compressed copy in the app's external files dir, or null when it
     * can't be read. The selector keeps only a path under "Android/data/" or "data/user/".
     */
    private static String compress(Context context, Uri uri) {
        // An IOException from either decode or from the write ends in null.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set, the decode returns no bitmap but fills outWidth and outHeight.
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the long side fits. For 3000x2000: 3000/1, then 3000/2
            // = 1500 are both over 1280; 3000/4 = 750 fits, so sample 4 decodes about 750x500.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(context, uri, options);
            // The millisecond time keeps names apart between picks.
            File file = new File(context.getExternalFilesDir(null), "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 80; try-with-resources closes the file even when the write
                // fails.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens a fresh stream on every call, because the bounds decode has already consumed the first
     * one.
     */
    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
