/*
 * Runs one of thirteen fixed actions on target, chosen by taskType, and casts target to the type
 * that action needs. Values 0 to 9, 12 and 13 pick a specific call; any other value, negative included,
 * falls to the default, which passes null to a ResultHandler. A target that does not match its
 * case throws ClassCastException when run, not at construction.
 */
package app.dispatch3;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.inmobi.media.Y1_2;
import com.inmobi.media.c1_2;
import com.inmobi.media.d_2;
import com.inmobi.media.e3_2;
import com.inmobi.media.ec;
import com.inmobi.media.f0_2;
import com.inmobi.media.k_2;
import com.inmobi.media.kf;
import com.inmobi.media.l9_2;
import com.inmobi.media.lf;
import com.inmobi.media.m6;
import com.inmobi.media.o6_2;
import com.inmobi.media.t1_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;

import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView2;
import prisatra.exercises.slim.face.yoga.view.Advancer;

import results.ResultHandler;

public final class AdvanceRunnable implements Runnable {
    public final Object target;
    public final int taskType;

    public AdvanceRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.taskType) {
            case 0:
                Y1_2.a((Y1_2) object);
                return;
            case 1:
                c1_2.a((c1_2) object);
                return;
            case 2:
                e3_2.a((e3_2) object);
                return;
            case 3:
                ec.b((ec) object);
                return;
            case 4:
                // Cases 4 and 9 cast the target to a type other than the class whose method runs:
                // d_2 goes to f0_2.b and k_2 goes to t1_2.b.
                f0_2.b((d_2) object);
                return;
            case 5:
                kf.a((lf) object);
                return;
            case 6:
                l9_2.b((l9_2) object);
                return;
            case 7:
                m6.c((m6) object);
                return;
            case 8:
                o6_2.A((o6_2) object);
                return;
            case 9:
                t1_2.b((k_2) object);
                return;
            case 12:
                InMobiUnifiedIdService.a((InMobiUserDataModel) object);
                return;
            case 13: {
                int zero = PrepiumRippleView2.ZERO;
                Advancer advancer = (Advancer) object;
                advancer.advance();
                return;
            }
            default:
                ((ResultHandler) object).setResult(null);
        }
    }
}
