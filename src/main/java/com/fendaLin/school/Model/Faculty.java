/*
 * Holds one staff member's contact details together with the latest message and the date it was
 * sent. It can be built empty and filled through setters, or built in one call with the
 * eight-argument constructor. Getters return the stored values unchanged.
 */
package com.fendaLin.school.Model;

public class Faculty {
    private String Photo;
    private String Name;
    private int Id;
    private String Institute;
    private String Email;
    private String Phone_No;
    private String sentDate;
    /**
     * Filled either by the constructor's Message argument or by setNewMsg.
     */
    private String newMsg;

    public Faculty() {
    }

    /**
     * The argument order starts with sentDate and Id, and the last argument, Message, lands in
     * newMsg. Seven of the eight arguments are strings, so passing them in field order would swap
     * values silently.
     */
    public Faculty(String sentDate,int Id,String Photo,String Name,String Institute,String Email,String Phone_No,String Message) {
        this.Id=Id;
        this.Name=Name;
        this.Institute=Institute;
        this.Phone_No=Phone_No;
        this.Email=Email;
        this.Photo=Photo;
        this.newMsg=Message;
        this.sentDate=sentDate;
    }

    public String getNewMsg(int id) {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public String getSentDate(int id) {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getPhone_No(int id) {
        return Phone_No;
    }

    public void setPhone_No(String phone_No) {
        this.Phone_No = phone_No;
    }

    public String getEmail(int id) {
        return Email;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public String getInstitute(int id) {
        return Institute;
    }

    public void setInstitute(String institute) {
        this.Institute = institute;
    }

    public String getPhoto(int id) {
        return Photo;
    }

    public void setPhoto(String photo)
    {
        this.Photo = photo;
    }

    public int getId(int id) {
        return Id;
    }

    public void setId(int id)
    {
        this.Id = id;
    }

    public String getName(int id) {
        return Name;
    }

    public void setName(String name)
    {
        this.Name = name;
    }
}
