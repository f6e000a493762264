package app.listeners;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ConfigFetchContinuation implements BottomNavigationView.b_2, Continuation {
    public final Object handler;
    public final Object idTask;
    public final Object tokenTask;
    public final Object date;
    public final Object params;

    public ConfigFetchContinuation(Object handler, Object idTask, Object tokenTask, Object date, Object params) {
        this.handler = handler;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.date = date;
        this.params = params;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Date fetchDate = (Date) this.date;
        HashMap fetchParams = (HashMap) this.params;
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2) this.handler;
        Task installationIdTask = (Task) this.idTask;
        Task resultTask;
        if (!installationIdTask.isSuccessful()) {
            resultTask = Tasks.forException(new V5.f_2("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        } else {
            Task installationTokenTask = (Task) this.tokenTask;
            if (!installationTokenTask.isSuccessful()) {
                resultTask = Tasks.forException(new V5.f_2("Firebase Installations failed to get installation auth token for fetch.",
                        installationTokenTask.getException()));
            } else {
                String installationId = (String) installationIdTask.getResult();
                String token = ((O5.h_2) installationTokenTask.getResult()).a();
                try {
                    com.google.firebase.remoteconfig.internal.c_2.a_2 response = fetchHandler.b(installationId, token, fetchDate, fetchParams);
                    if (response.a != 0) {
                        resultTask = Tasks.forResult(response);
                    } else {
                        W5.d_2 cache = fetchHandler.f;
                        com.google.firebase.remoteconfig.internal.b_2 configs = response.b;
                        W5.b_2 writeCall = new W5.b_2(0, cache, configs);
                        Executor executor = cache.a;
                        resultTask = Tasks.call(executor, writeCall).q(executor, new W5.c_2(0, cache, configs)).q(fetchHandler.c, new G6.J_2(response, 11));
                    }
                } catch (V5.g exception) {
                    resultTask = Tasks.forException(exception);
                }
            }
        }
        return resultTask;
    }
}
