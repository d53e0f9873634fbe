/*
 * Holds a topic's int id and name, set together by the two-argument constructor or one at a time
 * through setters.
 */
package com.fendaLin.school.Model;

public class Topics {
    private String Name;
    private int Id;

    public Topics() {
    }

    public Topics(int Id,String Name)
    {
        this.Id=Id;
        this.Name=Name;
    }

    public int getId(int no) {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getName(int no) {
        return Name;
    }

    /**
     * The parameter is named topic, but it sets Name.
     */
    public void setName(String topic) {
        this.Name = topic;
    }
}
