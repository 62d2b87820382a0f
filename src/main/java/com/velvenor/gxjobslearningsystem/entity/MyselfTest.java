/*
 * Holds the three ids the self-exam start returns: exam, paper and exam staff, each null if
 * absent.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of the course page's initSelfExam.ht.
 */
public class MyselfTest {
    private String examId;
    private String paperId;
    private String examStaffId;

    public String getExamId() {
        return examId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getExamStaffId() {
        return examStaffId;
    }
}
