/*
 * Wraps Glide requests for ImageViews with fixed crop, fade, blur and rounding choices. Each
 * loader first resolves a context with findActivityContext, so a request follows the hosting
 * Activity when one is found and the application context otherwise. Five of the nine URL loaders
 * check for an empty URL. On an empty URL they fall back to a placeholder-only request
 * (loadPlaceholder, showPlaceholder or showRoundedPlaceholder) that loads the placeholder resource
 * itself. The placeholder id also serves as the error image wherever one is set.
 */
package app.stock.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import transform.BlurTransform;
import core.AppContextProvider;

/**
 * 图片加载工具。
 *
 */
public class ImageLoader {

    public static void loadImageFromActivity(@NonNull Activity activity, @NonNull String url, ImageView imageView, RequestListener<Drawable> listener){
        // Uses the given Activity directly, with no crossfade, and hands load results to the
        // caller's listener. No placeholder or error image is set.
        Glide.with(activity)
                .load(url)
                .dontAnimate()
                .listener(listener)
                .into(imageView);
    }

    /**
     * Unwraps ContextWrapper layers, such as a themed wrapper around an Activity, until an
     * Activity appears. If the chain ends without one, the application context from
     * AppContextProvider is used instead.
     */
    public static Context findActivityContext(View view){
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            } else {
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return AppContextProvider.getContext();
    }

    /**
     * Both imageResource and placeHolderResource receive placeHolderResource from the callers. Only
     * placeHolderResource is used here, for both calls.
     */
    public static void loadPlaceholder(ImageView imageView, int imageResource, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        Glide.with(context).load(placeHolderResource)
                .placeholder(placeHolderResource)
                .transform(new CenterCrop())
                .into(imageView);
    }

    /**
     * Requests both centerCrop and a CenterCrop transform, plus a crossfade. An empty or null URL
     * skips the URL request entirely.
     */
    public static void loadCroppedImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(placeHolderResource)
                    .error(placeHolderResource)
                    .centerCrop()
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new CenterCrop())
                    .into(imageView);
        } else {
            // The resource id is passed as both resource arguments.
            loadPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }

    /**
     * Loads with no empty-URL check and no placeholder. The listener only changes GIF looping.
     */
    public static void loadImageWithListener(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource,
                                     Object model,
                                     Target<Drawable> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
                        // 动图无限循环播放
                        if (resource instanceof GifDrawable){
                            ((GifDrawable)resource).setLoopCount(-1);
                        }
                        // Returning false lets Glide go on to set the drawable on the view itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                     Object model,
                                     Target<Drawable> target,
                                     boolean isFirstResource) {
                        // Returning false here lets Glide go on to show the error drawable.
                        return false;
                    }
                })
                .error(placeHolderResource)
                .into(imageView);
    }

    /**
     * Unlike loadPlaceholder, imageResource feeds the first call and placeHolderResource the second;
     * callers pass the same id for both.
     */
    public static void showPlaceholder(ImageView imageView, int imageResource, int placeHolderResource){
        Context context=findActivityContext(imageView);
        Glide.with(context).load(imageResource)
                .placeholder(placeHolderResource)
                .into(imageView);
    }

    /**
     * Center-crops without animation. Empty URLs show the placeholder through showPlaceholder
     * instead.
     */
    public static void loadCenterCropImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(placeHolderResource)
                    .centerCrop()
                    .error(placeHolderResource)
                    .dontAnimate()
                    .into(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
    /**
     * Same options as loadCenterCropImage plus a BlurTransform built with the resolved context and
     * the values 50 and 2, and with no empty-URL check.
     */
    public static void loadBlurredImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolderResource)
                .centerCrop()
                .error(placeHolderResource)
                .dontAnimate()
                .transform(new BlurTransform(context, 50, 2))
                .into(imageView);
    }

    /**
     * Background variant: BlurTransform gets 200 and 50 instead, and the transform is set before
     * the placeholder and error images.
     */
    public static void loadBlurredBackground(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        Glide.with(context)
                .load(imageUrl)
                .transform(new BlurTransform(context, 200, 50))
                .placeholder(placeHolderResource)
                .error(placeHolderResource)
                .dontAnimate()
                .into(imageView);
    }
    /**
     * No placeholder is shown while loading. The placeholder id serves only as the error image and
     * as the empty-URL fallback.
     */
    public static void loadFitCenterImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            Glide.with(context)
                    .load(imageUrl)
                    .fitCenter()
                    .error(placeHolderResource)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .into(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
    /**
     * Crops to a circle without animation. Empty URLs fall back to the uncropped placeholder via
     * showPlaceholder.
     */
    public static void loadCircleImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            Glide.with(context).load(imageUrl)
                    .placeholder(placeHolderResource)
                    .circleCrop()
                    .error(placeHolderResource)
                    .dontAnimate()
                    .into(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }

    /**
     * Like loadPlaceholder, it loads placeHolderResource for both the image and the placeholder,
     * here with 20-pixel rounded corners. imageResource is not read.
     */
    public static void showRoundedPlaceholder(ImageView imageView, int imageResource, int placeHolderResource){
        Context context=findActivityContext(imageView);
        Glide.with(context).load(placeHolderResource)
                .placeholder(placeHolderResource)
                .transform(new RoundedCorners(20))
                .into(imageView);
    }
    /**
     * Rounded counterpart of loadCroppedImage with 20-pixel corners. An empty URL shows the
     * placeholder with the same rounding.
     */
    public static void loadRoundedImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            Glide.with(context)
                    .load(imageUrl)
                    .placeholder(placeHolderResource)
                    .error(placeHolderResource)
                    .centerCrop()
                    .transition(new DrawableTransitionOptions().crossFade())
                    .transform(new RoundedCorners(20))
                    .into(imageView);
        } else {
            showRoundedPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
}
