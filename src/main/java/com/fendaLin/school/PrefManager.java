/*
 * Wraps one private SharedPreferences file holding login state, the chosen section, quiz progress,
 * attendance counts and picture values. Each setter writes one key through a single Editor made in
 * the constructor and commits at once. Getters return fixed defaults: 0 for numbers, null for
 * strings, and false for flags except the first-launch flag, which defaults to true. createLogin,
 * isLoggedIn and getUserDetails form the session, while logout and clearSession wipe the whole
 * file, not only the session keys.
 */
package com.fendaLin.school;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

// Class for Shared Preferences
public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "Contri";
    /**
     * Every setter shares this editor and commits straight away, so no call leaves edits pending
     * on it.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * Public so callers can read the map from getUserDetails. It is a different key from
     * KEY_MOBILE_NUMBER, so createLogin and setMobileNumber store two separate values.
     */
    public static final String KEY_MOBILE = "mobile";

    private static final String KEY_IS_WAITING_FOR_SMS = "IsWaitingForSms";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    public static final String KEY_NAME = "name";
    public static final String KEY_WHO = "who";
    /**
     * TOTAL_QUESTION backs getTotalTopicQ and is a separate key from TOTAL, which getTotalQ uses.
     */
    private static final String KEY_IS_TOTAL_TOPIC = "TOTAL_QUESTION";
    /**
     * The key is named class but backs getSection and setSection.
     */
    private static final String _CLASS = "class";
    private static final String _DATE = "date";
    private static final String KEY_IS_ID = "ID";
    private static final String KEY_IS_FINAL_TEST = "final";
    private static final String KEY_IS_MARKS = "marks";
    private static final String KEY_DATE_TOPIC_TIME = "time";
    private String KEY_IS_TOTALQ = "TOTAL";
    private static final String _Attendence = "attendence";
    private static final String _Absent = "absent";
    private static final String _Present = "present";
    private static final String ATTENDANCE_PIC = "apic";
    private static final String CLASSWORK_PIC = "cpic";
    private static final String HOMEWORK_PIC = "hpic";
    private static final String KEY_MOBILE_NUMBER = "mobile_number";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    /**
     * Counter stored under the key message; getMsgNo, setMsgNo and clearMsg all use it.
     */
    private String KEY_IS_MSG_NO = "message";
    private  static final String NOTICE_PIC = "npic";
    private String KEY_IS_TOPIC = "TOPIC";
    private String KEY_IS_TOPIC_ID = "Topic_Id";
    private String KEY_IS_SUBTOPIC = "SUBTOPIC";
    private String KEY_IS_SUBTOPIC_ID = "Sub_Topic_Id";

    private String KEY_IS_CURRENT_Q = "CURRENT";
    private String KEY_IS_Q_NO = "Q_NO";


    /**
     * Every instance opens the same named file, so a value written through one PrefManager is seen
     * by the others in the process.
     */
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public int getFinal() {
        return pref.getInt(KEY_IS_FINAL_TEST, 0);
    }

    public void setFinal(int ftest) {
        editor.putInt(KEY_IS_FINAL_TEST, ftest);
        // commit blocks until the write is stored, so a read made right after returns the new
        // value.
        editor.commit();
    }

    public void setTime(String time) {
        editor.putString(KEY_DATE_TOPIC_TIME, time);
        editor.commit();
    }

    public String getTime() {
        return pref.getString(KEY_DATE_TOPIC_TIME, null);
    }

    public int getTotalTopicQ() {
        return pref.getInt(KEY_IS_TOTAL_TOPIC, 0);
    }

    public void setTotalTopicQ(int topic_q) {
        editor.putInt(KEY_IS_TOTAL_TOPIC, topic_q);
        editor.commit();
    }

    public int getMarks() {
        return pref.getInt(KEY_IS_MARKS, 0);
    }

    public void setMarks(int marks) {
        editor.putInt(KEY_IS_MARKS, marks);
        editor.commit();
    }

    public int getTotalQ() {
        return pref.getInt(KEY_IS_TOTALQ, 0);
    }

    public void setTotalQ(int go) {
        editor.putInt(KEY_IS_TOTALQ, go);
        editor.commit();
    }

    public int getCurrentQuestion() {
        return pref.getInt(KEY_IS_CURRENT_Q, 0);
    }

    public void setCurrentQuestion(int go) {
        editor.putInt(KEY_IS_CURRENT_Q, go);
        editor.commit();
    }

    public int getQ_no() {
        return pref.getInt(KEY_IS_Q_NO, 0);
    }

    public void setQ_no(int no) {
        editor.putInt(KEY_IS_Q_NO, no);
        editor.commit();
    }

    public void setIsWaitingForSms(boolean isWaiting) {
        editor.putBoolean(KEY_IS_WAITING_FOR_SMS, isWaiting);
        editor.commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file reads as a first launch until
     * setFirstTimeLaunch(false) is called.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public int getMsgNo() {
        return pref.getInt(KEY_IS_MSG_NO, 0);
    }

    public void setMsgNo(int msgNo) {
        editor.putInt(KEY_IS_MSG_NO, msgNo);
        editor.commit();
    }

    public boolean isWaitingForSms() {
        return pref.getBoolean(KEY_IS_WAITING_FOR_SMS, false);
    }

    public String getMobileNumber() {
        return pref.getString(KEY_MOBILE_NUMBER, null);
    }

    public void setMobileNumber(String mobileNumber) {
        editor.putString(KEY_MOBILE_NUMBER, mobileNumber);
        editor.commit();
    }

    /**
     * Create login session
     */
    public void createLogin(String name, String mobile) {
        // Storing name, mobile and login value as TRUE
        editor.putString(KEY_NAME, name);
        // The three values go in a single commit, so the file never holds a name without the
        // logged-in flag.
        editor.putString(KEY_MOBILE, mobile);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        // commit changes
        editor.commit();
    }

    /**
     * False until createLogin runs, and false again after logout or clearSession.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    /**
     * Has the same effect as logout: every key in the file is removed, so quiz counters, pictures
     * and the first-launch flag return to their defaults too.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * Clear session details
     */
    public void logout() {
        // Clearing all user data from Shared Preferences
        editor.clear();
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getUserDetails() {
        // Both entries are always present; when nothing has been stored, they map to null.
        HashMap<String, String> user = new HashMap<String, String>();
        // user name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        // user mobile
        user.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));


        // return user
        return user;
    }






    public void setID(int ID) {
        editor.putInt(KEY_IS_ID, ID);
        editor.commit();
    }

    /**
     * Returns 0 when no value has been stored.
     */
    public int getWho() {
        return pref.getInt(KEY_WHO, 0);
    }

    public void setWho(int who) {
        editor.putInt(KEY_WHO, who);
        editor.commit();
    }

    public String getSection() {
        return pref.getString(_CLASS, null);
    }

    public void setSection(String section) {
        editor.putString(_CLASS, section);
        editor.commit();
    }


    /**
     * Writes 0 rather than removing the key; getMsgNo returns 0 in either case.
     */
    public void clearMsg() {
        editor.putInt(KEY_IS_MSG_NO, 0);
        editor.commit();
    }


    public String getDate() {
        return pref.getString(_DATE, null);
    }

    public void setDate(String date) {
        editor.putString(_DATE, date);
        editor.commit();
    }

    /**
     * Attendance is stored as a float and defaults to 0.
     */
    public float get_Attendence() {
        return pref.getFloat(_Attendence, 0);
    }

    public void set_Attendence(float att) {
        editor.putFloat(_Attendence,att);
        editor.commit();
    }

    public int get_Absent() {
        return pref.getInt(_Absent, 0);
    }

    public void set_Absent(int abs) {
        editor.putInt(_Absent,abs);
        editor.commit();
    }

    public int get_Present() {
        return pref.getInt(_Present, 0);
    }

    public void set_Present(int present) {
        editor.putInt(_Present,present);
        editor.commit();
    }


    /**
     * The attendance, classwork, homework and notice picture values are plain strings and stay
     * null until set.
     */
    public String getApic() {
        return pref.getString(ATTENDANCE_PIC, null);
    }

    public void setApic(String apic) {
        editor.putString(ATTENDANCE_PIC,apic);
        editor.commit();
    }

    public String getCpic() {
        return pref.getString(CLASSWORK_PIC, null);
    }

    public void setCpic(String cpic) {
        editor.putString(CLASSWORK_PIC,cpic);
        editor.commit();
    }

    public String getHpic() {
        return pref.getString(HOMEWORK_PIC, null);
    }

    public void setHpic(String hpic) {
        editor.putString(HOMEWORK_PIC,hpic);
        editor.commit();
    }

    public String getNpic() {
        return pref.getString(NOTICE_PIC, null);
    }

    public void setNpic(String npic) {
        editor.putString(NOTICE_PIC,npic);
        editor.commit();
    }

    public String getTopic() {
        return pref.getString(KEY_IS_TOPIC, null);
    }

    public void setTopic(String topic) {
        editor.putString(KEY_IS_TOPIC,topic);
        editor.commit();
    }

    /**
     * Topic and subtopic IDs default to 0 when unset, so an unset ID reads the same as a stored 0.
     */
    public int getTopicId() {
        return pref.getInt(KEY_IS_TOPIC_ID, 0);
    }

    public void setTopicId(int topic_id) {
        editor.putInt(KEY_IS_TOPIC_ID,topic_id);
        editor.commit();
    }

    public String getsubTopic() {
        return pref.getString(KEY_IS_SUBTOPIC, null);
    }

    public void setsubTopic(String topic) {
        editor.putString(KEY_IS_SUBTOPIC,topic);
        editor.commit();
    }

    public int getsubTopicId() {
        return pref.getInt(KEY_IS_SUBTOPIC_ID, 0);
    }

    public void setsubTopicId(int topic_id) {
        editor.putInt(KEY_IS_SUBTOPIC_ID,topic_id);
        editor.commit();
    }

}
