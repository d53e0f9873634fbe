/*
 * Holds the backend's PHP endpoint addresses as constants, plus the names and ids used for push
 * notifications, broadcasts and preferences. Each endpoint is built once, when the class is
 * initialised, by appending a path to SERVER. The server setting must therefore be in place before
 * any constant is first read, and later changes to it are not seen.
 */
package com.fendaLin.school.URLS;

public class Config_URL {

    // the backend's address: the "school.server" setting, or the coded address
    public static final String SERVER = System.getProperty("school.server", "http://203.0.113.10/");

    /**
     * Paths are appended with no separator, so SERVER must end with a slash. A setting without one
     * would run the host and the SchoolApp segment together.
     */
    public static final String POST_TESTIMONIAL = SERVER + "SchoolApp/post_testimonial.php";
    public static final String LOGIN = SERVER + "SchoolApp/user_login.php";
    public static final String SIGNUP = SERVER + "SchoolApp/user_registration.php";
    public static final String GET_STUDENTS = SERVER + "SchoolApp/get_students.php";
    public static final String ADD_MARKS = SERVER + "SchoolApp/add_marks.php";
    public static final String GET_NOTIFICATION = SERVER + "SchoolApp/get_message.php";
    public static final String UPDATE_PROFILE = SERVER + "SchoolApp/update_profile.php";
    public static final String RESET_PWD = SERVER + "SchoolApp/reset_pwd.php";
    public static final String SENT_MESSAGE = SERVER + "SchoolApp/sent_message.php";
    public static final String GET_USER = SERVER + "SchoolApp/get_all_user.php";
    public static final String FILE_UPLOAD_URL = SERVER + "SchoolApp/fileUpload.php";
    public static final String IMAGE_UPLOAD_URL = SERVER + "SchoolApp/fileUpload_images.php";
    public static final String FORGOT_MOBILE = SERVER + "SchoolApp/forgot_mobile.php";
    public static final String URL_VERIFY_OTP = SERVER + "SchoolApp/verify_otp.php";
    public static final String ATTENDENCE_REPORT = SERVER + "SchoolApp/update_attendence.php";
    public static final String HOME_WORK = SERVER + "SchoolApp/home_work.php";
    public static final String GET_HOME_WORKS = SERVER + "SchoolApp/get_home_works.php";
    public static final String GET_PICS = SERVER + "SchoolApp/get_pics.php";
    public static final String HOME_WORK_REPORT = SERVER + "SchoolApp/update_hw.php";
    public static final String GET_LOGIN_FACULTY = SERVER + "SchoolApp/get_login_faculty.php";
    public static final String GET_LOGIN = SERVER + "SchoolApp/get_login.php";
    public static final String GET_ATTENDENCE_REPORTS = SERVER + "SchoolApp/get_attendence.php";
    public static final String GET_HPENDING_HW = SERVER + "SchoolApp/get_pending_hw.php";
    public static final String GET_COMPLETED_HW = SERVER + "SchoolApp/get_completed_hw.php";
    public static final String GET_ACTIVITIES_STUDENTS = SERVER + "SchoolApp/get_activities_students.php";
    public static final String GET_ACTIVITIES_FACULTY = SERVER + "SchoolApp/get_activities_faculty.php";
    public static final String GET_HOME_WORKS_STUDENT = SERVER + "SchoolApp/get_student_homework.php";
    public static final String GET_HOME_WORKS_FACULTY = SERVER + "SchoolApp/get_faculty_homework.php";
    public static final String POST_QUESTIONS = SERVER + "SchoolApp/post_question.php";
    public static final String POST_QUESTIONS_ANS = SERVER + "SchoolApp/post_question_ans.php";
    public static final String POST_QUESTIONS_ANS_ADDITIONAL_TEXT = SERVER + "SchoolApp/post_question_ans_addtional_text.php";
    /**
     * The topic endpoints live under PortalApp, while the others here use SchoolApp.
     */
    public static final String GET_TOPICS = SERVER + "PortalApp/get_topics.php";
    public static final String GET_CLASSES = SERVER + "SchoolApp/get_classes.php";
    public static final String POST_TOPIC = SERVER + "PortalApp/post_topic.php";

    //FCM
    public static final String URL_FCM = SERVER + "SchoolApp/fcm_push.php";
    /**
     * Like every endpoint here, these are fixed at class load from the SERVER value read at that
     * moment.
     */
    public static final String FCM_SENT = SERVER + "SchoolApp/fcm_sent.php";
    public static final String GET_FCM = SERVER + "SchoolApp/get_fcm.php";
    public static final String GET_ACTIVITIES = SERVER + "SchoolApp/get_activities.php";

    /**
     * This is a plain directory name and is not built from SERVER.
     */
    public static final String IMAGE_DIRECTORY_NAME = "School";

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Senders and broadcast receivers must use exactly these action strings; a broadcast sent with
     * any other spelling reaches no receiver filtering on them.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Kept apart from NOTIFICATION_ID so that a big-image notification and a plain one take
     * separate tray slots and do not replace each other.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    /**
     * Name of the preference store; code that reads and writes the same values must pass the same
     * string.
     */
    public static final String SHARED_PREF = "ah_firebase";
}
