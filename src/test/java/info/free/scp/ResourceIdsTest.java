/*
 * Checks under Robolectric that R's ids and the packaged resource table agree. Each static field
 * of each nested class of R is looked up by its id. The type and entry name the table gives back
 * must match the class and field name.
 */
package info.free.scp;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /** Every id that R.java names is the one that aapt packaged under that name. */
    @Test
    public void rJavaAgreesWithThePackagedTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // R field names use underscores where a resource name has dots, as with style
                // names. The entry name is mapped the same way before it is compared.
                String name = res.getResourceEntryName(f.getInt(null)).replace('.', '_');
                assertEquals(type.getSimpleName() + "/" + f.getName(), res.getResourceTypeName(f.getInt(null)) + "/" + name);
            }
        }
    }
}
