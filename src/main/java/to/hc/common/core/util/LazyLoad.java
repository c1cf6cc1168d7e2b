package to.hc.common.core.util;

/**
 * Holds the value that {@link #load()} gives on the first {@link #get()}.
 */
public abstract class LazyLoad<T> {

    private T value;
    private boolean loaded;

    protected abstract T load();

    public T get() {
        if (!loaded) {
            value = load();
            loaded = true;
        }
        return value;
    }

    public boolean isLoaded() {
        return loaded;
    }

}
