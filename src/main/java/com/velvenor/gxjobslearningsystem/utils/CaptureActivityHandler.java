/*
 * Drives a scanning loop between the camera preview, a background decode thread and
 * ScanQRCodeActivity. Each preview frame goes to the decode thread's handler. A failed decode
 * requests the next frame, while a success hands the text to the activity and stops frame requests
 * until a restart_preview message arrives. State records whether scanning is running (PREVIEW),
 * paused on a result (SUCCESS) or shut down (DONE), and it also gates the repeating autofocus
 * requests. quitSynchronously must be called when scanning ends, so that the thread stops and no
 * queued message reaches the activity afterwards.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.os.Handler;
import android.os.Message;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.ui.ScanQRCodeActivity;
import com.zbar.lib.CameraManager;

public final class CaptureActivityHandler extends Handler
{
  private DecodeThread decodeThread = null;
  private ScanQRCodeActivity activity = null;
  private State state;

  public CaptureActivityHandler(ScanQRCodeActivity activity)
  {
    this.activity = activity;
    this.decodeThread = new DecodeThread(activity);
    this.decodeThread.start();
    // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its check and begin the
    // first scan.
    this.state = State.SUCCESS;
    CameraManager.get().startPreview();
    restartPreviewAndDecode();
  }

  @Override
  public void handleMessage(Message message)
  {
    if (message.what == R.id.auto_focus)
    {
      // Autofocus is requested again after each focus result only while scanning, so focusing
      // repeats during PREVIEW and stops after a result or shutdown.
      if (this.state == State.PREVIEW)
        CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
    }
    else if (message.what == R.id.restart_preview)
    {
      restartPreviewAndDecode();
    }
    else if (message.what == R.id.decode_succeeded)
    {
      // Leaving PREVIEW ends the focus loop, and no new frame is requested until restart_preview.
      this.state = State.SUCCESS;
      this.activity.handleDecode((String)message.obj);
    }
    else if (message.what == R.id.decode_failed)
    {
      this.state = State.PREVIEW;
      // Each failed frame leads to exactly one new frame request, so at most one frame is on its
      // way to the decode thread at a time.
      CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
    }
  }

  public void quitSynchronously()
  {
    this.state = State.DONE;
    CameraManager.get().stopPreview();
    // The decode thread drops its queued frames and quits after the one it may be decoding; a
    // result or failure it sent before that is removed below.
    this.decodeThread.getHandler().removeMessages(R.id.decode);
    Message.obtain(this.decodeThread.getHandler(), R.id.quit).sendToTarget();
    try
    {
      this.decodeThread.join();
    }
    catch (InterruptedException e)
    {
      // The interrupt flag is restored so callers can still see it; the message cleanup below runs
      // either way.
      Thread.currentThread().interrupt();
    }
    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
    removeMessages(R.id.decode);
    removeMessages(R.id.auto_focus);
  }

  private void restartPreviewAndDecode()
  {
    // Does nothing unless scanning is paused on a result, so a restart while already scanning does
    // not queue a second frame request.
    if (this.state == State.SUCCESS)
    {
      this.state = State.PREVIEW;
      CameraManager.get().requestPreviewFrame(this.decodeThread.getHandler(), R.id.decode);
      CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
    }
  }

  private enum State
  {
    PREVIEW,
    SUCCESS,
    DONE
  }
}
