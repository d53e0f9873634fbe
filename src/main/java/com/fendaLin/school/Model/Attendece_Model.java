/*
 * Carries one attendance entry: record and user ids, name, roll number, class, an int attendance
 * value, and date, time, faculty id and image strings. There is only the implicit no-argument
 * constructor, so ints start at 0 and strings at null until each setter runs. Getters return
 * fields as stored, and nothing here parses the date or time.
 */
package com.fendaLin.school.Model;

public class Attendece_Model {
    private int Id;
    private int _UserID;

    private String _name;
    private String _rollNo;
    private String _class;

    /**
     * Plain int with no range check, and 0 before setAttendence runs. An unset entry therefore
     * reads the same as one explicitly set to 0.
     */
    private int Attendence;
    /**
     * Date and time are separate strings, so any ordering of entries needs them parsed and
     * combined first.
     */
    private String Date_of_Attendence;
    private String Time_of_Attendence;
    private String Faculty_ID;

    private String _image;

    public String getDate_of_Attendence(int i) {
        return Date_of_Attendence;
    }

    public void setDate_of_Attendence(String date_of_Attendence) {
        this.Date_of_Attendence = date_of_Attendence;
    }

    public String getTime_of_Attendence(int i) {
        return Time_of_Attendence;
    }

    public void setTime_of_Attendence(String time_of_Attendence) {
        this.Time_of_Attendence = time_of_Attendence;
    }

    public String getFaculty_ID(int i) {
        return Faculty_ID;
    }

    public void setFaculty_ID(String faculty_ID) {
        this.Faculty_ID = faculty_ID;
    }

    public int getAttendence(int id) {
        return Attendence;
    }

    public void setAttendence(int attendence) {
        this.Attendence = attendence;
    }

    public String get_name(int id)
    {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_class(int id) {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public int get_UserID(int id) {
        return _UserID;
    }

    public void set_UserID(int _UserID) {
        this._UserID = _UserID;
    }

    public int getId(int id) {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String get_rollNo(int id) {
        return _rollNo;
    }

    public void set_rollNo(String _rollNo) {
        this._rollNo = _rollNo;
    }

    public String get_image(int i) {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }
}
