// Stand-in for Meta Audience Network, which is not served here: every ad load reports "no fill".
package com.facebook.ads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[]{};
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }

    public static void addTestDevices(Collection<String> devices) {
        testDevices.addAll(devices);
    }
}
