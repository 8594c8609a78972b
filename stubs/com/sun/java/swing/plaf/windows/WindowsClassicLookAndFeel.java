// Stand-in for the Windows platform's classic look and feel, which only the Windows JDK holds:
// GSTInvoice asks for it by name; here it is the plain Metal look and feel.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsClassicLookAndFeel extends MetalLookAndFeel {
}
