/*
 * Holds one calendar entry, a yyyy-MM-dd date string and a colour code; both getters ignore their
 * index argument.
 */
package com.fendaLin.school.extendedcalendarview;

public class Event {
   private int color;
    private String _date;

    public int getColor(int i) {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

	public String get_date(int i) {
		return _date;
	}

	public void set_date(String _date) {
		this._date = _date;
	}
}
