/*
 * Checks that the answer page and the question list show the no-connection message once the device
 * reports no active network.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.Students.Questions;
import com.fendaLin.school.Students.Questions_answer_page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    static void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the ConnectivityManager shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void assertNoConnectionShown(Activity activity) {
        assertTrue(App.texts(activity.getWindow().getDecorView()).contains("No internet connection!"));
    }

    @Test
    public void questionsAndAnswerPageSayThereIsNoConnection() {
        LoggedIn home = App.signIn("9000000001", "asha123");
        App.click(home, R.id.brain_train);
        Questions questions = TakeTestTest.openSubtopic(home, "Mathematics", "Decimals");
        TakeTestTest.answer(questions, R.id.questions2);
        // The answer was given while connected; the answer page is created only by follow, after
        // the network is gone.
        disconnect();
        assertNoConnectionShown(App.follow(Questions_answer_page.class));
        // A fresh Login with the student still signed in goes straight on to LoggedIn, whose
        // Fractions questions then open offline.
        App.launch();
        questions = TakeTestTest.openSubtopic(App.follow(LoggedIn.class), "Mathematics", "Fractions");
        assertNoConnectionShown(questions);
    }
}
