package app.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A no-op transformation that returns the current resource. A single shared instance is
 * returned by {@link UnitTransformation#getInstance()}.
 *
 * @param <T> The type of the transformed resource.
 */
public final class UnitTransformation<T> implements Transformation<T> {
  /**
   * One instance serves every T because transform never reads the data.
   */
  private static final Transformation<?> INSTANCE = new UnitTransformation<>();

  @SuppressWarnings({"WeakerAccess", "unchecked"})
  @NonNull
  public static <T> UnitTransformation<T> getInstance() {
    return (UnitTransformation<T>) INSTANCE;
  }

  // Use the factory method.
  private UnitTransformation() {}

  @Override
  @NonNull
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    // Hands back the same resource, so no new resource is created and ownership is unchanged.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}
}
