package gst.invoice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helpers: a fresh database in the test's working folder, and driving screens on the EDT. */
public final class Gui {

    private Gui() {
    }

    /** Deletes the working folder's gstInvPlus.db, so that the next connection makes a new one. */
    public static void freshDatabase() {
        // File.delete just returns false when the file is absent, so a first run has nothing to
        // delete.
        new File("gstInvPlus.db").delete();
    }

    /**
     * Runs the statements in order on one connection; the first one that fails throws, and the
     * rest are not run.
     */
    public static void sql(String... statements) throws Exception {
        try (Connection conn = DBCon.getConnection()) {
            for (String s : statements) {
                conn.createStatement().executeUpdate(s);
            }
        }
    }

    /**
     * Returns the first column of the first row, or null when the query finds no row.
     */
    public static String query(String q) throws Exception {
        try (Connection conn = DBCon.getConnection()) {
            ResultSet rs = conn.createStatement().executeQuery(q);
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Runs on the EDT and waits; for actions that open no modal dialog. */
    public static <T> T edt(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        // invokeAndWait blocks until the task ends, so a task that opens a modal dialog would hang
        // here; use later() for those.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        // Rethrown on the calling thread, so the test fails with the task's own exception.
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Runs on the EDT without waiting; for actions that open a modal dialog. */
    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField sees only one class's fields, so inherited fields need the walk up the
        // superclasses.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // Needed for private fields.
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Waits for a shown dialog with this title. */
    public static JDialog dialog(String title) throws Exception {
        // Up to 200 tries 100 ms apart, about twenty seconds; the window list is read on the EDT.
        for (int i = 0; i < 200; i++) {
            JDialog d = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
                        return (JDialog) w;
                    }
                }
                return null;
            });
            if (d != null) {
                return d;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    /** Waits for a shown JOptionPane message, closes it and returns its text. */
    public static String closeMessage() throws Exception {
        // Up to 300 tries 100 ms apart, about thirty seconds.
        for (int i = 0; i < 300; i++) {
            String text = edt(() -> {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w.isShowing() && w instanceof JDialog ? find((Container) w, JOptionPane.class) : null;
                    if (pane != null) {
                        // Disposing the dialog ends its modal loop, so the call that showed it
                        // returns without a button press.
                        w.dispose();
                        return String.valueOf(pane.getMessage());
                    }
                }
                return null;
            });
            if (text != null) {
                return text;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message shown");
    }

    /**
     * Searches depth first and the first match wins; a matching component's own children are not
     * searched.
     */
    public static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All components of this type inside c, depth first. */
    public static <T> List<T> all(Container c, Class<T> type) {
        // Unlike find, this also searches the children of a matching component.
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** The first button inside c showing this text. */
    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Disposes every window, so that the next test starts without them. */
    public static void closeWindows() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    /** Sends c a mouse click, for components that act on MOUSE_CLICKED. */
    public static void click(Component c) {
        // Only MOUSE_CLICKED is sent, on the calling thread and without press or release, so only
        // mouseClicked handlers run.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    /** Waits up to ten seconds for the condition, checked on the EDT. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 100 checks 100 ms apart.
        for (int i = 0; i < 100; i++) {
            if (edt(condition)) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
