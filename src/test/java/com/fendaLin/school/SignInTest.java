/*
 * Tests sign-in on the Login screen. A student with the right mobile number and password reaches
 * LoggedIn with the topics listed, and a later launch goes straight back there. An empty password
 * or a wrong one keeps the user on Login with a toast, and nothing is saved.
 */
package com.fendaLin.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fendaLin.school.LoggedIn.LoggedIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        App.start();
    }

    @Test
    public void studentSignsInAndSeesTheTopics() {
        LoggedIn home = App.signIn("9000000001", "asha123");
        assertEquals(Arrays.asList("Mathematics", "Science"), App.column(home, R.id.topics_rv, R.id.topic_name));
        // Who 1 marks a student, and the backend's add-to-course endpoint refuses such users as
        // not faculty.
        assertEquals(1, new PrefManager(home).getWho());
        // The saved sign-in makes a fresh launch open LoggedIn instead of Login.
        App.launch();
        App.follow(LoggedIn.class);
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysOnSignIn() {
        Login login = App.launch();
        App.type(login, R.id.login_mobile, "9000000001");
        App.click(login, R.id.login_button);
        assertEquals("Enter your mobile number and password", ShadowToast.getTextOfLatestToast());
        App.type(login, R.id.login_password, "wrong");
        App.click(login, R.id.login_button);
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt started another activity.
        assertNull(App.nextStarted());
        assertFalse(new PrefManager(login).isLoggedIn());
    }
}
