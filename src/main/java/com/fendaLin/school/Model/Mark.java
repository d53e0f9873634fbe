/*
 * Records one score as a double along with its mode, stage and topic strings. It is built empty or
 * all at once through the four-argument constructor.
 */
package com.fendaLin.school.Model;

public class Mark {
    private String Stage;
    /**
     * A double keeps fractional scores such as 7.5 intact.
     */
    private double Marks;
    private String Topic,Mode;

    public Mark() {
    }

    /**
     * The arguments run mode, stage, marks, topic, which is not the declaration order. The three
     * string arguments can be swapped without a compile error.
     */
    public Mark(String mode,String stage,double marks,String topic) {
        this.Mode=mode;
        this.Stage = stage;
        this.Marks = marks;
        this.Topic=topic;
    }

    public String getMode(int no) {
        return Mode;
    }

    public void setMode(String mode) {
        this.Mode = mode;
    }

    public String getStage(int no) {
        return Stage;
    }

    public void setStage(String stage) {
        this.Stage = stage;
    }

    public double getMarks(int no) {
        return Marks;
    }

    public void setMarks(double marks) {
        this.Marks = marks;
    }

    public String getTopic(int no) {
        return Topic;
    }

    public void setTopic(String topic) {
        this.Topic = topic;
    }
}
