package app.date;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler<T extends WeakHandler.WeakOwner> extends Handler {

   public final WeakReference<T> ref;


   public WeakHandler(T owner) {
      this.ref = new WeakReference<>(owner);
   }

   public final void handleMessage(Message msg) {
      WeakOwner weakOwner = ref.get();
   }

   public interface WeakOwner {
   }
}
