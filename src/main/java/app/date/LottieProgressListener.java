package app.date;

import com.airbnb.lottie.LottieAnimationView;
import app.settings.ExerciseListFragment;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import org.json.JSONArray;
import org.json.JSONObject;

import app.workout.WorkoutUtils;

public final class LottieProgressListener implements LottieOnCompositionLoadedListener {

   public final LottieAnimationView animationView;
   public final String json;

   public LottieProgressListener(LottieAnimationView view, String str) {
      this.json = str;
      this.animationView = view;
   }

   public final void onCompositionLoaded(LottieComposition composition) {
      String str = this.json;
      LottieAnimationView animView = this.animationView;
      float endFrame = composition.getEndFrame() - composition.getStartFrame();

      try {
         JSONObject object = new JSONObject(str).optJSONObject(WorkoutUtils.decodeToUtf8("", ""));
         if (object != null) {
            JSONArray array = object.optJSONArray(WorkoutUtils.decodeToUtf8("", ""));
            int valInt = 0;
            if (array != null) {
               int tempInt = 0;

               // the last value in the array is used as the start frame
               for (int i = 0; i < array.length(); ++i) {
                  tempInt = array.optInt(i);
               }

               valInt = tempInt;
            }

            if (endFrame > 0.0F) {
               ExerciseListFragment.AnimationHelper.prepare(animView);
               animView.setProgress((float)valInt * 1.0F / endFrame);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
