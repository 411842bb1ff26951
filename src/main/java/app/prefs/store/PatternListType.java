/*
 * Gson TypeToken subclass that captures List<PatternLockView.Dot> for deserializing a pattern; the
 * constructor argument is unused.
 */
package app.prefs.store;

import com.andrognito.patternlockview.PatternLockView;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PatternListType extends TypeToken<List<PatternLockView.Dot>> {
    public PatternListType(LockPrefs prefs) {}
}
