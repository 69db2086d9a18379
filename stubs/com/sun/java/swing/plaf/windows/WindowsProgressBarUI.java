/*
 * Stand-in: the JDK's Windows look-and-feel delegate com.sun.java.swing.plaf.windows.WindowsProgressBarUI
 * is absent from this JDK (and not exported where present). This plain subclass of the Basic
 * delegate lets UpdateFrameF24 compile and run unchanged.
 */
package com.sun.java.swing.plaf.windows;

public class WindowsProgressBarUI extends javax.swing.plaf.basic.BasicProgressBarUI {
}
