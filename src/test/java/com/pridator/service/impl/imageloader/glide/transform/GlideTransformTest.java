package com.pridator.service.impl.imageloader.glide.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideTransformTest extends WithStandInServer {

    @Test
    public void blurSoftensAnEdgeAndKeepsFlatAreas() {
        Bitmap src = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 4; y++) {
                src.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap out = new GlideBlurTransform(null, "k", 2)
                .transform(new BitmapPoolAdapter(), src, 20, 4);
        assertEquals(Color.BLACK, out.getPixel(0, 1));
        assertEquals(Color.WHITE, out.getPixel(19, 1));
        int edge = Color.red(out.getPixel(10, 1));
        assertTrue("edge is grey: " + edge, edge > 40 && edge < 215);
    }

    @Test
    public void circleCropClearsCornersAndDrawsTheBorder() {
        Bitmap src = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.GREEN);
        Bitmap out = new GlideCircleBitmapTransform(null, "k", 4, Color.RED)
                .transform(new BitmapPoolAdapter(), src, 40, 40);
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
        assertEquals(Color.RED, out.getPixel(20, 1));
        assertEquals(Color.GREEN, out.getPixel(20, 20));
    }
}
