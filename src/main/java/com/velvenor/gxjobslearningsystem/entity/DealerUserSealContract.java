/*
 * Holds one contract record as a mutable bean: the device, dealer and user details, money amounts,
 * signature values and paths, contract and actual dates, and review data, with one getter and
 * setter per field. Most string fields are trimmed both when set and when read. These cover the
 * ids, codes, names, signatures, duties, status and checker fields. Date strings, Double amounts,
 * orderNo and every field declared after lateFee are stored and returned exactly as given. equals,
 * hashCode and toString are built with Commons Lang builders over the same 41 fields, id through
 * lateFee. Every field starts as null, and no method needs another to be called first.
 */
package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Fields are protected, so subclasses and same-package code can write them directly and skip the
 * trimming setters. The trimming getters still hand back trimmed text in that case, but equals,
 * hashCode and toString read the raw fields and see the untrimmed value.
 */
public class DealerUserSealContract extends BaseModel {
    /**
     * A boxed Long rather than long, so an order number that was never set stays null instead of
     * defaulting to 0.
     */
    protected Long orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    /**
     * Unlike the staff fields beside it, regDate is a plain string that is neither trimmed nor
     * parsed here, so whatever format is written is kept exactly.
     */
    protected String regDate;
    protected String id;
    protected String memberCode;       //单位编号
    protected String deviceId;         //设备编号
    protected String deviceName;       //设备名字
    protected String deviceKindCode;   //设备系列编码
    protected String deviceKindName;   //设备系列名字
    protected String deviceIdentNo;   //设备识别码
    protected String assetIdentNo;   //设备资产编码
    protected String dealerCode;     //经销商代码
    protected String dealerName;     //经销商名字
    protected String userId;         //用户编号
    protected String userName;       //用户名字
    protected String idcard;         //身份证
    protected String linkPhone;      //联系电话
    protected String address;        //地址
    /**
     * The money and span fields are boxed Doubles, so null means not set and differs from 0.0; no
     * rounding, sign or range check is applied anywhere in this class.
     */
    protected Double price;        //销售价格
    protected String beginDate;      //合同开始日期
    protected String endDate;        //合同到期日期
    protected Double timeSpan;       //时间跨度
    protected Double deposit;        //保证金
    protected Double rent;           //融租租金
    protected Double realRent;       //合同租金
    protected String dealerSign;      //经销商签名
    protected String dealerSignPath;  //经销商签名路径
    protected String userSign;      //用户签名
    protected String userSignPath;  //用户签名路径
    /**
     * dealerDuty and userDuty have no field notes but behave like the other text fields: trimmed
     * on set and on get.
     */
    protected String dealerDuty;
    protected String userDuty;
    protected String realBuginDate; //实际开始时间
    protected String realEndDate;   //实际终止时间
    protected String dataStatus; //数据状态
    protected String checkStaffId; //审核人员ID
    protected String checkStaffName; //审核人员名字
    protected String checkDate; //检测时间
    protected Double damageCost; //损坏金额
    protected Double lateFee; //逾期费用
    /**
     * lateFeeInfo through examinationOpinion take no part in equality, hashing or printing, so two
     * contracts that differ only in, say, picturePath compare equal, share a hash code and print
     * the same.
     */
    protected String lateFeeInfo;
    protected String dataStatusName;
    protected String ifDamage;
    protected String ifLate;
    protected String backDate;
    protected String picture;
    protected String picturePath;
    protected String contractName;
    protected String distractCode;
    protected String distractName;
    protected String examinationOpinion;

    public String getExaminationOpinion() {
        return examinationOpinion;
    }

    public void setExaminationOpinion(String examinationOpinion) {
        this.examinationOpinion = examinationOpinion;
    }

    /**
     * Returned exactly as stored, with no trimming, so leading or trailing spaces from input
     * survive here, unlike the getters for the older fields further down.
     */
    public String getLateFeeInfo() {
        return lateFeeInfo ;
    }

    public void setLateFeeInfo(String lateFeeInfo) {
        this.lateFeeInfo = lateFeeInfo;
    }

    public String getDataStatusName() {
        return dataStatusName;
    }

    public void setDataStatusName(String dataStatusName) {
        this.dataStatusName = dataStatusName;
    }

    public String getIfDamage() {
        return ifDamage;
    }

    public void setIfDamage(String ifDamage) {
        this.ifDamage = ifDamage;
    }

    public String getIfLate() {
        return ifLate;
    }

    public void setIfLate(String ifLate) {
        this.ifLate = ifLate;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    /**
     * A pass-through like its neighbours; unlike dealerCode and memberCode, padding is kept, so
     * comparisons against this code see any surrounding spaces.
     */
    public String getDistractCode() {
        return distractCode;
    }

    public void setDistractCode(String distractCode) {
        this.distractCode = distractCode;
    }

    public String getDistractName() {
        return distractName;
    }

    public void setDistractName(String distractName) {
        this.distractName = distractName;
    }

    /**
     * Returns null when no id is set, otherwise the trimmed value; a blank id such as three spaces
     * comes back as the empty string, not null, so a test for a missing id has to handle both.
     */
    public String getId() {
        return (this.id != null) ? this.id.trim() : this.id;
    }

    /**
     * The only setter here that returns this, so calls can be chained, as in new
     * DealerUserSealContract().setId(" 42 "), which stores "42". Because it is not void,
     * java.beans introspection does not recognise it as the write method of the id property.
     */
    public DealerUserSealContract setId(String id) {
        if (id != null)
            this.id = id.trim();
        else
            this.id = null;
        return this;
    }

    /**
     * The value comes back exactly as stored, null included.
     */
    public Long getOrderNo() {
        return this.orderNo;
    }

    /**
     * Stores the value as given, and passing null clears the order number.
     */
    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return (this.remark != null) ? this.remark.trim() : this.remark;
    }

    /**
     * setRemark("  late return ") stores "late return", and setRemark("   ") stores "" rather than
     * null.
     */
    public void setRemark(String remark) {
        if (remark != null)
            this.remark = remark.trim();
        else
            this.remark = remark;
    }

    public String getRegStaffId() {
        return (this.regStaffId != null) ? this.regStaffId.trim() : this.regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        // The else branch writes the argument itself, which can only be null at that point, so
        // passing null clears the field. The same shape repeats in every trimming setter below.
        if (regStaffId != null)
            this.regStaffId = regStaffId.trim();
        else
            this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return (this.regStaffName != null) ? this.regStaffName.trim() : this.regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        if (regStaffName != null)
            this.regStaffName = regStaffName.trim();
        else
            this.regStaffName = regStaffName;
    }

    /**
     * The date strings regDate, beginDate, endDate, realBuginDate, realEndDate and checkDate skip
     * the trim. A value with surrounding spaces keeps them and will not equal the same date
     * written without them.
     */
    public String getRegDate() {
        return this.regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    /**
     * Each read trims again; String.trim returns the same instance when there is nothing to strip,
     * so reading an already clean value allocates nothing new.
     */
    public String getMemberCode() {
        return (this.memberCode != null) ? this.memberCode.trim() : this.memberCode;
    }

    public void setMemberCode(String memberCode) {
        if (memberCode != null)
            this.memberCode = memberCode.trim();
        else
            this.memberCode = memberCode;
    }

    public String getDeviceId() {
        return (this.deviceId != null) ? this.deviceId.trim() : this.deviceId;
    }

    /**
     * Because the value is trimmed on the way in, two records whose device ids differ only by
     * padding hold identical fields after going through the setters, and so compare equal.
     */
    public void setDeviceId(String deviceId) {
        if (deviceId != null)
            this.deviceId = deviceId.trim();
        else
            this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return (this.deviceName != null) ? this.deviceName.trim() : this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        if (deviceName != null)
            this.deviceName = deviceName.trim();
        else
            this.deviceName = deviceName;
    }

    public String getDeviceKindCode() {
        return (this.deviceKindCode != null) ? this.deviceKindCode.trim() : this.deviceKindCode;
    }

    public void setDeviceKindCode(String deviceKindCode) {
        if (deviceKindCode != null)
            this.deviceKindCode = deviceKindCode.trim();
        else
            this.deviceKindCode = deviceKindCode;
    }

    public String getDeviceKindName() {
        return (this.deviceKindName != null) ? this.deviceKindName.trim() : this.deviceKindName;
    }

    public void setDeviceKindName(String deviceKindName) {
        if (deviceKindName != null)
            this.deviceKindName = deviceKindName.trim();
        else
            this.deviceKindName = deviceKindName;
    }

    public String getDeviceIdentNo() {
        return (this.deviceIdentNo != null) ? this.deviceIdentNo.trim() : this.deviceIdentNo;
    }

    public void setDeviceIdentNo(String deviceIdentNo) {
        if (deviceIdentNo != null)
            this.deviceIdentNo = deviceIdentNo.trim();
        else
            this.deviceIdentNo = deviceIdentNo;
    }

    public String getAssetIdentNo() {
        return (this.assetIdentNo != null) ? this.assetIdentNo.trim() : this.assetIdentNo;
    }

    public void setAssetIdentNo(String assetIdentNo) {
        if (assetIdentNo != null)
            this.assetIdentNo = assetIdentNo.trim();
        else
            this.assetIdentNo = assetIdentNo;
    }

    public String getDealerCode() {
        return (this.dealerCode != null) ? this.dealerCode.trim() : this.dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        if (dealerCode != null)
            this.dealerCode = dealerCode.trim();
        else
            this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return (this.dealerName != null) ? this.dealerName.trim() : this.dealerName;
    }

    public void setDealerName(String dealerName) {
        if (dealerName != null)
            this.dealerName = dealerName.trim();
        else
            this.dealerName = dealerName;
    }

    public String getUserId() {
        return (this.userId != null) ? this.userId.trim() : this.userId;
    }

    public void setUserId(String userId) {
        if (userId != null)
            this.userId = userId.trim();
        else
            this.userId = userId;
    }

    public String getUserName() {
        return (this.userName != null) ? this.userName.trim() : this.userName;
    }

    public void setUserName(String userName) {
        if (userName != null)
            this.userName = userName.trim();
        else
            this.userName = userName;
    }

    public String getIdcard() {
        return (this.idcard != null) ? this.idcard.trim() : this.idcard;
    }

    public void setIdcard(String idcard) {
        if (idcard != null)
            this.idcard = idcard.trim();
        else
            this.idcard = idcard;
    }

    public String getLinkPhone() {
        return (this.linkPhone != null) ? this.linkPhone.trim() : this.linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        if (linkPhone != null)
            this.linkPhone = linkPhone.trim();
        else
            this.linkPhone = linkPhone;
    }

    public String getAddress() {
        return (this.address != null) ? this.address.trim() : this.address;
    }

    /**
     * String.trim only removes characters up to U+0020, so a full-width space (U+3000) before or
     * after an address or name stays in the stored value.
     */
    public void setAddress(String address) {
        if (address != null)
            this.address = address.trim();
        else
            this.address = address;
    }

    /**
     * Returns the boxed value; unboxing a null price into a double at the call site throws
     * NullPointerException.
     */
    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * timeSpan is stored on its own: nothing here derives it from beginDate and endDate or checks
     * it against them, and those dates are not checked for order, so the three can disagree.
     */
    public Double getTimeSpan() {
        return this.timeSpan;
    }

    public void setTimeSpan(Double timeSpan) {
        this.timeSpan = timeSpan;
    }

    public Double getDeposit() {
        return this.deposit;
    }

    public void setDeposit(Double deposit) {
        this.deposit = deposit;
    }

    public Double getRent() {
        return this.rent;
    }

    public void setRent(Double rent) {
        this.rent = rent;
    }

    public Double getRealRent() {
        return this.realRent;
    }

    public void setRealRent(Double realRent) {
        this.realRent = realRent;
    }

    /**
     * Signature values and their paths are trimmed like the name fields, so any whitespace at
     * either end of a stored signature string is removed on the way in and again on the way out.
     */
    public String getDealerSign() {
        return (this.dealerSign != null) ? this.dealerSign.trim() : this.dealerSign;
    }

    public void setDealerSign(String dealerSign) {
        if (dealerSign != null)
            this.dealerSign = dealerSign.trim();
        else
            this.dealerSign = dealerSign;
    }

    public String getDealerSignPath() {
        return (this.dealerSignPath != null) ? this.dealerSignPath.trim() : this.dealerSignPath;
    }

    public void setDealerSignPath(String dealerSignPath) {
        if (dealerSignPath != null)
            this.dealerSignPath = dealerSignPath.trim();
        else
            this.dealerSignPath = dealerSignPath;
    }

    public String getUserSign() {
        return (this.userSign != null) ? this.userSign.trim() : this.userSign;
    }

    public void setUserSign(String userSign) {
        if (userSign != null)
            this.userSign = userSign.trim();
        else
            this.userSign = userSign;
    }

    public String getUserSignPath() {
        return (this.userSignPath != null) ? this.userSignPath.trim() : this.userSignPath;
    }

    public void setUserSignPath(String userSignPath) {
        if (userSignPath != null)
            this.userSignPath = userSignPath.trim();
        else
            this.userSignPath = userSignPath;
    }

    public String getDealerDuty() {
        return (this.dealerDuty != null) ? this.dealerDuty.trim() : this.dealerDuty;
    }

    public void setDealerDuty(String dealerDuty) {
        if (dealerDuty != null)
            this.dealerDuty = dealerDuty.trim();
        else
            this.dealerDuty = dealerDuty;
    }

    public String getUserDuty() {
        return (this.userDuty != null) ? this.userDuty.trim() : this.userDuty;
    }

    public void setUserDuty(String userDuty) {
        if (userDuty != null)
            this.userDuty = userDuty.trim();
        else
            this.userDuty = userDuty;
    }

    public String getRealBuginDate() {
        return this.realBuginDate;
    }

    public void setRealBuginDate(String realBuginDate) {
        this.realBuginDate = realBuginDate;
    }

    public String getRealEndDate() {
        return this.realEndDate;
    }

    public void setRealEndDate(String realEndDate) {
        this.realEndDate = realEndDate;
    }

    /**
     * The status code is trimmed on both sides of storage, so comparing getDataStatus() with a
     * fixed code is not thrown off by padding. dataStatusName, by contrast, is stored untouched
     * and is not kept in step with it here.
     */
    public String getDataStatus() {
        return (this.dataStatus != null) ? this.dataStatus.trim() : this.dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        if (dataStatus != null)
            this.dataStatus = dataStatus.trim();
        else
            this.dataStatus = dataStatus;
    }

    public String getCheckStaffId() {
        return (this.checkStaffId != null) ? this.checkStaffId.trim() : this.checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        if (checkStaffId != null)
            this.checkStaffId = checkStaffId.trim();
        else
            this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffName() {
        return (this.checkStaffName != null) ? this.checkStaffName.trim() : this.checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        if (checkStaffName != null)
            this.checkStaffName = checkStaffName.trim();
        else
            this.checkStaffName = checkStaffName;
    }

    /**
     * checkDate is kept untrimmed even though checkStaffId and checkStaffName beside it are
     * trimmed.
     */
    public String getCheckDate() {
        return this.checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public Double getDamageCost() {
        return this.damageCost;
    }

    public void setDamageCost(Double damageCost) {
        this.damageCost = damageCost;
    }

    public Double getLateFee() {
        return this.lateFee;
    }

    public void setLateFee(Double lateFee) {
        this.lateFee = lateFee;
    }

    /**
     * Uses instanceof, so null gives false and a subclass instance can equal a plain one. Fields
     * are read directly, not through the trimming getters, and compared with equals. The Double
     * amounts therefore follow Double.equals, where 0.0 and -0.0 differ and two NaN values match.
     */
    public boolean equals(Object other) {
        if (!(other instanceof DealerUserSealContract))
            return false;
        DealerUserSealContract castOther = (DealerUserSealContract)other;
        // The field list here must stay the same as the one in hashCode. A field added to one and
        // not the other breaks the rule that equal objects have equal hash codes.
        return (new EqualsBuilder())
                .append(this.id, castOther.id)
                .append(this.orderNo, castOther.orderNo)
                .append(this.remark, castOther.remark)
                .append(this.regStaffId, castOther.regStaffId)
                .append(this.regStaffName, castOther.regStaffName)
                .append(this.regDate, castOther.regDate)
                .append(this.memberCode, castOther.memberCode)
                .append(this.deviceId, castOther.deviceId)
                .append(this.deviceName, castOther.deviceName)
                .append(this.deviceKindCode, castOther.deviceKindCode)
                .append(this.deviceKindName, castOther.deviceKindName)
                .append(this.deviceIdentNo, castOther.deviceIdentNo)
                .append(this.assetIdentNo, castOther.assetIdentNo)
                .append(this.dealerCode, castOther.dealerCode)
                .append(this.dealerName, castOther.dealerName)
                .append(this.userId, castOther.userId)
                .append(this.userName, castOther.userName)
                .append(this.idcard, castOther.idcard)
                .append(this.linkPhone, castOther.linkPhone)
                .append(this.address, castOther.address)
                .append(this.price, castOther.price)
                .append(this.beginDate, castOther.beginDate)
                .append(this.endDate, castOther.endDate)
                .append(this.timeSpan, castOther.timeSpan)
                .append(this.deposit, castOther.deposit)
                .append(this.rent, castOther.rent)
                .append(this.realRent, castOther.realRent)
                .append(this.dealerSign, castOther.dealerSign)
                .append(this.dealerSignPath, castOther.dealerSignPath)
                .append(this.userSign, castOther.userSign)
                .append(this.userSignPath, castOther.userSignPath)
                .append(this.dealerDuty, castOther.dealerDuty)
                .append(this.userDuty, castOther.userDuty)
                .append(this.realBuginDate, castOther.realBuginDate)
                .append(this.realEndDate, castOther.realEndDate)
                .append(this.dataStatus, castOther.dataStatus)
                .append(this.checkStaffId, castOther.checkStaffId)
                .append(this.checkStaffName, castOther.checkStaffName)
                .append(this.checkDate, castOther.checkDate)
                .append(this.damageCost, castOther.damageCost)
                .append(this.lateFee, castOther.lateFee)
                .isEquals();
    }

    /**
     * HashCodeBuilder requires both seed numbers to be odd and non-zero, which these are. The hash
     * comes from field values, not object identity. Changing any of the 41 fields while the object
     * is in a HashSet, or is a HashMap key, leaves it filed under its old hash and no longer
     * found.
     */
    public int hashCode() {
        return (new HashCodeBuilder(-82280557, -700257973))
                .append(this.id)
                .append(this.orderNo)
                .append(this.remark)
                .append(this.regStaffId)
                .append(this.regStaffName)
                .append(this.regDate)
                .append(this.memberCode)
                .append(this.deviceId)
                .append(this.deviceName)
                .append(this.deviceKindCode)
                .append(this.deviceKindName)
                .append(this.deviceIdentNo)
                .append(this.assetIdentNo)
                .append(this.dealerCode)
                .append(this.dealerName)
                .append(this.userId)
                .append(this.userName)
                .append(this.idcard)
                .append(this.linkPhone)
                .append(this.address)
                .append(this.price)
                .append(this.beginDate)
                .append(this.endDate)
                .append(this.timeSpan)
                .append(this.deposit)
                .append(this.rent)
                .append(this.realRent)
                .append(this.dealerSign)
                .append(this.dealerSignPath)
                .append(this.userSign)
                .append(this.userSignPath)
                .append(this.dealerDuty)
                .append(this.userDuty)
                .append(this.realBuginDate)
                .append(this.realEndDate)
                .append(this.dataStatus)
                .append(this.checkStaffId)
                .append(this.checkStaffName)
                .append(this.checkDate)
                .append(this.damageCost)
                .append(this.lateFee)
                .toHashCode();
    }

    /**
     * Prints the raw, untrimmed fields in ToStringBuilder's default style: class name, identity
     * hash code, then name=value pairs in brackets, with unset fields shown as <null>. The fields
     * after lateFee do not appear.
     */
    public String toString() {
        return (new ToStringBuilder(this))
                .append("id", this.id)
                .append("orderNo", this.orderNo)
                .append("remark", this.remark)
                .append("regStaffId", this.regStaffId)
                .append("regStaffName", this.regStaffName)
                .append("regDate", this.regDate)
                .append("memberCode", this.memberCode)
                .append("deviceId", this.deviceId)
                .append("deviceName", this.deviceName)
                .append("deviceKindCode", this.deviceKindCode)
                .append("deviceKindName", this.deviceKindName)
                .append("deviceIdentNo", this.deviceIdentNo)
                .append("assetIdentNo", this.assetIdentNo)
                .append("dealerCode", this.dealerCode)
                .append("dealerName", this.dealerName)
                .append("userId", this.userId)
                .append("userName", this.userName)
                .append("idcard", this.idcard)
                .append("linkPhone", this.linkPhone)
                .append("address", this.address)
                .append("price", this.price)
                .append("beginDate", this.beginDate)
                .append("endDate", this.endDate)
                .append("timeSpan", this.timeSpan)
                .append("deposit", this.deposit)
                .append("rent", this.rent)
                .append("realRent", this.realRent)
                .append("dealerSign", this.dealerSign)
                .append("dealerSignPath", this.dealerSignPath)
                .append("userSign", this.userSign)
                .append("userSignPath", this.userSignPath)
                .append("dealerDuty", this.dealerDuty)
                .append("userDuty", this.userDuty)
                .append("realBuginDate", this.realBuginDate)
                .append("realEndDate", this.realEndDate)
                .append("dataStatus", this.dataStatus)
                .append("checkStaffId", this.checkStaffId)
                .append("checkStaffName", this.checkStaffName)
                .append("checkDate", this.checkDate)
                .append("damageCost", this.damageCost)
                .append("lateFee", this.lateFee)
                .toString();
    }
}
