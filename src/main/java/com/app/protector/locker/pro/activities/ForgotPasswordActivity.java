package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.protector.locker.pro.R;

import app.apps.AppUtils;
import app.locker.ui.ForgotAnswerListener;
import app.prefs.store.LockPrefs;

/**
 * Shows the stored security question; the right answer lets a new pattern or PIN be created.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    public TextView questionView;
    public EditText answerInput;
    public Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views use it.
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_forgot_password);

        questionView = findViewById(R.id.questionText);
        answerInput = findViewById(R.id.answerInput);
        confirmButton = findViewById(R.id.confirmAnswerBtn);

        // "security_question" is the index into the questions array chosen at creation.
        String[] questions = getResources().getStringArray(R.array.security_questions);
        // The default 0 shows the first question when none was stored. An index beyond the array,
        // e.g. after entries are removed, throws here.
        int index = LockPrefs.getInstance(this).prefs.getInt("security_question", 0);
        // The text comes from the current language's array, so the stored index, not the text,
        // defines the question.
        questionView.setText(questions[index]);

        confirmButton.setOnClickListener(new ForgotAnswerListener(this));
    }
}
