/*
 * One serializable plan entry that refers to an action by id, with time, source id, unit and rest.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActionListVo implements Serializable {
    public int actionId;
    public int time;

    public int srcActionId;
    public String unit = null;
    public int rest = 0;
}
