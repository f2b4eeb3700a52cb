package transform;

import android.content.Context;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Glide transformation that blurs the image: radius of the blur, and the factor the image is
 * scaled down by first.
 */
public class BlurTransform extends BlurTransformation {

    public BlurTransform(Context context, int radius, int sampling) {
        // Sampling 1 blurs at full size; 4 blurs a copy a quarter as wide and a quarter as high.
        super(radius, sampling);
    }
}
