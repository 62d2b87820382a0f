/*
 * Holds one answered question of a paper: the question itself in exQuestionListNew, its score, and
 * the user's and the right option ids as strings. The nested beans give the question's form,
 * title, text and model. They also hold its options, each with an id, HTML content and isCorrent
 * flag, and the paths of its attached documents. Every value is read-only through getters.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.ArrayList;

/**
 * One question of a paper with the user's and the right answer.
 */
public class ExamDeatil {
    private ExQuestionListNewBean exQuestionListNew;
    /**
     * A double, so a score of 5 reads back as 5.0.
     */
    private double stanrdScore;
    /**
     * Each answer is kept as one id string, so comparing the user's answer with the right one
     * works on these strings.
     */
    private String userOptionIds;
    private String rightOptionIds;

    public ExQuestionListNewBean getExQuestionListNew() {
        return exQuestionListNew;
    }

    public double getStanrdScore() {
        return stanrdScore;
    }

    public String getUserOptionIds() {
        return userOptionIds;
    }

    public String getRightOptionIds() {
        return rightOptionIds;
    }

    public static class ExQuestionListNewBean {
        private String questionForm;
        private String questionTitle;
        private String textInfo;
        private String questionModel;
        /**
         * Either list is null when the answer leaves it out, so callers check it before iterating.
         */
        private ArrayList<QuestionListBean> questionList;
        private ArrayList<QuestionDocument> questionDocumentList;

        public String getQuestionForm() {
            return questionForm;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public String getTextInfo() {
            return textInfo;
        }

        public String getQuestionModel() {
            return questionModel;
        }

        public ArrayList<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public ArrayList<QuestionDocument> getQuestionDocumentList() {
            return questionDocumentList;
        }

        public static class QuestionListBean {
            private String id;
            private String contentHtml;
            private String isCorrent;

            public String getId() {
                return id;
            }

            public String getContentHtml() {
                return contentHtml;
            }

            public String getIsCorrent() {
                return isCorrent;
            }
        }

        public static class QuestionDocument {
            private String documentPath;

            public String getDocumentPath() {
                return documentPath;
            }
        }
    }
}
