/*
 * Tests a student taking a subtopic's test on the Questions screen. openSubtopic taps a topic row
 * on LoggedIn and then a subtopic row on Sub_Topic, and returns the Questions that follows. page,
 * shown and answer work on the first row of questions_rv as the question on screen. The tests
 * check pause and resume, a missing answer, a double tap on Ok_ans, a server error while sending
 * marks, and a subtopic with no approved questions. The marks row the backend stores is read back
 * to check what was sent.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Questions.Sub_Topic;
import com.fendaLin.school.Students.Congratulations_student;
import com.fendaLin.school.Students.Questions;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.SchoolBackend;

@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {
    private SchoolBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = App.start();
    }

    static Questions openSubtopic(LoggedIn home, String topic, String subtopic) {
        App.clickRow(home, R.id.topics_rv, R.id.topic_name, topic, R.id.topic_lin);
        Sub_Topic sub = App.follow(Sub_Topic.class);
        App.clickRow(sub, R.id.stages_rv, R.id.stages_name, subtopic, R.id.img_topic);
        return App.follow(Questions.class);
    }

    static View page(Questions questions) {
        return App.rows(questions, R.id.questions_rv).get(0);
    }

    static String shown(Questions questions, int id) {
        return ((TextView) page(questions).findViewById(id)).getText().toString();
    }

    /**
     * Option 0 taps no choice, so Ok_ans is pressed with nothing selected. Settling afterwards
     * lets the next question or the next screen appear before the caller reads it.
     */
    static void answer(Questions questions, int option) {
        View page = page(questions);
        if (option != 0) {
            page.findViewById(option).performClick();
        }
        page.findViewById(R.id.Ok_ans).performClick();
        App.settle();
    }

    @Test
    public void studentTakesATestThenStartsAnotherAtItsFirstQuestion() throws Exception {
        LoggedIn home = App.signIn("9000000001", "asha123");
        Questions questions = openSubtopic(home, "Mathematics", "Fractions");
        assertEquals("What is 1/2 + 1/4?", shown(questions, R.id.questions));
        // back in the foreground, the screen fetches again while its question stays shown
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(questions);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(questions);
        assertEquals("What is 1/2 + 1/4?", shown(questions, R.id.questions));
        App.settle();
        answer(questions, R.id.questions1);
        assertEquals("Which fraction is the largest?", shown(questions, R.id.questions));
        // Pressing Ok_ans with no option chosen keeps the second question and only shows a toast.
        answer(questions, 0);
        assertEquals("Select an answer", ShadowToast.getTextOfLatestToast());
        answer(questions, R.id.questions1);
        View last = page(questions);
        last.findViewById(R.id.questions3).performClick();
        // a double tap sends the marks once
        last.findViewById(R.id.Ok_ans).performClick();
        last.findViewById(R.id.Ok_ans).performClick();
        App.settle();

        Congratulations_student done = App.follow(Congratulations_student.class);
        assertTrue(App.texts(done.getWindow().getDecorView()).toString().contains("You finished the Test."));
        assertEquals(1, backend.table("marks").length());
        JSONObject mark = backend.table("marks").getJSONObject(0);
        // marks is 2 / 3 × 100 = 66.66…, which matches attempt 2 of totalq 3. The backend stores
        // form values as strings, so these are compared as text.
        assertTrue(mark.getString("marks").startsWith("66.66"));
        assertEquals("2", mark.getString("attempt"));
        assertEquals("3", mark.getString("totalq"));
        assertEquals("9000000001", mark.getString("email"));
        assertEquals("1", mark.getString("subtopic"));

        App.click(done, R.id.congrats_home);
        questions = openSubtopic(App.follow(LoggedIn.class), "Mathematics", "Decimals");
        // A new subtopic starts again at question 1 of its own 2, not at where the Fractions test
        // ended.
        assertEquals("Q-1of 2", shown(questions, R.id.questionsno));
        assertEquals("What is 0.5 as a fraction?", shown(questions, R.id.questions));
        answer(questions, R.id.questions2);
        // The lambda needs an effectively final variable, and questions was reassigned above, so
        // it is copied here.
        Questions decimals = questions;
        App.withServerError(() -> answer(decimals, R.id.questions1));
        assertEquals("Couldn't send the marks", ShadowToast.getTextOfLatestToast());
        // A failed send starts no Congratulations screen and adds no marks row, so the table still
        // holds only the first test's row.
        assertNull(App.nextStarted());
        assertEquals(1, backend.table("marks").length());
    }

    @Test
    public void subtopicWithoutApprovedQuestionsGoesBack() {
        // Plants has no approved questions, so Questions shows "No question" and finishes itself,
        // leaving Sub_Topic on screen.
        Questions questions = openSubtopic(App.signIn("9000000001", "asha123"), "Science", "Plants");
        assertEquals("No question", ShadowToast.getTextOfLatestToast());
        assertTrue(questions.isFinishing());
        App.follow(Sub_Topic.class);
    }
}
