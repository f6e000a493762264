package app.insight.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that runs one step of the insight download in the scope it is launched in.
 */
public final class BindViewsTask implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final Runnable step;
    public final Continuation<?> completion;

    public BindViewsTask(Runnable step, Continuation<?> completion) {
        this.step = step;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        step.run();
        return Unit.INSTANCE;
    }
}
