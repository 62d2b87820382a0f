/*
 * Holds one study row: a remark plus study time and total study as doubles.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class Mystudy {
    private String remark;
    private double studyTime;
    private double totalStudy;

    public String getRemark() {
        return remark;
    }

    public double getStudyTime() {
        return studyTime;
    }

    public double getTotalStudy() {
        return totalStudy;
    }
}
