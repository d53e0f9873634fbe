package com.fendaLin.school.Questions;

import android.support.v7.app.AppCompatActivity;

public class Design_course extends AppCompatActivity {
}
