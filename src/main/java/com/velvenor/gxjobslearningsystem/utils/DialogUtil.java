/*
 * Shows a DialogFragment through the activity's support fragment manager. It ignores a null
 * fragment, turns a null tag into an empty one, and prints any exception that show raises instead
 * of throwing it.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.support.v4.app.DialogFragment;

import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;

public class DialogUtil
{
  public static void showDialog(BaseVolleyActivity activity, DialogFragment fragment, String tag)
  {
    if (fragment != null)
    {
      try
      {
        String dialogTag = tag == null ? "" : tag;
        fragment.show(activity.getSupportFragmentManager(), dialogTag);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
