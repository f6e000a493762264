/*
 * A plain serializable record of one exercise with no behaviour of its own: every field is public
 * and is written and read directly, and each text field starts as an empty string, so it is not
 * null unless something assigns null.
 */
package exercise;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One exercise of the catalog, as the exercise data gives it. */
public class ExerciseVo implements Serializable {
    public int id;
    public String name = "";
    public String intro = "";
    public String description = "";
    public String unit = "";
    public String imgPath = "";
    public String videoUrl = "";
    /**
     * speed is the only field with a non-zero default, 1000; every other number starts at 0 and
     * every flag at false.
     */
    public int speed = 1000;
    public boolean alternation;
    public boolean countable;
    public int type;
    public int level;
    public int groupId;
    public double calories;
    public String femaleImage = "";
    public String maleImage = "";
    public String maleVideo = "";
    public String femaleVideo = "";
    public int sortOrder;
    public String category = "";
    public String equipment = "";
    /**
     * None of the list fields is initialized, so each stays null until assigned and must be
     * checked before it is iterated.
     */
    public ArrayList<ExerciseTip> tips;
    public ArrayList<ExerciseTip> coachTips;
    public ArrayList<String> muscles;
    public ArrayList<String> focusAreas;
    public ArrayList<String> keywords;
    public ArrayList<String> tags;
    public ArrayList<Integer> relatedIds;
    /** The animation frames for a man and for a woman. */
    public List<SpeedOption> manFrames;
    public List<SpeedOption> womanFrames;
    public ArrayList<Object> extras;
}
