/*
 * Shows a borderless, always-on-top dialog, centred on screen, with an indeterminate green
 * progress bar under a "Please wait..." label. It becomes visible inside its own constructor, so
 * creating one shows it and the holder must dispose it.
 */
package gst.invoice.MenuList;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

// the "Please wait..." dialog shown while a screen's SwingWorker reads the database; done() disposes it
class PleaseWait extends JDialog {

    PleaseWait() {
        setAlwaysOnTop(true);
        JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        progressBar.setForeground(Color.GREEN);
        progressBar.setBackground(Color.WHITE);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBackground(Color.WHITE);
        setResizable(false);
        // Decoration can only change before the dialog is displayable, so this has to come before
        // pack() and setVisible().
        setUndecorated(true);
        panel.add(progressBar, BorderLayout.CENTER);
        panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
        add(panel);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
