// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) playback-position stat:
// a stat due once playback reaches position, if the view's visible percent is at least percent or not,
// as visible asks.
package app.click;

public class PositionStat {
    public float position;
    public float percent;
    public boolean visible;
}
