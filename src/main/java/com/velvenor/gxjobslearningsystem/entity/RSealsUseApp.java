package com.velvenor.gxjobslearningsystem.entity;

import android.content.Context;

import com.google.gson.annotations.JsonAdapter;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseModel;
import com.velvenor.gxjobslearningsystem.base.BaseSelectObject;
import com.velvenor.gxjobslearningsystem.utils.FullDateSeriallizer;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * 印章使用申请表
 */
public class RSealsUseApp extends BaseModel {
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
    @JsonAdapter(value = FullDateSeriallizer.class)
    protected Date regDate;

    /**
     * 会员编码
     */
    protected String memberCode;

    /**
     * 申请部门名称
     */
    protected String applydeptName;

    /**
     * 申请部门编码
     */
    protected String applydeptCode;

    /**
     * 申请部门日期
     */
    @JsonAdapter(value = FullDateSeriallizer.class)
    protected Date applydeptDate;

    /**
     * 印章类型
     */
    protected String sealsType;

    /**
     * 印章类型编码
     */
    protected String sealsTypeCode;

    /**
     * 用印文件名称
     */
    protected String applyText;

    /**
     * 是否携出
     */
    protected String isCarryOut;

    /**
     * 承办人
     */
    protected String agent;

    /**
     * 承办人id
     */
    protected String agentCode;

    /**
     * 用印日期
     */
    @JsonAdapter(value = FullDateSeriallizer.class)
    protected Date actUseDays;

    /**
     * 归还日期
     */
    @JsonAdapter(value = FullDateSeriallizer.class)
    protected Date actBackDays;

    protected String dataStatus;

    /**
     * 流程定义id
     */
    protected Long defId = 0L;

    /**
     * 流程实例id
     */
    protected Long runId = 0L;

    /**
     * 审批单号
     */
    protected String applyNo;

    protected String useCode;
    protected String useName;
    protected String docPath;
    protected String docBlob;
    protected String confirmName;
    protected String confirmCode;
    @JsonAdapter(value = FullDateSeriallizer.class)
    protected Date confirmTime;
    /**
     * These are the two flag values offered by the selection list, and isCarryOut() tests against
     * CARRY_OUT_TRUE alone.
     */
    public static final String CARRY_OUT_TRUE= "T";
    public static final String CARRY_OUT_FALSE="F";

    /**
     * 获取 印章使用人员相关
     *
     * @return String
     */
    public String getUseCode() {
        // Accessors in this class store and return values unchanged, with no trimming, unlike
        // RProjectStoreSub.
        return useCode;
    }

    /**
     * 设置 印章使用人员相关
     *
     * @param useCode the useCode
     */
    public void setUseCode(String useCode) {
        this.useCode = useCode;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    /**
     * 是否携出
     *
     * @return boolean
     */
    public boolean isCarryOut() {
        // Only a flag matching CARRY_OUT_TRUE counts as carried out. CARRY_OUT_FALSE and the
        // placeholder's code do not match it.
        return MyStringUtil.equalsSafe(CARRY_OUT_TRUE,isCarryOut);
    }

    /**
     * Builds a new list on every call. It returns null rather than an empty list when context is
     * null, so callers must check before use.
     */
    public static ArrayList<BaseSelectObject> getIsCarryOutList(Context context){
        ArrayList<BaseSelectObject> list=null;
        if (context!=null){
            list=new ArrayList<>();
            // Placed first. Its code is empty and matches neither CARRY_OUT_TRUE nor
            // CARRY_OUT_FALSE.
            list.add(new BaseSelectObject(null, context.getString(R.string.tipSelectDefault), ""));
            list.add(new BaseSelectObject(null, context.getString(R.string.itemIsCarryOutTrue), CARRY_OUT_TRUE));
            list.add(new BaseSelectObject(null, context.getString(R.string.itemIsCarryOutFalse), CARRY_OUT_FALSE));
        }
        return list;
    }

    public String getConfirmName() {
        return confirmName;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public String getDocBlob() {
        return docBlob;
    }

    public void setDocBlob(String docBlob) {
        this.docBlob = docBlob;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public Long getDefId() {
        // Reads 0 on a fresh object until set. The setter still accepts null, after which this
        // returns null.
        return defId;
    }

    public void setDefId(Long defId) {
        this.defId = defId;
    }

    public Long getRunId() {
        // Has the same 0L default as defId; null is possible only after setRunId(null).
        return runId;
    }

    public void setRunId(Long runId) {
        this.runId = runId;
    }

    /**
     * 获取 id
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * 设置 id
     * @param id the id
     */
    public RSealsUseApp setId(String id) {
        // Returns this so calls can be chained, e.g. new RSealsUseApp().setId(x). The other
        // setters in this class return void.
        this.id = id;
        return this;
    }

    /**
     * 获取 排序号
     * @return Long
     */
    public Long getOrderNo() {
        return orderNo;
    }

    /**
     * 设置 排序号
     * @param orderNo the orderNo
     */
    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * 获取 备注
     * @return String
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置 备注
     * @param remark the remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取 登记人id
     * @return String
     */
    public String getRegStaffId() {
        return regStaffId;
    }

    /**
     * 设置 登记人id
     * @param regStaffId the regStaffId
     */
    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    /**
     * 获取 登记人
     * @return String
     */
    public String getRegStaffName() {
        return regStaffName;
    }

    /**
     * 设置 登记人
     * @param regStaffName the regStaffName
     */
    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    /**
     * 获取 登记日期
     * @return Date
     */
    public Date getRegDate() {
        // The Date fields are read and written through FullDateSeriallizer by Gson. This getter
        // returns the stored instance, not a copy.
        return regDate;
    }

    /**
     * 设置 登记日期
     * @param regDate the regDate
     */
    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

    /**
     * 获取 会员编码
     * @return String
     */
    public String getMemberCode() {
        return memberCode;
    }

    /**
     * 设置 会员编码
     * @param memberCode the memberCode
     */
    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * 获取 申请部门名称
     * @return String
     */
    public String getApplydeptName() {
        return applydeptName;
    }

    /**
     * 设置 申请部门名称
     * @param applydeptName the applydeptName
     */
    public void setApplydeptName(String applydeptName) {
        this.applydeptName = applydeptName;
    }

    /**
     * 获取 申请部门编码
     * @return String
     */
    public String getApplydeptCode() {
        return applydeptCode;
    }

    /**
     * 设置 申请部门编码
     * @param applydeptCode the applydeptCode
     */
    public void setApplydeptCode(String applydeptCode) {
        this.applydeptCode = applydeptCode;
    }

    /**
     * 获取 申请部门日期
     * @return Date
     */
    public Date getApplydeptDate() {
        return applydeptDate;
    }

    /**
     * 设置 申请部门日期
     * @param applydeptDate the applydeptDate
     */
    public void setApplydeptDate(Date applydeptDate) {
        this.applydeptDate = applydeptDate;
    }

    /**
     * 获取 印章类型
     * @return String
     */
    public String getSealsType() {
        return sealsType;
    }

    /**
     * 设置 印章类型
     * @param sealsType the sealsType
     */
    public void setSealsType(String sealsType) {
        this.sealsType = sealsType;
    }

    /**
     * 获取 印章类型编码
     * @return String
     */
    public String getSealsTypeCode() {
        return sealsTypeCode;
    }

    /**
     * 设置 印章类型编码
     * @param sealsTypeCode the sealsTypeCode
     */
    public void setSealsTypeCode(String sealsTypeCode) {
        this.sealsTypeCode = sealsTypeCode;
    }

    /**
     * 获取 用印文件名称
     * @return String
     */
    public String getApplyText() {
        return applyText;
    }

    /**
     * 设置 用印文件名称
     * @param applyText the applyText
     */
    public void setApplyText(String applyText) {
        this.applyText = applyText;
    }

    /**
     * 获取 是否携出
     * @return String
     */
    public String getIsCarryOut() {
        return isCarryOut;
    }

    /**
     * 设置 是否携出
     * @param isCarryOut the isCarryOut
     */
    public void setIsCarryOut(String isCarryOut) {
        this.isCarryOut = isCarryOut;
    }

    /**
     * 获取 承办人
     * @return String
     */
    public String getAgent() {
        return agent;
    }

    /**
     * 设置 承办人
     * @param agent the agent
     */
    public void setAgent(String agent) {
        this.agent = agent;
    }

    /**
     * 获取 承办人id
     * @return String
     */
    public String getAgentCode() {
        return agentCode;
    }

    /**
     * 设置 承办人id
     * @param agentCode the agentCode
     */
    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    /**
     * 获取 用印日期
     * @return Date
     */
    public Date getActUseDays() {
        return actUseDays;
    }

    /**
     * 设置 用印日期
     * @param actUseDays the actUseDays
     */
    public void setActUseDays(Date actUseDays) {
        this.actUseDays = actUseDays;
    }

    /**
     * 获取 归还日期
     * @return Date
     */
    public Date getActBackDays() {
        return actBackDays;
    }

    /**
     * 设置 归还日期
     * @param actBackDays the actBackDays
     */
    public void setActBackDays(Date actBackDays) {
        this.actBackDays = actBackDays;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * Returns null for a null context, or when no entry in the carry-out list matches the stored
     * flag.
     */
    public String getIsCarryOutName(Context context){
        if(context==null){
            return null;
        }
        ArrayList<BaseSelectObject> list=getIsCarryOutList(context);
        if(list==null||list.size()==0){
            return null;
        }
        for(BaseSelectObject o:list){
            if (MyStringUtil.equalsSafe(isCarryOut,o.getCode())){
                return o.getName();
            }
        }
        return null;
    }
}
