/*
 * Follows a faculty member through course design: adding a topic, adding a subtopic under
 * Mathematics, and opening a subtopic's questions as an admin list. Each addition returns to the
 * list it was made from. That list reloads with the new entry placed before the trailing add item.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Questions.Design_course;
import com.fendaLin.school.Questions.Questions_by_admin;
import com.fendaLin.school.Questions.Sub_Topic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CourseDesignTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @Test
    public void facultyAddsTopicAndSubtopicAndSeesAllQuestions() {
        LoggedIn home = App.signIn("9100000001", "meera123");
        App.clickRow(home, R.id.topics_rv, R.id.topic_name, "Add Topics", R.id.topic_lin);
        Design_course design = App.follow(Design_course.class);
        // An empty name is refused with a toast, and the screen stays open.
        App.click(design, R.id.course_add);
        assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
        App.type(design, R.id.course_name, "History");
        App.click(design, R.id.course_add);
        home = App.follow(LoggedIn.class);
        assertEquals(Arrays.asList("Mathematics", "Science", "History", "Add Topics"),
                App.column(home, R.id.topics_rv, R.id.topic_name));

        App.clickRow(home, R.id.topics_rv, R.id.topic_name, "Mathematics", R.id.topic_lin);
        Sub_Topic sub = App.follow(Sub_Topic.class);
        // For this sign-in, Sub_Topic appends an add item; that item opens Design_course, which
        // lists the existing subtopics of Mathematics.
        App.clickRow(sub, R.id.stages_rv, R.id.stages_name, "Add a Subtopic", R.id.img_topic);
        design = App.follow(Design_course.class);
        assertEquals(Arrays.asList("Fractions", "Decimals"), App.column(design, R.id.tips_rv, R.id.tips_text));
        App.type(design, R.id.course_name, "Percentages");
        App.click(design, R.id.course_add);
        sub = App.follow(Sub_Topic.class);
        // Sub_Topic reloads on resume and appends its add item after the fetched subtopics, so
        // Percentages comes third.
        assertEquals(Arrays.asList("Fractions", "Decimals", "Percentages", "Add a Subtopic"),
                App.column(sub, R.id.stages_rv, R.id.stages_name));

        // The info icon only shows a toast.
        App.clickRow(sub, R.id.stages_rv, R.id.stages_name, "Decimals", R.id.ic_info);
        assertEquals("Demo Only", ShadowToast.getTextOfLatestToast());
        App.clickRow(sub, R.id.stages_rv, R.id.stages_name, "Decimals", R.id.img_topic);
        Questions_by_admin admin = App.follow(Questions_by_admin.class);
        ListAdapter list = ((ListView) admin.findViewById(R.id.admin_questions)).getAdapter();
        // All three questions of Decimals are listed, each as its text and its approval state on
        // two lines.
        assertEquals(3, list.getCount());
        assertEquals("What is 0.5 as a fraction?\nApproved", list.getItem(0));
        assertEquals("What is 0.1 x 0.1?\nNot approved yet", list.getItem(2));
    }
}
