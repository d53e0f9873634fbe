package com.fendaLin.school.extendedcalendarview;

import android.content.Context;
import android.widget.BaseAdapter;

// One cell of CalendarAdapter's month: a day (0 for a blank cell), its month and year.
public class Day {
    int day;
    int year;
    int month;
    int startDay;
    Context context;
    BaseAdapter adapter;

    public Day(Context context, int day, int year, int month) {
        this.context = context;
        this.day = day;
        this.year = year;
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    // the Julian day of this date
    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }
}
