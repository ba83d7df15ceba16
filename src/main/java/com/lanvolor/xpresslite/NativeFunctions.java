/*
 * Declares the native entry points through which the Java activity passes auth codes, book paths,
 * lifecycle changes and storage events to native code.
 */
package com.lanvolor.xpresslite;

public class NativeFunctions {
    public static native void authCodeRecieved(String authCode);
    public static native void openBook(String filePath);
    public static native void pause();
    public static native void receiveSDCardUnmounted();
    public static native void receiveSDCardMounted();
    public static native void receiveSDCardBadRemoval();
    public static native void resume();



}
