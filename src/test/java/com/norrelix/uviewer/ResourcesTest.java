/*
 * Checks the packaged resource archive target/res.ap_ against the generated BuildConfig and R
 * classes. It runs aapt2 dump and searches the text output for expected lines.
 */
package com.norrelix.uviewer;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class ResourcesTest {
    /**
     * Merges stderr into the output so any aapt2 error text appears in the failure message.
     */
    private static String dump(String what) throws Exception {
        return new String(new ProcessBuilder("aapt2", "dump", what, "target/res.ap_").redirectErrorStream(true)
                .start().getInputStream().readAllBytes());
    }

    @Test
    public void packageMatchesBuildConfig() throws Exception {
        String s = dump("badging");
        assertTrue(s, s.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
                + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
    }

    @Test
    public void everyFieldOfRIsLinkedWithItsNumber() throws Exception {
        String s = dump("resources");
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // For example, R.style field Theme_Dark with id 0x7f0f0001 must appear as
                // "resource 0x7f0f0001 style/Theme.Dark".
                String line = String.format("resource 0x%08x %s/%s\n", f.getInt(null), type.getSimpleName(),
                        f.getName().replace('_', type == R.style.class ? '.' : '_'));
                assertTrue(line, s.contains(line));
            }
        }
    }
}
