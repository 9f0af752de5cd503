/*
 * Checks AssetZoneRulesLoader set as ThreeTen's zone rules initializer: it must supply rules from
 * a named asset, and a missing asset must fail the first use. install() registers a loader for one
 * file inside a fresh class loader made by isolated(). Classes in that loader are reached only by
 * reflection. root() turns a resource into the class path entry that holds it.
 */
package app.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ThreeTen keeps its providers in statics and takes an initializer only before its first use, so
 * each case loads ThreeTen and the loader in a class loader of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetZoneRulesLoaderTest {

    @Test
    public void registersTheRulesOfTheTzdbAsset() throws Exception {
        ClassLoader loader = isolated();
        // This must run before anything in this loader touches ZoneRulesProvider, whose first use
        // calls the initializer.
        install(loader, "org/threeten/bp/TZDB.dat");
        Set<?> ids = (Set<?>) loader.loadClass("org.threeten.bp.zone.ZoneRulesProvider")
                .getMethod("getAvailableZoneIds").invoke(null);
        assertTrue(ids.contains("America/Mexico_City"));
    }

    @Test
    public void aMissingAssetStopsTheFirstUse() throws Exception {
        ClassLoader loader = isolated();
        install(loader, "zones/none.dat");
        try {
            // Invoking the static method initializes ZoneRulesProvider, and a failure there
            // arrives as ExceptionInInitializerError rather than InvocationTargetException.
            loader.loadClass("org.threeten.bp.zone.ZoneRulesProvider").getMethod("getAvailableZoneIds").invoke(null);
            // Reached only if the missing asset did not stop the first use.
            fail();
        } catch (ExceptionInInitializerError e) {
            assertEquals("zones/none.dat missing from assets", e.getCause().getMessage());
        }
    }

    private static void install(ClassLoader loader, String fileName) throws Exception {
        Class<?> initializer = loader.loadClass("org.threeten.bp.zone.ZoneRulesInitializer");
        // Loaded through the isolated loader, so this copy of the class is tied to that loader's
        // ThreeTen. Context comes from the parent and therefore matches the test's Context.class.
        Constructor<?> constructor = loader.loadClass("app.timezone.AssetZoneRulesLoader")
                .getDeclaredConstructor(Context.class, String.class);
        constructor.setAccessible(true);
        // The parameter type is the isolated ZoneRulesInitializer itself, so the loader instance
        // must be of that type from the same class loader.
        initializer.getMethod("setInitializer", initializer)
                .invoke(null, constructor.newInstance(RuntimeEnvironment.getApplication(), fileName));
    }

    private static ClassLoader isolated() {
        ClassLoader parent = AssetZoneRulesLoaderTest.class.getClassLoader();
        URL[] urls = {root(parent, "org/threeten/bp/zone/ZoneRulesInitializer.class"), root(parent, "app/timezone/AssetZoneRulesLoader.class")};
        // Loads ThreeTen and app.timezone classes child-first, defining them again from the two
        // roots so each loader has its own statics. Everything else, Android and JUnit included,
        // comes from the parent.
        return new URLClassLoader(urls, parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("org.threeten.") && !name.startsWith("app.timezone.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // findClass searches only the two roots, so any ThreeTen or app.timezone class
                    // needed here must live under one of them.
                    return loaded != null ? loaded : findClass(name);
                }
            }
        };
    }

    private static URL root(ClassLoader loader, String resource) {
        try {
            String url = loader.getResource(resource).toString();
            // Cuts the resource path off the end, which leaves the root it was found under.
            url = url.substring(0, url.length() - resource.length());
            // A jar resource is left as jar:file:/x.jar!/ after the cut, and dropping jar: and the
            // trailing !/ gives file:/x.jar. A directory URL is used as is.
            return new URL(url.startsWith("jar:") ? url.substring(4, url.length() - 2) : url);
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
