package app.date;

import app.listeners.ActivityHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import prisatra.exercises.slim.face.yoga.App;

import org.json.JSONException;
import org.json.JSONObject;

import app.workout.WorkoutUtils;
import app.reminder.AppSettings;
import storage.LocalStore;
import app.utils.Analytics;
import app.dialog.DeviceChecks;
import app.dialog.DialogCancelListener;
import app.dialog.DialogClickListener;
import app.dialog.DialogDismissListener;
import app.rating.DialogViews;
import app.options.DialogOptions;
import app.rating2.DialogBuilder;

public final class RatePromptManager {

   public static int cachedPromptState = -1;
   public static final String prefName = WorkoutUtils.decodeToUtf8("", "");
   public static boolean promptShowing;
   public static boolean forceShow;


   public static void recordShowCount(int count, Context context) {
      if(getShowCount(context) < count) {
         try {
            JSONObject o = new JSONObject();
            boolean shown;
            if(count >= 1) {
               shown = true;
            } else {
               shown = false;
            }

            o.put(WorkoutUtils.decodeToUtf8("", ""), shown);
            o.put(WorkoutUtils.decodeToUtf8("", ""), count);
            AppSettings.putString5(context, WorkoutUtils.decodeToUtf8("", ""), o.toString());
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public static boolean showIfEligible(Activity activity, ActivityHolder holder) {
      boolean returnValue;
      if(getPromptState() == 1) {
         if(DeviceChecks.isInvalid(activity)) {
            return false;
         }

         if(getShowCount(activity) >= 1) {
            return false;
         }

         if(App.cachedSetting == -1) {
            App.cachedSetting = AppSettings.getInt2(activity, 0, WorkoutUtils.decodeToUtf8("", ""));
         }

         if(!forceShow) {
            if(promptShowing) {
               return false;
            }

            returnValue = false;
            int pos = AppSettings.getInt2(activity, -1, WorkoutUtils.decodeToUtf8("", ""));
            if(pos == -1) {
               if(App.cachedSetting == 4 || App.cachedSetting == 9) {
                  returnValue = true;
               }
            } else {
               if(App.cachedSetting == pos) {
                  returnValue = true;
               }

               if(pos == 5) {
                  AppSettings.putInt2(activity, -1, WorkoutUtils.decodeToUtf8("", ""));
               }
            }

            if(!returnValue) {
               return false;
            }
         }

         promptShowing = true;
         if(forceShow) {
            forceShow = false;
         }

         if(!forceShow) {
            int setting = App.cachedSetting;
         }

         showDialog(activity, holder);
         return true;
      } else {
         returnValue = false;
      }
      return returnValue;
   }

   public static int getShowCount(Context context) {
      JSONObject cc = null;
      String fromStoreDecodedString = AppSettings.getString5(context, WorkoutUtils.decodeToUtf8("", ""), "");
      if(!TextUtils.isEmpty(fromStoreDecodedString)) {
         try {
            cc = new JSONObject(fromStoreDecodedString);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      int returnValue;
      if(cc != null) {
         returnValue = cc.optInt(WorkoutUtils.decodeToUtf8("", ""));
      } else {
         returnValue = 0;
      }

      return returnValue;
   }

   public static int getPromptState() {
      int returnValue;
      if(cachedPromptState != -1) {
         returnValue = cachedPromptState;
      } else {
         String fromStoreDecodedString = WorkoutUtils.decodeToUtf8("", "");
         String prefValue = LocalStore.getString(prefName, fromStoreDecodedString);
         returnValue = 0;
         if(!TextUtils.isEmpty(prefValue) && TextUtils.isDigitsOnly(prefValue)) {
            cachedPromptState = Integer.parseInt(prefValue);
            returnValue = cachedPromptState;
         } else {
            returnValue = 1;
         }
      }

      return returnValue;
   }

   public static void showDialog(Activity ctx, ActivityHolder callback) {
      DialogOptions sOption = new DialogOptions();
      sOption.rtlLanguage = false;
      sOption.supportsRtl = false;
      sOption.title = "";
      sOption.storeUrl = "";
      sOption.cancelOnTouchOutside = false;

      boolean rtl;
      try {
         String language = ctx.getResources().getConfiguration().locale.getLanguage().toLowerCase();
         if(language.equals("ar") || language.equals("iw") || language.equals("fa") || language.equals("ur")) {
            rtl = true;
         } else {
            rtl = false;
         }
      } catch (Throwable t) {
         t.printStackTrace();
         rtl = false;
      }

      sOption.rtlLanguage = rtl;
      boolean supportsRtl;
      if((ctx.getApplicationInfo().flags & 4194304) == 4194304) {
         supportsRtl = true;
      } else {
         supportsRtl = false;
      }

      sOption.supportsRtl = supportsRtl;
      sOption.storeUrl = "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();

      sOption.title = ctx.getResources().getString(2131951924);
      sOption.cancelOnTouchOutside = true;
      RatePromptManager.DialogContext dialogContext = new RatePromptManager.DialogContext();
      dialogContext.activity = ctx;
      dialogContext.callback = callback;
      DialogViews dialogViews = new DialogViews();
      dialogViews.rating = 0;

      try {
         if(!DeviceChecks.isInvalid(ctx)) {
            ArrayList linkList = new ArrayList();
            DialogBuilder builder = new DialogBuilder();
            builder.handler = new DialogBuilder.StepHandler(builder);
            builder.rating = -1;
            builder.animating = false;
            builder.stars = linkList;
            dialogViews.tracker = builder;
            dialogViews.dialog = dialogViews.createDialog(ctx, sOption, builder, dialogContext);
            dialogViews.dialog.setCanceledOnTouchOutside(sOption.cancelOnTouchOutside);
            // right-to-left languages get the items in reverse order unless the app mirrors its layout itself
            if(sOption.rtlLanguage && !sOption.supportsRtl) {
               linkList.add(dialogViews.star5);
               linkList.add(dialogViews.star4);
               linkList.add(dialogViews.star3);
               linkList.add(dialogViews.star2);
               linkList.add(dialogViews.star1);
            } else {
               linkList.add(dialogViews.star1);
               linkList.add(dialogViews.star2);
               linkList.add(dialogViews.star3);
               linkList.add(dialogViews.star4);
               linkList.add(dialogViews.star5);
            }

            dialogViews.dialog.setOnCancelListener(new DialogCancelListener());
            dialogViews.submitButton.setOnClickListener(new DialogClickListener(dialogViews, ctx, sOption, dialogContext));
            dialogViews.dialog.setOnDismissListener(new DialogDismissListener(dialogContext));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      Analytics.logEvent(ctx, WorkoutUtils.decodeToUtf8("", ""), "");
   }

   public static final class DialogContext {

      public Activity activity;
      public ActivityHolder callback;

   }
}
