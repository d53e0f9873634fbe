/*
 * Pairs an int id with the _stacks string, set together by the two-argument constructor or one at
 * a time by setters, and read back unchanged.
 */
package com.fendaLin.school.Model;

public class Login_As {
    private int Id;
    private String _stacks;

    public Login_As() {
    }

    public Login_As(int id,String _stacks) {
        this.Id=id;
        this._stacks=_stacks;
    }

    public int getId(int no) {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String get_stacks(int no) {
        return _stacks;
    }

    public void set_stacks(String _stacks) {
        this._stacks = _stacks;
    }
}
