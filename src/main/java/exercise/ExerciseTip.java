package exercise;

import java.io.Serializable;

/** One tip of an exercise: ids from 10 up are hints spoken during it, lower ones texts shown in turn. */
public class ExerciseTip implements Serializable {
    public int id;
    public String text;

    public ExerciseTip(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
