/*
 * Holds a person's totals for credit, exam score and study time, each inside its own nested bean
 * under data. Reading a total takes three calls, such as
 * getData().getCreditInfo().getTOTALCREDIT(). Any missing level is null, so each step needs a null
 * check, while a present bean with no value reads 0.0.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of countStudyInfoApp.ht: credit, score and study time totals.
 */
public class PersonHomeInfo {
    /**
     * When the answer has no data block, this is null, and so is every chain that starts from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CreditInfo creditInfo;
        private ExamInfoBean examInfo;
        private StudyInfoBean studyInfo;

        public CreditInfo getCreditInfo() {
            return creditInfo;
        }

        public ExamInfoBean getExamInfo() {
            return examInfo;
        }

        public StudyInfoBean getStudyInfo() {
            return studyInfo;
        }

        public static class CreditInfo {
            /**
             * Upper-case field names are matched by the upper-case getters, such as
             * getTOTALCREDIT.
             */
            private double TOTALCREDIT;

            public double getTOTALCREDIT() {
                return TOTALCREDIT;
            }
        }

        public static class ExamInfoBean {
            private double TOTALSCORE;

            public double getTOTALSCORE() {
                return TOTALSCORE;
            }
        }

        public static class StudyInfoBean {
            private double STUDYTIME;

            public double getSTUDYTIME() {
                return STUDYTIME;
            }
        }
    }
}
