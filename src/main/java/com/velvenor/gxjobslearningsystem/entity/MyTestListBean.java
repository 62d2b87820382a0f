/*
 * Holds one exam row, readable through getters. The class is Serializable, and every field is a
 * String, so the whole row can be written into an Intent or Bundle. Only id, trPaperStudent and
 * type have setters, so these three are the only fields code can change after the row is filled.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

/**
 * One exam row; type holds the paper id. Travels as the BaseParams item.
 */
public class MyTestListBean implements Serializable {
    private String id;
    private String trPaperStudent;
    private String type;
    private String taskType;
    private String examTitle;
    private String examStartDate;
    private String examEndDate;
    private String mainidClassName;
    private String examScore;

    public String getId() {
        return id;
    }

    /**
     * This setter is one of three; together with getId it lets code change the id that later
     * requests use for this row.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTrPaperStudent() {
        return trPaperStudent;
    }

    public void setTrPaperStudent(String trPaperStudent) {
        this.trPaperStudent = trPaperStudent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getExamTitle() {
        return examTitle;
    }

    /**
     * Start and end dates are kept as unparsed text, so any comparison between them needs parsing
     * first.
     */
    public String getExamStartDate() {
        return examStartDate;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public String getMainidClassName() {
        return mainidClassName;
    }

    public String getExamScore() {
        return examScore;
    }
}
