/*
 * Drives the login window end to end. Before each test the database is recreated, the LOGIN
 * setting is set to 1 and the user Asha is added. GSTInvoice.main then runs and the showing Login
 * frame is kept in login. Fields and buttons are private, so they are reached by name through
 * Gui.field. Clicks that may open a modal message go through Gui.later, and Gui.closeMessage waits
 * for that message and returns its text. All windows are disposed after each test.
 */
package gst.invoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoginTest {

    Login login;

    @BeforeEach
    void startWithLogin() throws Exception {
        Gui.freshDatabase();
        Gui.sql("update settings set parm='1' where cat='LOGIN'",
                "insert into user (name, email, pswd) values ('Asha', 'asha@example.com', 'secret')");
        GSTInvoice.main(new String[0]);
        // login stays null if no Login frame is showing yet, and the first Gui.field call on it
        // then throws a NullPointerException.
        login = Gui.edt(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof Login && f.isShowing()) {
                    return (Login) f;
                }
            }
            return null;
        });
    }

    @AfterEach
    void closeWindows() throws Exception {
        Gui.closeWindows();
    }

    void tryLogin(String email, String pswd) throws Exception {
        Gui.edt(() -> {
            ((JTextField) Gui.field(login, "uname_et")).setText(email);
            ((JTextField) Gui.field(login, "pswd_et")).setText(pswd);
            return null;
        });
        // The click goes through later because a refused login opens a modal message, and that
        // message would block invokeAndWait until it is closed.
        Gui.later(() -> {
            try {
                ((JButton) Gui.field(login, "login_button")).doClick();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Polls StartTest.mainShown every 100 ms, for up to about ten seconds.
     */
    boolean mainShown() throws Exception {
        for (int i = 0; i < 100; i++) {
            if (StartTest.mainShown()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    void loginChecksFieldsAndCredentials() throws Exception {
        tryLogin("asha@example.com", "");
        assertEquals(Global.msg005, Gui.closeMessage());
        tryLogin("asha@example.com", "wrong");
        assertEquals("Invalid Credentials", Gui.closeMessage());
        // The stored email is all lower case, so logging in with this mixed-case email shows that
        // the email is matched without regard to case.
        tryLogin("Asha@Example.com", "secret");
        assertTrue(mainShown());
    }

    void reset(String email, String name, String pswd, String confirm) throws Exception {
        Gui.later(() -> {
            try {
                JLabel fp = Gui.field(login, "fp_Label");
                fp.dispatchEvent(new MouseEvent(fp, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JDialog d = Gui.dialog("Forgot Password");
        Gui.edt(() -> {
            // The dialog's first panel holds the email, name, password and confirmation fields at
            // indexes 1, 3, 5 and 7, and the submit button at index 8.
            JPanel p = (JPanel) d.getContentPane().getComponent(0);
            ((JTextField) p.getComponent(1)).setText(email);
            ((JTextField) p.getComponent(3)).setText(name);
            ((JTextField) p.getComponent(5)).setText(pswd);
            ((JTextField) p.getComponent(7)).setText(confirm);
            // The click is posted later even though this code already runs on the EDT, because
            // submitting opens a modal message.
            Gui.later(((JButton) p.getComponent(8))::doClick);
            return null;
        });
    }

    @Test
    void forgottenPasswordIsResetForAKnownUser() throws Exception {
        // The password and its confirmation differ, which gives msg003. An unknown email then
        // gives msg026. Each of these leaves the dialog open, so the test disposes it.
        reset("asha@example.com", "Asha", "new1", "new2");
        assertEquals(Global.msg003, Gui.closeMessage());
        Gui.dialog("Forgot Password").dispose();
        reset("nobody@example.com", "Asha", "new1", "new1");
        assertEquals(Global.msg026, Gui.closeMessage());
        Gui.dialog("Forgot Password").dispose();
        // An upper-case email still finds Asha's row, and the new password is stored.
        reset("ASHA@example.com", "Asha", "new1", "new1");
        assertEquals(Global.msg012, Gui.closeMessage());
        assertEquals("new1", Gui.query("select pswd from user where email='asha@example.com'"));

        tryLogin("asha@example.com", "new1");
        assertTrue(mainShown());
    }
}
