/*
 * Keeps a map from function ids to FunctionObject entries and opens the screen for a given id. The
 * map lives in a static field set when the single ConfigUtil instance is first built, so
 * getFunction and launchFunction create that instance on first use. launchFunction starts the
 * entry's activity either through BaseVolleyActivity.newInstance, when the entry has params, or
 * through its intent. It then runs the entry's dynamic and shared-preference steps.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.ChartParams;
import com.velvenor.gxjobslearningsystem.entity.FunctionObject;

import java.util.HashMap;

public class ConfigUtil
{
  @SuppressLint({"StaticFieldLeak"})
  private static ConfigUtil instance;
  /**
   * Static and set only by the constructor, so it stays null until getInstance has run once.
   */
  private static HashMap<Integer, FunctionObject> mMap;
  /**
   * The context passed to the first getInstance call; later calls with other contexts do not
   * replace it.
   */
  private Context context;

  private ConfigUtil(Context context)
  {
    this.context = context;
    mMap = createFunctionMap(context);
  }

  public static FunctionObject getFunction(Context context, int functionId)
  {
    FunctionObject function;
    // A null context gives an empty FunctionObject, not null. With a context, an id of 0 or an id
    // with no entry gives null; for example, functionId 7 with no entry for 7 returns null.
    if (context == null)
    {
      function = new FunctionObject();
    }
    else
    {
      if (mMap == null)
        getInstance(context);
      function = ((functionId != 0) && (mMap.get(Integer.valueOf(functionId)) != null)) ? mMap.get(Integer.valueOf(functionId)) : null;
    }
    return function;
  }

  public static ConfigUtil getInstance(Context context)
  {
    // The instance is created only once, and the context of that first call is the one kept.
    if (instance == null)
      instance = new ConfigUtil(context);
    return instance;
  }

  public static void launchFunction(BaseVolleyActivity activity, int functionId, String chartParam)
  {
    // A zero id or a null activity does nothing.
    if ((functionId != 0) && (activity != null))
    {
      FunctionObject function = getInstance(activity).getFunctionMap().get(functionId);
      if (function != null)
      {
        Intent intent = function.getIntent();
        if (intent != null)
        {
          // The chart parameter goes only onto the intent, so it reaches the new screen only on
          // the startActivity path; the newInstance call does not receive the intent.
          if (!MyStringUtil.isBlankOrNullText(chartParam))
            intent.putExtra(BaseFragment.EXTRA_PARAMS, new ChartParams(chartParam));
          if (function.getParams() != null)
            try
            {
              // If opening by class name and params throws, the stack trace is printed and the
              // plain intent is started instead.
              BaseVolleyActivity.newInstance(activity, function.getActivityClassName(), function.getParams(), 0);
            }
            catch (Exception e)
            {
              e.printStackTrace();
              activity.startActivity(intent);
            }
          else
            activity.startActivity(intent);
          // These run after either way of starting the screen, but not when the entry has no
          // intent.
          function.excuteDynamic(activity);
          function.setSharedPreference(activity);
        }
      }
    }
  }

  public HashMap<Integer, FunctionObject> getFunctionMap()
  {
    return mMap;
  }

  private HashMap<Integer, FunctionObject> createFunctionMap(Context context)
  {
    // Returns a new empty map, so the function table holds only what callers add through
    // getFunctionMap.
    return new HashMap<>();
  }
}
