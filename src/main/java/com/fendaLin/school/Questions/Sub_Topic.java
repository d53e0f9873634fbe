package com.fendaLin.school.Questions;

import android.support.v7.app.AppCompatActivity;

public class Sub_Topic extends AppCompatActivity {
}
