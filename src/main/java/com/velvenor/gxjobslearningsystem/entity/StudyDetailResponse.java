/*
 * Holds per-course credit detail rows: picture, title, study time and total credit.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.ArrayList;

/**
 * Credit detail answer (getStudyOrExamInfo.ht).
 */
public class StudyDetailResponse {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Upper-case names such as BOOK_TITLE are matched by upper-case getters; doubles read 0.0
         * when absent.
         */
        private String BOOK_PICTURE;
        private String BOOK_TITLE;
        private double studyTime;
        private double TOTALCREDIT;

        public String getBOOK_PICTURE() {
            return BOOK_PICTURE;
        }

        public String getBOOK_TITLE() {
            return BOOK_TITLE;
        }

        public double getStudyTime() {
            return studyTime;
        }

        public double getTOTALCREDIT() {
            return TOTALCREDIT;
        }
    }
}
