package app.itemset;

import app.settings.ExerciseListFragment;
import app.speech2.EventLogger;
import events.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemSet {
    public final EventLogger template;
    public final List<ExerciseListFragment> items;
    public final AppContext style;
    public final String title;

    public static final int EMPTY_INDEX = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ItemSet(final EventLogger template,
            final List<ExerciseListFragment> items,
            final AppContext style,
            final String title) {
        this.template = template;
        this.items = items;
        this.style = style;
        this.title = title;
    }

    public static final class Builder {
        public EventLogger template;
        public ArrayList items;
        public AppContext style;
        public String title;
    }
}
