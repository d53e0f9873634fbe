package com.fendaLin.school.LoggedIn;

import android.support.v7.app.AppCompatActivity;

public class LoggedIn extends AppCompatActivity {
}
