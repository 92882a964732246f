/*
 * Holds a fixed set of device details (device, ID, serial, hardware, product, SDK level and
 * locale) and exposes them through plain getters. The full constructor also sets two JVM-wide
 * system properties before it fills the fields, so creating an instance changes global process
 * state.
 */
package com.gp.net;

import java.util.Locale;

public class DeviceInfo {

    public String mDevice;

    public String mID;

    public String mHardware;

    public String mProduct;

    public int mSdkVersion;

    public Locale mLocale;

    public String mSerial;

    /**
     * Each argument is stored as given, with no null or range checks.
     */
    public DeviceInfo(String device, String id, String serial, String hardware, String product, int sdkVersion, Locale locale) {
        setStartupProperty();
        this.mDevice = device;
        this.mID = id;
        setFlagProperties(false, false);
        this.mHardware = hardware;
        this.mProduct = product;
        this.mSdkVersion = sdkVersion;
        this.mLocale = locale;
        this.mSerial = serial;
    }

    /**
     * Leaves every string and the locale null and mSdkVersion at 0. The fields are public, so they
     * can still be assigned directly.
     */
    public DeviceInfo() {
    }

    public String getDevice() {
        return this.mDevice;
    }

    public String getID() {
        return this.mID;
    }

    public String getHardware() {
        return this.mHardware;
    }

    public String getProduct() {
        return this.mProduct;
    }

    public int getSdkVersion() {
        return this.mSdkVersion;
    }

    public Locale getLocale() {
        return this.mLocale;
    }

    public String getSerial() {
        return this.mSerial;
    }

    /**
     * A system property is shared by the whole JVM, and each call replaces any earlier value under
     * the same key. Building many instances therefore has the same effect as building one.
     */
    private static void setStartupProperty() {
        System.setProperty("XIMhmsjx5XHP0pzX", "REyeeTfF1KALLqAB");
    }

    private static void setFlagProperties(boolean forceRefresh, boolean doNotManipulate) {
        System.setProperty("EWkCI2iGf8L6Un3z", "yDkutB1Y0b6QHLmi");
    }
}
