package unnamed;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;

/** Told the app-update info each time the main screen resumes (kind 2): the screen keeps it. */
public final class ResumeCallback implements ResultFunction {
    public final int kind;
    public final Object owner;

    public ResumeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        ((MainActivity) owner).updateInfo = (ActionIntents) result;
        return KotlinUnit.INSTANCE;
    }
}
