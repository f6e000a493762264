package prisatra.exercises.slim.face.yoga.reminder;

import app.workout.WorkoutUtils;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.BaseBundle;

@TargetApi(21)
public class ExerciseLaterJobService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        try {
            BaseBundle extras = jobParameters.getExtras();
            if (extras != null) {
                long scheduledTimeMillis = extras.getLong(WorkoutUtils.decodeToUtf8("",""));
                String action = extras.getString( WorkoutUtils.decodeToUtf8("",""));
                int day = extras.getInt( WorkoutUtils.decodeToUtf8("",""));
                int plan = extras.getInt( WorkoutUtils.decodeToUtf8("",""));

                Intent intent = new Intent(this, Receiver.class);
                intent.setAction(action);
                intent.putExtra( WorkoutUtils.decodeToUtf8("",""), jobParameters.getJobId());
                intent.putExtra( WorkoutUtils.decodeToUtf8("",""), scheduledTimeMillis);
                intent.putExtra( WorkoutUtils.decodeToUtf8("",""), WorkoutUtils.decodeToUtf8("",""));
                intent.putExtra( WorkoutUtils.decodeToUtf8("",""), day);
                intent.putExtra( WorkoutUtils.decodeToUtf8("",""), plan);
                sendBroadcast(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
