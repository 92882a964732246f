// Stand-in for the maker's string decoder, which no registry serves. The strings it
// hides stay hidden, so it decodes nothing and hands back the text it was given.
package com.lm.base;

public class DesUtils {

    public static String decrypt(String data, String key) {
        return data;
    }
}
