/*
 * Callbacks for an image load: start, a finished Bitmap, or a failure exception.
 */
package com.pridator.service.imageloader;

import android.graphics.Bitmap;

public interface IMogoImageLoaderListener {

    void onStart();

    void onCompleted(Bitmap bitmap);

    void onFailure(Exception e);

}
