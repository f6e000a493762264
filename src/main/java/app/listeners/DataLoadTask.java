package app.listeners;

import prisatra.exercises.slim.face.yoga.activity.MewActivity;
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DataLoadTask implements Function0 {
    public final MewActivity activity;
    public final long endMonth;
    public final long startMonth;

    public DataLoadTask(MewActivity mewActivity, long startMonth, long endMonth) {
        this.activity = mewActivity;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int state = MewActivity.DEFAULT_STATE;
        MewActivity mewActivity = this.activity;
        long start = this.startMonth;
        long end = this.endMonth;
        ExerciseStreakRepository.Companion companion = ExerciseStreakRepository.Companion;
        mewActivity.eventsByDate = companion.getInstance(mewActivity).groupByDate(start, end);
        companion.getInstance(mewActivity).computeStreak();
        long currentStreak = companion.getInstance(mewActivity).currentStreak;
        long longestStreak = companion.getInstance(mewActivity).longestStreak;
        mewActivity.runOnUiThread(new MewStatsUpdater(mewActivity, currentStreak, longestStreak, companion.getInstance(mewActivity).hasEntryOn(mewActivity.todayMillis)));
        return Unit.INSTANCE;
    }
}
