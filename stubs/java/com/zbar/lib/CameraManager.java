// Stand-in for com.zbar.lib.CameraManager (ZBar scanner sample), which no registry here serves: the
// camera is a device, so frames come in through onPreviewFrame. While previewing, a frame goes to the
// handler of the last requestPreviewFrame, once, as message (what, width, height, data).
package com.zbar.lib;

import android.os.Handler;

public final class CameraManager {
    private static final CameraManager cameraManager = new CameraManager();
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    public static CameraManager get() {
        return cameraManager;
    }

    public synchronized void startPreview() {
        previewing = true;
    }

    public synchronized void stopPreview() {
        previewing = false;
        previewHandler = null;
    }

    /** The next frame goes to {@code handler} as message {@code what}. */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (previewing) {
            previewHandler = handler;
            previewMessage = what;
        }
    }

    /** There is no lens to focus: the request is not answered. */
    public void requestAutoFocus(Handler handler, int what) {
    }

    /** A preview frame from the camera: luminance bytes, row by row, {@code width} by {@code height}. */
    public synchronized void onPreviewFrame(byte[] data, int width, int height) {
        if (previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, width, height, data).sendToTarget();
            previewHandler = null;
        }
    }
}
