/*
 * Holds one exam's score beside the average score; both read 0 when absent.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class Myperformance {
    private float examScore;
    private double avgScore;
    private String examTitle;

    public float getExamScore() {
        return examScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public String getExamTitle() {
        return examTitle;
    }
}
