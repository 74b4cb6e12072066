/*
 * The host's system resources under Robolectric, as on an Android TV: a TV has no touch screen, so its
 * configuration starts displays out of touch mode (config_defaultInTouchMode false) and a view that asks
 * for focus before its window is shown gets it. Everything else is Robolectric's ShadowResources.
 */
package stub.host;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(Resources.class)
public class ShadowTvResources extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        if (id == com.android.internal.R.bool.config_defaultInTouchMode) {
            return false;
        }
        return reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
