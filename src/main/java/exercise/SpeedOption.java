package exercise;

import java.io.Serializable;

/** One frame of an exercise's animation: the image's name and how long it shows, in ms. */
public class SpeedOption implements Serializable {
    public String name;
    public int rate;
}
