package app.listeners;

import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainBooleanCallback implements Function1 {
    public final MainActivity activity;
    public final int type;

    public MainBooleanCallback(MainActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                MainActivity.Launcher launcher = MainActivity.LAUNCHER;
                this.activity.updateAdVisibility();
                return Unit.INSTANCE;
            default:
                Boolean granted = (Boolean) obj;
                MainActivity.Launcher launcher2 = MainActivity.LAUNCHER;
                if (granted.booleanValue()) {
                    this.activity.showConsentIfNeeded();
                }
                return Unit.INSTANCE;
        }
    }
}
