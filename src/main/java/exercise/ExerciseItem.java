package exercise;

import com.google.gson.avo.ActionFrames;
import com.google.gson.avo.ActionListVo;

/**
 * One action of a plan as the lists and the timer show it: its plan entry with the exercise's name,
 * animation frames and data, and whether it is chosen.
 */
public class ExerciseItem extends ActionListVo {
    public String name = "";
    public ActionFrames actionFrames;
    public ExerciseVo exerciseVo;
    public boolean selected;
    public boolean isEditable;

    /** The entry as the plan editor compares its action lists (confirmExit, save): the exercise and its time, in order. */
    @Override
    public String toString() {
        return actionId + ":" + time;
    }
}
