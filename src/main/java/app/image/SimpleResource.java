package app.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A simple resource wrapper class that wraps an arbitrary object.
 *
 * @param <T> The type of object wrapped.
 */
public class SimpleResource<T> implements Resource<T> {
  public final T data;

  public SimpleResource(@NonNull T data) {
    this.data = Preconditions.checkNotNull(data);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Class<T> getResourceClass() {
    // Returns the runtime class of data, which may be a subclass of T.
    return (Class<T>) data.getClass();
  }

  @Override
  @NonNull
  public final T get() {
    return data;
  }

  @Override
  public final int getSize() {
    // Reports a fixed size of 1, whatever the wrapped object.
    return 1;
  }

  /**
   * The wrapper holds nothing of its own to release.
   */
  @Override
  public void recycle() {
    // Do nothing.
  }
}
