/*
 * Edits the name, caption and check constraints of one entity from ERModeler.entitylist, using a
 * table that has the existing constraints plus blank rows for new ones. On OK it stops editing,
 * refuses a name that is already taken, and on a rename removes the old frame from main_panel,
 * renames the relation ends and clears Utilities.etname. It then rebuilds the constraint list from
 * the rows that have a name, writes the entity back, calls update_entity and refresh_tree, and
 * closes.
 */
package DalleVex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.TableModel;

/**
 * Editor of an entity's name, caption and check constraints. A rename carries over to the
 * relations that name the entity as parent or child.
 */
public class Entity_Designer extends javax.swing.JFrame {

    /**
     * et is the object passed in, cast to Entity, so every change is made to that same object.
     * entity_position is its index for the set call on OK.
     */
    Entity et;
    int entity_position;

    /**
     * et must be assigned before initComponents, because initComponents reads et.Entity_constraint
     * to size the table.
     */
    public Entity_Designer(Object entity, int pos) {
        et = (Entity) entity;
        entity_position = pos;
        initComponents();
        setTitle("Entity Designer");
        setLocationRelativeTo(null);
        txt_Name.setText(et.General_Name);
        txt_Caption.setText(et.General_Caption);
        if (et.Entity_constraint != null) {
            for (int i = 0; i < et.Entity_constraint.size(); i++) {
                // Constraint i fills row i from column 0, so the blank rows come after the
                // existing ones.
                tableGenerator.show_constraint(tbl_constraints.getModel(), i, 0, (check_constraints) et.Entity_constraint.get(i));
            }
        }
    }

    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        panel_General = new JPanel();
        lbl_Name = new JLabel();
        lbl_Caption = new JLabel();
        txt_Name = new JTextField();
        txt_Caption = new JTextField();
        jScrollPane1 = new JScrollPane();
        // Row count is the existing constraints plus tableGenerator.blank_rows, and a null list
        // counts as 0. The values 3 and 4 are the indexes of the Not For Replication and Disabled
        // headers.
        int constraint_count = et.Entity_constraint == null ? 0 : et.Entity_constraint.size();
        tbl_constraints = new JTable(new tableGenerator.FlagTableModel(new String[]{"Name", "Caption", "SQL Check",
            "Not For Replication", "Disabled"}, constraint_count + tableGenerator.blank_rows, 3, 4));
        btn_ok = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        lbl_Name.setText("Name");
        lbl_Caption.setText("Caption");

        GroupLayout panel_GeneralLayout = new GroupLayout(panel_General);
        panel_General.setLayout(panel_GeneralLayout);
        panel_GeneralLayout.setHorizontalGroup(
            panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_GeneralLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(lbl_Name)
                        .addComponent(txt_Name, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addComponent(lbl_Caption)
                        .addComponent(txt_Caption, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                    .addContainerGap())
        );
        panel_GeneralLayout.setVerticalGroup(
            panel_GeneralLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(panel_GeneralLayout.createSequentialGroup()
                    .addGap(28)
                    .addComponent(lbl_Name)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(txt_Name, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(18)
                    .addComponent(lbl_Caption)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(txt_Caption, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jTabbedPane1.addTab("General", panel_General);

        jScrollPane1.setViewportView(tbl_constraints);
        jTabbedPane1.addTab("Check Constraints", jScrollPane1);

        btn_ok.setText("OK and Apply");
        btn_ok.addActionListener(this::btn_okActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                        .addComponent(btn_ok))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addGap(18)
                    .addComponent(btn_ok)
                    .addContainerGap())
        );

        pack();
    }

    private void btn_okActionPerformed(ActionEvent evt) {
        // Called before any cell is read: in Swing, a cell still being edited passes its value to
        // the model only when editing stops.
        tableGenerator.stop_editing(tbl_constraints);
        // The name is compared after trimming, so " Customer " against "Customer" counts as
        // unchanged and skips the rename steps.
        String name = txt_Name.getText().trim();
        String old_name = et.General_Name;
        if (!name.equals(old_name)) {
            // A taken name is refused, as Relationship does for relations.
            if (new Utilities().check_entity_names(name) != -1) {
                JOptionPane.showMessageDialog(rootPane, "Entity Names Already Exists.");
                return;
            }
            // update_entity only replaces a frame of the new name, so the old one leaves here.
            for (Component c : ERModeler.main_panel.getComponents()) {
                if (old_name.equals(c.getName())) {
                    ERModeler.main_panel.remove(c);
                }
            }
            // Both ends are checked on their own, so a relation from the entity to itself gets
            // both ends renamed.
            for (Object o : ERModeler.relationlist) {
                Relation rt = (Relation) o;
                if (old_name.equals(rt.parent_entity_name)) {
                    rt.parent_entity_name = name;
                }
                if (old_name.equals(rt.child_entity_name)) {
                    rt.child_entity_name = name;
                }
            }
            // The frame listeners cache the position of the last frame name they looked up.
            Utilities.etname = null;
        }
        TableModel m = tbl_constraints.getModel();
        ArrayList<Object> constraints = new ArrayList<>();
        // Rows with an empty Name cell are skipped. This drops the blank rows and any cleared row,
        // and the new list replaces the old one.
        for (int i = 0; i < m.getRowCount(); i++) {
            if (!tableGenerator.cell(m, i, 0).isEmpty()) {
                constraints.add(tableGenerator.constraint_at(m, i, 0));
            }
        }
        et.General_Name = name;
        et.General_Caption = txt_Caption.getText();
        et.Entity_constraint = constraints;
        ERModeler.entitylist.set(entity_position, et);
        // Called only after the name, caption and constraints are stored, so update_entity works
        // from the final entity.
        new Utilities().update_entity(et);
        Utilities.refresh_tree();
        JOptionPane.showMessageDialog(rootPane, "Entity Saved.");
        this.dispose();
    }

    // Variables declaration - do not modify
    private JButton btn_ok;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JLabel lbl_Caption;
    private JLabel lbl_Name;
    private JPanel panel_General;
    private JTable tbl_constraints;
    private JTextField txt_Caption;
    private JTextField txt_Name;
    // End of variables declaration
}
