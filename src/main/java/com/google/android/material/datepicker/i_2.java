package com.google.android.material.datepicker;

/** The app's progress holder placed in this package: g0 takes the progress that ProgressUpdateTask hands on. */
public class i_2 {
    public final i_2 g0 = this;
    public int progress;

    public void p0(int progress) {
        this.progress = progress;
    }
}
