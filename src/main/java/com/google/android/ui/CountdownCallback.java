/*
 * Holds the CountDownView it was created for, fixed at construction in a public final field.
 */
package com.google.android.ui;

/**
 * Countdown listener bound to the view that started the countdown.
 */
public final class CountdownCallback {
    public final CountDownView countDownView;

    public CountdownCallback(CountDownView countDownView) {
        this.countDownView = countDownView;
    }
}
