package app.date;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

import app.workout.WorkoutUtils;

public final class ToastUtils {


   public ToastUtils() {
   }

   // wraps the toast's internal handler so that exceptions thrown while showing it are caught
   public static  void replaceToastHandler(Toast toast) {
      try {
         Field mTNField = Toast.class.getDeclaredField(WorkoutUtils.decodeToUtf8("", ""));
         mTNField.setAccessible(true);
         Object mTnObject = mTNField.get(toast);
         if(mTnObject == null) {
            return;
         }

         Field mHandlerField = mTnObject.getClass().getDeclaredField(WorkoutUtils.decodeToUtf8("", ""));
         mHandlerField.setAccessible(true);
         Handler mHandler = (Handler)mHandlerField.get(mTnObject);
         SafeHandler safeHandler = new SafeHandler();
         safeHandler.wrappedHandler = mHandler;
         mHandlerField.set(mTnObject, safeHandler);
      } catch (NoSuchFieldException | IllegalAccessException e) {
         e.printStackTrace();
      }

   }

   public static  final class SafeHandler extends Handler {

      public Handler wrappedHandler;
      public SafeHandler() {
      }

      public final void handleMessage(Message msg) {
         try {
            this.wrappedHandler.handleMessage(msg);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
