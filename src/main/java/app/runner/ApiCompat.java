package app.runner;

import android.view.WindowInsetsController.OnControllableInsetsChangedListener;

import android.app.ApplicationExitInfo;
import android.content.pm.InstallSourceInfo;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.ext.SdkExtensions;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.WindowMetrics;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ApiCompat {
    public static void skip() { }

    public static float getInterpolatedFraction(WindowInsetsAnimation animation) {
        return animation.getInterpolatedFraction();
    }

    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }

    public static int getExitReason(ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.getReason();
    }

    public static long getExitTimestamp(ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.getTimestamp();
    }

    // 128 is WindowInsets.Type.displayCutout()
    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(128);
    }

    public static Insets getInsetsForTypes(WindowInsets windowInsets, int types) {
        return windowInsets.getInsets(types);
    }

    public static Rect getWindowBounds(WindowMetrics windowMetrics) {
        return windowMetrics.getBounds();
    }

    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getImeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static String getProcessName(ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.getProcessName();
    }

    public static String getInitiatingPackageName(InstallSourceInfo installSourceInfo) {
        return installSourceInfo.getInitiatingPackageName();
    }

    public static void noOp() { }

    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }

    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 16);
    }

    public static void removeControllableInsetsListener(WindowInsetsController controller, OnControllableInsetsChangedListener controllableInsetsListener) {
        controller.removeOnControllableInsetsChangedListener(controllableInsetsListener);
    }

    public static float getAnimationFraction(WindowInsetsAnimation insetsAnimation) {
        return insetsAnimation.getFraction();
    }

    public static int getTappableElementType() {
        return WindowInsets.Type.tappableElement();
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
