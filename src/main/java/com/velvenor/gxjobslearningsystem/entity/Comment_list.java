/*
 * Holds the reviews of one course, with rows as the list. Each review keeps its text, score,
 * reviewer job number and registration date, all as strings.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.List;

/**
 * Answer of leTextBookScore/getList.ht: the reviews of one course.
 */
public class Comment_list {
    /**
     * This is null when the answer has no rows field, so callers check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One review, as saved by leTextBookScore/saveInfo.ht.
     */
    public static class RowsBean {
        private String evaluateContent;
        private String evaluateScore;
        private String jobNo;
        private String regDate;

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public String getEvaluateScore() {
            return evaluateScore;
        }

        public String getJobNo() {
            return jobNo;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
