/*
 * Returns a new object on each invoke, chosen by the kind fixed at construction. Kind 1 gives a
 * ReadyFragment, kind 2 an InstallFragment, and kind 0, 3 or any other value an ItemAdapter.
 */
package app.callback;

import com.google.android.ui.WelvaBexActivity;

import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity;
import prisatra.exercises.slim.face.yoga.iap.PayActivity;
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity;

public final class ActivitySupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ActivitySupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch builds a fresh instance, so callers never share a returned object across
        // calls.
        switch (this.kind) {
            case 0:
                PlanListActivity.Companion companion = PlanListActivity.Companion;
                return new app.adapter.ItemAdapter();
            case 1:
                int i = WelvaBexActivity.DEFAULT_STAGE;
                return new stage.ReadyFragment();
            case 2:
                int i2 = WelvaBexActivity.DEFAULT_STAGE;
                return new stage.InstallFragment();
            case 3:
                PayActivity.PayLauncher payLauncher = PayActivity.launcher;
                return new app.adapter.ItemAdapter();
            default:
                PayReviewActivity.Launcher launcher = PayReviewActivity.LAUNCHER;
                return new app.adapter.ItemAdapter();
        }
    }
}
