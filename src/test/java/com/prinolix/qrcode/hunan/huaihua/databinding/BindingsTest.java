/*
 * Finds every generated view-binding class by listing this package's compiled classes directory,
 * then calls each class's static inflate with a themed inflater. Failures are collected instead of
 * thrown, so one run reports every broken layout at once.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /** Every binding class in the build inflates its layout and finds each view it binds, of the type it casts to. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the context in AppTheme lets layouts that resolve theme attributes inflate as
        // they would in the app.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory, so classes are found only when the test
        // runs from the module root with output in target/classes.
        File dir = new File("target/classes/" + BindingsTest.class.getPackage().getName().replace('.', '/'));
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName(BindingsTest.class.getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                assertTrue(binding.getRoot() != null);
                count++;
            } catch (Exception e) {
                // Method.invoke wraps the layout's error in an InvocationTargetException, so the
                // cause is what names the real failure.
                failed.add(type.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // Keeps an empty directory from letting the test pass with nothing checked.
        assertTrue("no binding class found", count > 0);
        assertEquals(new ArrayList<String>(), failed);
    }
}
