/*
 * A bare view subclass that draws and handles touches only as View does.
 */
package innov.tatto.my.pic.gestures;

import android.content.Context;
import android.view.View;

public class InnovFunSandboxView extends View {
    public InnovFunSandboxView(Context context) {
        super(context);
    }
}
