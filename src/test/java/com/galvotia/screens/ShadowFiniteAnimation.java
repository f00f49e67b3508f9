package com.galvotia.screens;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.view.animation.Animation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * An animation set to repeat forever repeats once: Robolectric draws each frame at once, a
 * frame's time ahead, so idling the main looper would never end on an endless animation.
 */
@Implements(Animation.class)
public class ShadowFiniteAnimation {

    @RealObject
    private Animation realAnimation;

    @Implementation
    protected void setRepeatCount(int repeatCount) {
        reflector(AnimationReflector.class, realAnimation)
                .setRepeatCount(repeatCount == Animation.INFINITE ? 1 : repeatCount);
    }

    @ForType(Animation.class)
    interface AnimationReflector {

        @Direct
        void setRepeatCount(int repeatCount);
    }
}
