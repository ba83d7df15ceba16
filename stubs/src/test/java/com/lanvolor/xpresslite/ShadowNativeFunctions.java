// Stand-in for the app's native C++/Qt half behind NativeFunctions, which is not in this repository: a Robolectric
// shadow that prints each call and keeps it, in order, for tests to read.
package com.lanvolor.xpresslite;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeFunctions.class)
public class ShadowNativeFunctions
{
    public static final List<String> calls = new ArrayList<String>();

    private static void call(String line)
    {
        System.out.println("Native::" + line);
        calls.add(line);
    }

    @Implementation
    protected static void authCodeRecieved(String authCode) { call("authCodeRecieved " + authCode); }

    @Implementation
    protected static void openBook(String filePath) { call("openBook " + filePath); }

    @Implementation
    protected static void pause() { call("pause"); }

    @Implementation
    protected static void receiveSDCardUnmounted() { call("receiveSDCardUnmounted"); }

    @Implementation
    protected static void receiveSDCardMounted() { call("receiveSDCardMounted"); }

    @Implementation
    protected static void receiveSDCardBadRemoval() { call("receiveSDCardBadRemoval"); }

    @Implementation
    protected static void resume() { call("resume"); }
}
