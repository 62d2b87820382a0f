/*
 * Requests temporary upload credentials from the server and stores them on the CurrentUser.
 * fetchAliToken posts an empty parameter map through the given activity. When the reply arrives,
 * the callback unwraps the BaseOriginal envelope and copies the access key id, secret, security
 * token and expiration into the CurrentUser obtained from that activity.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.annotation.SuppressLint;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.gxjobslearningsystem.base.BaseOriginal;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.AliUploadToken;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;

import java.util.HashMap;

public class AliTokenUtil
{

  /**
   * Static so the asynchronous callback can reach the activity. Each call replaces it, so a reply
   * uses whichever activity was passed most recently.
   */
  @SuppressLint({"StaticFieldLeak"})
  private static BaseVolleyActivity activity;

  public static void fetchAliToken(BaseVolleyActivity volleyActivity)
  {
    activity = volleyActivity;
    String url = ApiConst.getUrl("/VodTokenTest/VodTokenManager");
    HashMap<String, String> params = new HashMap<>();
    activity.volleyPost(url, params, new VolleyResponse()
    {
      // Failures are dropped here, and the credentials already stored stay as they were.
      @Override
      public void onVolleyError(VolleyError error)
      {
      }

      @Override
      public boolean ifToastError()
      {
        return false;
      }

      @Override
      public void onVolleyResponse(String response)
      {
        // The reply must be a BaseOriginal wrapper whose data holds the token. The TypeToken keeps
        // the generic type, so Gson builds an AliUploadToken rather than a plain map.
        AliUploadToken token = new Gson().<BaseOriginal<AliUploadToken>>fromJson(response, new TypeToken<BaseOriginal<AliUploadToken>>(){}.getType()).getData();
        CurrentUser currentUser = CurrentUser.newInstance(activity);
        currentUser.setALiYunAccessKeyId(token.getTempAccessKeyId());
        currentUser.setALiYunAccessKeySecret(token.getTempAccessKeySecret());
        currentUser.setALiYunSecurityToken(token.getTempSecurityToken());
        currentUser.setALiYunExpiration(token.getExpiration());
      }
    });
  }
}
