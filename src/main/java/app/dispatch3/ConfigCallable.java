/*
 * Wraps an HttpRequest and HttpResponse pair so c3_2.a can run through an executor. Its raw
 * Callable type makes the result a plain Object. Since call declares no checked exceptions, only
 * unchecked ones can reach the caller.
 */
package app.dispatch3;

import com.inmobi.media.c3_2;

import app.http.HttpRequest;
import app.http.HttpResponse;

import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final HttpResponse responseConfig;
    public final HttpRequest requestConfig;

    public ConfigCallable(HttpRequest requestConfig, HttpResponse responseConfig) {
        this.requestConfig = requestConfig;
        this.responseConfig = responseConfig;
    }

    @Override
    public final Object call() {
        return c3_2.a(this.requestConfig, this.responseConfig);
    }
}
