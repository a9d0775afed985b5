/*
 * Opens on one Entity, copies each of its attributes into a row of the upper table and each
 * attribute check constraint into a row of the lower one, with the attribute's name in column 0,
 * and adds blank rows for new entries. Booleans in the flag columns stand for the "True"/"False"
 * strings that the Attributes fields hold; flag and cell turn cells back into strings. On Apply
 * both open edits are committed, each named row becomes a new Attributes object collecting every
 * constraint row that names it, and the entity is set back in ERModeler.entitylist at the position
 * given to the constructor, passed to update_entity, and the window closes.
 */
package DalleVex;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Attribute editor of one entity: its attributes, with their primary key flags, and the check
 * constraints of its attributes. Apply keeps the rows that have a name, in row order, and
 * rebuilds the entity's Keys from the Primary Key column.
 */
public class tableGenerator extends javax.swing.JFrame {

    /**
     * load_attributes and btn_ApplyActionPerformed address cells by index: 0 is the name, 2 the
     * data type with its combo box and 12 the primary key flag. The flag indices 4, 5, 7, 10, 11
     * and 12 given to FlagTableModel must stay in step with this order.
     */
    static final String[] attribute_columns = {"Name", "Caption", "Data Type", "Length", "Not Null", "Unique",
        "Default", "Identity", "Identity Seed", "Identity Increment", "Not For Replication", "Sparse", "Primary Key"};
    /**
     * Column 0 names the owning attribute; columns 1 to 5 are the block that constraint_at reads
     * and show_constraint writes, which makes 4 and 5 the Boolean flags.
     */
    static final String[] constraint_columns = {"Attribute", "Name", "Caption", "SQL Check", "Not For Replication",
        "Disabled"};
    /**
     * Only the column 2 editor uses this list, so a loaded DataType outside it is still shown and
     * saved unless it is edited.
     */
    static final String[] datatypes = {"bigint", "binary", "bit", "char", "date", "datetime", "datetime2", "decimal",
        "float", "int", "money", "nchar", "ntext", "numeric", "nvarchar", "real", "smallint", "text", "time",
        "tinyint", "uniqueidentifier", "varbinary", "varchar", "xml"};
    /**
     * Blank rows offered below the loaded ones.
     */
    static final int blank_rows = 25;

    /**
     * The entity being edited; Apply replaces its myList1 and Keys and stores this same object
     * back.
     */
    Entity et;
    /**
     * Index of et in ERModeler.entitylist, used unchanged by the set on Apply, so it must still
     * point at this entity then.
     */
    int entity_position;

    public tableGenerator(Object entity, int pos) {
        et = (Entity) entity;
        entity_position = pos;
        // initComponents reads et for the row count and the label, so et must be assigned first;
        // load_attributes then needs the tables that initComponents creates.
        initComponents();
        setTitle("Attributes of " + et.General_Name);
        setLocationRelativeTo(null);
        load_attributes();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jScrollPane2 = new JScrollPane();
        btn_Apply = new JButton();
        // A null attribute list counts as zero: an empty entity gets 25 blank rows, one with 3
        // attributes gets 28.
        int attribute_count = et.myList1 == null ? 0 : et.myList1.size();
        // The flag columns are Boolean, so they show as check boxes.
        tbl_attributes = new JTable(new FlagTableModel(attribute_columns, attribute_count + blank_rows, 4, 5, 7, 10, 11, 12));
        // The constraint table always starts with 25 rows; load_attributes appends more when the
        // constraints outnumber them.
        tbl_constraints = new JTable(new FlagTableModel(constraint_columns, blank_rows, 4, 5));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setText("Entity : " + et.General_Name);
        jLabel2.setText("Attribute Check Constraints");

        tbl_attributes.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox(datatypes)));
        jScrollPane1.setViewportView(tbl_attributes);
        jScrollPane2.setViewportView(tbl_constraints);

        btn_Apply.setText("Apply");
        btn_Apply.addActionListener(this::btn_ApplyActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                        .addComponent(jLabel2)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 1000, Short.MAX_VALUE)
                        .addComponent(btn_Apply, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(btn_Apply)
                    .addContainerGap())
        );

        pack();
    }

    private void load_attributes() {
        // With a null list every row stays blank and Keys is not read.
        if (et.myList1 == null) {
            return;
        }
        int constraint_row = 0;
        for (int i = 0; i < et.myList1.size(); i++) {
            Attributes a = (Attributes) et.myList1.get(i);
            // A copy of i, since the lambda below can only capture an effectively final variable.
            int index = i;
            // Each flag string becomes a Boolean that is true only for exactly "True", so null
            // shows unchecked. The last cell is true when Keys holds this attribute's index; for
            // example, Keys {1, 2, -1, ...} ticks rows 1 and 2.
            Object[] row = {a.General_Name, a.General_caption, a.DataType, a.datatype_length, "True".equals(a.Not_Null),
                "True".equals(a.Unique), a.default_value, "True".equals(a.Identity), a.identity_seed,
                a.identity_increment, "True".equals(a.not_for_replication), "True".equals(a.sparse),
                et.Keys != null && Arrays.stream(et.Keys).anyMatch(k -> k == index)};
            for (int c = 0; c < row.length; c++) {
                tbl_attributes.setValueAt(row[c], i, c);
            }
            if (a.Attribute_constraint != null) {
                for (Object cc : a.Attribute_constraint) {
                    // When the next free row lies past the end, one empty row is appended, so any
                    // number of constraints fits.
                    if (constraint_row == tbl_constraints.getRowCount()) {
                        ((DefaultTableModel) tbl_constraints.getModel()).addRow(new Object[constraint_columns.length]);
                    }
                    tbl_constraints.setValueAt(a.General_Name, constraint_row, 0);
                    show_constraint(tbl_constraints.getModel(), constraint_row++, 1, (check_constraints) cc);
                }
            }
        }
    }

    private void btn_ApplyActionPerformed(ActionEvent evt) {
        // Both edits are committed first; otherwise a value still in an editor would be missed by
        // the reads below.
        stop_editing(tbl_attributes);
        stop_editing(tbl_constraints);
        TableModel m = tbl_attributes.getModel();
        TableModel cm = tbl_constraints.getModel();
        ArrayList<Object> attributes = new ArrayList<>();
        // Keys has 100 slots, with -1 marking the unused ones; key positions beyond the 100th are
        // dropped.
        int[] keys = new int[100];
        Arrays.fill(keys, -1);
        int key_count = 0;
        for (int i = 0; i < m.getRowCount(); i++) {
            Attributes a = new Attributes();
            a.General_Name = cell(m, i, 0);
            // cell trims the value and maps null to "", so a blank or whitespace-only name drops
            // the whole row along with its flags.
            if (a.General_Name.isEmpty()) {
                continue;
            }
            a.General_caption = cell(m, i, 1);
            a.DataType = cell(m, i, 2);
            a.datatype_length = cell(m, i, 3);
            a.Not_Null = flag(m, i, 4);
            a.Unique = flag(m, i, 5);
            a.default_value = cell(m, i, 6);
            a.Identity = flag(m, i, 7);
            a.identity_seed = cell(m, i, 8);
            a.identity_increment = cell(m, i, 9);
            a.not_for_replication = flag(m, i, 10);
            a.sparse = flag(m, i, 11);
            a.Attribute_constraint = new ArrayList<>();
            for (int j = 0; j < cm.getRowCount(); j++) {
                // Constraints are matched by trimmed attribute name and kept only if they have a
                // name of their own. A constraint row naming no kept attribute is lost, and two
                // attributes with the same name each get their own object for it.
                if (a.General_Name.equals(cell(cm, j, 0)) && !cell(cm, j, 1).isEmpty()) {
                    a.Attribute_constraint.add(constraint_at(cm, j, 1));
                }
            }
            if ("True".equals(flag(m, i, 12)) && key_count < keys.length) {
                // The key index is the attribute's place among the kept rows, not its table row.
                // Rows code, blank, id (key), name (key) give keys 1 and 2, because the blank row
                // is skipped.
                keys[key_count++] = attributes.size();
            }
            attributes.add(a);
        }
        et.myList1 = attributes;
        et.Keys = keys;
        // The same Entity object goes back at entity_position before update_entity receives it.
        ERModeler.entitylist.set(entity_position, et);
        new Utilities().update_entity(et);
        JOptionPane.showMessageDialog(rootPane, "Attributes Saved.");
        this.dispose();
    }

    /**
     * Takes the value that is still in a cell editor, as a click on Apply does not end the edit.
     */
    static void stop_editing(JTable table) {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }

    static String cell(TableModel m, int row, int column) {
        Object value = m.getValueAt(row, column);
        // Trimmed text of a cell, with null read as the empty string, so callers can use isEmpty
        // and equals without null checks.
        return value == null ? "" : value.toString().trim();
    }

    static String flag(TableModel m, int row, int column) {
        // Only a Boolean true gives "True"; null, as in an untouched blank row, gives "False".
        return Boolean.TRUE.equals(m.getValueAt(row, column)) ? "True" : "False";
    }

    /**
     * Reads a check constraint from the five columns Name, Caption, SQL Check, Not For Replication
     * and Disabled that start at column.
     */
    static check_constraints constraint_at(TableModel m, int row, int column) {
        check_constraints cc = new check_constraints();
        cc.General_name = cell(m, row, column);
        cc.General_caption = cell(m, row, column + 1);
        cc.sql_query = cell(m, row, column + 2);
        // Boolean.TRUE.equals keeps a null cell false instead of failing on unboxing.
        cc.not_for_replication = Boolean.TRUE.equals(m.getValueAt(row, column + 3));
        cc.disabled = Boolean.TRUE.equals(m.getValueAt(row, column + 4));
        return cc;
    }

    static void show_constraint(TableModel m, int row, int column, check_constraints cc) {
        // Writes the same five columns that constraint_at reads, so a loaded constraint reads back
        // unchanged apart from the trimming of its strings.
        m.setValueAt(cc.General_name, row, column);
        m.setValueAt(cc.General_caption, row, column + 1);
        m.setValueAt(cc.sql_query, row, column + 2);
        m.setValueAt(cc.not_for_replication, row, column + 3);
        m.setValueAt(cc.disabled, row, column + 4);
    }

    /**
     * An editable table of blank rows whose flag columns hold Booleans.
     */
    static class FlagTableModel extends DefaultTableModel {

        final int[] flag_columns;

        FlagTableModel(String[] columns, int rows, int... flag_columns) {
            super(columns, rows);
            this.flag_columns = flag_columns;
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // A Boolean column class makes JTable render and edit the column as a check box; every
            // other column is a plain Object column with the default text editor.
            return Arrays.stream(flag_columns).anyMatch(c -> c == column) ? Boolean.class : Object.class;
        }
    }

    // Variables declaration - do not modify
    private JButton btn_Apply;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable tbl_attributes;
    private JTable tbl_constraints;
    // End of variables declaration
}
