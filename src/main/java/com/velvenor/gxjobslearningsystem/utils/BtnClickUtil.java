package com.velvenor.gxjobslearningsystem.utils;

public class BtnClickUtil
{
  private static long lastClickTime = 0;

  // True when called again within one second of the last accepted click.
  public static boolean isFastClick()
  {
    long now = System.currentTimeMillis();
    long interval = now - lastClickTime;
    boolean fastClick;
    // A zero or negative interval counts as a new click and restarts the one-second window.
    if ((0L < interval) && (interval < 1000L))
    {
      fastClick = true;
    }
    else
    {
      lastClickTime = now;
      fastClick = false;
    }
    return fastClick;
  }
}
