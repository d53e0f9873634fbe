package com.fendaLin.school.Students;

import android.support.v7.app.AppCompatActivity;

public class Congratulations_student extends AppCompatActivity {
}
