package unnamed;

import android.content.Context;

/** One check of the results: its type, status (0 failed, 1 passed, 2 not done), diagnose code and page. */
public class ConfigBase {
    public int type;
    public int status = 2;
    public int diagnose;
    public int pageIndex;

    /** The diagnose as text: its string resource "diagnose_<code>" when the app has one, else the code. */
    public String getDiagnoseText(Context context) {
        int id = context.getResources().getIdentifier("diagnose_" + diagnose, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : String.valueOf(diagnose);
    }
}
