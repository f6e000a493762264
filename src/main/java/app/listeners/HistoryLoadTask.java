package app.listeners;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import app.exercise.dao.Workout;
import app.history.HistoryListItem;
import app.history.HistorySessionItem;
import app.language.MultiLanguageUtil;
import app.time.TimeSpan;
import app.reminder.ExploreUtils;
import app.utils.AppContextHolder;
import app.workout.WorkoutUtils;
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity;
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HistoryLoadTask implements Function0 {
    public final HistoryActivity activity;
    public final boolean isRefresh;
    public final List oldItems;

    public HistoryLoadTask(boolean refresh, HistoryActivity historyActivity, List oldItems) {
        this.isRefresh = refresh;
        this.activity = historyActivity;
        this.oldItems = oldItems;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean refresh = this.isRefresh;
        HistoryActivity historyActivity = this.activity;
        if (refresh) {
            historyActivity.position = 0;
            historyActivity.sectionHeader = null;
        } else {
            int defaultPosition = HistoryActivity.DEFAULT_POSITION;
        }
        WorkoutSummaryRepository.Companion companion = WorkoutSummaryRepository.Companion;
        WorkoutSummaryRepository repository = companion.getInstance(AppContextHolder.getAppContext());
        TimeSpan header = historyActivity.sectionHeader;
        int offset = historyActivity.position;
        ArrayList items = new ArrayList();
        WorkoutUtils.decodeToUtf8("", "");
        ArrayList page = repository.dao.getPage(historyActivity.pageSize, offset);
        MultiLanguageUtil.INSTANCE.getCurrentLocale().getLanguage().equals(WorkoutUtils.decodeToUtf8("", ""));
        Iterator it = page.iterator();
        while (it.hasNext()) {
            Workout session = (Workout) it.next();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(session.getStartTime());
            calendar.add(5, 1 - calendar.get(7));
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long timeInMillis = calendar.getTimeInMillis();
            calendar.add(5, 7 - calendar.get(7));
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            calendar.set(14, 999);
            long timeInMillis2 = calendar.getTimeInMillis();
            List<Long> ids = ExploreUtils.ids;
            long exerciseId = session.getVideoId();
            if (!ExploreUtils.isKnownId(exerciseId)) {
                ExploreUtils.getDisplayTitle(exerciseId);
            }
            HistoryListItem lastItem = items.size() > 0 ? (HistoryListItem) items.get(items.size() - 1) : null;
            if (header == null || (session.getStartTime() < header.startMillis || session.getStartTime() > header.endMillis)) {
                header = new TimeSpan(timeInMillis, timeInMillis2);
                header.setType(1);
                TimeSpan weekSummary = new TimeSpan(timeInMillis, timeInMillis2);
                ArrayList range = repository.dao.getRange(timeInMillis, timeInMillis2);
                int size = range.size();
                Iterator it2 = range.iterator();
                long total = 0;
                while (it2.hasNext()) {
                    Workout workout = (Workout) it2.next();
                    total += workout.getRestTime() + workout.getExerciseTime();
                }
                weekSummary.accumulatedMillis = total;
                weekSummary.repeatCount = size;
                header.accumulatedMillis = total;
                header.repeatCount = size;
                items.add(header);
                if (lastItem instanceof HistorySessionItem) {
                    ((HistorySessionItem) lastItem).isLastItemInGroup = true;
                }
            }
            HistorySessionItem historySessionItem = new HistorySessionItem();
            historySessionItem.setType(2);
            historySessionItem.bind(session);
            items.add(historySessionItem);
        }
        if (!items.isEmpty()) {
            HistoryListItem finalItem = (HistoryListItem) items.get(items.size() - 1);
            if (finalItem instanceof HistorySessionItem) {
                ((HistorySessionItem) finalItem).isLastItemInGroup = true;
            }
        }
        if (!items.isEmpty()) {
            // remember the newest header so the next page can continue its group
            for (int lastIndex = items.size() - 1; -1 < lastIndex; lastIndex--) {
                HistoryListItem item = (HistoryListItem) items.get(lastIndex);
                if (item instanceof TimeSpan) {
                    historyActivity.sectionHeader = (TimeSpan) item;
                    break;
                }
            }
        }
        if (!items.isEmpty() && !this.oldItems.isEmpty() && !(((HistoryListItem) items.get(0)) instanceof TimeSpan)) {
            HistoryListItem previousLast = (HistoryListItem) this.oldItems.get(this.oldItems.size() - 1);
            if (previousLast instanceof HistorySessionItem) {
                ((HistorySessionItem) previousLast).isLastItemInGroup = false;
            }
        }
        ArrayList mutableList = new ArrayList(items);
        if (refresh) {
            HistoryListItem topItem = new HistoryListItem();
            topItem.setType(0);
            mutableList.add(0, topItem);
        }
        historyActivity.runOnUiThread(new UiUpdateRunnable(0, historyActivity, mutableList, refresh));
        return Unit.INSTANCE;
    }
}
