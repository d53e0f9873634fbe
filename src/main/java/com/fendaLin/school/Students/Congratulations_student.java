/*
 * Shows the closing message for a finished test or training run, naming it from the "test" extra,
 * so "Brain Train" reads "You finished the Brain Train."; its one button returns home.
 */
package com.fendaLin.school.Students;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fendaLin.school.LoggedIn.LoggedIn;
import com.fendaLin.school.R;

// The end of a test or a training run; "test" names which it was.
public class Congratulations_student extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.congratulations);
        ((TextView) findViewById(R.id.congrats_text)).setText("Congratulations!\nYou finished the "
                + getIntent().getStringExtra("test") + ".");
        findViewById(R.id.congrats_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Congratulations_student.this, LoggedIn.class);
                // CLEAR_TOP brings forward a LoggedIn already in the task and drops the screens
                // above it; finish also closes this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
