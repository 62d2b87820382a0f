/*
 * Holds the status flags, picture count and timing block of one exam. The class has no setters or
 * constructor, so its values come only from filling the private fields from outside. Any field
 * left unfilled keeps the Java default: null for strings and objects, 0 for ints.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of appGetExamDetailInfo.ht.
 */
public class ExamDeatilInfo {
    /**
     * Both flags are strings, not booleans, so callers must compare the text themselves; either
     * may be null.
     */
    private String hasSubmited;
    private String hasFinisfed;
    private int picturesNum;
    /**
     * This is null when the answer carries no examInfo, so check it before calling its getters.
     */
    private ExamInfoBean examInfo;

    public String getHasSubmited() {
        return hasSubmited;
    }

    public String getHasFinisfed() {
        return hasFinisfed;
    }

    public int getPicturesNum() {
        return picturesNum;
    }

    public ExamInfoBean getExamInfo() {
        return examInfo;
    }

    public static class ExamInfoBean {
        private String examStartDate;
        private String examEndDate;
        private String taskType;
        private String verifyType;
        /** The exam's duration in minutes (0 when not given). */
        private int examTime;

        public String getExamStartDate() {
            return examStartDate;
        }

        public String getExamEndDate() {
            return examEndDate;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public int getExamTime() {
            return examTime;
        }
    }
}
