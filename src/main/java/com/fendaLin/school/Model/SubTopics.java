/*
 * Describes a subtopic by its own id and name, and also carries the id and name of its topic. A
 * list of these can therefore be grouped or filtered by Topic_Id alone. It is built empty or all
 * at once, and getters return stored values.
 */
package com.fendaLin.school.Model;

public class SubTopics {
    private String Name;
    private String Topic;
    private int Topic_Id;
    private int Id;

    public SubTopics() {
    }

    /**
     * Id comes before Topic_Id. Both are ints, so swapping them compiles and goes unnoticed.
     */
    public SubTopics(int Id,int Topic_Id,String Name,String Topic) {
        this.Topic_Id=Topic_Id;
        this.Id = Id;
        this.Name = Name;
        this.Topic=Topic;
    }

    public String getTopic(int no) {
        return Topic;
    }

    public void setTopic(String topic) {
        this.Topic = topic;
    }

    public int getTopic_Id(int no) {
        return Topic_Id;
    }

    public void setTopic_Id(int topic_Id) {
        this.Topic_Id = topic_Id;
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

    public void setName(String name) {
        this.Name = name;
    }
}
