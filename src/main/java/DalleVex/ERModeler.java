/*
 * Runs the main window: it builds the menus, the tool buttons, the model page, the script tab and
 * the message table, and keeps the open model and the editing state in static fields that other
 * windows reach through the class. Toggle buttons set the 0/1 tool flags. One mouse adapter on
 * main_panel sends presses, releases and drags to the handlers, and those handlers read the flags
 * to place an entity, add a bend, or select and move a break point. Save writes entitylist and
 * then relationlist to one object stream, and Open reads them back in that same order before
 * handing them to Utilities.open_model.
 */
package DalleVex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;

/**
 * The main window. The statics hold the open model and the state that the other windows and
 * Utilities read: the entity and relation lists, the selected tool, the page and its colours, the
 * break point being moved and the relation under the popup.
 */
public class ERModeler extends javax.swing.JFrame {

    /**
     * entitylist and relationlist are the whole saved model; Save and Open stream them in this
     * order. BreakPoints_Temp collects the points pressed while the relationship tool is on and
     * Utilities.flag is 1.
     */
    public static ArrayList<Object> entitylist, relationlist, BreakPoints_Temp;
    /**
     * The tool, grid and breakpointflag ints are 0/1 switches. breakpointrelation indexes
     * relationlist and breakpointpos indexes that relation's BreakPoints. relationpos is the
     * relation under the popup, and it is -1 when findRelation finds none. The page starts at 1600
     * by 1200.
     */
    public static int page_width = 1600, page_height = 1200, grid, breakpointflag, breakpointrelation,
            breakpointpos, arrow_tool, entity_tool, relationship_tool, entity_counter, relationpos, Saved,
            refresh, message_counter;
    /**
     * Holds the two parts of the last string from findBreakPoint; for "2,0" these are "2" and "0".
     */
    public static String[] arr;
    /**
     * While this is null, Save asks for a path. It is set by Open and by the first Save.
     */
    public static String filePath;
    public static Color highlightcolour, gridcolour, pagebackgroundcolour = Color.WHITE;
    public static boolean model_chk, message_chk;

    /**
     * reset_app runs first, as it does for New. The page stays hidden and the tools stay disabled
     * until New or Open.
     */
    public ERModeler() {
        initComponents();
        setTitle("ER Modeller v1.01");
        new Utilities().reset_app();
        // No model is shown until New or Open.
        jTabbedPane1.setVisible(false);
        enable_btns(false);
        setLocationRelativeTo(null);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jToolBar1 = new JToolBar();
        btn_arrow = new JToggleButton();
        btn_entity = new JToggleButton();
        btn_relationship = new JToggleButton();
        btn_grid = new JToggleButton();
        jScrollPane1 = new JScrollPane();
        jTree1 = new JTree((javax.swing.tree.TreeModel) null);
        jTabbedPane1 = new JTabbedPane();
        jScrollPane2 = new JScrollPane();
        jPanel1 = new JPanel();
        layered = new JLayeredPane();
        main_panel = new JDesktopPane();
        jScrollPane3 = new JScrollPane();
        sql_script = new JTextArea();
        jScrollPane4 = new JScrollPane();
        Tbl_Messages = new JTable();
        relation_popup = new JPopupMenu();
        mnu_edit_relation = new JMenuItem();
        mnu_format_relation = new JMenuItem();
        mnu_delete_relation = new JMenuItem();
        jMenuBar1 = new JMenuBar();
        mnu_file = new JMenu();
        mnu_new = new JMenuItem();
        mnu_open = new JMenuItem();
        mnu_save = new JMenuItem();
        mnu_report = new JMenuItem();
        mnu_exit = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        jToolBar1.setFloatable(false);

        buttonGroup1.add(btn_arrow);
        btn_arrow.setText("Arrow");
        // The three tool buttons share one handler that reads every button's state, because the
        // button group lets at most one of them be selected.
        btn_arrow.addActionListener(this::btn_toolActionPerformed);
        jToolBar1.add(btn_arrow);

        buttonGroup1.add(btn_entity);
        btn_entity.setText("Entity");
        btn_entity.addActionListener(this::btn_toolActionPerformed);
        jToolBar1.add(btn_entity);

        buttonGroup1.add(btn_relationship);
        btn_relationship.setText("Relationship");
        btn_relationship.addActionListener(this::btn_toolActionPerformed);
        jToolBar1.add(btn_relationship);
        jToolBar1.addSeparator();

        btn_grid.setText("Grid");
        btn_grid.addActionListener(this::btn_gridActionPerformed);
        jToolBar1.add(btn_grid);

        jScrollPane1.setViewportView(jTree1);

        // The desktop is see-through, so the RelationBackground behind it in layered shows.
        main_panel.setOpaque(false);
        // One adapter is registered for both clicks and motion, so a press, a release and a drag
        // on the page each reach one handler. A release does nothing more than check for the
        // popup.
        MouseAdapter page_mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                main_panelMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                show_relation_popup(evt);
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                main_panelMouseDragged(evt);
            }
        };
        main_panel.addMouseListener(page_mouse);
        main_panel.addMouseMotionListener(page_mouse);

        jPanel1.setLayout(new BorderLayout());
        jPanel1.add(layered, BorderLayout.CENTER);
        jScrollPane2.setViewportView(jPanel1);
        jTabbedPane1.addTab("Model", jScrollPane2);

        sql_script.setColumns(20);
        sql_script.setRows(5);
        jScrollPane3.setViewportView(sql_script);
        jTabbedPane1.addTab("SQL Script", jScrollPane3);

        // Utilities.generate_message writes these rows one by one.
        Tbl_Messages.setModel(new DefaultTableModel(new Object[100][4], new String[]{"No.", "Date", "Time", "Message"}));
        Tbl_Messages.getColumnModel().getColumn(0).setMaxWidth(50);
        Tbl_Messages.getColumnModel().getColumn(1).setMaxWidth(100);
        Tbl_Messages.getColumnModel().getColumn(2).setMaxWidth(100);
        jScrollPane4.setViewportView(Tbl_Messages);

        mnu_edit_relation.setText("Edit Relationship");
        // Each popup item acts on relationpos, which show_relation_popup sets before the popup is
        // shown.
        mnu_edit_relation.addActionListener(evt -> new Relationship(relationlist.get(relationpos), relationpos).setVisible(true));
        relation_popup.add(mnu_edit_relation);

        mnu_format_relation.setText("Format");
        mnu_format_relation.addActionListener(evt -> new Relation_Formater(relationlist.get(relationpos), relationpos).setVisible(true));
        relation_popup.add(mnu_format_relation);

        mnu_delete_relation.setText("Delete");
        mnu_delete_relation.addActionListener(evt -> new Utilities().delete_relationship(relationpos, 1));
        relation_popup.add(mnu_delete_relation);

        mnu_file.setText("File");

        mnu_new.setText("New");
        mnu_new.addActionListener(this::mnu_newActionPerformed);
        mnu_file.add(mnu_new);

        mnu_open.setText("Open");
        mnu_open.addActionListener(this::mnu_openActionPerformed);
        mnu_file.add(mnu_open);

        mnu_save.setText("Save");
        mnu_save.addActionListener(this::mnu_saveActionPerformed);
        mnu_file.add(mnu_save);

        mnu_report.setText("Generate Report");
        mnu_report.addActionListener(evt -> new Report_Generator().setVisible(true));
        mnu_file.add(mnu_report);
        mnu_file.addSeparator();

        mnu_exit.setText("Exit");
        mnu_exit.addActionListener(evt -> System.exit(0));
        mnu_file.add(mnu_exit);

        jMenuBar1.add(mnu_file);
        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The model area keeps its place while it is hidden.
        layout.setHonorsVisibility(jTabbedPane1, false);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE))
                .addComponent(jScrollPane4)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
                    .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE))
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>

    /**
     * Turns the button states into the three 0/1 flags. Utilities.flag is reset, so a switch of
     * tool also stops later presses from adding bends until that flag is 1 again.
     */
    private void btn_toolActionPerformed(ActionEvent evt) {
        arrow_tool = btn_arrow.isSelected() ? 1 : 0;
        entity_tool = btn_entity.isSelected() ? 1 : 0;
        relationship_tool = btn_relationship.isSelected() ? 1 : 0;
        Utilities.flag = 0;
    }

    /**
     * The grid flag is set before refresh runs, so the redraw sees the new value.
     */
    private void btn_gridActionPerformed(ActionEvent evt) {
        grid = btn_grid.isSelected() ? 1 : 0;
        Utilities.refresh();
    }

    /**
     * Steps run in order: reset the model, size the page, enable the tools, then reselect.
     * setSelected fires no action event, so btn_toolActionPerformed does not run here.
     */
    private void mnu_newActionPerformed(ActionEvent evt) {
        new Utilities().reset_app();
        Utilities.page_size();
        enable_btns(true);
        btn_arrow.setSelected(true);
        btn_grid.setSelected(false);
        Utilities.refresh_tree();
    }

    /**
     * A cancelled chooser returns before anything changes. An IO, class or cast failure shows a
     * dialog and does not reach open_model.
     */
    private void mnu_openActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new File("."));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String path = chooser.getSelectedFile().getPath();
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // The reads must follow the order in which Save writes: the entity list first, then
            // the relation list.
            ArrayList<Object> et_list = (ArrayList<Object>) in.readObject();
            ArrayList<Object> rel_list = (ArrayList<Object>) in.readObject();
            filePath = path;
            // open_model returns to the arrow tool only when no tool button is selected.
            buttonGroup1.clearSelection();
            btn_grid.setSelected(false);
            new Utilities().open_model(et_list, rel_list);
            filePath = path;
        } catch (IOException | ClassNotFoundException | ClassCastException ex) {
            JOptionPane.showMessageDialog(this, "The Model Could Not Be Opened: " + ex.getMessage());
        }
    }

    /**
     * Only the first save asks for a path. Later saves overwrite filePath without asking, and a
     * cancelled chooser writes nothing.
     */
    private void mnu_saveActionPerformed(ActionEvent evt) {
        if (filePath == null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setCurrentDirectory(new File("."));
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            filePath = chooser.getSelectedFile().getPath();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filePath))) {
            out.writeObject(entitylist);
            out.writeObject(relationlist);
            // Saved becomes 1 only after both lists are written, because an exception skips this
            // line.
            Saved = 1;
            Utilities.generate_message(filePath + " File Saved.");
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "The Model Could Not Be Saved: " + ex.getMessage());
        }
    }

    /**
     * A press on the page: the entity tool places a new entity there, the relationship tool adds a
     * bend to the line being drawn once its parent is chosen, and the arrow tool selects the break
     * point under the mouse, or clears the selection.
     */
    private void main_panelMousePressed(MouseEvent evt) {
        // The popup check comes first, so a right press that triggers the popup neither places an
        // entity nor selects a point.
        if (evt.isPopupTrigger()) {
            show_relation_popup(evt);
            return;
        }
        Utilities ut = new Utilities();
        if (entity_tool == 1) {
            // All 100 key slots start at -1, so the new entity has no primary key attributes. It
            // is 150 by 100, with its corner at the press point.
            int[] keys = new int[100];
            Arrays.fill(keys, -1);
            ut.create_Entity(evt.getX(), evt.getY(), 150, 100, new ArrayList<>(), 0, ut.generate_Entity_Name(), keys,
                    null, null, null, null, null, null, null, null);
            // doClick fires the action handler, unlike setSelected, so the flags switch to the
            // arrow tool after one entity is placed.
            if (!btn_arrow.isSelected()) {
                btn_arrow.doClick();
            }
        } else if (relationship_tool == 1 && Utilities.flag == 1) {
            BreakPoints_Temp.add(evt.getPoint());
            Utilities.refresh();
        } else if (arrow_tool == 1) {
            // breakpointflag is cleared first, so a press away from every break point leaves
            // nothing selected. A hit such as "3,1" selects relation 3 and its bend 1.
            String found = ut.findBreakPoint(evt.getX(), evt.getY());
            breakpointflag = 0;
            if (found != null) {
                arr = found.split(",");
                breakpointrelation = Integer.parseInt(arr[0]);
                breakpointpos = Integer.parseInt(arr[1]);
                breakpointflag = 1;
            }
            Utilities.refresh();
        }
    }

    /**
     * The Point stored in the relation's BreakPoints is moved in place, so the list needs no set
     * call. Drags do nothing unless a press selected a point.
     */
    private void main_panelMouseDragged(MouseEvent evt) {
        if (arrow_tool == 1 && breakpointflag == 1) {
            Relation rt = (Relation) relationlist.get(breakpointrelation);
            ((Point) rt.BreakPoints.get(breakpointpos)).setLocation(evt.getPoint());
            Utilities.refresh();
        }
    }

    /**
     * The popup trigger comes with the press on some systems and with the release on others.
     */
    private void show_relation_popup(MouseEvent evt) {
        // The popup opens only under the arrow tool and only over a relation. relationpos stays
        // set for the menu items to use.
        if (evt.isPopupTrigger() && arrow_tool == 1) {
            relationpos = new Utilities().findRelation(evt.getX(), evt.getY());
            if (relationpos != -1) {
                relation_popup.show(main_panel, evt.getX(), evt.getY());
            }
        }
    }

    /**
     * Save and Generate Report are switched together with the tools, so neither can run before New
     * or Open.
     */
    public static void enable_btns(boolean enabled) {
        btn_arrow.setEnabled(enabled);
        btn_entity.setEnabled(enabled);
        btn_relationship.setEnabled(enabled);
        btn_grid.setEnabled(enabled);
        mnu_save.setEnabled(enabled);
        mnu_report.setEnabled(enabled);
    }

    public static void main(String args[]) {
        // invokeLater builds and shows the window on the Swing event thread.
        java.awt.EventQueue.invokeLater(() -> new ERModeler().setVisible(true));
    }

    // Variables declaration - do not modify
    public static JToggleButton btn_arrow;
    /**
     * The static components are reached through the class, for example ERModeler.main_panel by
     * Entity_Designer. Each new ERModeler replaces them.
     */
    private static JToggleButton btn_entity;
    private static JToggleButton btn_grid;
    private static JToggleButton btn_relationship;
    private ButtonGroup buttonGroup1;
    public static JTable Tbl_Messages;
    public static JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    public static JTabbedPane jTabbedPane1;
    private JToolBar jToolBar1;
    public static JTree jTree1;
    public static JLayeredPane layered;
    public static JDesktopPane main_panel;
    private JMenuBar jMenuBar1;
    private JMenuItem mnu_delete_relation;
    private JMenuItem mnu_edit_relation;
    private JMenuItem mnu_exit;
    private JMenu mnu_file;
    private JMenuItem mnu_format_relation;
    private JMenuItem mnu_new;
    private JMenuItem mnu_open;
    private static JMenuItem mnu_report;
    private static JMenuItem mnu_save;
    private JPopupMenu relation_popup;
    public static JTextArea sql_script;
    // End of variables declaration
}
