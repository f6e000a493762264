/*
 * Before each test, list-backed fakes are put behind the workout-session and record stores; after
 * each test the singletons are cleared. The tests then drive HistoryActivity, MewActivity's
 * calendar and ExerciseResultActivity against these fakes. workout writes both stores, so history
 * rows and calendar marks come from the same data. Results are polled with await, which idles the
 * main looper between sleeps, rather than read once.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.callback.CustomCourseViewModel;
import app.exercise.dao.Exercise;
import app.exercise.dao.RecordDao;
import app.exercise.dao.SessionDao;
import app.exercise.dao.StoredRecord;
import app.exercise.dao.Workout;
import app.history.HistoryListItem;
import app.history.HistorySessionItem;
import app.listeners.MewClickListener;
import app.listeners.MewClickListener2;
import app.listeners.MultiClickListener;
import app.time.TimeSpan;
import calendarview.DayCellView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity;
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.MewActivity;
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity;
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository;
import prisatra.exercises.slim.face.yoga.database.MewDB;
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository;
import strings.StringDecoder;

/**
 * Result, history and calendar. The databases' SQL, table and column names are hidden strings (""), so
 * Room can neither name, create nor query them here: the repositories get in-memory DAOs and every
 * screen reads through the app's own repositories, tasks and adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryJobTest {
    /**
     * insertSession puts each new session at index 0, so the list runs in reverse insertion order.
     * The tests make it newest first by inserting older workouts first.
     */
    final List<Workout> sessions = new ArrayList<>();
    final List<StoredRecord> records = new ArrayList<>();

    @Before
    public void stores() {
        WorkoutSummaryRepository repository = new WorkoutSummaryRepository();
        repository.setDao(new SessionDao() {
            public ArrayList<Workout> getPage(int size, int offset) {
                // Both bounds are clamped to the list size, so a page past the end is empty rather
                // than throwing. For 2 sessions, size 10 and offset 0 return both.
                return new ArrayList<>(sessions.subList(Math.min(offset, sessions.size()), Math.min(offset + size, sessions.size())));
            }
            public ArrayList<Workout> getRange(long start, long end) {
                ArrayList<Workout> found = new ArrayList<>();
                // Both ends of the range are inclusive.
                for (Workout w : sessions) if (w.getStartTime() >= start && w.getStartTime() <= end) found.add(w);
                return found;
            }
            // The new count is returned as the row id.
            public long insertSession(Workout session) { sessions.add(0, session); return sessions.size(); }
            public void updateSession(Workout session) {}
            public int countSince(long since) { return 0; }
            public int count() { return sessions.size(); }
        });
        // Installed as the singleton, so the getInstance call in workout returns this repository.
        WorkoutSummaryRepository.Companion.setInstance(repository);
        RecordDao dao = new RecordDao() {
            public long insert(StoredRecord record) { records.add(record); return records.size(); }
            public StoredRecord findByKey(String key) {
                // Returns the first record with an equal key; keys are formatted dates, so this
                // finds a day's record.
                for (StoredRecord r : records) if (r.getKey().equals(key)) return r;
                return null;
            }
            public ArrayList<StoredRecord> getAll() { return new ArrayList<>(records); }
            public void delete(String key) {}
            public void clear() { records.clear(); }
            public ArrayList<StoredRecord> queryRange(long start, long end) {
                ArrayList<StoredRecord> found = new ArrayList<>();
                for (StoredRecord r : records) if (r.getStartTime() >= start && r.getStartTime() <= end) found.add(r);
                return found;
            }
        };
        // The Room hooks return null and clearAllTables does nothing; getMewDao hands every caller
        // the same list-backed dao.
        MewDB.Companion.setInstance(new MewDB() {
            public RecordDao getMewDao() { return dao; }
            protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) { return null; }
            protected InvalidationTracker createInvalidationTracker() { return null; }
            public void clearAllTables() {}
        });
    }

    @After
    public void reset() {
        WorkoutSummaryRepository.Companion.setInstance(null);
        ExerciseStreakRepository.Companion.setInstance(null);
        MewDB.Companion.setInstance(null);
    }

    /** Stores a finished workout as the workout job does: a session row and the day's record. */
    void workout(long start, long exerciseMs, long restMs) {
        Workout session = new Workout();
        session.setStartTime(start);
        session.setExerciseTime(exerciseMs);
        session.setRestTime(restMs);
        WorkoutSummaryRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).dao.insertSession(session);
        StoredRecord record = new StoredRecord();
        record.setStartTime(start);
        // The record key is the formatted date of the start time, the same key findByKey matches.
        record.setKey(ExerciseStreakRepository.Companion.formatDate(start));
        ExerciseStreakRepository.Companion.getInstance(RuntimeEnvironment.getApplication()).getDao().insert(record);
    }

    /**
     * Returns 10:00 local time on the given day of the current month, which keeps the instant well
     * inside that day.
     */
    static long dayOfThisMonth(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 s, idling the main looper each round so posted
     * results reach the views. The final assertion fails if the condition is still false.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void historyListsTwoWorkoutsOfTwoWeeksWithTheirWeekTotals() throws Exception {
        // Day 1 and eight days earlier always fall in different weeks. The list is therefore the
        // title (type 0), then for each week a total (1) followed by its session (2).
        workout(dayOfThisMonth(1) - 8 * 86_400_000L, 60_000, 15_000);
        workout(dayOfThisMonth(1), 120_000, 30_000);
        // Not laid out: a row's time is cut at a separator that the hidden date pattern doesn't hold.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).create().start().resume().get();
        await(() -> history.historyDatas.size() == 5);
        List<Integer> types = new ArrayList<>();
        for (HistoryListItem item : history.historyDatas) types.add(item.getType());
        assertEquals(List.of(0, 1, 2, 1, 2), types);
        // The newer week comes first, and its total is exercise plus rest: 120000 + 30000 = 150000
        // ms.
        assertEquals(150_000, ((TimeSpan) history.historyDatas.get(1)).accumulatedMillis);
        assertEquals(dayOfThisMonth(1), ((HistorySessionItem) history.historyDatas.get(2)).getStartTime());
        assertEquals(5, history.historyAdapter.getItemCount());
    }

    @Test
    public void emptyHistoryShowsOnlyTheTitleAndBackGoesToTheMainScreensTab() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // With no sessions, only the title row remains.
        await(() -> history.historyDatas.size() == 1);
        assertEquals(0, history.historyDatas.get(0).getType());

        // Back must start MainActivity carrying int extra 2 under the decoded name and must finish
        // the history page.
        history.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        Intent main = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra(StringDecoder.decode("NmU5ZQ50AmRsdFFi", "DvNlvF0t"), 0));
        assertTrue(history.isFinishing());
    }

    @Test
    public void aHistoryEntryReopensOnlyACustomCourse() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).create().start().resume().get();
        // The ViewModel comes from the activity's own provider. Because the activity is resumed,
        // setValue reaches its observer synchronously on the main thread.
        MutableLiveData<Exercise> course = new ViewModelProvider(history).get(CustomCourseViewModel.class).getCourseData();
        Exercise plan = new Exercise();
        // Category 1 gets the unsupported-workout toast and starts nothing; category 0 opens
        // CustomCourseActivity.
        plan.setCategory(1);
        course.setValue(plan);
        assertEquals(history.getString(R.string.unsupport_workout), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
        plan.setCategory(0);
        course.setValue(plan);
        assertEquals(CustomCourseActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    /** The day cells of the month shown. */
    static List<DayCellView> cells(MewActivity calendar) {
        // The grid also holds days of the neighbouring months; only cells whose month equals the
        // selected date's month are kept.
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(calendar.getSelectedMillis());
        List<DayCellView> cells = new ArrayList<>();
        ViewGroup rows = calendar.getCalendarContainer();
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                DayCellView cell = (DayCellView) row.getChildAt(c);
                if (cell.day.month == shown.get(Calendar.MONTH)) cells.add(cell);
            }
        }
        return cells;
    }

    static List<Integer> markedDays(MewActivity calendar) {
        List<Integer> days = new ArrayList<>();
        for (DayCellView cell : cells(calendar)) if (cell.day.checked) days.add(cell.day.day);
        return days;
    }

    static MewActivity openCalendar() {
        // onCreate stops at Color.parseColor of a hidden string, after the calendar's views are found: begin behind it.
        ActivityController<MewActivity> controller = Robolectric.buildActivity(MewActivity.class);
        try {
            // The exception ends create early, but the views found before it remain usable.
            controller.create();
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException hiddenColour) {
        }
        MewActivity calendar = controller.get();
        View content = calendar.findViewById(android.R.id.content);
        // With no window to lay it out, the content is measured and laid out by hand at 480 by
        // 1600 px.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 1600);
        // Selects the current date and reloads events, which fills the day cells that markedDays
        // reads.
        calendar.setSelectedMillis(System.currentTimeMillis());
        calendar.refreshEvents();
        return calendar;
    }

    @Test
    public void calendarMarksTheWorkoutDaysAndRefreshesWhenTheDateChanges() throws Exception {
        workout(dayOfThisMonth(1), 60_000, 15_000);
        workout(dayOfThisMonth(2), 60_000, 15_000);
        MewActivity calendar = openCalendar();
        // Marks arrive only after polling, so the count is awaited before checking which days they
        // are.
        await(() -> markedDays(calendar).size() == 2);
        assertEquals(List.of(1, 2), markedDays(calendar));

        workout(dayOfThisMonth(3), 60_000, 15_000);
        // Calls the date-change receiver directly; the awaited third mark shows it reloads and
        // picks up the day-3 workout.
        calendar.getTimeChangeReceiver().onReceive(calendar, new Intent(""));
        await(() -> markedDays(calendar).size() == 3);

        // A tapped day shows its action; the action marks that day done.
        cell(calendar, 4).performClick();
        assertEquals(View.VISIBLE, calendar.actionLabel.getVisibility());
        new MultiClickListener(calendar, 2).onClick(calendar.actionLabel); // its listener, set after the stop

        // Day 4 is marked with no workout stored for it, making four marks in order.
        await(() -> markedDays(calendar).size() == 4);
        assertEquals(List.of(1, 2, 3, 4), markedDays(calendar));
    }

    static DayCellView cell(MewActivity calendar, int day) {
        // Returns null when the shown month has no such day.
        for (DayCellView cell : cells(calendar)) if (cell.day.day == day) return cell;
        return null;
    }

    @Test
    public void monthButtonsShowTheWorkoutsOfTheOtherMonths() throws Exception {
        Calendar lastMonth = Calendar.getInstance();
        // The 10th exists in every month, so going back one month keeps the day at 10.
        lastMonth.setTimeInMillis(dayOfThisMonth(10));
        lastMonth.add(Calendar.MONTH, -1);
        workout(lastMonth.getTimeInMillis(), 60_000, 15_000);
        MewActivity calendar = openCalendar();
        await(() -> !cells(calendar).isEmpty());
        // Last month's workout puts no mark on the current month.
        assertEquals(List.of(), markedDays(calendar));
        // The previous-month listener moves to last month, where the workout on the 10th is
        // marked. The next-month listener then returns to a month with no marks.
        new MewClickListener(calendar, 1).onClick(calendar.getPrevButton()); // the listeners, set after the stop
        await(() -> markedDays(calendar).size() == 1);
        assertEquals(List.of(10), markedDays(calendar));
        new MewClickListener2(calendar, 1).onClick(calendar.getNextButton());
        // The non-empty check keeps an emptied grid during a rebuild from passing as an unmarked
        // month.
        await(() -> markedDays(calendar).isEmpty() && !cells(calendar).isEmpty());
    }

    @Test
    public void resultWithoutAWorkoutGoesToTheMainScreen() {
        // create alone is enough: with no workout passed in, the activity finishes at once and
        // starts MainActivity.
        ExerciseResultActivity result = Robolectric.buildActivity(ExerciseResultActivity.class).create().get();
        assertTrue(result.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
