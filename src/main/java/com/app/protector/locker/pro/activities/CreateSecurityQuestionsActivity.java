package com.app.protector.locker.pro.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.protector.locker.pro.R;

import app.apps.AppUtils;
import app.locker.ui.AlphaTextWatcher;
import app.locker.ui.SecurityQuestionsSaveListener;
import app.locker.ui.SkipSecurityQuestionsListener;
import app.prefs.store.LockPrefs;

/**
 * Security question: one of the questions array and an answer of 3 or more characters, or a
 * confirmed skip. With "should_main_activity_key" saving goes on to the next screen; otherwise it
 * only closes after saving.
 */
public class CreateSecurityQuestionsActivity extends AppCompatActivity {

    public Spinner questionSpinner;
    public EditText answerInput;
    public Button saveButton;
    public Button skipButton;

    /**
     * Read once in onCreate and kept, so the handling after saving does not depend on the intent
     * later.
     */
    public boolean openNextScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated views use it.
        boolean darkMode = LockPrefs.getInstance(this).prefs.getBoolean("dark_mode", false);
        if (darkMode) {
            setTheme(R.style.DarkTheme);
        }
        AppUtils.applyLanguage(this);
        setContentView(R.layout.activity_create_security_questions);

        openNextScreen = getIntent().getBooleanExtra("should_main_activity_key", false);

        questionSpinner = findViewById(R.id.questionSpinner);
        answerInput = findViewById(R.id.answerInput);
        saveButton = findViewById(R.id.saveQuestionBtn);
        skipButton = findViewById(R.id.skipQuestionBtn);

        // ForgotPasswordActivity indexes this same array with the stored "security_question".
        // Reordering or removing entries changes the question an existing user is shown.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.security_questions, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(adapter);

        // Dimmed until the answer has 3 characters; the save listener reads the alpha.
        saveButton.setAlpha(0.5f);
        // The watcher runs on every edit, raising or lowering the alpha as the answer reaches or
        // drops below 3 characters.
        answerInput.addTextChangedListener(new AlphaTextWatcher(this));
        saveButton.setOnClickListener(new SecurityQuestionsSaveListener(this));

        skipButton.setOnClickListener(new SkipSecurityQuestionsListener(this));
    }
}
