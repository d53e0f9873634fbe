/*
 * Describes one class post: an int standard, a sections string, a name, date and time strings,
 * four image slots, a photo, a message, a _Main string and an id. Only the implicit constructor
 * exists, so Standards and Id default to 0 and every string to null. Each setter overwrites its
 * field without validation, and each getter returns it untouched.
 */
package com.fendaLin.school.Model;

public class Classes {
    /**
     * The standard is an int while Sections is a string, so a grade-and-section pair such as 5 and
     * "B" has to be put together by the caller.
     */
    private int Standards;
    private int Id;

    private String  Name;
    private String  Sections;
    private String  _Time;
    private String  _Date;
    /**
     * There are four fixed image slots rather than a list. A slot that is never set stays null, so
     * readers must handle a null in any of them.
     */
    private String  _Image1;
    private String  _Image2;
    private String  _Image3;
    private String  _Image4;

    private String  _Photo;
    private String  Message;
    private String _Main;

    public String get_Main(int no) {
        return _Main;
    }

    public void set_Main(String _Main) {
        this._Main = _Main;
    }

    public String getMessage(int id) {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String get_Photo(int no) {
        return _Photo;
    }

    public void set_Photo(String _Photo) {
        this._Photo = _Photo;
    }

    public String getName(int no) {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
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

    public String get_Image1(int no) {
        return _Image1;
    }

    public void set_Image1(String _Image1) {
        this._Image1 = _Image1;
    }
    public String get_Image2(int no) {
        return _Image2;
    }
    public void set_Image2(String _Image2) {
        this._Image2 = _Image2;
    }
    public String get_Image3(int no) {
        return _Image3;
    }

    public void set_Image3(String _Image3) {
        this._Image3 = _Image3;
    }

    public String get_Image4(int no) {
        return _Image4;
    }

    public void set_Image4(String _Image4) {
        this._Image4 = _Image4;
    }

    public String  getSections(int i) {
        return Sections;
    }

    public void setSections(String sections) {
        this.Sections = sections;
    }

    public int getStandards(int no) {
        return Standards;
    }

    public void setStandards(int standards) {
        this.Standards = standards;
    }

    public int getId(int no) {
        return Id;
    }

    public void setId(int id)
    {
        this.Id = id;
    }
}
