/*
 * Holds the dictionary tree query on top of BaseParams: member code, dictionary flag and two text
 * fields.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Query of the dictionary tree picker (getDictionaryTree.ht).
 */
public class ZTreeNodeParams extends BaseParams {
    private String memberCode;
    private String dictFlg;
    private String textField3;
    private String textField2;

    public String getMemberCode() {
        return memberCode;
    }

    /**
     * Returns this so calls chain, for example new
     * ZTreeNodeParams().setMemberCode(code).setDictFlg(flag).
     */
    public ZTreeNodeParams setMemberCode(String memberCode) {
        this.memberCode = memberCode;
        return this;
    }

    public String getDictFlg() {
        return dictFlg;
    }

    public ZTreeNodeParams setDictFlg(String dictFlg) {
        this.dictFlg = dictFlg;
        return this;
    }

    /**
     * textField3 and textField2 have no setters, so they stay null unless filled from outside.
     */
    public String getTextField3() {
        return textField3;
    }

    public String getTextField2() {
        return textField2;
    }
}
