/*
 * Stores and reads the logged-in user's profile in the private SharedPreferences file
 * current_user. update writes all the login fields in one editor and applies them together. The
 * single setters each change one key: the picture, the login flag, or one of four cloud credential
 * values. Each getter reads the file anew with "" as the default, so a user who never logged in
 * reads as empty strings. An instance holds no user data of its own, only the preferences handle.
 */
package com.velvenor.gxjobslearningsystem.entity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept in SharedPreferences. Each getter reads the stored value, so every
 * instance sees the same user.
 */
public class CurrentUser {
    /**
     * The name of the preferences file. If it changes, the values stored under the old name are no
     * longer read, and every getter returns "" until the next update.
     */
    private static final String PREFS_NAME = "current_user";

    /**
     * These key strings are the names stored on the device. If one is renamed, its old value stays
     * under the old key and the getter returns "".
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REAL_NAME = "realName";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_MEMBER_CODE = "memberCode";
    private static final String KEY_JOB_NUMBER = "jobNumber";
    private static final String KEY_PICTURE = "picture";
    private static final String KEY_IS_REGISTER = "isRegister";
    private static final String KEY_DEPT_CODE = "deptCode";
    private static final String KEY_JSESSIONID = "JSESSIONID";
    private static final String KEY_DEPT_NAME = "deptName";
    private static final String KEY_KEYPOSITION_NAME = "keypositionName";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MEMBER_NAME = "memberName";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_MANAGE_ORG_CODE = "manageOrgCode";
    private static final String KEY_MANAGE_ORG_NAME = "manageOrgName";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_KEYPOSITION_CODE = "keypositionCode";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_ALIYUN_ACCESS_KEY_ID = "ALiYunAccessKeyId";
    private static final String KEY_ALIYUN_ACCESS_KEY_SECRET = "ALiYunAccessKeySecret";
    private static final String KEY_ALIYUN_SECURITY_TOKEN = "ALiYunSecurityToken";
    private static final String KEY_ALIYUN_EXPIRATION = "ALiYunExpiration";

    /**
     * All instances share this handle, because getSharedPreferences returns the same object for
     * the same name within a process.
     */
    private SharedPreferences mPrefs;

    /**
     * Private, so instances come only through newInstance.
     */
    private CurrentUser(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CurrentUser newInstance(Context context) {
        return new CurrentUser(context);
    }

    /**
     * Stores the user of a successful login. username and password are the typed credentials
     * ("" when they are not to be remembered); userName is the user's real name.
     */
    public void update(String username, String password, String userName, String userId,
                       String memberCode, String jobNo, String picture, String isRegister,
                       String deptCode, String jsessionId, String deptName, String keypositionName,
                       String email, String memberName, String mobile, String manageOrgCode,
                       String manageOrgName, boolean login, String keypositionCode) {
        // One editor holds all nineteen values and apply() writes them. Readers in this process
        // see the new values at once, while the disk write happens later. A null argument removes
        // its key, so the matching getter falls back to "". The four credential keys are not
        // touched here.
        mPrefs.edit()
                .putString(KEY_NAME, username)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_REAL_NAME, userName)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_MEMBER_CODE, memberCode)
                .putString(KEY_JOB_NUMBER, jobNo)
                .putString(KEY_PICTURE, picture)
                .putString(KEY_IS_REGISTER, isRegister)
                .putString(KEY_DEPT_CODE, deptCode)
                .putString(KEY_JSESSIONID, jsessionId)
                .putString(KEY_DEPT_NAME, deptName)
                .putString(KEY_KEYPOSITION_NAME, keypositionName)
                .putString(KEY_EMAIL, email)
                .putString(KEY_MEMBER_NAME, memberName)
                .putString(KEY_MOBILE, mobile)
                .putString(KEY_MANAGE_ORG_CODE, manageOrgCode)
                .putString(KEY_MANAGE_ORG_NAME, manageOrgName)
                .putBoolean(KEY_LOGIN, login)
                .putString(KEY_KEYPOSITION_CODE, keypositionCode)
                .apply();
    }

    /**
     * The login name (empty unless remembered).
     */
    public String getName() {
        // Returns "" when nothing was stored, or when update was given an empty name.
        return mPrefs.getString(KEY_NAME, "");
    }

    public String getPassword() {
        return mPrefs.getString(KEY_PASSWORD, "");
    }

    public String getRealName() {
        return mPrefs.getString(KEY_REAL_NAME, "");
    }

    public String getUserId() {
        return mPrefs.getString(KEY_USER_ID, "");
    }

    public String getMemberCode() {
        return mPrefs.getString(KEY_MEMBER_CODE, "");
    }

    public String getJobNumber() {
        return mPrefs.getString(KEY_JOB_NUMBER, "");
    }

    public String getPicture() {
        return mPrefs.getString(KEY_PICTURE, "");
    }

    /**
     * Changes only the picture key and leaves the rest of the stored login as it was.
     */
    public void setPicture(String picture) {
        mPrefs.edit().putString(KEY_PICTURE, picture).apply();
    }

    public String getDeptCode() {
        return mPrefs.getString(KEY_DEPT_CODE, "");
    }

    public String getDeptName() {
        return mPrefs.getString(KEY_DEPT_NAME, "");
    }

    public String getKeypositionCode() {
        return mPrefs.getString(KEY_KEYPOSITION_CODE, "");
    }

    /**
     * Nothing stores a province yet, so this is "" until something does.
     */
    public String getProvince() {
        return mPrefs.getString(KEY_PROVINCE, "");
    }

    /**
     * Changes only the login flag. The other fields stay, so the getters still return the last
     * user's values after the flag is set to false.
     */
    public void setLogin(boolean login) {
        mPrefs.edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * Each of these four setters applies its own edit, separately from update, so the credential
     * values are kept when update stores a new login.
     */
    public void setALiYunAccessKeyId(String accessKeyId) {
        mPrefs.edit().putString(KEY_ALIYUN_ACCESS_KEY_ID, accessKeyId).apply();
    }

    public void setALiYunAccessKeySecret(String accessKeySecret) {
        mPrefs.edit().putString(KEY_ALIYUN_ACCESS_KEY_SECRET, accessKeySecret).apply();
    }

    public void setALiYunSecurityToken(String securityToken) {
        mPrefs.edit().putString(KEY_ALIYUN_SECURITY_TOKEN, securityToken).apply();
    }

    /**
     * The expiration is stored as the given text and is not parsed.
     */
    public void setALiYunExpiration(String expiration) {
        mPrefs.edit().putString(KEY_ALIYUN_EXPIRATION, expiration).apply();
    }
}
