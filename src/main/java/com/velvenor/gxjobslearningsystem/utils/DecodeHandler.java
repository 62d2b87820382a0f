/*
 * Decodes camera preview frames on the decode thread and reports each outcome to the scanning
 * activity's handler. A decode message carries the frame bytes with width and height. The frame is
 * rotated, read for a QR code inside the activity's crop area and also read as a plain barcode.
 * The result goes back as decode_succeeded with prefixed text, or as decode_failed. A quit message
 * stops the looper of the thread this handler runs on, which ends that thread's loop.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zbar.build.ZBarDecoder;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.ui.ScanQRCodeActivity;
import com.zbar.lib.ZbarManager;

final class DecodeHandler extends Handler
{
  private ScanQRCodeActivity activity = null;

  DecodeHandler(ScanQRCodeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (message.what == R.id.decode)
    {
      // The frame is read as arg1 pixels wide and arg2 pixels high.
      decodeFrame((byte[])message.obj, message.arg1, message.arg2);
      return;
    }
    if (message.what == R.id.quit)
    {
      // myLooper is the current thread's looper, which is this handler's own, since messages are
      // handled on that thread.
      Looper looper = Looper.myLooper();
      if (looper != null)
        looper.quit();
    }
  }

  private void decodeFrame(byte[] data, int width, int height)
  {
    // Rotate the frame by 90 degrees before decoding.
    byte[] rotated = new byte[data.length];
    int y = 0;
    while (y < height)
    {
      int x = 0;
      while (x < width)
      {
        // Source pixel (x, y) moves to row x, column height - 1 - y of a frame that is height
        // pixels wide, a clockwise quarter turn. Example with width 4 and height 3: pixel (0, 0)
        // lands at index 2, and pixel (3, 2) lands at 3 * 3 + 0 = 9. Only the first width * height
        // bytes are moved; the rest of rotated stays zero.
        rotated[(height * x + height - y - 1)] = data[(y * width + x)];
        x += 1;
      }
      y += 1;
    }
    // Width and height are passed swapped because the rotated frame is height pixels wide. The
    // crop values are read from the activity at decode time.
    String qrResult = new ZbarManager().decode(rotated, height, width, true, this.activity.getCropX(), this.activity.getCropY(), this.activity.getCropWidth(), this.activity.getCropHeight());
    // Both decoders run on every frame, but the QR result wins when both succeed. The two prefixes
    // tell the QR result and the barcode result apart.
    String barcodeResult = new ZBarDecoder().decodeRaw(rotated, height, width);
    if (qrResult != null)
    {
      // If the activity has no handler, the result is dropped and no further frame is requested.
      if (this.activity.getHandler() != null)
      {
        Message message = new Message();
        message.obj = ("二维码:" + qrResult);
        message.what = R.id.decode_succeeded;
        this.activity.getHandler().sendMessage(message);
      }
      return;
    }
    if (barcodeResult != null)
    {
      if (this.activity.getHandler() != null)
      {
        Message message = new Message();
        message.obj = ("条形码:" + barcodeResult);
        message.what = R.id.decode_succeeded;
        this.activity.getHandler().sendMessage(message);
      }
      return;
    }
    if (this.activity.getHandler() != null)
      this.activity.getHandler().sendEmptyMessage(R.id.decode_failed);
  }
}
