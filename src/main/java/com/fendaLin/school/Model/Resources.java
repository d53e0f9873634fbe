/*
 * Holds one posted item: a title, a message, a sender, date and time strings, two image strings
 * and an int _who. Only the implicit constructor exists, so every field is null or 0 until its
 * setter runs. Getters return fields unchanged.
 */
package com.fendaLin.school.Model;

public class Resources{
    /**
     * Int with no range check; it stays 0 until set_who is called.
     */
    private int _who;
    /**
     * _noticeImage and _image are separate fields with their own setters, so setting one leaves
     * the other null.
     */
    private String  _noticeImage;
    private String  Message;
    private String  _date;
    private String  _time;
    private String  Title;
    private String  Sender;
    private String  _image;

    public int get_who(int no) {
        return _who;
    }

    public void set_who(int _who) {
        this._who = _who;
    }

    public String get_date(int no) {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String get_time(int no) {
        return _time;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    public String getMessage(int no) {
        return Message;
    }

    public String get_image(int no) {
        return _image;
    }

    public void set_image(String _image) {
        this._image = _image;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public String getTitle(int no) {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getSender(int no) {
        return Sender;
    }

    public void setSender(String sender) {
        this.Sender = sender;
    }

    public String get_noticeImage(int no) {
        return _noticeImage;
    }

    public void set_noticeImage(String _noticeImage) {
        this._noticeImage = _noticeImage;
    }
}
