/*
 * Runs under Robolectric to check the app's packaged resources. One test matches the manifest's
 * label and icon against the generated R constants. The other walks every nested class of R by
 * reflection, checks each id, loads it by its type and counts the total.
 */
package com.dortemex.liminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appStartsWithItsLabelAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals("com.dortemex.liminal", app.getPackageName());
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.mipmap.ic_launcher, info.icon);
        // loadLabel resolves labelRes through the package manager, so the shown label must equal
        // the string resource itself.
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
    }

    @Test
    public void everyIdOfRResolvesAndLoadsAsItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        int count = 0;
        // Each nested class's simple name is the resource type, such as string or drawable, used
        // by both the name check and the switch.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String name = type.getSimpleName();
            for (Field field : type.getFields()) {
                // R fields are static ints, so no instance is needed.
                int id = field.getInt(null);
                // For example, field app_name in class string must resolve to
                // com.dortemex.liminal:string/app_name.
                assertEquals(field.getName(), "com.dortemex.liminal:" + name + "/" + field.getName(), res.getResourceName(id));
                switch (name) {
                    case "drawable": case "mipmap": assertNotNull(app.getDrawable(id)); break;
                    case "font": assertNotNull(res.getFont(id)); break;
                    // These values are discarded; only a lookup that does not throw is required.
                    case "bool": res.getBoolean(id); break;
                    case "color": res.getColor(id, null); break;
                    case "integer": res.getInteger(id); break;
                    case "string": assertNotNull(res.getString(id)); break;
                    case "array": assertNotNull(res.getStringArray(id)); break;
                    case "xml":
                        try (XmlResourceParser parser = res.getXml(id)) {
                            // Reaching the first start tag shows the XML opens and parses.
                            while (parser.next() != XmlResourceParser.START_TAG) { }
                        }
                        break;
                    // A new resource type fails here until a case is added.
                    default: throw new AssertionError("unexpected type " + name);
                }
                count++;
            }
        }
        // Adding or removing any resource changes this total.
        assertEquals(1195, count);
    }
}
