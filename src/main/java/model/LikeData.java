package model;

/**
 * One tip of the explore tips modules; liked is 1 when the user liked it, else 0.
 */
public class LikeData {
    public int liked;
}
