/*
 * Drives the modeller end to end. Each test starts the program, picks New, builds a model through
 * tool buttons, popups and editor windows using the static helpers of Ui, and then checks the
 * outcome. The checks cover ERModeler's static lists, tree and tool flags, the frames on screen, a
 * painted copy of the relation layer, a saved file and a generated PDF. startAndNew and close
 * bracket every test, and New gives an empty entity list, as saveThenOpenRestoresTheModel
 * confirms. Each action that opens a message dialog is handed to later, and the dialog's text is
 * then taken from answer.
 */
package DalleVex;

import static DalleVex.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * The jobs of the main window and the entity windows, driven through the program as main starts
 * it.
 */
class ERModelerTest {

    /**
     * One row in attribute_columns order: name id of type int, Not Null, Identity with seed and
     * increment "1", and the Primary Key flag in column 12; the nulls are columns left unset.
     */
    static final Object[][] ID_KEY = {{"id", null, "int", null, true, null, null, true, "1", "1", null, null, true}};
    /**
     * A key-less attribute cid of type int; only the name and data type columns are given.
     */
    static final Object[][] CID = {{"cid", null, "int"}};
    /**
     * No constraint rows.
     */
    static final Object[][] NONE = {};

    ERModeler modeler;

    @TempDir
    Path dir;

    @BeforeEach
    void startAndNew() {
        modeler = start();
        // The tools start disabled, and newShowsAnEmptyPageAndEnablesTheTools checks that New
        // enables them.
        assertFalse(button(modeler, "Entity").isEnabled(), "tools start disabled");
        menu(modeler, "New");
    }

    @AfterEach
    void close() {
        closeAll();
    }

    /**
     * Two entities, Entity1 with key id and Entity2 with cid, joined by Relation1 with two bends.
     */
    void twoRelatedEntities() {
        // Entity1 sits at (40, 40) and Entity2 at (400, 300). The bends at x 300 make a vertical
        // segment from y 60 to 320, which other tests hit at (300, 200).
        createEntity(modeler, 40, 40);
        createEntity(modeler, 400, 300);
        attributes("Entity1", ID_KEY, NONE);
        attributes("Entity2", CID, NONE);
        assertEquals("Relationship Created.", relate(modeler, "Entity1", "Entity2", "cid", new Point(300, 60), new Point(300, 320)));
    }

    BufferedImage page() {
        // Paints a fresh RelationBackground across the whole page into an image on the event
        // thread, so single pixels of lines and grid can be tested.
        BufferedImage image = new BufferedImage(ERModeler.page_width, ERModeler.page_height, BufferedImage.TYPE_INT_RGB);
        edt(() -> {
            RelationBackground b = new RelationBackground();
            b.setSize(ERModeler.page_width, ERModeler.page_height);
            b.paint(image.getGraphics());
        });
        return image;
    }

    @Test
    void newShowsAnEmptyPageAndEnablesTheTools() {
        assertTrue(button(modeler, "Entity").isEnabled());
        assertTrue(ERModeler.jTabbedPane1.isVisible());
        assertEquals("Model", ERModeler.jTree1.getModel().getRoot().toString());
        assertTrue(ERModeler.entitylist.isEmpty());
    }

    @Test
    void entityToolPlacesNumberedEntitiesAtTheClick() {
        createEntity(modeler, 40, 50);
        assertEquals("Entity Entity1 created.", lastMessage());
        assertEquals(new Point(40, 50), entityFrame("Entity1").getLocation());
        assertEquals(1, ERModeler.arrow_tool, "back to the arrow tool");
        createEntity(modeler, 300, 50);
        assertEquals("Entity Entity2 created.", lastMessage());
        DefaultMutableTreeNode entities = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) ERModeler.jTree1.getModel().getRoot()).getChildAt(0);
        assertEquals("Entity2", entities.getChildAt(1).toString());
        // A new entity's Keys has 100 slots with the unused ones at -1, the same shape that Apply
        // in tableGenerator builds.
        assertEquals(-1, entity("Entity2").Keys[99]);
    }

    @Test
    void movingAndResizingAFrameUpdatesItsEntityAlsoAfterADelete() {
        createEntity(modeler, 40, 50);
        createEntity(modeler, 300, 50);
        JInternalFrame frame = entityFrame("Entity2");
        edt(() -> frame.setBounds(120, 130, 200, 110));
        settle();
        Entity et = entity("Entity2");
        // The frame's new bounds must reach the entity's x, y, width and height.
        assertEquals(List.of(120, 130, 200, 110), List.of(et.x, et.y, et.width, et.height));

        // Entity2 moves up to position 0 of the list.
        popup("Entity1", "Delete");
        answer("Yes");
        // The Entity object fetched earlier is checked again after its list position changes from
        // 1 to 0, so the frame's listener must not rely on the old position.
        edt(() -> frame.setLocation(150, 160));
        settle();
        assertEquals(List.of(150, 160), List.of(et.x, et.y));
    }

    @Test
    void entityPopupDeleteAsksAndTakesItsRelationsAlong() {
        twoRelatedEntities();
        popup("Entity1", "Delete");
        // The confirmation counts the relations linked to the entity, here 1.
        assertTrue(answer("Yes").startsWith("The Entity has 1 Linked Relations."));
        // check_entity_names gives -1 for a name that is no longer in use.
        assertEquals(-1, new Utilities().check_entity_names("Entity1"));
        assertNull(entityFrame("Entity1"));
        assertTrue(ERModeler.relationlist.isEmpty());
        assertTrue(entity("Entity2").Fkeys.isEmpty(), "the relation's foreign key leaves the child");
    }

    @Test
    void relationshipToolDrawsTheRelationWithItsBendsAndForeignKey() {
        twoRelatedEntities();
        Relation rt = (Relation) ERModeler.relationlist.get(0);
        assertEquals(List.of(new Point(300, 60), new Point(300, 320)), rt.BreakPoints);
        assertEquals(List.of("id"), rt.key_parent);
        assertEquals(List.of("cid"), rt.key_child);
        // The child receives the mapped key as a foreign key, plus a second table whose column 1
        // is Foreign Keys.
        assertEquals(List.of("cid"), entity("Entity2").Fkeys);
        JInternalFrame child = entityFrame("Entity2");
        assertNotNull(find(child, JTable.class, t -> "Foreign Keys".equals(t.getColumnName(1))));
        // (300, 200) lies halfway down the segment between the two bends, so a black pixel there
        // shows that the line is routed through them.
        assertEquals(Color.BLACK.getRGB(), page().getRGB(300, 200), "the line between the bends is drawn");

        relateToItself();

        // Another parent and child chosen after a key was mapped start the key table afresh.
        tool(modeler, "Relationship");
        // The first release picks Entity1 as parent and the second picks Entity2 as child, which
        // opens the designer.
        mouse(entityTable("Entity1"), MouseEvent.MOUSE_RELEASED, 5, 5, 1, false);
        mouse(entityTable("Entity2"), MouseEvent.MOUSE_RELEASED, 5, 5, 1, false);
        JFrame designer = frame("Relationship Designer");
        edt(() -> {
            // Column 1 of row 0 of the key table gets cid before the two entities are swapped.
            find(designer.getContentPane(), JTable.class, x -> true).setValueAt("cid", 0, 1);
            // The child combo box is located first, because once the parent is set to Entity2 both
            // boxes would match Entity2.
            JComboBox childCombo = find(designer.getContentPane(), JComboBox.class, c -> "Entity2".equals(c.getSelectedItem()));
            find(designer.getContentPane(), JComboBox.class, c -> "Entity1".equals(c.getSelectedItem())).setSelectedItem("Entity2");
            childCombo.setSelectedItem("Entity1");
            JTabbedPane tabs = find(designer.getContentPane(), JTabbedPane.class, x -> true);
            // The tab pane's focus listeners are called directly, as a real loss of focus would
            // call them.
            for (FocusListener l : tabs.getFocusListeners()) {
                l.focusLost(new FocusEvent(tabs, FocusEvent.FOCUS_LOST));
            }
        });
        later(() -> button(designer, "OK and Apply").doClick());
        assertEquals("Relationship Created.", answer("OK"));
        Relation swapped = (Relation) ERModeler.relationlist.get(1);
        assertEquals("Entity2", swapped.parent_entity_name);
        // After the swap the parent is Entity2, which has no key, so the earlier cid mapping must
        // not survive on either side.
        assertEquals(List.of(), swapped.key_parent, "Entity2 has no key");
        assertEquals(List.of(), swapped.key_child);
        assertTrue(entity("Entity1").Fkeys.isEmpty());
    }

    void relateToItself() {
        tool(modeler, "Relationship");
        mouse(entityTable("Entity1"), MouseEvent.MOUSE_RELEASED, 5, 5, 1, false);
        JTable table = entityTable("Entity1");
        later(() -> table.dispatchEvent(event(table, MouseEvent.MOUSE_RELEASED, 5, 5, 1, false)));
        // A second release on the same entity is refused, and the relation count stays at the one
        // from twoRelatedEntities.
        assertEquals("Self Loop is Not Possible", answer("OK"));
        assertEquals(1, ERModeler.relationlist.size());
    }

    @Test
    void relationPopupEditsFormatsAndDeletes() {
        twoRelatedEntities();
        tool(modeler, "Arrow");
        // A right-press on the vertical segment between the bends.
        rightPress(ERModeler.main_panel, 300, 200);
        popupItem("Format");
        JFrame formatter = frame("Relationship Formatter.");
        edt(() -> find(formatter.getContentPane(), JComboBox.class, x -> true).setSelectedItem("5"));
        later(() -> button(formatter, "Apply").doClick());
        assertEquals("Relationship Format Saved.", answer("OK"));
        assertEquals(5, ((Relation) ERModeler.relationlist.get(0)).thickness);

        rightPress(ERModeler.main_panel, 300, 200);
        popupItem("Format");
        JFrame again = frame("Relationship Formatter.");
        edt(() -> find(again.getContentPane(), JComboBox.class, x -> true).setSelectedItem(" "));
        later(() -> button(again, "Apply").doClick());
        assertEquals("Relationship Format Saved.", answer("OK"));
        assertEquals(5, ((Relation) ERModeler.relationlist.get(0)).thickness, "the blank entry keeps the thickness");
        int height = entity("Entity2").height;

        rightPress(ERModeler.main_panel, 300, 200);
        popupItem("Edit Relationship");
        JFrame designer = frame("Relationship Designer");
        // The first text field of the designer holds the caption, as the assertion on caption
        // below shows.
        edt(() -> all(designer.getContentPane(), JTextField.class, x -> true).get(0).setText("Orders"));
        later(() -> button(designer, "OK and Apply").doClick());
        assertEquals("Relationship Updated.", answer("OK"));
        assertEquals("Orders", ((Relation) ERModeler.relationlist.get(0)).caption);
        // Editing an existing relation must neither add its foreign key a second time nor grow the
        // child frame.
        assertEquals(List.of("cid"), entity("Entity2").Fkeys, "the edit keeps one foreign key");
        assertEquals(height, entity("Entity2").height, "the child box keeps its height");

        rightPress(ERModeler.main_panel, 300, 200);
        popupItem("Delete");
        answer("Yes");
        assertTrue(ERModeler.relationlist.isEmpty());
        assertTrue(entity("Entity2").Fkeys.isEmpty());
    }

    @Test
    void arrowToolMovesASelectedBend() {
        twoRelatedEntities();
        tool(modeler, "Arrow");
        // (302, 62) is 2 pixels off the first bend at (300, 60), close enough to select it.
        press(302, 62);
        assertEquals(1, ERModeler.breakpointflag);
        // The drag carries the selected bend to the pointer, so BreakPoints[0] becomes (350, 90).
        mouse(ERModeler.main_panel, MouseEvent.MOUSE_DRAGGED, 350, 90, 0, false);
        assertEquals(new Point(350, 90), ((Relation) ERModeler.relationlist.get(0)).BreakPoints.get(0));
        press(10, 10);
        assertEquals(0, ERModeler.breakpointflag, "a press elsewhere clears the selection");
    }

    @Test
    void gridShowsAndHidesTheDots() {
        tool(modeler, "Grid");
        assertEquals(1, ERModeler.grid);
        assertEquals(Color.BLACK.getRGB(), page().getRGB(10, 11));
        tool(modeler, "Grid");
        assertEquals(0, ERModeler.grid);
        assertEquals(Color.WHITE.getRGB(), page().getRGB(10, 11));
    }

    @Test
    void saveThenOpenRestoresTheModel() {
        twoRelatedEntities();
        popup("Entity1", "Edit Entity");
        JFrame designer = frame("Entity Designer");
        // Field 1 of the Entity Designer is the caption; field 0 is the name.
        edt(() -> all(designer.getContentPane(), JTextField.class, x -> true).get(1).setText("Customers"));
        later(() -> button(designer, "OK and Apply").doClick());
        answer("OK");
        popup("Entity2", "Format");
        JFrame formatter = frame("Entity Formatter.");
        // The first colour button of the formatter sets the inactive title colour that is checked
        // after Open.
        later(() -> all(formatter.getContentPane(), javax.swing.JButton.class, b -> b.getIcon() != null).get(0).doClick());
        pickColor(Color.GREEN);
        later(() -> button(formatter, "Apply").doClick());
        answer("OK");
        Font titleFont = entity("Entity2").titleFont;

        File file = dir.resolve("model.erm").toFile();
        menu(modeler, "Save");
        choose(file);
        // Saving writes a non-empty file and sets Saved to 1.
        assertTrue(file.length() > 0);
        assertEquals(1, ERModeler.Saved);

        menu(modeler, "New");
        assertTrue(ERModeler.entitylist.isEmpty());
        menu(modeler, "Open");
        choose(file);

        // After Open, everything set before saving is compared: caption, keys, attributes, foreign
        // keys, title colour and font, bends, the rebuilt foreign key table and the tool flags.
        assertEquals(file.getPath(), ERModeler.filePath);
        assertEquals("Customers", entity("Entity1").General_Caption);
        assertEquals(0, entity("Entity1").Keys[0]);
        assertEquals("id", ((Attributes) entity("Entity1").myList1.get(0)).General_Name);
        assertEquals(List.of("cid"), entity("Entity2").Fkeys);
        assertEquals(Color.GREEN, entity("Entity2").title_bar_inactive);
        assertEquals(titleFont, entity("Entity2").titleFont);
        Relation rt = (Relation) ERModeler.relationlist.get(0);
        assertEquals(List.of(new Point(300, 60), new Point(300, 320)), rt.BreakPoints);
        assertNotNull(find(entityFrame("Entity2"), JTable.class, t -> "Foreign Keys".equals(t.getColumnName(1))));
        assertEquals(1, ERModeler.arrow_tool);
        assertEquals(0, ERModeler.entity_tool, "Open leaves the arrow tool on");
    }

    @Test
    void reportHoldsEntitiesAttributesConstraintsAndRelations() throws Exception {
        twoRelatedEntities();
        // Entity1 gets a second attribute, name of type varchar with length 50, and its check
        // CK_name; the report is expected to join type and length as varchar(50).
        attributes("Entity1", new Object[][]{{}, {"name", null, "varchar", "50", null, true, "''"}},
                new Object[][]{{"name", "CK_name", null, "len(name) > 0"}});
        // A second relation with Entity2 as parent; since Entity2 has no key, no key is mapped.
        assertEquals("Relationship Created.", relate(modeler, "Entity2", "Entity1", ""));
        menu(modeler, "Generate Report");
        JFrame report = frame("ER Modeller v1.01 : Report Generator");
        later(() -> button(report, "Generate Report").doClick());
        // Generating before a file is chosen fails with a message.
        assertTrue(answer("OK").startsWith("PDF Report Could Not Be Generated"), "no file was chosen");
        // The button captioned jButton1 that sits directly in the content pane opens the file
        // chooser.
        later(() -> find(report.getContentPane(), javax.swing.JButton.class,
                b -> "jButton1".equals(b.getText()) && b.getParent() == report.getContentPane()).doClick());
        File pdf = dir.resolve("report").toFile();
        choose(pdf);
        edt(() -> all(report.getContentPane(), JCheckBox.class, c -> !c.getText().isEmpty())
                .forEach(c -> c.setSelected(true)));
        later(() -> button(report, "Generate Report").doClick());
        assertEquals("PDF Report Generated Sucessfully", answer("OK"));

        // The report is written under the chosen name with .pdf appended.
        PdfReader reader = new PdfReader(pdf.getPath() + ".pdf");
        StringBuilder text = new StringBuilder();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        for (String expected : new String[]{"Entity : Entity1", "Attribute :name", "varchar(50)",
            "Check Constraint :CK_name", "len(name) > 0", "Relationship :Relation1"}) {
            assertTrue(text.indexOf(expected) >= 0, expected);
        }
        // The search starts at the last Relation2 heading, so the Insert it finds belongs to that
        // relation.
        assertTrue(text.substring(text.lastIndexOf("Relationship :Relation2")).contains("Insert"),
                "the referential integrity of a relation without keys");
    }

    // ---- the three entity windows

    @Test
    void editAttributesKeepsNamedRowsRebuildsKeysAndGivesConstraintsToTheirAttribute() {
        createEntity(modeler, 40, 40);
        // The rows are code char(3), an empty row, id as key, and name, unique with default '' and
        // key. The constraints name first and code second.
        attributes("Entity1", new Object[][]{
            {"code", null, "char", "3"},
            {},
            {"id", null, "int", null, true, null, null, true, "1", "1", null, null, true},
            {"name", null, "varchar", "50", null, true, "''", null, null, null, null, null, true}},
                new Object[][]{{"name", "CK_name", null, "len(name) > 0"}, {"code", "CK_code", null, "len(code) = 3"}});
        Entity et = entity("Entity1");
        assertEquals(3, et.myList1.size(), "the row without a name is left out");
        // Keys count kept rows (code 0, id 1, name 2, with the empty row skipped), which gives 1
        // and 2 followed by -1 in all 100 slots.
        assertArrayEquals(new int[]{1, 2, -1}, java.util.Arrays.copyOf(et.Keys, 3));
        assertEquals(100, et.Keys.length);
        Attributes name = (Attributes) et.myList1.get(2);
        assertEquals(List.of("True", "False", "''"), List.of(name.Unique, name.Not_Null, name.default_value));
        assertEquals("CK_name", ((check_constraints) name.Attribute_constraint.get(0)).General_name);
        assertEquals(1, name.Attribute_constraint.size());
        assertEquals("len(code) = 3", ((check_constraints) ((Attributes) et.myList1.get(0)).Attribute_constraint.get(0)).sql_query);
        JTable shown = entityTable("Entity1");
        // In the entity frame the key marker is in column 0 and the name in column 1; id is in row
        // 1, after code.
        assertEquals("id", shown.getValueAt(1, 1));
        assertTrue(shown.getValueAt(1, 0) instanceof javax.swing.JLabel, "the key marker");

        // A double click on the frame's table opens the attribute editor again.
        mouse(shown, MouseEvent.MOUSE_CLICKED, 5, 5, 2, false);
        JFrame editor = frame("Attributes of Entity1");
        List<JTable> tables = all(editor.getContentPane(), JTable.class, x -> true);
        // On reload, name is in row 2 with Primary Key ticked, and the constraint table starts
        // with CK_code because constraints load in attribute order.
        assertEquals(Boolean.TRUE, tables.get(0).getValueAt(2, 12));
        assertEquals("CK_code", tables.get(1).getValueAt(0, 1));
    }

    @Test
    void editEntityRenamesItAndItsRelationsOrRefusesATakenName() {
        twoRelatedEntities();
        popup("Entity1", "Edit Entity");
        JFrame designer = frame("Entity Designer");
        List<JTextField> fields = all(designer.getContentPane(), JTextField.class, x -> true);
        // Renaming to a name that is already taken is refused, and Entity1 stays in place.
        edt(() -> fields.get(0).setText("Entity2"));
        later(() -> button(designer, "OK and Apply").doClick());
        assertEquals("Entity Names Already Exists.", answer("OK"));
        assertNotNull(entityFrame("Entity1"));

        JTable constraints = find(designer.getContentPane(), JTable.class, x -> true);
        edt(() -> {
            fields.get(0).setText("Customer");
            fields.get(1).setText("Customers");
            fill(constraints, new Object[][]{{"CK_customer", null, "id > 0"}});
        });
        later(() -> button(designer, "OK and Apply").doClick());
        assertEquals("Entity Saved.", answer("OK"));
        assertNull(entityFrame("Entity1"));
        assertEquals("Customer", entityFrame("Customer").getTitle());
        Entity et = entity("Customer");
        assertEquals("Customers", et.General_Caption);
        assertEquals("id > 0", ((check_constraints) et.Entity_constraint.get(0)).sql_query);
        // The rename also reaches the relation's parent name and the entity's tree node.
        assertEquals("Customer", ((Relation) ERModeler.relationlist.get(0)).parent_entity_name);
        DefaultMutableTreeNode entities = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) ERModeler.jTree1.getModel().getRoot()).getChildAt(0);
        assertEquals("Customer", entities.getChildAt(0).toString());
    }

    @Test
    void formatEntityShowsAndAppliesColoursAndFonts() {
        createEntity(modeler, 40, 40);
        popup("Entity1", "Format");
        JFrame formatter = frame("Entity Formatter.");
        List<JComboBox> combos = all(formatter.getContentPane(), JComboBox.class, x -> true);
        // Combo box 1 starts at the title font's current size.
        assertEquals("12", combos.get(1).getSelectedItem(), "the current title font size");
        // The second colour button sets the table background, checked below on both the entity and
        // its table.
        later(() -> all(formatter.getContentPane(), javax.swing.JButton.class, b -> b.getIcon() != null).get(1).doClick());
        pickColor(Color.YELLOW);
        edt(() -> {
            combos.get(0).setSelectedItem("Serif");
            combos.get(1).setSelectedItem("16");
            combos.get(3).setSelectedItem("14");
        });
        later(() -> button(formatter, "Apply").doClick());
        assertEquals("Entity Format Saved.", answer("OK"));

        Entity et = entity("Entity1");
        assertEquals(Color.YELLOW, et.table_background);
        assertNull(et.title_bar_inactive, "no title colour was chosen");
        assertEquals(new Font("Serif", Font.PLAIN, 16), et.titleFont);
        assertEquals(14, et.tableFont.getSize());
        JInternalFrame frame = entityFrame("Entity1");
        // The frame's title pane shows titleFont, which MyInternalFrame sets when the pane
        // installs its defaults.
        assertEquals(et.titleFont, ((BasicInternalFrameUI) frame.getUI()).getNorthPane().getFont());
        assertEquals(Color.YELLOW, entityTable("Entity1").getBackground());
    }
}
