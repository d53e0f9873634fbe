/*
 * Describes one location entry: a phone number, a name, an address, a map position, date and time
 * strings, and an amount string. The position uses the Google Maps LatLng type, which ties this
 * class to the Play services maps library. Fields are filled through setters after the implicit
 * constructor and are read back unchanged.
 */
package com.fendaLin.school.Model;

import com.google.android.gms.maps.model.LatLng;

public class rechargepoint {
    private String _Phone_no;
    private String _Name;
    private String _Address;
    /**
     * LatLng is immutable, so moving the point means calling set_Dest with a new instance.
     */
    private LatLng _Dest;
    private String _Date;
    private String _time;
    /**
     * Kept as a string, so any arithmetic on the amount needs it parsed into a number first.
     */
    private String Amount;

    public String getAmount(int id) {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String get_Date(int id) {
        return _Date;
    }

    public void set_Date(String _Date) {
        this._Date = _Date;
    }

    public String get_time(int id) {
        return _time;
    }

    public void set_time(String _time) {
        this._time = _time;
    }

    public String get_Name(int id) {
        return _Name;
    }

    public void set_Name(String _Name) {
        this._Name = _Name;
    }

    public String get_Address(int id) {
        return _Address;
    }

    public void set_Address(String _Address) {
        this._Address = _Address;
    }

    public String get_Phone_no(int id) {
        return _Phone_no;
    }

    public void set_Phone_no(String _Phone_no) {
        this._Phone_no = _Phone_no;
    }

    public LatLng get_Dest(int id) {
        return _Dest;
    }

    public void set_Dest(LatLng _Dest) {
        this._Dest = _Dest;
    }
}
