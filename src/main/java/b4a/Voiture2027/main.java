/* The launcher activity: makes the first BA and hands itself to b4xpages, which shows the pages. */
package b4a.Voiture2027;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class main extends Activity {
    public BA activityBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBA = new BA(this, this, null, "b4a.Voiture2027.main");
        try {
            b4xpages._initialize(activityBA);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBackPressed() {
        b4xpages._onbackpressed(activityBA);
    }
}
