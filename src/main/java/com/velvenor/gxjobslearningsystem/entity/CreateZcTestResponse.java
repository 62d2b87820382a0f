/*
 * Carries a newly created self-test between screens as a Parcelable. writeToParcel writes the nine
 * fields, the Parcel constructor reads them back, and CREATOR is what Android uses to rebuild the
 * object from an Intent extra. The public no-argument constructor leaves every field null, or 0
 * for quesNum.
 */
package com.velvenor.gxjobslearningsystem.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of initSelfExam.ht: the self-test just created. Handed back to the self-test list as the
 * "created_zc_test" extra.
 */
public class CreateZcTestResponse implements Parcelable {
    private String examTitle;
    /**
     * The only double among the fields, so a count of 20 questions travels as 20.0.
     */
    private double quesNum;
    private String sumScore;
    private String examTime;
    private String verifyTypeName;
    private String examEndDate;
    private String examId;
    private String examStaffId;
    private String paperId;

    public static final Creator<CreateZcTestResponse> CREATOR = new Creator<CreateZcTestResponse>() {
        @Override
        public CreateZcTestResponse createFromParcel(Parcel in) {
            return new CreateZcTestResponse(in);
        }

        @Override
        public CreateZcTestResponse[] newArray(int size) {
            return new CreateZcTestResponse[size];
        }
    };

    public CreateZcTestResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: examTitle, then quesNum as a double, then
     * seven strings. Reordering one side without the other shifts every later value into the wrong
     * field.
     */
    protected CreateZcTestResponse(Parcel in) {
        examTitle = in.readString();
        quesNum = in.readDouble();
        sumScore = in.readString();
        examTime = in.readString();
        verifyTypeName = in.readString();
        examEndDate = in.readString();
        examId = in.readString();
        examStaffId = in.readString();
        paperId = in.readString();
    }

    /**
     * flags is not used; the fields are written in the fixed order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(examTitle);
        dest.writeDouble(quesNum);
        dest.writeString(sumScore);
        dest.writeString(examTime);
        dest.writeString(verifyTypeName);
        dest.writeString(examEndDate);
        dest.writeString(examId);
        dest.writeString(examStaffId);
        dest.writeString(paperId);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public double getQuesNum() {
        return quesNum;
    }

    public String getSumScore() {
        return sumScore;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getVerifyTypeName() {
        return verifyTypeName;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamStaffId() {
        return examStaffId;
    }

    public String getPaperId() {
        return paperId;
    }
}
