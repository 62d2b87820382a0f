/*
 * A read-only holder of a temporary credential: the key id, the key secret, the security token and
 * the expiration text. It has only getters, so each field stays null until its fields are filled
 * directly.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Temporary Aliyun credentials, the data of /VodTokenTest/VodTokenManager.
 */
public class AliUploadToken {
    private String tempAccessKeyId;
    private String tempAccessKeySecret;
    private String tempSecurityToken;
    private String expiration;

    public String getTempAccessKeyId() {
        return tempAccessKeyId;
    }

    public String getTempAccessKeySecret() {
        return tempAccessKeySecret;
    }

    public String getTempSecurityToken() {
        return tempSecurityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
