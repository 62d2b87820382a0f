package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Forum post list answer (showPostByJobNo.ht).
 */
public class CompanyForumTopic {
    private String result;
    private ArrayList<actualObject> rows;

    public String getResult() {
        return result;
    }

    public ArrayList<actualObject> getRows() {
        return rows;
    }

    /**
     * One forum post; handed to the detail screen as an extra.
     */
    public static class actualObject implements Serializable {
        private String id;
        private String title;
        private String content;
        private String jobNo;
        private String regDate;
        /** The post's picture paths, comma-separated ("" for none). */
        private String pictures;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getJobNo() {
            return jobNo;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getPictures() {
            return pictures;
        }
    }
}
