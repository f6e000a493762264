// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// the activity that shows a full-screen ad; none is shown.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}
