/*
 * Holds one post competency row: an index name plus obtained and total counts for required and
 * recommended items.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class Mypost {
    private String bookIndexName;
    private String requiredObtained;
    /**
     * Counts are strings, so any ratio such as obtained over total needs parsing, and may meet
     * null.
     */
    private String requiredTotal;
    private String recommendObtained;
    private String recommendTotal;

    public String getBookIndexName() {
        return bookIndexName;
    }

    public String getRequiredObtained() {
        return requiredObtained;
    }

    public String getRequiredTotal() {
        return requiredTotal;
    }

    public String getRecommendObtained() {
        return recommendObtained;
    }

    public String getRecommendTotal() {
        return recommendTotal;
    }
}
