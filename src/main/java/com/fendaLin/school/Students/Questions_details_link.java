package com.fendaLin.school.Students;

import android.support.v7.app.AppCompatActivity;

public class Questions_details_link extends AppCompatActivity {
}
