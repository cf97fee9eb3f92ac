/*
 * Robolectric tests checking that the app's generated resource ids, manifest label and icon,
 * splash theme colors and resources fetched by name all resolve inside one test Application. All
 * tests share that Application and its Resources; find looks a name up in the app's own package,
 * and getIdentifier returns 0 for a missing name, so the getter that follows throws and fails the
 * test.
 */
package com.dorberix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    private int find(String name, String type) {
        return res.getIdentifier(name, type, app.getPackageName());
    }

    @Test
    public void everyIdOfRNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, such as string or style, so its simple name
        // must equal the type name Resources reports.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Style entry names keep dots, such as Theme.App.SplashScreen, while R fields use
                // underscores, such as Theme_App_SplashScreen, so dots are swapped before
                // comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void appTakesItsLabelAndIconFromResources() {
        assertEquals(app.getString(R.string.app_name),
                app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
    }

    @Test
    public void splashThemeTakesItsColorsFromResources() {
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.Theme_App_SplashScreen, true);
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId names the color resource
        // the attribute ends up taking its value from.
        theme.resolveAttribute(android.R.attr.colorPrimary, value, true);
        assertEquals(R.color.colorPrimary, value.resourceId);
        theme.resolveAttribute(android.R.attr.windowBackground, value, true);
        assertEquals(R.color.splashscreen_background, value.resourceId);
    }

    @Test
    public void devServerIsFoundByName() {
        assertEquals("localhost", res.getString(find("react_native_dev_server_ip", "string")));
        assertEquals(8081, res.getInteger(find("react_native_dev_server_port", "integer")));
    }

    @Test
    public void bundledAssetsOpenByName() throws Exception {
        assertNotNull(res.getDrawable(find("node_modules_reactnavigation_elements_src_assets_backicon", "drawable"), null));
        try (InputStream font = res.openRawResource(
                find("node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons", "raw"))) {
            assertNotNull(font);
        }
    }
}
