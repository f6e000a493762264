/*
 * Deprecated serializable action description; speed defaults to 1000, and WorkoutVo builds these
 * from ExerciseVo objects.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Deprecated
@Keep
public class ActionVo implements Serializable {

    public int id;

    public String name = "";

    public String unit = "";

    public String imgPath = "";
    public int speed = 1000;
    public boolean alternation = false;

    public ActionVo() {
    }

}
