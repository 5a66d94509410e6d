/*
 * Robolectric shadow whose empty load() replaces GdxNativesLoader.load, so starting the libGDX
 * backend in tests loads no native libraries.
 */
package com.dalmelia.smbszl.mi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's part: the JVM has no Android libGDX natives to load. */
@Implements(className = "com.badlogic.gdx.utils.GdxNativesLoader", isInAndroidSdk = false)
public class ShadowGdxNativesLoader {
    @Implementation
    protected static void load() {
    }
}
