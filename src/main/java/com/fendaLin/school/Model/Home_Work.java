/*
 * Represents one homework item and a submission for it. It holds the record and user ids, the
 * target standard and section, a message, four image slots, and the posting date and time. It also
 * holds the submitter's name, profile, submission date and time, and an int completion status.
 * Only the implicit constructor exists, so an instance starts empty and is filled through setters,
 * and getters return fields unchanged.
 */
package com.fendaLin.school.Model;

public class Home_Work {
    private int Id;
    private int User_ID;
    private int Standards;

    /**
     * Plain int with no range check. It is also 0 before setStatus_of_Completion runs, so an unset
     * record cannot be told apart from one explicitly set to 0.
     */
    private int Status_of_Completion;

    /**
     * Four fixed image slots; any slot left unset stays null.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;

    private String Sections;
    private String message;
    /**
     * _Date and _Time record the posting, kept apart from _submissionDate and _submissionTime. All
     * four are strings, so comparing them orders them as text, not as moments in time.
     */
    private String  _Date;
    private String  _Time;
    private String  _name;
    private String  _profile;
    private String  _submissionDate;
    private String  _submissionTime;

    public String get_name(int i) {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_profile(int i) {
        return _profile;
    }

    public void set_profile(String _profile) {
        this._profile = _profile;
    }

    public String get_submissionDate(int i) {
        return _submissionDate;
    }

    public void set_submissionDate(String _submissionDate) {
        this._submissionDate = _submissionDate;
    }

    public String get_submissionTime(int i) {
        return _submissionTime;
    }

    public void set_submissionTime(String _submissionTime) {
        this._submissionTime = _submissionTime;
    }

    public int getId(int no)
    {
        return Id;
    }
    public void setId(int id)
    {
        this.Id = id;
    }
    public int getUser_ID(int no) {
        return User_ID;
    }

    public void setUser_ID(int user_ID) {
        this.User_ID = user_ID;
    }

    public String get_Date(int no) {
        return _Date;
    }

    public void set_Date(String _Date) {
        this._Date = _Date;
    }

    public String get_Time(int no) {
        return _Time;
    }

    public void set_Time(String _Time) {
        this._Time = _Time;
    }

    public int getStandards(int no) {
        return Standards;
    }

    public void setStandards(int standards) {
        this.Standards = standards;
    }

    public String  getSections(int no) {
        return Sections;
    }

    public void setSections(String sections) {
        this.Sections = sections;
    }

    public String getMessage(int no)
    {
        return message;
    }
    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getImage1(int no) {
        return Image1;
    }

    public void setImage1(String image1) {
        this.Image1 = image1;
    }

    public String getImage2(int no) {
        return Image2;
    }

    public void setImage2(String image2) {
        this.Image2 = image2;
    }

    public String getImage3(int no) {
        return Image3;
    }

    public void setImage3(String image3) {
        this.Image3 = image3;
    }

    public String getImage4(int no) {
        return Image4;
    }

    public void setImage4(String image4) {
        this.Image4 = image4;
    }

    public int getStatus_of_Completion(int no) {
        return Status_of_Completion;
    }

    public void setStatus_of_Completion(int status_of_Completion) {
        this.Status_of_Completion = status_of_Completion;
    }
}
