/*
 * Holds the login outcome and the logged-in member's profile, department, position and session id.
 * Every field is read-only here, with no setters or constructor, so values arrive only by filling
 * the private fields from outside. Every field except success is a String, and any field left
 * unfilled stays null.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of /mobileLogin.ht.
 */
public class Login {
    /**
     * This is a boxed Boolean, so isSuccess() returns null when success was never filled, and any
     * caller that unboxes it in a condition then throws NullPointerException.
     */
    private Boolean success;
    private String msg;
    private String userName;
    private String userId;
    private String memberCode;
    private String jobNo;
    private String picture;
    private String isRegister;
    private String deptCode;
    /**
     * The field name keeps its upper-case spelling, which is why its getter is getJSESSIONID.
     */
    private String JSESSIONID;
    private String deptName;
    private String keypositionName;
    private String email;
    private String memberName;
    private String mobile;
    private String manageOrgCode;
    private String manageOrgName;
    private String keypositionCode;

    public Boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getPicture() {
        return picture;
    }

    public String getIsRegister() {
        return isRegister;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getJSESSIONID() {
        return JSESSIONID;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getKeypositionName() {
        return keypositionName;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getManageOrgCode() {
        return manageOrgCode;
    }

    public String getManageOrgName() {
        return manageOrgName;
    }

    public String getKeypositionCode() {
        return keypositionCode;
    }
}
