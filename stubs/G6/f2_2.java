// Stand-in for an internal of the myTarget SDK (com.my.target:mytarget-sdk), which the registry does not serve: the
// app's dispatchers reach it; it loads and shows no ad and calls no server.
package G6;

public class f2_2 {
}
