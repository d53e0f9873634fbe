/*
 * Holds one quiz question record. It carries ids, the question text, a choices object with four
 * options, the correct and selected answers, two explanation strings, four hints, a hint number, a
 * difficulty string and five link strings. Values arrive through the nineteen-argument constructor
 * or through the per-field setters. Getters hand each stored value back unchanged. No method here
 * compares answers or checks that fields are consistent.
 */
package com.fendaLin.school.Model;

public class Ans {
    private int Id;
    private int Question_No;
    private int TopicID;
    private int subtopicID;
    /**
     * Stored as given with no check against the four hint fields, so zero, negative or larger
     * values are all kept.
     */
    private int AnsHintNo;

    private String Question;
    /**
     * Held by reference, so changes made through the object returned by getChoices also show up in
     * this record.
     */
    private choices choices;
    private String CorrectAns;
    private String Explanation;
    /**
     * Kept beside CorrectAns, but nothing in this class compares the two strings.
     */
    private String SelectedAns;

    /**
     * Not among the constructor arguments, so it stays null until setHradness is called.
     */
    private String Hradness;

    private String Hint_1;
    private String Hint_2;
    private String Hint_3;
    private String Hint_4;

    private String AdditionalExplanation;

    private String Link1;
    private String Link2;
    private String Link3;
    private String Link4;
    private String Link5;

    public Ans() {
    }

    /**
     * The parameter order differs from the field order: the question number comes before Id, and
     * Explanation comes before CorrectAns. Positional callers must follow this signature exactly,
     * because most arguments are strings and a swap still compiles. Hradness and choices are not
     * set here and stay null.
     */
    public Ans(int QueNo,int Id,int TopicID,int subtopicID,int AnsHintNo,String Question,String Explanation,String CorrectAns,String Hint_1,
               String Hint_2,String Hint_3,String Hint_4,String AdditionalExplanation,String SelectedAns,String Link1,String Link2,String Link3,String Link4,String Link5) {
        this.Id = Id;
        this.Question_No=QueNo;
        this.TopicID = TopicID;
        this.subtopicID=subtopicID;
        this.AnsHintNo=AnsHintNo;
        this.Question = Question;
        this.CorrectAns = CorrectAns;
        this.Explanation = Explanation;
        this.SelectedAns=SelectedAns;
        this.Hint_1=Hint_1;
        this.Hint_2=Hint_2;
        this.Hint_3=Hint_3;
        this.Hint_4=Hint_4;
        this.AdditionalExplanation=AdditionalExplanation;
        this.Link1=Link1;
        this.Link2=Link2;
        this.Link3=Link3;
        this.Link4=Link4;
        this.Link5=Link5;
    }

    public int getQuestion_No(int no) {
        return Question_No;
    }

    public void setQuestion_No(int Question_No) {
        this.Question_No = Question_No;
    }

    public int getAnsHintNo(int no) {
        return AnsHintNo;
    }

    public void setAnsHintNo(int answerHintNo) {
        this.AnsHintNo = answerHintNo;
    }

    public int getId(int no) {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getTopicID(int no) {
        return TopicID;
    }

    public void setTopicID(int TopicID) {
        this.TopicID = TopicID;
    }

    public int getSubtopicID(int no) {
        return subtopicID;
    }

    public void setSubtopicID(int subtopicID) {
        this.subtopicID = subtopicID;
    }

    public String getQuestion(int no) {
        return Question;
    }

    public void setQuestion(String Question) {
        this.Question = Question;
    }

    public String getExplanation(int no) {
        return Explanation;
    }

    public void setExplanation(String Explanation) {
        this.Explanation = Explanation;
    }

    public String getAdditionalExplanation(int no) {
        return AdditionalExplanation;
    }

    public void setAdditionalExplanation(String AdditionalExplanation) {
        this.AdditionalExplanation = AdditionalExplanation;
    }

    public String getCorrectAns(int no) {
        return CorrectAns;
    }

    public void setCorrectAns(String correctAns) {
        this.CorrectAns = correctAns;
    }

    public String getLink1(int no) {
        return Link1;
    }

    public void setLink1(String link1) {
        this.Link1 = link1;
    }

    public String getLink2(int no) {
        return Link2;
    }

    public void setLink2(String link2) {
        this.Link2 = link2;
    }

    public String getLink3(int no) {
        return Link3;
    }

    public void setLink3(String link3) {
        this.Link3 = link3;
    }

    public String getLink4(int no) {
        return Link4;
    }

    public void setLink4(String link4) {
        this.Link4 = link4;
    }

    public String getLink5(int no) {
        return Link5;
    }

    public void setLink5(String link5) {
        this.Link5 = link5;
    }

    public String getHint_1(int no) {
        return Hint_1;
    }

    public void setHint_1(String hint_1) {
        this.Hint_1 = hint_1;
    }

    public String getHint_2(int no) {
        return Hint_2;
    }

    public void setHint_2(String hint_2) {
        this.Hint_2 = hint_2;
    }

    public String getHint_3(int no) {
        return Hint_3;
    }

    public void setHint_3(String hint_3) {
        this.Hint_3 = hint_3;
    }

    public String getHint_4(int no) {
        return Hint_4;
    }

    public void setHint_4(String hint_4) {
        this.Hint_4 = hint_4;
    }

    public String getHradness(int no) {
        return Hradness;
    }

    public void setHradness(String Hradness) {
        this.Hradness = Hradness;
    }

    public String getSelectedAns(int no) {
        return SelectedAns;
    }

    public void setSelectedAns(String SelectedAns) {
        this.SelectedAns = SelectedAns;
    }

    /**
     * Returns the same choices instance stored in the field, not a copy.
     */
    public choices getChoices(int no) {
        return choices;
    }

    public void setChoices(choices choices) {
        this.choices = choices;
    }
}
