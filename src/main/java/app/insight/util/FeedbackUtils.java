package app.insight.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.insight.InsightArticleHelper;
import app.log.Logger2;
import app.telemetry.MultiHandler;
import app.utils.Analytics;
import app.workout.WorkoutUtils;

import app.log.LogMessageBuilder;
import common.AppUtils;
import app.utils.StringExtensions;
import text.StringUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class FeedbackUtils {
    public static String buildFeedbackUrl(Context context, String email, String content) {
        StringBuffer buffer = new StringBuffer("subject=");
        buffer.append(URLEncoder.encode(email));
        buffer.append("&data=");
        String emailParam = "email=" + email;
        String s = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(emailParam.getBytes(), 0, emailParam.getBytes().length);
            byte[] hash = digest.digest();
            if (hash != null) {
                StringBuffer hexBuffer = new StringBuffer(hash.length * 2);
                for (int i = 0; i < hash.length; ++i) {
                    hexBuffer.append("0123456789abcdef".charAt((hash[i] >> 4) & 0xF));
                    hexBuffer.append("0123456789abcdef".charAt((int) (hash[i] & 0xF)));
                }
                s = hexBuffer.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(s) || s.length() < 16) {
            return null;
        }
        String key = s.substring(0, 16);
        String hex = LogMessageBuilder.builderOf(content, "\n\n").append(buildSystemInfo(context)).toString();
        byte[] d2 = null;
        try {
            final Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            String input = AppUtils.bytesToHex(hex.getBytes("UTF-8"));
            int mod = 16 - (input.length() % 16);
            for (int i = 0; i < mod; i++) input += "\u0000";
            hex = input;
            d2 = hex.getBytes("UTF-8");
            cipher.init(1, new SecretKeySpec(key.getBytes("UTF-8"), "AES"), new IvParameterSpec(key.getBytes("UTF-8")));
            d2 = cipher.doFinal(d2);
        } catch (Exception exception) {
            exception.printStackTrace();
            d2 = null;
        }
        if (d2 == null) {
            return null;
        }
        buffer.append(AppUtils.bytesToHex(d2));
        buffer.append("&version=");
        InsightPrefs prefs = InsightPrefs.getInstance();
        if (TextUtils.isEmpty(prefs.versionCode)) prefs.versionCode = InsightPrefs.getPrefs(context).getString("version_code", "");
        buffer.append(prefs.versionCode);
        Log.e("AutoFeedback", buffer.toString());
        return buffer.toString();
    }

    public static String buildSystemInfo(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append("------------------------------------------------\nSystem info(Model: ").append(Build.MODEL).append(", OS: ").append(Build.VERSION.RELEASE).append(", Screen: ");
        sb.append(context.getResources().getDisplayMetrics().widthPixels).append("x").append(ScreenUtils.getScreenHeight(context)).append(", ");
        sb.append(context.getResources().getDisplayMetrics().densityDpi).append("Dpi,");
        Locale locale = context.getResources().getConfiguration().locale;
        sb.append(locale.getLanguage()).append("_").append(locale.getCountry()).append(", Don't keep activites: ").append(Settings.Global.getInt(context.getContentResolver(), "always_finish_activities", 0) == 0 ? "off" : "on").append(", ").append(TimeZone.getDefault().getDisplayName(false, 0)).append(", App:");
        InsightPrefs.getInstance();
        sb.append(InsightPrefs.getPrefs(context).getString("app_version_name", "not_set")).append(")\n");
        sb.append(context.getPackageName());
        return sb.toString();
    }

    public static void logInsightEvent(Context context, String eventName, String content) {
        InsightArticleHelper articleHelper = (InsightArticleHelper) MultiHandler.getInstance().getTarget();
        if (articleHelper == null || context == null || eventName == null || content == null) {
            return;
        }
        switch (eventName.hashCode()) {
            case -2057757070:
                if (!eventName.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    break;
                }
                if (StringExtensions.contains(content, WorkoutUtils.decodeToUtf8("", ""), false)) {
                    Analytics.logEvent(context, WorkoutUtils.decodeToUtf8("", ""), StringUtils.substringAfter(content, WorkoutUtils.decodeToUtf8("", ""), ""));
                    return;
                } else if (StringExtensions.contains(content, WorkoutUtils.decodeToUtf8("", ""), false)) {
                    Analytics.logEvent(context, WorkoutUtils.decodeToUtf8("", ""), StringUtils.substringAfter(content, WorkoutUtils.decodeToUtf8("", ""), ""));
                    return;
                } else if (StringExtensions.contains(content, WorkoutUtils.decodeToUtf8("", ""), false)) {
                    Analytics.logEvent(context, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""));
                    return;
                } else {
                    return;
                }
            case -1981285272:
                if (!eventName.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    break;
                }
                Analytics.logEvent(context, eventName, content);
                return;
            case -1551647846:
                if (!eventName.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    break;
                }
                WorkoutUtils.decodeToUtf8("", "");
                "InsightUtil".concat(content);
                Logger2.log(content, WorkoutUtils.decodeToUtf8("", ""));
                return;
            case -1011766306:
                if (!eventName.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    break;
                }
                Analytics.logEvent(context, WorkoutUtils.decodeToUtf8("", ""), content);
                return;
            case 963469643:
                if (!eventName.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    break;
                }
                Analytics.logEvent(context, eventName, content);
            default:
                return;
        }
    }
}
