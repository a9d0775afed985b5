/*
 * Swing dialog that creates a new relationship between two entities of the ER model, or edits an
 * existing one, and writes the result into the shared lists of ERModeler. Either constructor
 * builds the widgets and fills both entity combos from ERModeler.entitylist. It then sets the
 * static parent and child names, which fill_key_table reads to put the parent's key attributes
 * into the Keys table and to offer the child's attributes as choices. OK runs action, which in
 * create mode appends a new Relation and in edit mode rewrites the one at relation_position. Both
 * paths record the chosen child columns as foreign keys of the child entity and change its drawn
 * height by 10 per key.
 */
package DalleVex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

public class Relationship extends JFrame {
    /**
     * The relation being edited, passed to the second constructor; null in create mode.
     * fill_key_table and the edit branch of action read it only when modification_flag is 1.
     */
    Relation relation_to_modified = null;
    /**
     * Holds the same object as relation_to_modified, because the second constructor assigns the
     * reference. A change made through either field shows in both, and the edit branch writes its
     * new values through this one.
     */
    Relation after_modification = null;
    /**
     * Index of the edited relation in ERModeler.relationlist, where the edit branch of action
     * stores it again; it stays -1 in create mode, where nothing reads it.
     */
    int relation_position = -1;
    /**
     * 0 for create mode and 1 for edit mode; it picks the branch in btn_okActionPerformed, action,
     * jTabbedPane1FocusLost and fill_key_table.
     */
    int modification_flag = 0;

    public static int relationshipCounter = 1;

    /**
     * These are shared by all instances. In create mode the caller sets them before construction.
     * fill_key_table reads them to choose the parent's keys and the child's attributes.
     */
    public static String parent, child;

    /**
     * Creates new form Relationship
     */
    public Relationship() {
        // initComponents ends in pack(), so the size read next is the packed size used to centre
        // the window. For example, a 1920x1080 screen and a 340x420 window give a location of
        // (790, 330).
        initComponents();
        setTitle("Relationship Designer");
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        int xs = (dim.width - w) / 2;
        int ys = (dim.height - h) / 2;
        this.setLocation(xs, ys);
        Utilities.refresh();
        System.out.println("Relation....." + parent + "/" + child);
        int entity_size = ERModeler.entitylist.size();
        // Both combos list the entity names in list order, so the position of a name in either
        // combo matches that entity's index in ERModeler.entitylist.
        for (int i = 0; i < entity_size; i++) {
            Entity x = (Entity) ERModeler.entitylist.get(i);
            comboParentEntityName.addItem(x.General_Name);
            comboChildEntityName.addItem(x.General_Name);
        }
        // If a stored name is not in the list, the selection stays on the first entity. The next
        // two lines then copy back what is actually selected, so fill_key_table works with names
        // present in the combos. With no entities the selection is null and toString throws.
        comboParentEntityName.setSelectedItem(parent);
        comboChildEntityName.setSelectedItem(child);
        parent = comboParentEntityName.getSelectedItem().toString();
        child = comboChildEntityName.getSelectedItem().toString();

        // The generated name fills both Name and Caption; the user may change either one before
        // OK, where the name is checked for uniqueness.
        Utilities ut = new Utilities();
        String rn = ut.generate_Relation_Name();
        txt_Name.setText(rn);
        txt_Caption.setText(rn);
        // Runs only after parent and child hold names that are actually selected, so the lookups
        // inside fill_key_table match entities in the list.
        fill_key_table();
    }

    /**
     * Edit mode. rt must be a Relation, or the cast below throws ClassCastException, and rpos must
     * be its index in ERModeler.relationlist, because action writes the result back there.
     */
    public Relationship(Object rt, int rpos) {
        initComponents();
        setTitle("Relationship Designer");
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int w = this.getSize().width;
        int h = this.getSize().height;
        int xs = (dim.width - w) / 2;
        int ys = (dim.height - h) / 2;
        this.setLocation(xs, ys);
        Utilities.refresh();

        // Must be set before fill_key_table runs, since that method reads the flag to decide
        // whether to copy the stored keys over the default rows.
        modification_flag = 1;
        relation_to_modified = (Relation) rt;
        after_modification = relation_to_modified;
        relation_position = rpos;
        System.out.println("Relation....." + parent + "/" + child);

        int entity_size = ERModeler.entitylist.size();
        for (int i = 0; i < entity_size; i++) {
            Entity x = (Entity) ERModeler.entitylist.get(i);
            comboParentEntityName.addItem(x.General_Name);
            comboChildEntityName.addItem(x.General_Name);
        }
        // load_data sets parent and child before fill_key_table reads them. fill_key_table then
        // overwrites the default key rows with the relation's stored keys.
        load_data();
        fill_key_table();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        panel_General = new JPanel();
        txt_Name = new JTextField();
        lbl_ChildEntityName = new JLabel();
        lbl_ParentEntityName = new JLabel();
        txt_Caption = new JTextField();
        lbl_Name = new JLabel();
        lbl_caption = new JLabel();
        chk_Nfr = new JCheckBox();
        chk_Dfkc = new JCheckBox();
        comboParentEntityName = new JComboBox();
        comboChildEntityName = new JComboBox();
        panel_ForeignKeys = new JPanel();
        jScrollPane1 = new JScrollPane();
        tbl = new JTable();
        jScrollPane2 = new JScrollPane();
        txta_Description = new JTextArea();
        jPanel1 = new JPanel();
        lbl_Parent = new JLabel();
        lbl_Child = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        cmb_ParentUpdate = new JComboBox();
        cmb_ChildInsert = new JComboBox();
        cmb_ParentDelete = new JComboBox();
        cmb_ChildUpdate = new JComboBox();
        sep_Parent = new JSeparator();
        sep_Child = new JSeparator();
        btn_ok = new JButton();
        btn_cancel = new JButton();

        // Closing from the title bar only disposes the window; the cancel steps of resetting
        // Utilities.flag, reselecting the arrow button and clearing BreakPoints_Temp do not run.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Relationship Properties");

        // The entity combos have no listener of their own; the Keys table follows a changed parent
        // or child only when the tab pane loses focus and the handler below runs.
        jTabbedPane1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTabbedPane1FocusLost(evt);
            }
        });

        lbl_ChildEntityName.setText("Child Entity Name");

        lbl_ParentEntityName.setText("Parent Entity Name");

        lbl_Name.setText("Name");

        lbl_caption.setText("Caption");

        chk_Nfr.setText("Not For Replication");

        chk_Dfkc.setText("Disabled Foreign Key Constraint");

        GroupLayout panel_GeneralLayout = new GroupLayout(panel_General);
        panel_General.setLayout(panel_GeneralLayout);
        panel_GeneralLayout.setHorizontalGroup(
                panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(chk_Nfr)
                                                        .addComponent(chk_Dfkc))
                                                .addContainerGap())
                                        .addGroup(Alignment.TRAILING, panel_GeneralLayout.createSequentialGroup()
                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                                                .addComponent(lbl_ParentEntityName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addGap(68, 68, 68))
                                                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                                                .addComponent(txt_Caption)
                                                                .addGap(56, 56, 56))
                                                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                                                                        .addComponent(comboParentEntityName, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(lbl_caption, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                                                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.TRAILING)
                                                        .addComponent(txt_Name, Alignment.LEADING)
                                                        .addGroup(Alignment.LEADING, panel_GeneralLayout.createSequentialGroup()
                                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.TRAILING)
                                                                        .addComponent(comboChildEntityName, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                                                                        .addComponent(lbl_ChildEntityName, Alignment.LEADING)
                                                                        .addComponent(lbl_Name, Alignment.LEADING))
                                                                .addGap(0, 0, Short.MAX_VALUE)))
                                                .addGap(44, 44, 44))))
        );
        panel_GeneralLayout.setVerticalGroup(
                panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                .addGap(28, 28, 28)
                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(lbl_ParentEntityName)
                                        .addGroup(panel_GeneralLayout.createSequentialGroup()
                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(lbl_Name)
                                                        .addComponent(lbl_caption))
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(txt_Name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(txt_Caption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGap(29, 29, 29)
                                                .addComponent(lbl_ChildEntityName)))
                                .addGap(2, 2, 2)
                                .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(comboChildEntityName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(comboParentEntityName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED, 67, Short.MAX_VALUE)
                                .addComponent(chk_Dfkc)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(chk_Nfr)
                                .addGap(48, 48, 48))
        );

        lbl_caption.getAccessibleContext().setAccessibleName("caption");

        jTabbedPane1.addTab("General", panel_General);

        // Starts with 25 rows of null cells. fill_key_table writes the parent keys into column 0
        // from row 0 down, and action stops reading a column at the first empty or null cell, so
        // the key pairs must fill consecutive rows from the top.
        tbl.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null},
                        {null, null}
                },
                new String [] {
                        "Parent", "Child"
                }
        ));
        jScrollPane1.setViewportView(tbl);

        GroupLayout panel_ForeignKeysLayout = new GroupLayout(panel_ForeignKeys);
        panel_ForeignKeys.setLayout(panel_ForeignKeysLayout);
        panel_ForeignKeysLayout.setHorizontalGroup(
                panel_ForeignKeysLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
        );
        panel_ForeignKeysLayout.setVerticalGroup(
                panel_ForeignKeysLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 302, Short.MAX_VALUE)
        );

        jTabbedPane1.addTab("Keys", panel_ForeignKeys);

        txta_Description.setColumns(20);
        txta_Description.setRows(5);
        jScrollPane2.setViewportView(txta_Description);

        jTabbedPane1.addTab("Description", jScrollPane2);

        lbl_Parent.setText("Parent");

        lbl_Child.setText("Child");

        jLabel3.setText("Update");

        jLabel4.setText("Insert");

        jLabel5.setText("Delete");

        jLabel6.setText("Update");

        // The text chosen in each of these four combos is stored unchanged in the relation's
        // parent_Update, parent_Delete, child_Insert and child_Update fields, and load_data
        // selects it again by that same text.
        cmb_ParentUpdate.setModel(new DefaultComboBoxModel(new String[] { "None", "Restrict", "Cascade", "Set Null", "Set Default" }));

        cmb_ChildInsert.setModel(new DefaultComboBoxModel(new String[] { "None", "Restrict" }));

        cmb_ParentDelete.setModel(new DefaultComboBoxModel(new String[] { "None", "Restrict", "Cascade", "Set Null", "Set Default" }));

        cmb_ChildUpdate.setModel(new DefaultComboBoxModel(new String[] { "None", "Restrict" }));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(lbl_Parent)
                                        .addComponent(jLabel3)
                                        .addComponent(jLabel5)
                                        .addComponent(sep_Parent)
                                        .addComponent(cmb_ParentDelete, 0, 121, Short.MAX_VALUE)
                                        .addComponent(cmb_ParentUpdate, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                .addGroup(Alignment.TRAILING, jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                                        .addComponent(lbl_Child)
                                                        .addComponent(sep_Child)
                                                        .addComponent(jLabel4)
                                                        .addComponent(cmb_ChildInsert, 0, 127, Short.MAX_VALUE))
                                                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(cmb_ChildUpdate, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(32, 32, 32)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(lbl_Parent)
                                        .addComponent(lbl_Child, Alignment.TRAILING))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                        .addComponent(sep_Parent)
                                        .addComponent(sep_Child, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(jLabel4))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(cmb_ParentUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cmb_ChildInsert, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(jLabel6))
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(cmb_ParentDelete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(cmb_ChildUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(126, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Referential Integrity", jPanel1);

        btn_ok.setText("OK and Apply");
        // OK does not close the dialog by itself; btn_okActionPerformed disposes it only after
        // action has run.
        btn_ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_okActionPerformed(evt);
            }
        });

        btn_cancel.setText("Cancel");
        btn_cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_cancelActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(jTabbedPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(0, 0, Short.MAX_VALUE)
                                                .addComponent(btn_ok)
                                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                                .addComponent(btn_cancel)))
                                .addGap(28, 28, 28))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jTabbedPane1)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(btn_cancel)
                                        .addComponent(btn_ok))
                                .addGap(26, 26, 26))
        );
        jTabbedPane1.getAccessibleContext().setAccessibleName("General");

        pack();
    }// </editor-fold>

    /**
     * Rejects a relationship whose parent and child are the same entity, compared by name. A
     * result of -1 from check_relation_names is treated as the name being free. In create mode the
     * name must be free. In edit mode, keeping the relation's own name skips that test, because
     * the name is in use by this very relation; a changed name must be free. On any rejection the
     * dialog stays open with its input intact.
     */
    private void btn_okActionPerformed(ActionEvent evt) {
        if (comboChildEntityName.getSelectedItem().toString().equals(comboParentEntityName.getSelectedItem().toString())) {
            JOptionPane.showMessageDialog(rootPane, "Self Loop Not Allowed.");
        } else {
            int namepresent;
            Utilities ut = new Utilities();
            namepresent = ut.check_relation_names(txt_Name.getText());
            if (this.modification_flag == 0) {
                if (namepresent == -1) {
                    action();
                    JOptionPane.showMessageDialog(rootPane, "Relationship Created.");
                    dispose();
                } else {
                    JOptionPane.showMessageDialog(rootPane, "Relationship Names Already Exists.");
                }
            } else {
                // For example, editing "R1" and leaving the name as "R1" passes here even though
                // namepresent is not -1.
                if (txt_Name.getText().equals(relation_to_modified.name)) {
                    action();
                    JOptionPane.showMessageDialog(rootPane, "Relationship Updated.");
                    dispose();

                } else if (namepresent == -1) {
                    action();
                    JOptionPane.showMessageDialog(rootPane, "Relationship Updated.");
                    dispose();
                } else {
                    JOptionPane.showMessageDialog(rootPane, "Relationship Names Already Exists.");
                }
            }
        }
    }

    /**
     * Leaves the relation and entity lists untouched. It resets Utilities.flag and reselects the
     * arrow button through doClick, so that button's own listeners run. It then drops the break
     * points collected while drawing, redraws and closes.
     */
    private void btn_cancelActionPerformed(ActionEvent evt) {
        Utilities.flag = 0;
        if (!ERModeler.btn_arrow.isSelected()) {
            ERModeler.btn_arrow.doClick();
        }
        // A new empty list, so the next relationship drawn starts with no break points.
        ERModeler.BreakPoints_Temp = new ArrayList();
        Utilities.refresh();
        dispose();
    }

    private void jTabbedPane1FocusLost(FocusEvent evt) {
        // Another parent or child empties the key table, so no row of the earlier pair is kept.
        if (!comboParentEntityName.getSelectedItem().toString().equals(parent)
                || !comboChildEntityName.getSelectedItem().toString().equals(child)) {
            ((DefaultTableModel) tbl.getModel()).setRowCount(0);
            ((DefaultTableModel) tbl.getModel()).setRowCount(25);
        }
        // Both statics are set even when they did not change, so the next focus loss compares
        // against the current pair. In edit mode the table is not refilled, and load_data has
        // disabled both combos, so the pair cannot change there.
        parent = comboParentEntityName.getSelectedItem().toString();
        child = comboChildEntityName.getSelectedItem().toString();
        if (modification_flag == 0) {
            fill_key_table();
        }
    }

    private JButton btn_cancel;
    private JButton btn_ok;
    private JCheckBox chk_Dfkc;
    private JCheckBox chk_Nfr;
    private JComboBox cmb_ChildInsert;
    private JComboBox cmb_ChildUpdate;
    private JComboBox cmb_ParentDelete;
    private JComboBox cmb_ParentUpdate;
    private JComboBox comboChildEntityName;
    private JComboBox comboParentEntityName;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JLabel lbl_Child;
    private JLabel lbl_ChildEntityName;
    private JLabel lbl_Name;
    private JLabel lbl_Parent;
    private JLabel lbl_ParentEntityName;
    private JLabel lbl_caption;
    private JPanel panel_ForeignKeys;
    private JPanel panel_General;
    private JSeparator sep_Child;
    private JSeparator sep_Parent;
    private JTable tbl;
    private JTextField txt_Caption;
    private JTextField txt_Name;
    private JTextArea txta_Description;

    /**
     * Commits the dialog's input. Create mode builds a new Relation from the widgets and appends
     * it; edit mode rewrites relation_to_modified in place and stores it at relation_position.
     * Both modes add the child column names from the Keys table to the child entity's Fkeys, grow
     * its height by 10 per key and hand it to Utilities.update_entity. The name must be checked
     * before this runs, as btn_okActionPerformed does.
     */
    public void action() {
        Utilities.flag = 0;
        if (modification_flag == 0) {
            Relation obj = new Relation();
            obj.linecolor = Color.BLACK;
            obj.thickness = 2;
            obj.caption = txt_Caption.getText();
            obj.name = txt_Name.getText();
            obj.parent_entity_name = comboParentEntityName.getSelectedItem().toString();
            obj.child_entity_name = comboChildEntityName.getSelectedItem().toString();
            obj.description = txta_Description.getText();
            obj.disabled_foreign_key_constraint = chk_Dfkc.isSelected();
            obj.not_for_replication = chk_Nfr.isSelected();
            // BreakPoints_Temp holds the points collected while the line was drawn. When it is not
            // empty, its first and last points are dropped, and the rest become the relation's
            // bends; a non-empty list needs at least two points here.
            int size = ERModeler.BreakPoints_Temp.size();
            if (size == 0) {

            } else {
                // Removing index 0 first shifts the list down by one, so size - 2 is now the last
                // index. With 5 points, the old indexes 0 and 4 go and the middle 3 remain.
                ERModeler.BreakPoints_Temp.remove(0);
                ERModeler.BreakPoints_Temp.remove(size - 2);
            }
            // The relation takes the list object itself, and the static gets a new list next, so
            // drawing the next line cannot change this relation's bends.
            obj.BreakPoints = ERModeler.BreakPoints_Temp;
            ERModeler.BreakPoints_Temp = new ArrayList();
            // Column 0 is read from row 0 until a cell holds "". A null cell makes toString throw,
            // and the catch ends the scan there. For example, rows "id", "code", null give
            // key_parent [id, code], and no row after the first gap is read.
            int i = 0;
            try {
                while (!"".equals(tbl.getValueAt(i, 0).toString())) {
                    obj.key_parent.add(tbl.getValueAt(i, 0).toString());
                    System.out.print(obj.key_parent + ": ");
                    i++;
                }

            } catch (Exception e) {
                System.out.println(e);
            }
            i = 0;
            try {
                // The same scan on column 1. The child combo editor offers "" as its first choice,
                // so choosing it ends the child key list at that row.
                while (!"".equals(tbl.getValueAt(i, 1).toString())) {
                    if (!tbl.getValueAt(i, 1).toString().equals("")) {
                        obj.key_child.add(tbl.getValueAt(i, 1).toString());
                    }
                    System.out.println(obj.key_child + ":");
                    i++;
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            obj.description = txta_Description.getText();
            obj.parent_Update = cmb_ParentUpdate.getSelectedItem().toString();
            obj.parent_Delete = cmb_ParentDelete.getSelectedItem().toString();
            obj.child_Insert = cmb_ChildInsert.getSelectedItem().toString();
            obj.child_Update = cmb_ChildUpdate.getSelectedItem().toString();

            ERModeler.relationlist.add(obj);

            // Finds the child entity by the name selected in the child combo. That combo lists
            // only names from entitylist, so a match is expected and pos then holds its index;
            // with no match, pos stays -1.
            int noofentites = ERModeler.entitylist.size();
            int pos = -1;
            Entity temp = null;
            for (int j = 0; j < noofentites; j++) {
                temp = (Entity) ERModeler.entitylist.get(j);
                String temp_name = temp.General_Name;
                if (temp_name.equals(comboChildEntityName.getSelectedItem())) {

                    pos = j;
                    break;
                }
            }
            int count = 0;
            if (temp.Fkeys == null) {
                temp.Fkeys = new ArrayList();
            }
            // Reads up to 100 rows while the model has 25; reading past the last row throws, and
            // the catch only logs it. A null cell in either column throws the same way. Unlike the
            // scans above, this loop does not stop at a gap: every row with both cells non-null
            // and a non-empty child name adds that name.
            for (int j = 0; j < 100; j++) {
                try {
                    String child_name = tbl.getValueAt(j, 1).toString();
                    String parent_name = tbl.getValueAt(j, 0).toString();
                    if (!parent_name.equals(null) || !parent_name.equals("")) {
                        if (!child_name.equals("")) {
                            count++;
                            temp.Fkeys.add(child_name);
                        }
                        System.out.println("addin to fkeys");
                    }
                } catch (Exception e) {
                    System.out.println("Error addin to fkeys");
                }
            }
            // For example, adding two keys to an entity that is 120 high makes it 140.
            temp.height = count * 10 + temp.height;
            System.out.println("Position" + pos);
            ERModeler.entitylist.set(pos, temp);

            Utilities ut = new Utilities();
            ut.update_entity(temp);
        } else {
            // The same child lookup as in create mode. The combos are disabled in edit mode, so
            // this is the relation's stored child.
            int noofentites = ERModeler.entitylist.size();
            int pos = -1;
            Entity temp = null;
            for (int j = 0; j < noofentites; j++) {
                temp = (Entity) ERModeler.entitylist.get(j);
                String temp_name = temp.General_Name;
                if (temp_name.equals(comboChildEntityName.getSelectedItem())) {
                    pos = j;
                    break;
                }
            }
            int count = 0;
            if (temp.Fkeys == null) {
                temp.Fkeys = new ArrayList();
            }
            // Removes from Fkeys the keys this relation added before. Each match also removes that
            // name from relation_to_modified.key_child, so each old key cancels only one Fkeys
            // entry. If Fkeys holds "pid" twice and the relation listed it once, one copy stays.
            if (!temp.Fkeys.isEmpty()) {
                ArrayList<String> posdelete = new ArrayList<String>();
                for (int x = 0; x < temp.Fkeys.size(); x++) {
                    String key_child = temp.Fkeys.get(x);
                    System.out.println("Child ------------------------ " + key_child);

                    for (int j = 0; j < relation_to_modified.key_child.size(); j++) {
                        String key_child_array = relation_to_modified.key_child.get(j);
                        System.out.println("Child ------------------------ " + key_child_array);
                        if (key_child.equals(key_child_array)) {
                            posdelete.add(String.valueOf(x));
                            relation_to_modified.key_child.remove(j);
                            break;
                        }
                    }
                }
                // positions are ascending, so each earlier removal shifts the next index by one
                int p;
                for (int j = 0; j < posdelete.size(); j++) {
                    // For example, with posdelete ["1", "3"], the pass j=0 removes index 1; the
                    // old index 3 has now become 2, and j=1 removes 3 - 1 = 2.
                    p = Integer.parseInt(posdelete.get(j));
                    System.out.println("Key to be deleted : " + temp.Fkeys.get(p - j));
                    temp.Fkeys.remove(p - j);
                }
                // The box shrinks by 10 for each key removed, as it grew by 10 when it was added.
                temp.height = temp.height - posdelete.size() * 10;
            }

            // Adds the table's child names back exactly as in create mode, so after the edit Fkeys
            // carries the new keys in place of the old ones.
            for (int j = 0; j < 100; j++) {
                try {
                    String child_name = tbl.getValueAt(j, 1).toString();
                    String parent_name = tbl.getValueAt(j, 0).toString();
                    if (!parent_name.equals(null) || !parent_name.equals("")) {
                        if (!child_name.equals("")) {
                            count++;
                            temp.Fkeys.add(child_name);
                        }
                        System.out.println("addin to fkeys");
                    }
                } catch (Exception e) {
                    System.out.println("Error addin to fkeys");
                }
            }
            temp.height = count * 10 + temp.height;
            System.out.println("Position" + pos);
            ERModeler.entitylist.set(pos, temp);
            Utilities ut = new Utilities();
            ut.update_entity(temp);
            // after_modification is relation_to_modified, so these writes change the stored
            // relation object directly, and the set at relation_position below stores that same
            // reference. BreakPoints, line colour and thickness keep their old values.
            after_modification.caption = txt_Caption.getText();
            after_modification.name = txt_Name.getText();

            after_modification.parent_entity_name = comboParentEntityName.getSelectedItem().toString();
            after_modification.child_entity_name = comboChildEntityName.getSelectedItem().toString();

            after_modification.description = txta_Description.getText();
            after_modification.disabled_foreign_key_constraint = chk_Dfkc.isSelected();
            after_modification.not_for_replication = chk_Nfr.isSelected();
            after_modification.parent_Update = cmb_ParentUpdate.getSelectedItem().toString();
            after_modification.parent_Delete = cmb_ParentDelete.getSelectedItem().toString();
            after_modification.child_Insert = cmb_ChildInsert.getSelectedItem().toString();
            after_modification.child_Update = cmb_ChildUpdate.getSelectedItem().toString();
            int i = 0;
            // New lists, filled by the same top-down scans as in create mode; the matching above
            // has already emptied the old key_child of the entries it found.
            after_modification.key_parent = new ArrayList<String>();
            after_modification.key_child = new ArrayList<String>();
            try {
                while (!"".equals(tbl.getValueAt(i, 0).toString())) {
                    after_modification.key_parent.add(tbl.getValueAt(i, 0).toString());
                    System.out.print(after_modification.key_parent + ": ");
                    i++;
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            i = 0;
            try {
                while (!"".equals(tbl.getValueAt(i, 1).toString())) {
                    if (!tbl.getValueAt(i, 1).toString().equals("")) {
                        after_modification.key_child.add(tbl.getValueAt(i, 1).toString());
                    }
                    System.out.println(after_modification.key_child + ":");
                    i++;
                }
            } catch (Exception e) {
                System.out.println(e);
            }
            ERModeler.relationlist.set(relation_position, after_modification);
            Utilities.refresh();
        }
        // Both modes end by selecting the arrow button, as Cancel does.
        if (!ERModeler.btn_arrow.isSelected()) {
            ERModeler.btn_arrow.doClick();
        }
    }

    /**
     * Fills the Keys table for the current static parent and child. Column 0 gets the parent
     * entity's key attribute names, one per row from the top. Column 1 gets a combo editor listing
     * "" followed by every attribute name of the child entity. In edit mode the stored keys of
     * relation_to_modified are then copied over the top rows. An exception in the first part is
     * logged, and the stored keys are still copied after it.
     */
    private void fill_key_table() {
        try {
            // A new editor is made on every call, so its choices follow the current child; the
            // empty first item lets a row be left with no child column.
            JComboBox comboBox = new JComboBox();
            tbl.getColumnModel()
                    .getColumn(1)
                    .setCellEditor(new DefaultCellEditor(comboBox));
            comboBox.addItem("");
            int i = 0, j = 0, k = 0;
            int entity_no = ERModeler.entitylist.size();
            int row = 0;
            for (i = 0; i < entity_no; i++) {
                Entity x = (Entity) ERModeler.entitylist.get(i);
                if (x.General_Name.equals(parent)) {
                    // Keys holds indexes into myList1 and ends at the first -1 or at the array's
                    // end. For example, Keys {2, 0, -1, ...} puts the attributes at positions 2
                    // and 0 into rows 0 and 1.
                    for (j = 0; j < x.Keys.length; j++) {
                        if (x.Keys[j] == -1) {
                            break;
                        }
                        System.out.println("Key: " + x.myList1.get(x.Keys[j]).toString());
                        Attributes c = (Attributes) x.myList1.get(x.Keys[j]);
                        tbl.setValueAt(c.General_Name, row, 0);
                        row++;
                    }
                    // Looks up the child entity by name. If no entity matches, the loop leaves y
                    // at the last entity in the list.
                    Entity y = new Entity();
                    for (j = 0; j < ERModeler.entitylist.size(); j++) {
                        y = (Entity) ERModeler.entitylist.get(j);
                        if (y.General_Name.equals(child)) {
                            break;
                        }
                    }
                    for (j = 0; j < y.myList1.size(); j++) {
                        Attributes a = (Attributes) y.myList1.get(j);
                        comboBox.addItem(a.General_Name);
                    }
                    // Compares each child key, at position k, with the parent key name shown in
                    // row k. When the names are equal, the editor's combo is preselected to that
                    // name, so editing a cell starts at the matching column.
                    for (j = 0; j < row; j++) {
                        for (k = 0; k < y.Keys.length; k++) {
                            if (y.Keys[k] == -1) {
                                break;
                            }
                            Attributes b = (Attributes) y.myList1.get(y.Keys[k]);
                            System.out.println("General: " + b.General_Name);
                            if (tbl.getValueAt(k, 0).toString().equals(b.General_Name)) {
                                comboBox.setSelectedItem(b.General_Name);
                            }
                        }

                    }
                    System.out.println(tbl.getValueAt(i, 0).toString());
                }
            }



        } catch (Exception e) {
            System.out.println(e);

        }

        // Edit mode: rows 0 to size - 1 of each column take the saved names and overwrite what the
        // first part wrote there; rows below keep their values. For example, saved key_parent [id]
        // and key_child [pid] make row 0 read id / pid.
        if (modification_flag == 1) {
            int parentKeyLength = relation_to_modified.key_parent.size();
            for (int i = 0; i < parentKeyLength; i++) {
                tbl.setValueAt(relation_to_modified.key_parent.get(i), i, 0);
            }

            int childKeyLength = relation_to_modified.key_child.size();
            for (int i = 0; i < childKeyLength; i++) {
                tbl.setValueAt(relation_to_modified.key_child.get(i), i, 1);
            }
        }
    }

    /**
     * Copies the stored fields of relation_to_modified into the widgets and sets the static parent
     * and child to its entity names. On these non-editable combos, setSelectedItem with a value
     * that is not in the list leaves the current selection, so an unknown name or rule text shows
     * the first item instead.
     */
    public void load_data() {
        txt_Caption.setText(relation_to_modified.caption);
        txt_Name.setText(relation_to_modified.name);

        comboParentEntityName.setSelectedItem(relation_to_modified.parent_entity_name);
        comboChildEntityName.setSelectedItem(relation_to_modified.child_entity_name);

        // Disabled so the pair cannot change in edit mode; the edit branch of action finds the
        // child entity through the child combo's selection.
        comboChildEntityName.setEnabled(false);
        comboParentEntityName.setEnabled(false);

        chk_Nfr.setSelected(relation_to_modified.not_for_replication);
        chk_Dfkc.setSelected(relation_to_modified.disabled_foreign_key_constraint);
        txta_Description.setText(relation_to_modified.description);
        cmb_ParentUpdate.setSelectedItem(relation_to_modified.parent_Update);
        cmb_ParentDelete.setSelectedItem(relation_to_modified.parent_Delete);
        cmb_ChildInsert.setSelectedItem(relation_to_modified.child_Insert);
        cmb_ChildUpdate.setSelectedItem(relation_to_modified.child_Update);

        // Taken from the relation rather than from the combos, so fill_key_table looks up the
        // stored names even when a combo did not accept them.
        parent = relation_to_modified.parent_entity_name;
        child = relation_to_modified.child_entity_name;
    }

}
