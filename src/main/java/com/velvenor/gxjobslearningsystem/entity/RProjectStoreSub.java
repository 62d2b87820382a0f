/*
 * Holds one contact-registration detail row as a plain bean: twenty-eight String fields, a Long
 * order number, accessors, and the equals, hashCode and toString contract. Every text setter
 * except setRegDate and setContactTime stores null as null and trims any other value, and the
 * matching getters trim again on read. equals, hashCode and toString read the stored fields
 * directly rather than through the getters, and equals and hashCode cover the same 29 fields, so
 * rows that are equal always share a hash code. No method depends on another having been called
 * first; any field may be set, reset or left null in any order.
 */
package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseModel;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 客户接触登记子表
 */
public class RProjectStoreSub extends BaseModel {
    /**
     * id
     */
    protected String id;

    /**
     * 排序号
     */
    protected Long orderNo;

    /**
     * 备注
     */
    protected String remark;

    /**
     * 登记人id
     */
    protected String regStaffId;

    /**
     * 登记人
     */
    protected String regStaffName;

    /**
     * 登记日期
     */
    protected String regDate;

    /**
     * 会员编码
     */
    protected String memberCode;

    /**
     * 主表id
     */
    protected String mainId;

    /**
     * 接触时间
     */
    protected String contactTime;

    /**
     * 接触方式
     */
    protected String contactMode;

    /**
     * 接触方式(文本)
     */
    protected String contactModeText;

    /**
     * 销售人员id
     */
    protected String salesId;

    /**
     * 销售人员
     */
    protected String salesName;

    /**
     * 原客户姓名
     */
    protected String fromCustomerDocname;

    /**
     * 原客户档案信息
     */
    protected String fromCustomerDoc;
    /**
     * 原客户档案文件路径
     */
    protected String fromCustomerPath;

    /**
     * 目标客户姓名
     */
    protected String toCustomerDocname;

    /**
     * 目标客户档案信息
     */
    protected String toCustomerDoc;
    /**
     * 目标客户档案文件路径
     */
    protected String toCustomerPath;

    /**
     * 参与人登陆id
     */
    protected String joinStaffCodes;

    /**
     * 参与人
     */
    protected String joinStaffNames;

    /**
     * 上传(可上传多文件)
     */
    protected String appFileuploadPaths;

    /**
     * 保存文件(可上传多文件)
     */
    protected String appFilesavePaths;

    /**
     * 上传文件名(可上传多文件)
     */
    protected String appFilenames;

    /**
     * 附件信息
     */
    protected String appFiles;

    /**
     * 沟通情况
     */
    protected String commDesc;

    /**
     * 其他情况
     */
    protected String otherDesc;

    /**
     * 客户电话
     */
    protected String customerPhone;

    /**
     * 客户代表人
     */
    protected String customerRepresent;



    /**
     * 获取 id
     * @return String
     */
    public String getId() {
        // The read-side trim only changes the result when id was assigned without setId, because
        // the setter already stores a trimmed value; a protected field can be written directly by
        // subclasses or by classes in the same package. Null is returned as null, not turned into
        // an empty string.
        return (id != null) ? id.trim() : id;
    }

    /**
     * 设置 id
     * @param id the id
     */
    public void setId(String id) {
        // A non-null value loses leading and trailing whitespace, e.g. "  A01 " is stored as
        // "A01", while "   " becomes the empty string rather than null.
        if (id != null) {
            this.id = id.trim();
        } else {
            // Storing null lets a caller clear the id again, after which getId returns null.
            this.id = id;
        }
    }

    /**
     * 获取 排序号
     * @return Long
     */
    public Long getOrderNo() {
        // orderNo is a boxed Long with no default, so a caller that unboxes it must handle null
        // for a row whose order number was never set.
        return orderNo;
    }

    /**
     * 设置 排序号
     * @param orderNo the orderNo
     */
    public void setOrderNo(Long orderNo) {
        // The argument is stored as given, so passing null clears the order number.
        this.orderNo = orderNo;
    }

    /**
     * 获取 备注
     * @return String
     */
    public String getRemark() {
        // String.trim returns a new string only when there is whitespace to remove, so the result
        // may not be the stored instance; compare it with equals, not ==.
        return (remark != null) ? remark.trim() : remark;
    }

    /**
     * 设置 备注
     * @param remark the remark
     */
    public void setRemark(String remark) {
        // Only the ends are trimmed, so inner spacing survives: " line one  line two " is stored
        // as "line one  line two".
        if (remark != null) {
            this.remark = remark.trim();
        } else {
            this.remark = remark;
        }
    }

    /**
     * 获取 登记人id
     * @return String
     */
    public String getRegStaffId() {
        return (regStaffId != null) ? regStaffId.trim() : regStaffId;
    }

    /**
     * 设置 登记人id
     * @param regStaffId the regStaffId
     */
    public void setRegStaffId(String regStaffId) {
        // Because the stored value is already trimmed, equals treats two rows whose ids were set
        // through this setter as " u1" and "u1" as equal. The same two values written straight to
        // the field would compare unequal.
        if (regStaffId != null) {
            this.regStaffId = regStaffId.trim();
        } else {
            this.regStaffId = regStaffId;
        }
    }

    /**
     * 获取 登记人
     * @return String
     */
    public String getRegStaffName() {
        return (regStaffName != null) ? regStaffName.trim() : regStaffName;
    }

    /**
     * 设置 登记人
     * @param regStaffName the regStaffName
     */
    public void setRegStaffName(String regStaffName) {
        if (regStaffName != null) {
            this.regStaffName = regStaffName.trim();
        } else {
            this.regStaffName = regStaffName;
        }
    }

    /**
     * 获取 登记日期
     * @return String
     */
    public String getRegDate() {
        // Returned exactly as stored, with no trim, unlike the neighbouring text getters. The
        // value stays an unparsed String, so its format is whatever the caller supplied.
        return regDate;
    }

    /**
     * 设置 登记日期
     * @param regDate the regDate
     */
    public void setRegDate(String regDate) {
        // There is no null check and no trim, so surrounding spaces are kept, and equals then
        // treats this row as different from one holding the unpadded text.
        this.regDate = regDate;
    }

    /**
     * 获取 会员编码
     * @return String
     */
    public String getMemberCode() {
        return (memberCode != null) ? memberCode.trim() : memberCode;
    }

    /**
     * 设置 会员编码
     * @param memberCode the memberCode
     */
    public void setMemberCode(String memberCode) {
        // The empty-string case matters for lookups: setting "  " leaves memberCode as "" rather
        // than null, so a null check alone does not detect a blank code.
        if (memberCode != null) {
            this.memberCode = memberCode.trim();
        } else {
            this.memberCode = memberCode;
        }
    }

    /**
     * 获取 主表id
     * @return String
     */
    public String getMainId() {
        // mainId is plain text and is not checked here against any other record.
        return (mainId != null) ? mainId.trim() : mainId;
    }

    /**
     * 设置 主表id
     * @param mainId the mainId
     */
    public void setMainId(String mainId) {
        if (mainId != null) {
            this.mainId = mainId.trim();
        } else {
            this.mainId = mainId;
        }
    }

    /**
     * 获取 接触时间
     * @return String
     */
    public String getContactTime() {
        // Comes back untrimmed, matching setContactTime, so comparing it with a trimmed field's
        // value can fail on padding alone.
        return contactTime;
    }

    /**
     * 设置 接触时间
     * @param contactTime the contactTime
     */
    public void setContactTime(String contactTime) {
        // The raw string is stored, so surrounding whitespace survives here while most
        // other text fields lose it.
        this.contactTime = contactTime;
    }

    /**
     * 获取 接触方式
     * @return String
     */
    public String getContactMode() {
        return (contactMode != null) ? contactMode.trim() : contactMode;
    }

    /**
     * 设置 接触方式
     * @param contactMode the contactMode
     */
    public void setContactMode(String contactMode) {
        // contactMode and contactModeText are separate fields, and setting one never updates the
        // other. They agree only if the caller sets both.
        if (contactMode != null) {
            this.contactMode = contactMode.trim();
        } else {
            this.contactMode = contactMode;
        }
    }

    /**
     * 获取 接触方式(文本)
     * @return String
     */
    public String getContactModeText() {
        return (contactModeText != null) ? contactModeText.trim() : contactModeText;
    }

    /**
     * 设置 接触方式(文本)
     * @param contactModeText the contactModeText
     */
    public void setContactModeText(String contactModeText) {
        if (contactModeText != null) {
            this.contactModeText = contactModeText.trim();
        } else {
            this.contactModeText = contactModeText;
        }
    }

    /**
     * 获取 销售人员id
     * @return String
     */
    public String getSalesId() {
        return (salesId != null) ? salesId.trim() : salesId;
    }

    /**
     * 设置 销售人员id
     * @param salesId the salesId
     */
    public void setSalesId(String salesId) {
        // salesId and salesName are likewise independent: changing the id leaves the stored name
        // as it was.
        if (salesId != null) {
            this.salesId = salesId.trim();
        } else {
            this.salesId = salesId;
        }
    }

    /**
     * 获取 销售人员
     * @return String
     */
    public String getSalesName() {
        return (salesName != null) ? salesName.trim() : salesName;
    }

    /**
     * 设置 销售人员
     * @param salesName the salesName
     */
    public void setSalesName(String salesName) {
        if (salesName != null) {
            this.salesName = salesName.trim();
        } else {
            this.salesName = salesName;
        }
    }

    /**
     * 获取 原客户姓名
     * @return String
     */
    public String getFromCustomerDocname() {
        return (fromCustomerDocname != null) ? fromCustomerDocname.trim() : fromCustomerDocname;
    }

    /**
     * 设置 原客户姓名
     * @param fromCustomerDocname the fromCustomerDocname
     */
    public void setFromCustomerDocname(String fromCustomerDocname) {
        // Trims and stores the name independently of fromCustomerDoc and fromCustomerPath, so the
        // three can describe different customers if callers set them inconsistently.
        if (fromCustomerDocname != null) {
            this.fromCustomerDocname = fromCustomerDocname.trim();
        } else {
            this.fromCustomerDocname = fromCustomerDocname;
        }
    }

    /**
     * 获取 原客户档案信息
     * @return String
     */
    public String getFromCustomerDoc() {
        return (fromCustomerDoc != null) ? fromCustomerDoc.trim() : fromCustomerDoc;
    }

    /**
     * 设置 原客户档案信息
     * @param fromCustomerDoc the fromCustomerDoc
     */
    public void setFromCustomerDoc(String fromCustomerDoc) {
        // Trimming also drops leading and trailing line breaks and tabs, because String.trim
        // removes every character at or below the space character, e.g. "doc\n" is stored as
        // "doc".
        if (fromCustomerDoc != null) {
            this.fromCustomerDoc = fromCustomerDoc.trim();
        } else {
            this.fromCustomerDoc = fromCustomerDoc;
        }
    }

    /**
     * Trimmed on read like the other text fields, with null returned as null.
     */
    public String getFromCustomerPath() {
        return (fromCustomerPath != null) ? fromCustomerPath.trim() : fromCustomerPath;
    }

    /**
     * Stores the source customer's file path trimmed, or null. A path containing spaces in its
     * middle is kept intact, and only the ends are cut.
     */
    public void setFromCustomerPath(String fromCustomerPath) {
        if (fromCustomerPath != null) {
            this.fromCustomerPath = fromCustomerPath.trim();
        } else {
            this.fromCustomerPath = fromCustomerPath;
        }
    }

    /**
     * 获取 目标客户姓名
     * @return String
     */
    public String getToCustomerDocname() {
        return (toCustomerDocname != null) ? toCustomerDocname.trim() : toCustomerDocname;
    }

    /**
     * 设置 目标客户姓名
     * @param toCustomerDocname the toCustomerDocname
     */
    public void setToCustomerDocname(String toCustomerDocname) {
        if (toCustomerDocname != null) {
            this.toCustomerDocname = toCustomerDocname.trim();
        } else {
            this.toCustomerDocname = toCustomerDocname;
        }
    }

    /**
     * 获取 目标客户档案信息
     * @return String
     */
    public String getToCustomerDoc() {
        return (toCustomerDoc != null) ? toCustomerDoc.trim() : toCustomerDoc;
    }

    /**
     * 设置 目标客户档案信息
     * @param toCustomerDoc the toCustomerDoc
     */
    public void setToCustomerDoc(String toCustomerDoc) {
        if (toCustomerDoc != null) {
            this.toCustomerDoc = toCustomerDoc.trim();
        } else {
            this.toCustomerDoc = toCustomerDoc;
        }
    }

    /**
     * Same rule as getFromCustomerPath, applied to the target customer's path: null stays null and
     * other values are trimmed on read.
     */
    public String getToCustomerPath() {
        return (toCustomerPath != null) ? toCustomerPath.trim() : toCustomerPath;
    }

    /**
     * Stores the target customer's path trimmed, or null. No check is made that the path exists or
     * matches toCustomerDoc.
     */
    public void setToCustomerPath(String toCustomerPath) {
        if (toCustomerPath != null) {
            this.toCustomerPath = toCustomerPath.trim();
        } else {
            this.toCustomerPath = toCustomerPath;
        }
    }

    /**
     * 获取 参与人登陆id
     * @return String
     */
    public String getJoinStaffCodes() {
        return (joinStaffCodes != null) ? joinStaffCodes.trim() : joinStaffCodes;
    }

    /**
     * 设置 参与人登陆id
     * @param joinStaffCodes the joinStaffCodes
     */
    public void setJoinStaffCodes(String joinStaffCodes) {
        // Only the outer whitespace of the whole string is removed, and any separators between
        // several codes are stored unchanged, e.g. " a, b " becomes "a, b".
        if (joinStaffCodes != null) {
            this.joinStaffCodes = joinStaffCodes.trim();
        } else {
            this.joinStaffCodes = joinStaffCodes;
        }
    }

    /**
     * 获取 参与人
     * @return String
     */
    public String getJoinStaffNames() {
        return (joinStaffNames != null) ? joinStaffNames.trim() : joinStaffNames;
    }

    /**
     * 设置 参与人
     * @param joinStaffNames the joinStaffNames
     */
    public void setJoinStaffNames(String joinStaffNames) {
        // Nothing here keeps the number of names in step with the codes in joinStaffCodes; the two
        // strings are set independently.
        if (joinStaffNames != null) {
            this.joinStaffNames = joinStaffNames.trim();
        } else {
            this.joinStaffNames = joinStaffNames;
        }
    }

    /**
     * 获取 上传(可上传多文件)
     * @return String
     */
    public String getAppFileuploadPaths() {
        return (appFileuploadPaths != null) ? appFileuploadPaths.trim() : appFileuploadPaths;
    }

    /**
     * 设置 上传(可上传多文件)
     * @param appFileuploadPaths the appFileuploadPaths
     */
    public void setAppFileuploadPaths(String appFileuploadPaths) {
        // The four attachment fields, upload paths, save paths, file names and file info, are each
        // stored on their own. Their entries line up only by the caller's convention.
        if (appFileuploadPaths != null) {
            this.appFileuploadPaths = appFileuploadPaths.trim();
        } else {
            this.appFileuploadPaths = appFileuploadPaths;
        }
    }

    /**
     * 获取 保存文件(可上传多文件)
     * @return String
     */
    public String getAppFilesavePaths() {
        return (appFilesavePaths != null) ? appFilesavePaths.trim() : appFilesavePaths;
    }

    /**
     * 设置 保存文件(可上传多文件)
     * @param appFilesavePaths the appFilesavePaths
     */
    public void setAppFilesavePaths(String appFilesavePaths) {
        if (appFilesavePaths != null) {
            this.appFilesavePaths = appFilesavePaths.trim();
        } else {
            this.appFilesavePaths = appFilesavePaths;
        }
    }

    /**
     * 获取 上传文件名(可上传多文件)
     * @return String
     */
    public String getAppFilenames() {
        return (appFilenames != null) ? appFilenames.trim() : appFilenames;
    }

    /**
     * 设置 上传文件名(可上传多文件)
     * @param appFilenames the appFilenames
     */
    public void setAppFilenames(String appFilenames) {
        if (appFilenames != null) {
            this.appFilenames = appFilenames.trim();
        } else {
            this.appFilenames = appFilenames;
        }
    }

    /**
     * 获取 附件信息
     * @return String
     */
    public String getAppFiles() {
        return (appFiles != null) ? appFiles.trim() : appFiles;
    }

    /**
     * 设置 附件信息
     * @param appFiles the appFiles
     */
    public void setAppFiles(String appFiles) {
        if (appFiles != null) {
            this.appFiles = appFiles.trim();
        } else {
            this.appFiles = appFiles;
        }
    }

    /**
     * 获取 沟通情况
     * @return String
     */
    public String getCommDesc() {
        return (commDesc != null) ? commDesc.trim() : commDesc;
    }

    /**
     * 设置 沟通情况
     * @param commDesc the commDesc
     */
    public void setCommDesc(String commDesc) {
        // A multi-line description keeps its internal line breaks, but trailing newlines are
        // removed by the trim, so "text\n\n" is stored as "text".
        if (commDesc != null) {
            this.commDesc = commDesc.trim();
        } else {
            this.commDesc = commDesc;
        }
    }

    /**
     * 获取 其他情况
     * @return String
     */
    public String getOtherDesc() {
        return (otherDesc != null) ? otherDesc.trim() : otherDesc;
    }

    /**
     * 设置 其他情况
     * @param otherDesc the otherDesc
     */
    public void setOtherDesc(String otherDesc) {
        if (otherDesc != null) {
            this.otherDesc = otherDesc.trim();
        } else {
            this.otherDesc = otherDesc;
        }
    }

    /**
     * 获取 客户电话
     * @return String
     */
    public String getCustomerPhone() {
        return (customerPhone != null) ? customerPhone.trim() : customerPhone;
    }

    /**
     * 设置 客户电话
     * @param customerPhone the customerPhone
     */
    public void setCustomerPhone(String customerPhone) {
        // Trimmed like the other fields, with no format check on the digits, so " 12 34 " is
        // stored as "12 34" with the inner space kept.
        if (customerPhone != null) {
            this.customerPhone = customerPhone.trim();
        } else {
            this.customerPhone = customerPhone;
        }
    }

    /**
     * 获取 客户代表人
     * @return String
     */
    public String getCustomerRepresent() {
        return (customerRepresent != null) ? customerRepresent.trim() : customerRepresent;
    }

    /**
     * 设置 客户代表人
     * @param customerRepresent the customerRepresent
     */
    public void setCustomerRepresent(String customerRepresent) {
        if (customerRepresent != null) {
            this.customerRepresent = customerRepresent.trim();
        } else {
            this.customerRepresent = customerRepresent;
        }
    }

    /**
     * 标准的equals
     * @param obj 对象
     * @return true or false
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof returns false for null and for unrelated types without a separate null check.
        // It accepts subclasses, so a subclass instance can equal this row. super.equals is not
        // called, so BaseModel state plays no part.
        if (!(obj instanceof RProjectStoreSub)) {
            return false;
        } else {
            RProjectStoreSub rhs = (RProjectStoreSub) obj;
            // Each pair of raw fields is compared with equals, two nulls counting as equal. After
            // the first mismatch the builder skips the remaining comparisons and isEquals returns
            // false.
            return new EqualsBuilder()
            .append(this.id, rhs.id)
            .append(this.orderNo, rhs.orderNo)
            .append(this.remark, rhs.remark)
            .append(this.regStaffId, rhs.regStaffId)
            .append(this.regStaffName, rhs.regStaffName)
            .append(this.regDate, rhs.regDate)
            .append(this.memberCode, rhs.memberCode)
            .append(this.mainId, rhs.mainId)
            .append(this.contactTime, rhs.contactTime)
            .append(this.contactMode, rhs.contactMode)
            .append(this.contactModeText, rhs.contactModeText)
            .append(this.salesId, rhs.salesId)
            .append(this.salesName, rhs.salesName)
            .append(this.fromCustomerDocname, rhs.fromCustomerDocname)
            .append(this.fromCustomerDoc, rhs.fromCustomerDoc)
            .append(this.fromCustomerPath, rhs.fromCustomerPath)
            .append(this.toCustomerDocname, rhs.toCustomerDocname)
            .append(this.toCustomerDoc, rhs.toCustomerDoc)
            .append(this.toCustomerPath, rhs.toCustomerPath)
            .append(this.joinStaffCodes, rhs.joinStaffCodes)
            .append(this.joinStaffNames, rhs.joinStaffNames)
            .append(this.appFileuploadPaths, rhs.appFileuploadPaths)
            .append(this.appFilesavePaths, rhs.appFilesavePaths)
            .append(this.appFilenames, rhs.appFilenames)
            .append(this.appFiles, rhs.appFiles)
            .append(this.commDesc, rhs.commDesc)
            .append(this.otherDesc, rhs.otherDesc)
            .append(this.customerPhone, rhs.customerPhone)
            .append(this.customerRepresent, rhs.customerRepresent)
            .isEquals();
        }
    }


    /**
     * 标准的hashCode
     * @return hash值
     */
    @Override
    public int hashCode() {
        // Appends the same 29 fields as equals, which keeps the equals/hashCode contract. The two
        // constructor arguments are the seed and multiplier that HashCodeBuilder requires to be
        // non-zero and odd; otherwise it throws IllegalArgumentException. Every field is mutable
        // and part of the hash, so a row must not be changed by any setter while it is a HashMap
        // key or a HashSet element.
        return new HashCodeBuilder(-82280557, -700257973)
            .append(this.id)
            .append(this.orderNo)
            .append(this.remark)
            .append(this.regStaffId)
            .append(this.regStaffName)
            .append(this.regDate)
            .append(this.memberCode)
            .append(this.mainId)
            .append(this.contactTime)
            .append(this.contactMode)
            .append(this.contactModeText)
            .append(this.salesId)
            .append(this.salesName)
            .append(this.fromCustomerDocname)
            .append(this.fromCustomerDoc)
            .append(this.fromCustomerPath)
            .append(this.toCustomerDocname)
            .append(this.toCustomerDoc)
            .append(this.toCustomerPath)
            .append(this.joinStaffCodes)
            .append(this.joinStaffNames)
            .append(this.appFileuploadPaths)
            .append(this.appFilesavePaths)
            .append(this.appFilenames)
            .append(this.appFiles)
            .append(this.commDesc)
            .append(this.otherDesc)
            .append(this.customerPhone)
            .append(this.customerRepresent)
            .toHashCode();
    }

    /**
     * 标准的toString()方法
     * @return 实体类的字符串打印
     */
    @Override
    public String toString() {
        // Uses ToStringBuilder's default style: the class name and identity hash, then name=value
        // pairs in brackets, with null shown as <null>. Raw fields are printed, so padding kept in
        // regDate or contactTime is visible. The output includes the phone number and the full
        // document text fields.
        return new ToStringBuilder(this)
        .append("id", this.id)
        .append("orderNo", this.orderNo)
        .append("remark", this.remark)
        .append("regStaffId", this.regStaffId)
        .append("regStaffName", this.regStaffName)
        .append("regDate", this.regDate)
        .append("memberCode", this.memberCode)
        .append("mainId", this.mainId)
        .append("contactTime", this.contactTime)
        .append("contactMode", this.contactMode)
        .append("contactModeText", this.contactModeText)
        .append("salesId", this.salesId)
        .append("salesName", this.salesName)
        .append("fromCustomerDocname", this.fromCustomerDocname)
        .append("fromCustomerDoc", this.fromCustomerDoc)
        .append("fromCustomerPath", this.fromCustomerPath)
        .append("toCustomerDocname", this.toCustomerDocname)
        .append("toCustomerDoc", this.toCustomerDoc)
        .append("toCustomerPath", this.toCustomerPath)
        .append("joinStaffCodes", this.joinStaffCodes)
        .append("joinStaffNames", this.joinStaffNames)
        .append("appFileuploadPaths", this.appFileuploadPaths)
        .append("appFilesavePaths", this.appFilesavePaths)
        .append("appFilenames", this.appFilenames)
        .append("appFiles", this.appFiles)
        .append("commDesc", this.commDesc)
        .append("otherDesc", this.otherDesc)
        .append("customerPhone", this.customerPhone)
        .append("customerRepresent", this.customerRepresent)
        .toString();
    }
}
