/*
 * Holds attendance rows; each row carries four sign-in and sign-out times as strings.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.ArrayList;

/**
 * Attendance list answer (rSignInData/getList.ht).
 */
public class SignSummaryOriginal {
    private ArrayList<SignSummaryContent> rows;

    public ArrayList<SignSummaryContent> getRows() {
        return rows;
    }

    public static class SignSummaryContent {
        /**
         * Each time is independent and null when absent, so a row may hold a sign-in without its
         * matching sign-out.
         */
        private String rsignInTime;
        private String rsignOutTime;
        private String psignInTime;
        private String psignOutTime;

        public String getRsignInTime() {
            return rsignInTime;
        }

        public String getRsignOutTime() {
            return rsignOutTime;
        }

        public String getPsignInTime() {
            return psignInTime;
        }

        public String getPsignOutTime() {
            return psignOutTime;
        }
    }
}
