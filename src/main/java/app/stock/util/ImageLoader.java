package app.stock.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import h.j0;
import h.k0_2;

import g6.h_2;
import h6.p_2;
import transform.BlurTransform;
import x5.n_2;
import x5.d0_2;
import core.AppContextProvider;

/**
 * 图片加载工具。
 *
 */
public class ImageLoader {

    /**
     * Unlike the view-based loaders, this one does no empty-URL check; url goes straight into the
     * chain.
     */
    public static void loadImageFromActivity(@j0 Activity activity, @j0 String url, ImageView imageView, h_2<Drawable> listener){
        g4.a.h(activity)
                .s(url)
                .t()
                .n1(listener)
                .l1(imageView);
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. If there is none, it returns the
     * application context.
     */
    public static Context findActivityContext(View view){
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            } else {
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        // Reached when the chain holds no Activity, or when the view's context is not a
        // ContextWrapper.
        return AppContextProvider.getContext();
    }

    /**
     * Both width and height receive placeHolderResource from the callers. Only height is used
     * here, for both calls.
     */
    public static void loadPlaceholder(ImageView imageView, int width, int height) {
        Context context=findActivityContext(imageView);
        g4.a.j(context).n(height)
                .x0(height)
                .K0(new n_2())
                .l1(imageView);
    }

    /**
     * A null or empty URL skips the network load and shows only the cropped placeholder.
     */
    public static void loadCroppedImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            g4.a.j(context)
                    .s(imageUrl)
                    .x0(placeHolderResource)
                    .y(placeHolderResource)
                    .c()
                    .H1(new z5.c().h())
                    .K0(new n_2())
                    .l1(imageView);
        } else {
            // The resource id is passed as both size arguments.
            loadPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }

    /**
     * There is no empty-URL check here, so a null or empty URL is passed through unchanged.
     */
    public static void loadImageWithListener(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        g4.a.j(context)
                .s(imageUrl)
                .n1(new h_2() {
                    @Override
                    public boolean e(Object resource,
                                     Object model,
                                     p_2 target,
                                     m5.a dataSource,
                                     boolean isFirstResource) {
                        // 动图无限循环播放
                        if (resource instanceof b6.c){
                            ((b6.c)resource).t(-1);
                        }
                        // Both callbacks return false and change nothing except the loop count on
                        // the first.
                        return false;
                    }

                    @Override
                    public boolean d(@k0_2 GlideException e,
                                     Object model,
                                     p_2 target,
                                     boolean isFirstResource) {
                        return false;
                    }
                })
                .y(placeHolderResource)
                .l1(imageView);
    }

    /**
     * Unlike loadPlaceholder, width feeds the first call and height the second; callers pass the
     * same id for both.
     */
    public static void showPlaceholder(ImageView imageView, int width, int height){
        Context context=findActivityContext(imageView);
        g4.a.j(context).n(width)
                .x0(height)
                .l1(imageView);
    }

    /**
     * An empty URL falls back to showPlaceholder, which applies no transform.
     */
    public static void loadCenterCropImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            g4.a.j(context)
                    .s(imageUrl)
                    .x0(placeHolderResource)
                    .c()
                    .y(placeHolderResource)
                    .t()
                    .l1(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
    /**
     * The blur arguments are (50, 2), and the transform comes after the other options.
     * loadBlurredBackground uses (200, 50) and applies it first.
     */
    public static void loadBlurredImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        g4.a.j(context)
                .s(imageUrl)
                .x0(placeHolderResource)
                .c()
                .y(placeHolderResource)
                .t()
                .K0(new BlurTransform(context, 50, 2))
                .l1(imageView);
    }

    /**
     * There is no empty-URL check here, so a null or empty URL is passed through unchanged.
     */
    public static void loadBlurredBackground(ImageView imageView, String imageUrl, int placeHolderResource) {
        Context context=findActivityContext(imageView);
        g4.a.j(context)
                .s(imageUrl)
                .K0(new BlurTransform(context, 200, 50))
                .x0(placeHolderResource)
                .y(placeHolderResource)
                .t()
                .l1(imageView);
    }
    /**
     * An empty URL falls back to showPlaceholder, which applies no transform.
     */
    public static void loadFitCenterImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            g4.a.j(context)
                    .s(imageUrl)
                    .j()
                    .y(placeHolderResource)
                    .H1(new z5.c().h())
                    .l1(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
    /**
     * An empty URL falls back to showPlaceholder, which applies no circle transform.
     */
    public static void loadCircleImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            g4.a.j(context).s(imageUrl)
                    .x0(placeHolderResource)
                    .C()
                    .y(placeHolderResource)
                    .t()
                    .l1(imageView);
        } else {
            showPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }

    /**
     * Uses the same rounding transform (20) as loadRoundedImage, so the fallback matches the
     * loaded image's shape.
     */
    public static void showRoundedPlaceholder(ImageView imageView, int width, int height){
        Context context=findActivityContext(imageView);
        g4.a.j(context).n(height)
                .x0(height)
                .K0(new d0_2(20))
                .l1(imageView);
    }
    public static void loadRoundedImage(ImageView imageView, String imageUrl, int placeHolderResource) {
        if (!TextUtils.isEmpty(imageUrl)){
            Context context=findActivityContext(imageView);
            g4.a.j(context)
                    .s(imageUrl)
                    .x0(placeHolderResource)
                    .y(placeHolderResource)
                    .c()
                    .H1(new z5.c().h())
                    .K0(new d0_2(20))
                    .l1(imageView);
        } else {
            showRoundedPlaceholder(imageView, placeHolderResource, placeHolderResource);
        }
    }
}
