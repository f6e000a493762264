// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) viewability stat: due once the view has
// stayed at least percent visible for duration seconds in a row (startTime is when that began, -1 when it hasn't).
package app.click;

public class ViewabilityStat {
    public float percent;
    public float duration;
    public boolean visible;
    public float startTime = -1.0f;
}
