// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) ad data that stats are reported for.
package app.click;

public class StatSource {
}
