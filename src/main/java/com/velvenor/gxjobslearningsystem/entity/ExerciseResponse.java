/*
 * Holds a staff member's self-test rows, read only through getters; fields never filled stay null.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.ArrayList;

/**
 * Self-test list answer (getSelfExamList.ht).
 */
public class ExerciseResponse {
    /**
     * This is null, not an empty list, when no rows were filled, so iterate only after a null
     * check.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    /**
     * One self-test of a staff member.
     */
    public static class RowsBean {
        private String id;
        private String examTitle;
        private String staffName;
        /**
         * Score and dates are kept as text, so sorting or arithmetic on them needs parsing first.
         */
        private String examScore;
        private String examStartDate;
        private String examEndDate;

        public String getId() {
            return id;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getExamScore() {
            return examScore;
        }

        public String getExamStartDate() {
            return examStartDate;
        }

        public String getExamEndDate() {
            return examEndDate;
        }
    }
}
