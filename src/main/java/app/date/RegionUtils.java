package app.date;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.workout.WorkoutUtils;
import app.reminder.PrefsStore;
import storage.LocalStore;
import app.locale.LocaleDefaults;

public final class RegionUtils {

   public static final String KEY_REGION = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_REGION_NAME = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_COUNTRY = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_COUNTRY_NAME = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_SIM_COUNTRY = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_SIM_COUNTRY_CODE = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_FLAG_TARGET = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_FLAG_TARGET_LOCALE = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_REGION_OVERRIDE = WorkoutUtils.decodeToUtf8("", "");
   public static final String KEY_FLAG_SET = WorkoutUtils.decodeToUtf8("", "");
   public static final String typeConfigKey;
   public static final String typeConfigKeyAlt;
   public static final String categoryConfigKey;
   public static final String categoryConfigKeyAlt;
   public static final String extraConfigKey;
   public static final String extraConfigKeyAlt;
   public static final String KEY_STORED_COUNTRY;
   public static final String KEY_SIM_FLAG;
   public static final String DEFAULT_COUNTRY_CODE;
   public static String cachedCountry;
   public static String typeConfig;
   public static String categoryConfig;
   public static String extraConfig;
   public static int cachedFlag;
   public static String cachedCountryCode;
   public static final HashSet countryCodes;


   public RegionUtils() {
   }

   static  {
      typeConfigKey = WorkoutUtils.decodeToUtf8("", "");
      typeConfigKeyAlt = WorkoutUtils.decodeToUtf8("", "");
      categoryConfigKey = WorkoutUtils.decodeToUtf8("", "");
      DEFAULT_COUNTRY_CODE = WorkoutUtils.decodeToUtf8("", "");
      categoryConfigKeyAlt = WorkoutUtils.decodeToUtf8("", "");
      extraConfigKey = WorkoutUtils.decodeToUtf8("", "");
      extraConfigKeyAlt = WorkoutUtils.decodeToUtf8("", "");
      WorkoutUtils.decodeToUtf8("", "");
      KEY_STORED_COUNTRY = WorkoutUtils.decodeToUtf8("", "");
      KEY_SIM_FLAG = WorkoutUtils.decodeToUtf8("", "");
      WorkoutUtils.decodeToUtf8("", "");
      WorkoutUtils.decodeToUtf8("", "");
      cachedCountry = "";
      extraConfig = "";
      typeConfig = "";
      categoryConfig = "";
      cachedFlag = -1;
      cachedCountryCode = "";
      String[] countryCode = new String[]{WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", "")};
      countryCodes = new HashSet(Arrays.asList(countryCode));
   }

   public static String getRegion(Context context) {
      return getStoredCountry(context);
   }

   public static boolean isReviewRegion(Context context) {
      return isTargetRegion(context);
   }

   public static Boolean isTargetRegion(Context context) {
      Boolean valid;
      if(TouchEventHandler.checkPermissionState(context)) {
         valid = !PrefsStore.getBoolean2(context, WorkoutUtils.decodeToUtf8("", ""));
      } else {
         String flagStr = LocalStore.getString(WorkoutUtils.decodeToUtf8("", ""), "");
         if(!TextUtils.isEmpty(flagStr)) {
            return Objects.equals(flagStr, WorkoutUtils.decodeToUtf8("", ""));
         }

         // SIM country first, then the system locale, then the default locale
         String country = detectSimCountry(context);
         if(TextUtils.isEmpty(country)) {
            try {
               LocaleList e = Resources.getSystem().getConfiguration().getLocales();
               Object defaults = LocaleDefaults.DEFAULT;
               if(e.size() > 0) {
                  country = e.get(0).getCountry();
                  if(TextUtils.isEmpty(country)) {
                     country = "";
                  }
               } else {
                  country = "";
               }
            } catch (Exception e) {
               e.printStackTrace();
               country = "";
            }

            if(TextUtils.isEmpty(country)) {
               Locale locale = Locale.getDefault();
               if(locale != null) {
                  country = locale.getCountry();
                  if(TextUtils.isEmpty(country)) {
                     country = "";
                  }
               } else {
                  country = "";
               }
            }
         }

         valid = countryCodes.contains(country.toLowerCase());
      }

      return valid;
   }

   public static String getStoredCountry(Context context) {
      String pref;
      if(TouchEventHandler.checkPermissionState(context)) {
         pref = PrefsStore.getString4(context, WorkoutUtils.decodeToUtf8("", ""), DEFAULT_COUNTRY_CODE);
      } else {
         if(!TextUtils.isEmpty(cachedCountryCode)) {
            return cachedCountryCode;
         }

         cachedCountryCode = LocalStore.getString(KEY_STORED_COUNTRY, DEFAULT_COUNTRY_CODE);
         pref = cachedCountryCode;
         if(TextUtils.isEmpty(cachedCountryCode)) {
            pref = DEFAULT_COUNTRY_CODE;
            cachedCountryCode = DEFAULT_COUNTRY_CODE;
         }
      }

      return pref;
   }

   public static String detectSimCountry(Context context) {
      String country;
      label40: {
         try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(WorkoutUtils.decodeToUtf8("", ""));
            if(telephonyManager != null) {
               String simCountryIso = telephonyManager.getSimCountryIso();
               if(!TextUtils.isEmpty(simCountryIso)) {
                  country = simCountryIso;
                  break label40;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         country = "";
      }

      return country;
   }

   public static boolean isFlagSet(Activity ctx) {
      boolean isSetFlag;
      if(TouchEventHandler.checkPermissionState(ctx)) {
         isSetFlag = PrefsStore.getBoolean2(ctx, KEY_FLAG_SET);
      } else {
         isSetFlag = TextUtils.equals(LocalStore.getString(KEY_FLAG_SET, ""), WorkoutUtils.decodeToUtf8("", ""));
      }

      return isSetFlag;
   }

   public static synchronized boolean isFeatureEnabled(Context context) {
      if(context == null) {
         return false;
      } else if(TouchEventHandler.checkPermissionState(context)) {
         boolean e2 = !PrefsStore.getBoolean2(context, WorkoutUtils.decodeToUtf8("", ""));
         WorkoutUtils.decodeToUtf8("", "");
         WorkoutUtils.decodeToUtf8("", "");
         return e2;
      } else if(cachedFlag != -1) {
         WorkoutUtils.decodeToUtf8("", "");
         WorkoutUtils.decodeToUtf8("", "");
         return cachedFlag == 1;
      } else {
         String r = LocalStore.getString(KEY_REGION_OVERRIDE, "");
         WorkoutUtils.decodeToUtf8("", "");
         WorkoutUtils.decodeToUtf8("", "");
         if(!TextUtils.isEmpty(r) && TextUtils.isDigitsOnly(r)) {
            cachedFlag = Integer.parseInt(r);
            return cachedFlag == 1;
         } else {
            return true;
         }
      }
   }
}
