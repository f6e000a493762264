/*
 * Base for loaders that hold a Context and a parameter object exposing an id; subclasses begin
 * their work in start, and both fields are fixed at construction.
 */
package app.workout2;

import android.content.Context;

public abstract class BaseLoader {

    public final Context context;
    public final BaseLoaderParams params;
    public abstract static class BaseLoaderParams {
        public abstract long getId();
    }

    public BaseLoader(Context context, BaseLoaderParams params) {
        this.context = context;
        this.params = params;
    }

    public BaseLoaderParams getParams() {
        return params;
    }

    public abstract void start();
}
