package app.http;

import app.callback.ItemListener;

import app.log.Logger2;

import app.text.StringFormatter;

import exercise.ExerciseItem;

import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet;

import java.util.ArrayList;
import java.util.Arrays;

public final class HttpResponse implements ItemListener {
    public Object body;
    public int responseCode;

    public HttpResponse(int i) {
        switch (i) {
            case 4:
                this.responseCode = 0;
                this.body = new long[32];
                break;
            default:
                this.body = new ArrayList();
                this.responseCode = 60;
                break;
        }
    }

    public HttpResponse(int i, Object obj) {
        this.responseCode = i;
        this.body = obj;
    }

    @Override // app.callback.ItemListener
    public void onItemAdded(ExerciseItem exerciseItem) {
        Logger2.log("", "");
        int i = this.responseCode;
        if (i >= 0) {
            if (!exerciseItem.selected) {
                ((CustomExerciseSheet) this.body).selectedItems.add(exerciseItem);
                exerciseItem.selected = true;
            }
            CustomExerciseSheet customExerciseSheet = (CustomExerciseSheet) this.body;
            customExerciseSheet.getExerciseAdapter().notifyItemChanged(i);
            CustomExerciseSheet.updateSummary(customExerciseSheet);
        }
    }

    public void appendLong(long j) {
        int i = this.responseCode;
        long[] jArr = (long[]) this.body;
        if (i == jArr.length) {
            this.body = Arrays.copyOf(jArr, i * 2);
        }
        ((long[]) this.body)[this.responseCode] = j;
        this.responseCode++;
    }

    public long getLong(int i) {
        if (i < 0 || i >= this.responseCode) {
            throw new IndexOutOfBoundsException(StringFormatter.newBuilder(i, "Invalid index ", ", size is ").append(this.responseCode).toString());
        }
        return ((long[]) this.body)[i];
    }

    public HttpResponse() { }
}
