package com.velvenor.gxjobslearningsystem.utils;

import android.os.Handler;
import android.os.Looper;

import com.velvenor.gxjobslearningsystem.ui.ScanQRCodeActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames: it runs a looper with a DecodeHandler, which
 * getHandler hands out once the looper is ready.
 */
final class DecodeThread extends Thread {
    private final ScanQRCodeActivity activity;
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity);
        handlerReady.countDown();
        Looper.loop();
    }
}
