package app.bridge;

import app.ads.AdLoadTask;
import app.billing.BillingConnection;
import app.billing.BillingEvents;
import app.cache.ReferenceTracker;
import app.exercise2.ReadyFragment;
import app.measurement.PendingCall;
import app.workout3.WorkoutState;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.ui.SwipeView;
import com.google.gson.avo.ActionFrames;

import java.io.IOException;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(PendingCall pendingCall, boolean flag) {
        this.type = 1;
        this.target = pendingCall;
    }

    public DispatchRunnable(Object refs, int i) {
        this.type = i;
        this.target = refs;
    }

    public DispatchRunnable(AdLoadTask adLoadTask) {
        this.type = 8;
        this.target = adLoadTask;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                DownloadCall call = (DownloadCall) this.target;
                try {
                    call.execute();
                } catch (IOException e) {
                    call.error = e;
                    int id = call.task.id;
                    e.toString();
                }
                return;
            }
            case 1:
                ((PendingCall) this.target).callback.perform();
                return;
            case 2: {
                zzks z = (zzks) this.target;
                z.e = z.j;
                return;
            }
            case 3: {
                SwipeView sw = (SwipeView) this.target;
                sw.f = sw.d.getX();
                return;
            }
            case 4: {
                ReadyFragment f = (ReadyFragment) this.target;
                if (f.isActive()) {
                    f.updateProgressSize();
                    WorkoutState workoutState = f.workoutState;
                    ActionFrames a = workoutState.getActionFrames(workoutState.loadCurrentAction(false).actionId);
                    if (a != null) {
                        f.playerView.setPlayer(f.createPlayer(a));
                        f.playerView.play(a);
                    }
                }
                return;
            }
            case 5:
                ((zabq) this.target).e();
                return;
            case 6: {
                BillingConnection ir = (BillingConnection) this.target;
                ir.client.state = 0;
                ir.client.service = null;
                com.android.billingclient.api.BillingResult res = com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(com.android.billingclient.api.BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build();
                ir.client.log(BillingEvents.create(24, 6, res));
                ir.onSetupFinished(res);
                return;
            }
            case 7: {
                ReferenceTracker b = (ReferenceTracker) this.target;
                while (true) {
                    try {
                        while (true) {
                            b.cleanUp((ReferenceTracker.TrackedReference) b.referenceQueue.remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            default: {
                zzbk i = ((AdLoadTask) this.target).loader.adListener;
                if (i != null) {
                    try {
                        i.zze(1);
                    } catch (RemoteException ex) {
                        zzo.h("Could not notify onAdFailedToLoad event.", ex);
                    }
                }
                return;
            }
        }
    }
}
