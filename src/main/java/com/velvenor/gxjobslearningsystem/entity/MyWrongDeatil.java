package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of getErrorQues.ht: one wrongly answered question, in the shape of a paper's question
 * (its nested question, option and document classes are ExamDeatil's).
 */
public class MyWrongDeatil extends ExamDeatil {
}
