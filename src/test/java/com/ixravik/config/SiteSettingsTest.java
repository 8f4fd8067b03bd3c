package com.ixravik.config;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SiteSettingsTest {

    /** without the global settings file the site and server settings load nothing instead of ending in an exception */
    @Test
    public void loadWithoutGlobalSettingsFile() {
        new SiteSettings("127.0.0.1");
        assertNull(SiteSettings.getHost());
        assertNull(new ServerConfig("127.0.0.1").getUsername());
    }
}
