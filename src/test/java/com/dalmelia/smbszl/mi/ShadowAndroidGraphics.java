/*
 * Robolectric shadow that replaces AndroidGraphics.checkGL20 so the launcher's libGDX view can be
 * created in tests; the check always passes.
 */
package com.dalmelia.smbszl.mi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part: Robolectric has no EGL, so libGDX's GL 2.0 check is answered here. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
