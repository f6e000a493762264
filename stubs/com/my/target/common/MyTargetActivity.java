// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk), which the registry does not serve: the activity that
// shows its full-screen ads; none is shown.
package com.my.target.common;

import android.app.Activity;

public class MyTargetActivity extends Activity {
}
