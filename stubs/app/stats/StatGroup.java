// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) stat holder: the stats still due for one
// ad and the ad they belong to.
package app.stats;

import app.click.StatSource;

import java.util.ArrayList;

public class StatGroup {
    public final ArrayList stats = new ArrayList();
    public StatSource source;
}
