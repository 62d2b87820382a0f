/*
 * Holds one wrongly answered question with its exam title, dates, standard score and test id. All
 * fields are strings with getters only, and Serializable lets the row travel inside an Intent or
 * Bundle.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

/**
 * One wrong-question row; travels as the BaseParams item.
 */
public class PersonHomeWrong implements Serializable {
    private String id;
    private String mainidTest;
    /**
     * The standard score is text, so any sum over rows needs parsing, and it may be null.
     */
    private String stanrdScore;
    private String examTitle;
    private String examStartDate;
    private String examEndDate;
    private String questionTitle;

    public String getId() {
        return id;
    }

    public String getMainidTest() {
        return mainidTest;
    }

    public String getStanrdScore() {
        return stanrdScore;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getExamStartDate() {
        return examStartDate;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }
}
