/*
 * Tests of AdPlatform.isPlatformSdkIn, with forgetStates run around every test and also mid-test
 * to start a fresh case. They show that the answer depends on the cached load_ads_platform list.
 * When no list is cached, the call reads one into the cache, and once a platform is found the
 * answer is kept.
 */
package com.elvovik.sdk.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fineboost.core.plugin.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The rules of AdPlatform.isPlatformSdkIn. Its states live for the process,
 * so each test starts and ends with none checked and no list read.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformTest {

    @Before
    @After
    public void forgetStates() throws Exception {
        for (Field field : AdPlatform.class.getDeclaredFields()) {
            // Only non-final int statics are zeroed, so constants stay intact.
            if (field.getType() == int.class && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.setInt(null, 0);
            }
        }
        AdPlatform.arrayList.clear();
        AppStart.cache.put("load_ads_platform", null);
        AppStart.mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listComesFromCacheElseFromManifest() throws Exception {
        assertTrue(AdPlatform.isPlatformSdkIn("admob"));
        // With nothing cached, the list read on the first call is stored in the cache.
        assertEquals("admob", AppStart.cache.getString("load_ads_platform"));

        forgetStates();
        AppStart.cache.put("load_ads_platform", "facebook");
        assertFalse(AdPlatform.isPlatformSdkIn("admob"));
    }

    @Test
    public void listedOrNoListDetectsClassesAndUnlistedIsAbsent() throws Exception {
        AppStart.cache.put("load_ads_platform", "admob,vungle");
        assertTrue(AdPlatform.isPlatformSdkIn("adnative"));
        // A listed name can still be reported absent, as vungle is here.
        assertFalse(AdPlatform.isPlatformSdkIn("vungle"));
        assertFalse(AdPlatform.isPlatformSdkIn("facebook"));

        forgetStates();
        AppStart.cache.put("load_ads_platform", "");
        // An empty cached list does not make a platform absent.
        assertTrue(AdPlatform.isPlatformSdkIn("a4g"));
    }

    @Test
    public void stateOnceSetStaysAndUnknownNamesAreAbsent() {
        assertTrue(AdPlatform.isPlatformSdkIn("admob"));
        AppStart.cache.put("load_ads_platform", "facebook");
        AdPlatform.arrayList.clear();
        // The earlier true answer stays even after the cached list and arrayList change.
        assertTrue(AdPlatform.isPlatformSdkIn("admob"));

        assertFalse(AdPlatform.isPlatformSdkIn("nosuchads"));
        assertFalse(AdPlatform.isPlatformSdkIn(null));
    }
}
