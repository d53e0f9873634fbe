/*
 * Walks a student through the Brain Train on Mathematics, Decimals. A wrong first answer is
 * followed by its explanation and links, then a right second answer ends the run on the
 * congratulations screen. Each step goes through App helpers, so every screen is checked after its
 * fetches have finished.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Students.Congratulations_student;
import com.fendaLin.school.Students.Questions;
import com.fendaLin.school.Students.Questions_answer_page;
import com.fendaLin.school.Students.Questions_details_link;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrainTrainTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    /**
     * An option counts as marked when its box is checked and its button drawable was made from the
     * given mipmap, ic_wrong or ic_right_q.
     */
    static void assertMarked(Questions_answer_page page, int id, int mipmap) {
        CheckBox box = page.findViewById(id);
        assertTrue(box.isChecked());
        assertEquals(mipmap, shadowOf(box.getButtonDrawable()).getCreatedFromResId());
    }

    static String text(Questions_answer_page page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void studentTrainsThroughAnswersAndLinks() {
        LoggedIn home = App.signIn("9000000001", "asha123");
        App.click(home, R.id.brain_train);
        Questions questions = TakeTestTest.openSubtopic(home, "Mathematics", "Decimals");
        // questions1 is the first option; on this question it is wrong, so the page marks it wrong
        // and marks a2 as the right one.
        TakeTestTest.answer(questions, R.id.questions1);

        Questions_answer_page page = App.follow(Questions_answer_page.class);
        assertEquals("Wrong Answer", text(page, R.id.ans_toolbar));
        assertMarked(page, R.id.a1, R.mipmap.ic_wrong);
        assertMarked(page, R.id.a2, R.mipmap.ic_right_q);
        assertEquals("0.5 is five tenths, which is one half.", text(page, R.id.q_ans));
        assertEquals("Tenths are the first place after the point.", text(page, R.id.q_additional));

        App.click(page, R.id.Ok_detail);
        Questions_details_link details = App.follow(Questions_details_link.class);
        assertEquals("https://en.wikipedia.org/wiki/Decimal",
                ((TextView) details.findViewById(R.id.links_text)).getText().toString());
        // Back from the links page reopens the answer page, which Questions_details_link builds
        // with the press and test extras it received.
        App.click(details, R.id.Ok_back);
        page = App.follow(Questions_answer_page.class);
        // Next on the first answer page brings up the second question.
        App.click(page, R.id.Ok_next);

        questions = App.follow(Questions.class);
        assertEquals("What is 0.25 + 0.25?", TakeTestTest.shown(questions, R.id.questions));
        TakeTestTest.answer(questions, R.id.questions1);
        page = App.follow(Questions_answer_page.class);
        assertEquals("Correct Answer", text(page, R.id.ans_toolbar));
        assertMarked(page, R.id.a1, R.mipmap.ic_right_q);
        assertEquals(View.VISIBLE, page.findViewById(R.id.c1).getVisibility());
        App.click(page, R.id.Ok_next);
        // Next after the last question ends the run, and the message names the mode, here Brain
        // Train.
        Congratulations_student done = App.follow(Congratulations_student.class);
        assertTrue(App.texts(done.getWindow().getDecorView()).toString().contains("You finished the Brain Train."));
    }
}
