/*
 * Holds one course's details. Here rows is a single object, not a list, carrying text fields such
 * as title, type, position, content, picture and file paths, the video id and the collection flag.
 * It also carries three numeric fields kept as doubles.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of getCoursewareInfo.ht and collectList/save.ht: one course in rows.
 */
public class Coursewareinfo {
    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    /**
     * A field stays null, or 0 for the doubles, when the answer leaves it out.
     */
    public static class RowsBean {
        private String id;
        private String bookPicture;
        private String bookTitle;
        private String regDate;
        private String bookTypeName;
        private String bookPositionName;
        private String bookContent;
        /**
         * The collection flag is kept as text, not a boolean, so it holds whatever value the
         * server sends.
         */
        private String ifColl;
        private String bookFile;
        private String bookSwfFile;
        private String vid;
        /**
         * These three are doubles, so a whole count such as 3 reads back as 3.0 and needs a cast
         * to show as an integer.
         */
        private double bookLevel;
        private double collectNum;
        private double scoreNum;

        public String getId() {
            return id;
        }

        public String getBookPicture() {
            return bookPicture;
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getBookTypeName() {
            return bookTypeName;
        }

        public String getBookPositionName() {
            return bookPositionName;
        }

        public String getBookContent() {
            return bookContent;
        }

        public String getIfColl() {
            return ifColl;
        }

        public String getBookFile() {
            return bookFile;
        }

        public String getBookSwfFile() {
            return bookSwfFile;
        }

        public String getVid() {
            return vid;
        }

        public double getBookLevel() {
            return bookLevel;
        }

        public double getCollectNum() {
            return collectNum;
        }

        public double getScoreNum() {
            return scoreNum;
        }
    }
}
