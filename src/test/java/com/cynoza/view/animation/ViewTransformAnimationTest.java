/*
 * Checks that ViewTransformAnimation keeps one animation per view and turns its alpha, scale and
 * translation settings into the Transformation of a frame. It does this by mapping two of the
 * view's corners through the resulting matrix.
 */
package com.cynoza.view.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Rotation goes through android.graphics.Camera, which does nothing under Robolectric, so it is not checked here.
public class ViewTransformAnimationTest {

    @Test
    public void appliesAlphaScaleAndTranslationThroughTheViewsAnimation() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The view needs a size so that scaling pivots on its centre (50,25).
        view.layout(0, 0, 100, 50);
        ViewTransformAnimation animation = ViewTransformAnimation.forView(view);
        assertSame(animation, view.getAnimation());
        // A second forView returns the instance already set on the view.
        assertSame(animation, ViewTransformAnimation.forView(view));

        animation.setAlpha(0.5f);
        animation.setScaleX(2f);
        animation.setScaleY(0.5f);
        animation.setTranslationX(5f);
        animation.setTranslationY(10f);
        Transformation t = new Transformation();
        animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
        assertEquals(0.5f, t.getAlpha(), 0f);
        // corners (0,0) and (100,50), scaled about the centre (50,25), then moved by (5,10)
        float[] corners = {0, 0, 100, 50};
        t.getMatrix().mapPoints(corners);
        // x: 50+(0-50)*2+5 = -45 and 50+50*2+5 = 155; y: 25+(0-25)*0.5+10 = 22.5 and 25+25*0.5+10
        // = 47.5.
        assertArrayEquals(new float[] {-45, 22.5f, 155, 47.5f}, corners, 0.01f);
    }
}
