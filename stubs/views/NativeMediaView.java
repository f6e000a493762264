// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: the view that
// shows a native ad's image or video; with no ad loaded it stays empty.
package views;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
    public NativeMediaView(Context context) {
        super(context);
    }
}
