/*
 * Returns a new object per invoke based on kind: kind 2 builds a SoundPool, kind 3 a
 * HeaderPlanItem, and kind 0, 1 or any other value an ItemAdapter.
 */
package app.callback;

import android.media.AudioAttributes;
import android.media.SoundPool;

import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity;
import prisatra.exercises.slim.face.yoga.iap.PayActivity3;

public final class ServiceSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ServiceSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CustomEditPlanActivity.Defaults defaults = CustomEditPlanActivity.Defaults;
                return new app.adapter.ItemAdapter();
            case 2:
                // Up to five sounds can play at once; usage 1 is USAGE_MEDIA and content type 2 is
                // CONTENT_TYPE_MUSIC.
                return new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).build();
            case 3:
                return new app.result.card.HeaderPlanItem();

            default:
                PayActivity3.Launcher launcher = PayActivity3.launcher;
                return new app.adapter.ItemAdapter();
        }
    }
}
