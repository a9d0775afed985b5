/*
 * Test helpers that drive the running modeler's Swing windows from the test thread, the way a user
 * would. Synchronous steps go through edt and get, while clicks that may raise a modal dialog go
 * through later, so the test thread stays free. The test thread then waits for the dialog with
 * window or dialog, and answers it with answer, choose or pickColor. Each of these ends with
 * settle so that the event queue has caught up before the next step. Lookups walk the component
 * tree depth-first with all and find.
 */
package DalleVex;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Drives the real windows from a test thread: actions that open a modal dialog run later on the
 * event thread, and the test answers the dialog from its own thread.
 */
final class Ui {

    /**
     * Upper bound on how long window polls before giving up: ten seconds.
     */
    static final int WAIT_MS = 10000;

    /**
     * Runs r on the event thread and blocks until it ends; any failure, including one thrown
     * inside r, becomes an AssertionError so the test fails. Must not be called from the event
     * thread itself, where invokeAndWait throws.
     */
    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs c on the event thread and hands its result back to the caller through the
     * AtomicReference; an exception from c is rethrown there as AssertionError and then wrapped
     * again by edt.
     */
    static <T> T get(Callable<T> c) {
        AtomicReference<T> result = new AtomicReference<>();
        edt(() -> {
            try {
                result.set(c.call());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return result.get();
    }

    /**
     * Returns at once, for clicks whose handler shows a modal dialog: with edt the test thread
     * would block until the dialog closed, and so it could never answer it.
     */
    static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /**
     * Pre-order, depth-first: a match comes before its own descendants, so find returns the
     * outermost, earliest one. Separate windows such as dialogs are not children and are not
     * searched.
     */
    static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> p) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && p.test(type.cast(c))) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type, p));
            }
        }
        return found;
    }

    /**
     * Null when nothing matches, so callers either assert on it or test it against null.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        List<T> found = all(root, type, p);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Matches the exact text on any AbstractButton, so menu items and toggle buttons count too;
     * fails the test naming the missing text.
     */
    static AbstractButton button(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
        assertNotNull(b, "button " + text);
        return b;
    }

    /**
     * Polls every 50 ms over Window.getWindows and returns the first showing window that passes p,
     * so hidden or disposed windows never match; after WAIT_MS it fails.
     */
    static Window window(Predicate<Window> p) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && p.test(w)) {
                    return w;
                }
            }
            pause(50);
        }
        throw new AssertionError("no such window");
    }

    static JFrame frame(String title) {
        return (JFrame) window(w -> w instanceof JFrame && title.equals(((JFrame) w).getTitle()));
    }

    /**
     * A dialog is recognised by a component of the given class anywhere inside it, e.g. a
     * JOptionPane for message boxes.
     */
    static JDialog dialog(Class<? extends Component> holding) {
        return (JDialog) window(w -> w instanceof JDialog && find((Container) w, holding, x -> true) != null);
    }

    /**
     * Waits for a message or confirm dialog, presses the named button and returns its message.
     */
    static String answer(String buttonText) {
        JDialog d = dialog(JOptionPane.class);
        // The message is read before the click, because the click closes the dialog;
        // String.valueOf turns a null message into "null" rather than throwing.
        String message = String.valueOf(find(d, JOptionPane.class, x -> true).getMessage());
        edt(() -> button(d, buttonText).doClick());
        settle();
        return message;
    }

    static void choose(File file) {
        JDialog d = dialog(JFileChooser.class);
        JFileChooser chooser = find(d, JFileChooser.class, x -> true);
        edt(() -> {
            // approveSelection accepts the file as the user's OK would, closing the chooser with
            // its approve result.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        settle();
    }

    static void pickColor(Color color) {
        JDialog d = dialog(JColorChooser.class);
        edt(() -> {
            find(d, JColorChooser.class, x -> true).setColor(color);
            button(d, "OK").doClick();
        });
        settle();
    }

    /**
     * Two empty round trips on the event thread: the first waits for everything queued so far, the
     * second for events those handlers posted in turn, such as a dialog's closing or a later
     * click.
     */
    static void settle() {
        edt(() -> { });
        edt(() -> { });
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the wait is simply cut
            // short.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Modifiers are 0; a popup event sets the popup-trigger flag and reports the right button,
     * otherwise the left one.
     */
    static MouseEvent event(Component c, int id, int x, int y, int clicks, boolean popup) {
        return new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks, popup,
                popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
    }

    static void mouse(Component c, int id, int x, int y, int clicks, boolean popup) {
        // dispatchEvent delivers the event synchronously to the component's listeners, so the
        // effect is in place when mouse returns.
        edt(() -> c.dispatchEvent(event(c, id, x, y, clicks, popup)));
    }

    static void press(int x, int y) {
        // x and y are in the main panel's own coordinates, which is where the drawing tools expect
        // a press.
        mouse(ERModeler.main_panel, MouseEvent.MOUSE_PRESSED, x, y, 1, false);
    }

    // ---- the main window

    static ERModeler start() {
        // lastMessage reads row message_counter - 1, so the counter starts from zero for each
        // test.
        ERModeler.message_counter = 0;
        ERModeler.main(new String[0]);
        // Waits until main has shown the modeler window, however it does so.
        ERModeler modeler = (ERModeler) window(w -> w instanceof ERModeler);
        settle();
        return modeler;
    }

    static void menu(ERModeler modeler, String text) {
        JMenuItem item = null;
        // Only the first menu of the menu bar is searched; when two items share a text the last
        // one wins, because the loop does not stop.
        for (int i = 0; i < modeler.getJMenuBar().getMenu(0).getItemCount(); i++) {
            JMenuItem m = modeler.getJMenuBar().getMenu(0).getItem(i);
            // getItem gives null for entries that are not menu items, such as separators.
            if (m != null && text.equals(m.getText())) {
                item = m;
            }
        }
        assertNotNull(item, "menu " + text);
        JMenuItem chosen = item;
        // Clicked later because a menu action may open a modal dialog, such as a file chooser.
        later(chosen::doClick);
        settle();
    }

    static void tool(ERModeler modeler, String text) {
        // Clicked synchronously; the first button in the frame with this text is used.
        edt(() -> button(modeler, text).doClick());
    }

    static String lastMessage() {
        // Column 3 of the newest row in the message table; with message_counter still 0 the row
        // index is -1.
        return get(() -> String.valueOf(ERModeler.Tbl_Messages.getValueAt(ERModeler.message_counter - 1, 3)));
    }

    static void closeAll() {
        edt(() -> {
            // Clears any open popup or menu so it cannot carry into the next test, then disposes
            // every window, showing or not.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    // ---- entities and relations, made the way a user makes them

    static Entity entity(String name) {
        // Uses the index that check_entity_names gives for the name as the position in entitylist.
        return (Entity) ERModeler.entitylist.get(new Utilities().check_entity_names(name));
    }

    static JInternalFrame entityFrame(String name) {
        // Frames are matched by component name, not title; null when the entity has no frame.
        return find(ERModeler.main_panel, JInternalFrame.class, f -> name.equals(f.getName()));
    }

    /**
     * The first table of an entity's frame: its attributes.
     */
    static JTable entityTable(String name) {
        JInternalFrame f = entityFrame(name);
        assertNotNull(f, "frame of " + name);
        return find(f, JTable.class, x -> true);
    }

    static void createEntity(ERModeler modeler, int x, int y) {
        tool(modeler, "Entity");
        press(x, y);
    }

    /**
     * Opens the entity's popup as a right-press does and picks an item from it.
     */
    static void popup(String entity, String item) {
        // (5,5) lies inside the attribute table, the spot a user would right-click.
        rightPress(entityTable(entity), 5, 5);
        popupItem(item);
    }

    /**
     * A right-press that opens a popup. The popup closes again when a window that a dialog left
     * is activated just after it opened, so the press is repeated until it stays open.
     */
    static void rightPress(Component c, int x, int y) {
        // A selection path left from before would pass the check below at once, so it is cleared
        // first.
        edt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
        // At most 20 tries of 100 ms each, about two seconds; if the popup never stays open this
        // returns quietly and popupItem finds an empty path.
        for (int i = 0; i < 20; i++) {
            mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1, true);
            pause(100);
            if (get(() -> MenuSelectionManager.defaultManager().getSelectedPath().length) > 0) {
                return;
            }
        }
    }

    static void popupItem(String item) {
        // Element 0 of the selection path is taken to be the popup menu that rightPress opened.
        JPopupMenu menu = get(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
        JMenuItem mi = find(menu, JMenuItem.class, x -> item.equals(x.getText()));
        assertNotNull(mi, "popup item " + item);
        later(() -> {
            // The popup is closed before the click so that a dialog opened by the item does not
            // meet a popup still open.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            mi.doClick();
        });
        settle();
    }

    /**
     * Opens Edit Attributes by a double-click and enters the rows; a null cell is left as it is.
     * Constraint rows are Attribute, Name, Caption, SQL Check.
     */
    static void attributes(String entity, Object[][] rows, Object[][] constraints) {
        // A double left-click on the attribute table opens the attribute editor.
        mouse(entityTable(entity), MouseEvent.MOUSE_CLICKED, 5, 5, 2, false);
        JFrame editor = frame("Attributes of " + entity);
        // Pre-order search makes the attribute table index 0 and the constraint table index 1.
        List<JTable> tables = all(editor.getContentPane(), JTable.class, x -> true);
        edt(() -> {
            fill(tables.get(0), rows);
            fill(tables.get(1), constraints);
        });
        // Apply shows a confirmation, which answer then waits for and dismisses with OK.
        later(() -> button(editor, "Apply").doClick());
        answer("OK");
    }

    static void fill(JTable table, Object[][] rows) {
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                // null keeps the editor's current value in that cell, so a row can fill only some
                // columns.
                if (rows[r][c] != null) {
                    table.setValueAt(rows[r][c], r, c);
                }
            }
        }
    }

    /**
     * Draws a relationship with the Relationship tool: the parent, the bends on the page, the
     * child, then the child key for the first parent key on the Keys tab and OK.
     */
    static String relate(ERModeler modeler, String parent, String child, String childKey, Point... bends) {
        tool(modeler, "Relationship");
        // A release on the parent's table chooses it; bends are then presses on the page in the
        // order given, and the release on the child opens the designer.
        mouse(entityTable(parent), MouseEvent.MOUSE_RELEASED, 5, 5, 1, false);
        for (Point p : bends) {
            press(p.x, p.y);
        }
        mouse(entityTable(child), MouseEvent.MOUSE_RELEASED, 5, 5, 1, false);
        JFrame designer = frame("Relationship Designer");
        JTable keys = find(designer.getContentPane(), JTable.class, x -> true);
        // Row 0, column 1 of the Keys table holds the child column matched to the first parent
        // key.
        edt(() -> keys.setValueAt(childKey, 0, 1));
        later(() -> button(designer, "OK and Apply").doClick());
        // Returns the confirmation text shown after OK and Apply.
        return answer("OK");
    }
}
