package com.fendaLin.school.Questions;

import android.support.v7.app.AppCompatActivity;

public class Questions_by_admin extends AppCompatActivity {
}
