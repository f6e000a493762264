/*
 * Per-exercise values that WorkoutState copies from each ExerciseVo; unset values stay zero, false
 * or empty.
 */
package app.workout3;

import java.io.Serializable;

public final class ActionStats implements Serializable {
    public int exerciseId = 0;
    public boolean enabled = false;
    public String title = "";
    public String subtitle = "";
    public String mode = "";
    public double caloriesPerUnit = 0;
}
