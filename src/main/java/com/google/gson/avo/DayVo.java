/*
 * Serializable day description: its ordered ActionListVo entries, exercise count and time, and a
 * name and content text.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class DayVo implements Serializable {

    public ArrayList<ActionListVo> dayList = new ArrayList<ActionListVo>();

    public int exerciseNum;
    public int exerciseTime;

    public String name;
    public String content;


}
