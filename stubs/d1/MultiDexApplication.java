// Stand-in for AndroidX MultiDexApplication (package d1): a plain Application.
package d1;

import android.app.Application;

public class MultiDexApplication extends Application {
}
