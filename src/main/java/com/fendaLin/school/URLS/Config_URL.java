package com.fendaLin.school.URLS;

public class Config_URL {

    public static final String POST_TESTIMONIAL = "http://203.0.113.10/SchoolApp/post_testimonial.php";
    public static final String LOGIN = "http://203.0.113.10/SchoolApp/user_login.php";
    public static final String SIGNUP = "http://203.0.113.10/SchoolApp/user_registration.php";
    public static final String GET_STUDENTS = "http://203.0.113.10/SchoolApp/get_students.php";
    public static final String ADD_MARKS = "http://203.0.113.10/SchoolApp/add_marks.php";
    public static final String GET_NOTIFICATION = "http://203.0.113.10/SchoolApp/get_message.php";
    public static final String UPDATE_PROFILE = "http://203.0.113.10/SchoolApp/update_profile.php";
    public static final String RESET_PWD = "http://203.0.113.10/SchoolApp/reset_pwd.php";
    public static final String SENT_MESSAGE = "http://203.0.113.10/SchoolApp/sent_message.php";
    public static final String GET_USER = "http://203.0.113.10/SchoolApp/get_all_user.php";
    public static final String FILE_UPLOAD_URL = "http://203.0.113.10/SchoolApp/fileUpload.php";
    public static final String IMAGE_UPLOAD_URL = "http://203.0.113.10/SchoolApp/fileUpload_images.php";
    public static final String FORGOT_MOBILE = "http://203.0.113.10/SchoolApp/forgot_mobile.php";
    public static final String URL_VERIFY_OTP = "http://203.0.113.10/SchoolApp/verify_otp.php";
    public static final String ATTENDENCE_REPORT = "http://203.0.113.10/SchoolApp/update_attendence.php";
    public static final String HOME_WORK = "http://203.0.113.10/SchoolApp/home_work.php";
    public static final String GET_HOME_WORKS = "http://203.0.113.10/SchoolApp/get_home_works.php";
    public static final String GET_PICS = "http://203.0.113.10/SchoolApp/get_pics.php";
    public static final String HOME_WORK_REPORT = "http://203.0.113.10/SchoolApp/update_hw.php";
    public static final String GET_LOGIN_FACULTY = "http://203.0.113.10/SchoolApp/get_login_faculty.php";
    public static final String GET_LOGIN = "http://203.0.113.10/SchoolApp/get_login.php";
    public static final String GET_ATTENDENCE_REPORTS = "http://203.0.113.10/SchoolApp/get_attendence.php";
    public static final String GET_HPENDING_HW = "http://203.0.113.10/SchoolApp/get_pending_hw.php";
    public static final String GET_COMPLETED_HW = "http://203.0.113.10/SchoolApp/get_completed_hw.php";
    public static final String GET_ACTIVITIES_STUDENTS = "http://203.0.113.10/SchoolApp/get_activities_students.php";
    public static final String GET_ACTIVITIES_FACULTY = "http://203.0.113.10/SchoolApp/get_activities_faculty.php";
    public static final String GET_HOME_WORKS_STUDENT = "http://203.0.113.10/SchoolApp/get_student_homework.php";
    public static final String GET_HOME_WORKS_FACULTY = "http://203.0.113.10/SchoolApp/get_faculty_homework.php";
    public static final String POST_QUESTIONS = "http://203.0.113.10/SchoolApp/post_question.php";
    public static final String POST_QUESTIONS_ANS = "http://203.0.113.10/SchoolApp/post_question_ans.php";
    public static final String POST_QUESTIONS_ANS_ADDITIONAL_TEXT = "http://203.0.113.10/SchoolApp/post_question_ans_addtional_text.php";
    public static final String POST_TOPIC = "http://203.0.113.10/PortalApp/post_topic.php";

    //FCM
    public static final String URL_FCM = "http://203.0.113.10/SchoolApp/fcm_push.php";
    public static final String FCM_SENT = "http://203.0.113.10/SchoolApp/fcm_sent.php";
    public static final String GET_FCM = "http://203.0.113.10/SchoolApp/get_fcm.php";
    public static final String GET_ACTIVITIES = "http://203.0.113.10/SchoolApp/get_activities.php";

    public static final String IMAGE_DIRECTORY_NAME = "School";

    // global topic to receive app wide push notifications
    public static final String TOPIC_GLOBAL = "global";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String SHARED_PREF = "ah_firebase";
}
