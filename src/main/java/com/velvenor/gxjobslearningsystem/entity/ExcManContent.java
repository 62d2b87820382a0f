/*
 * Holds a jobno and an excManName as a serializable pair. Equality and hashing depend on
 * excManName alone.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

public class ExcManContent implements Serializable{

    public String jobno;
    public String excManName;

    public ExcManContent() {}

    public ExcManContent(String jobno, String excManName) {
        this.jobno = jobno;
        this.excManName = excManName;
    }

    public String getJobno() {
        return jobno;
    }

    public void setJobno(String jobno) {
        this.jobno = jobno;
    }

    public String getExcManName() {
        return excManName;
    }

    public void setExcManName(String excManName) {
        this.excManName = excManName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExcManContent)) {
            return false;
        } else {
            ExcManContent content = (ExcManContent) obj;
            // Two contents with different jobno values but the same excManName are equal. A null
            // excManName on this side throws NullPointerException here and in hashCode.
            return excManName.equals(content.excManName);
       }
    }

    @Override
    public int hashCode() {
        return excManName.hashCode();
    }
}
