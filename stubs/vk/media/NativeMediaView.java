// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: the view that
// shows a native ad's image or video, as the native banner names it.
package vk.media;

import android.content.Context;

public class NativeMediaView extends views.NativeMediaView {
    public NativeMediaView(Context context) {
        super(context);
    }
}
