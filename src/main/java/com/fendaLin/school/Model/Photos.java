/*
 * Wraps a single image link string, which is set by the one-argument constructor and returned by
 * getLink.
 */
package com.fendaLin.school.Model;

public class Photos{
    private String images;

    public Photos() {
    }

    public Photos(String Link)
    {
        this.images = Link;
    }

    public String getLink(int no) {
        return images;
    }

    public void setLink(String http)
    {
    }
}
