// Stand-in for the phone's GPU check: there is no EGL here, so libGDX is told that OpenGL ES 2.0 is there.
package com.elvatra.runjump.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    /**
     * Always true here; libGDX asks EGL whether OpenGL ES 2.0 is supported.
     */
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
