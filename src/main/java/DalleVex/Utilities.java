/*
 * Builds and maintains the Swing view of an entity-relationship model. Each entity is shown as an
 * internal frame inside ERModeler.main_panel, holding a table of attributes with primary-key
 * markers and, when foreign keys exist, a second table of those keys; a matching Entity record is
 * kept in ERModeler.entitylist. Frames and records are linked only by name, so a frame's component
 * name must equal its entity's General_Name for the popup actions, the move and resize sync, and
 * deletion to find it. Listeners on every frame drive the popups and property dialogs, the
 * two-release relationship gesture (static flag, Relationship.parent/child,
 * ERModeler.BreakPoints_Temp) and the copying of frame geometry back into the records. Geometry
 * helpers hit-test relation lines and break points, while refresh_tree and generate_message keep
 * the model tree and the message table current.
 */
package DalleVex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class Utilities {

    /**
     * Row index of the last primary-key attribute met while filling an attribute table, handed to
     * MyModel. It starts at -1 and is an instance field, so it keeps its value between table
     * builds made through the same Utilities object.
     */
    int pkno = -1;
    /**
     * Relationship-tool state shared by every frame's listener: 0 means the next mouse release
     * picks the parent entity, 1 means it picks the child.
     */
    public static int flag = 0;
    /**
     * component holds the entity name under the last popup trigger or arrow-tool double-click, and
     * the popup actions and delete_entity act on it. etname is the name whose list index is cached
     * in pos. component_copy and highlightcomponent receive the name of the last clicked frame,
     * and highlightcomponent also that of the last moved one.
     */
    public static String component, etname, component_copy, highlightcomponent;
    /**
     * Cached index in ERModeler.entitylist for etname. Move and resize events fire many times
     * during one drag, so the listeners search the list only when the frame name changes. Anything
     * that shifts list indexes has to clear etname so the cache is rebuilt.
     */
    public static int pos;
    /**
     * Scratch reference shared by the listeners while they copy geometry or compute relationship
     * start and end points.
     */
    public static Entity entity_temp;

    /**
     * Builds the frame for one entity, adds it to main_panel, appends a new Entity record to
     * ERModeler.entitylist, increments ERModeler.entity_counter and refreshes the tree.
     * entity_counter is the number of rows to read from attriblist, and primary_key holds
     * attribute row indexes. A null Fk gives a frame with only the attribute table. Null colours
     * and fonts leave the defaults in place.
     */
    public void create_Entity(int x, int y, int width, int height, ArrayList<Object> attriblist,
            int entity_counter, String entity_name, int[] primary_key, Color title_bar_inactive,
            Color table_background, Font titleFont, Font tableFont, ArrayList<String> Fk, ArrayList<Object> Entity_Const, String After_Script, String Before_Script) {
        MyInternalFrame iframe = null;

        // The four null tests are mutually exclusive, so exactly one MyInternalFrame constructor
        // runs. For example, a titleFont with a null title_bar_inactive takes the font-only
        // constructor.
        if (titleFont == null && title_bar_inactive == null) {
            iframe = new MyInternalFrame(width, height, x, y, entity_name);
        }
        if (titleFont == null && title_bar_inactive != null) {
            iframe = new MyInternalFrame(width, height, x, y, entity_name, title_bar_inactive);

        }
        if (title_bar_inactive == null && titleFont != null) {
            iframe = new MyInternalFrame(width, height, x, y, entity_name, titleFont);

        }
        if (titleFont != null && title_bar_inactive != null) {
            iframe = new MyInternalFrame(width, height, x, y, entity_name, titleFont, title_bar_inactive);
        }

        // A two-row GridLayout places children in the order they are added: the attribute pane
        // fills the first cell and any foreign-key pane the second. The BorderLayout constraints
        // passed to add do not position anything under this layout.
        GridLayout gridLayout = new GridLayout(2, 2);
        iframe.setLayout(gridLayout);

        String[] columnNames = {"..", "Attribute"};

        // Column 0 of each row holds either a JLabel "PK" for key rows or an empty string; column
        // 1 holds the attribute's General_Name.
        Object[][] rowData1 = new Object[entity_counter][2];

        int primarykeylength = primary_key.length;

        // paste the attributes on the entity, marking the primary keys
        try {
            // Every row is compared with every entry of primary_key. For example, primary_key {0,
            // 2} over three attributes marks rows 0 and 2 and leaves pkno at 2. Key indexes at or
            // beyond entity_counter mark nothing. If attriblist holds fewer than entity_counter
            // items, the exception ends the loop silently and the remaining rows stay null.
            for (int i = 0; i < entity_counter; i++) {
                Attributes attribtemp = (Attributes) attriblist.get(i);

                rowData1[i][0] = "";
                for (int j = 0; j < primarykeylength; j++) {
                    if (i == primary_key[j]) {
                        rowData1[i][0] = new JLabel("PK");
                        pkno = i;
                    }
                }
                rowData1[i][1] = attribtemp.General_Name;

            }
        } catch (Exception e) {
        }

        JTable table = new JTable();
        System.out.print(pkno);
        table.setModel(new MyModel(rowData1, columnNames, pkno));
        // The renderer is registered for JLabel cells, the type stored in column 0 for key rows.
        table.setDefaultRenderer(JLabel.class, new Renderer());

        // Setting preferred, maximum and minimum width to the same 5 pixels pins the marker
        // column, so neither the user nor auto-resize can widen it.
        TableColumn column = table.getColumnModel().getColumn(0);
        column.setPreferredWidth(5);
        column.setMaxWidth(5);
        column.setMinWidth(5);
        table.setEnabled(false);

        JScrollPane jScrollPane1 = new JScrollPane(table);

        iframe.setVisible(true);
        // reshape is the older name for setBounds and places the frame at the entity's saved
        // position and size.
        iframe.reshape(x, y, width, height);
        iframe.add(jScrollPane1, BorderLayout.NORTH);

        iframe.setName(entity_name);

        // With no foreign keys, the attribute pane gets the full frame and the grid drops to a
        // single cell. Otherwise 60 pixels are set aside for the key pane; a frame 150 high asks
        // for a 90-pixel attribute pane.
        if (Fk == null) {
            jScrollPane1.setSize(width, height);
            iframe.setLayout(new GridLayout(1, 1));

        } else {
            jScrollPane1.setSize(width, height - (60));
        }

        // The frame goes onto the canvas before the record exists; the listeners only look the
        // record up by name later, when events arrive.
        ERModeler.main_panel.add(iframe);
        // The record shares the passed attriblist, primary_key and Fk objects instead of copying
        // them, so later edits to the record also change those objects. Entity_triggers is always
        // null here, and the caption starts equal to the name.
        Entity et = new Entity();

        et.General_Name = entity_name;
        et.After_Script = After_Script;
        et.Before_Script = Before_Script;
        et.Entity_constraint = Entity_Const;
        et.Entity_triggers = null;
        et.General_Caption = entity_name;
        et.Keys = primary_key;
        et.myList1 = attriblist;
        et.x = x;
        et.y = y;
        et.height = height;
        et.width = width;
        et.Fkeys = Fk;

        et.title_bar_inactive = title_bar_inactive;
        et.table_background = table_background;
        et.titleFont = titleFont;
        et.tableFont = tableFont;

        // add the entity to the entity_list
        ERModeler.entitylist.add(et);
        // The count is decremented in delete_entity and reset to 0 in reset_app.
        ERModeler.entity_counter++;

        // Each frame gets its own menu. Its actions find the entity through the static component
        // name rather than capturing entity_name, so they act on whichever frame last raised a
        // popup.
        JPopupMenu Pmenu = new JPopupMenu();

        JMenuItem menuItem1 = new JMenuItem("Format");
        Pmenu.add(menuItem1);
        JMenuItem menuItem2 = new JMenuItem("Edit Entity");
        Pmenu.add(menuItem2);
        JMenuItem menuItem3 = new JMenuItem("Edit Attributes");
        Pmenu.add(menuItem3);
        JMenuItem menuItem4 = new JMenuItem("Delete");
        Pmenu.add(menuItem4);


        menuItem1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // These locals shadow the static pos and entity_temp, which are left untouched
                // here.
                // component was set by the popup trigger before the menu was shown.
                int pos = check_entity_names(component);

                if (pos != -1) {
                    Entity entity_temp = (Entity) ERModeler.entitylist.get(pos);
                    // The formatter receives both the record and its list index.
                    Entity_Formater designer = new Entity_Formater(entity_temp, pos);
                    designer.setVisible(true);
                }

            }
        });

        menuItem2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                int pos = check_entity_names(component);

                if (pos != -1) {
                    Entity entity_temp = (Entity) ERModeler.entitylist.get(pos);
                    // Edit Entity uses the same name lookup and hands the record and index to
                    // Entity_Designer.
                    Entity_Designer designer = new Entity_Designer(entity_temp, pos);
                    designer.setVisible(true);
                }

            }
        });

        menuItem3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                //show attributes editor
                show_property(component);
            }
        });

        menuItem4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                //delete entity
                delete_entity(component);
            }
        });

        // One listener serves the frame, the scroll pane, the table and its header. All of them
        // are named entity_name, so getName() yields the entity whichever part was clicked.
        MouseListener ml = new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks do nothing unless the arrow tool is active. A single click records the
                // name for highlighting and repaints; a double click also opens the attribute
                // editor.
                if (ERModeler.arrow_tool == 1) {
                    component_copy = e.getComponent().getName();
                    highlightcomponent = e.getComponent().getName();
                    refresh();
                    if (e.getClickCount() == 2) {
                        component = e.getComponent().getName();
                        show_property(component);
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                show_popup(e, Pmenu);
            }

            @Override
            public void mouseReleased(MouseEvent e) {

                show_popup(e, Pmenu);
                // Relationship gesture, first release: starts a fresh BreakPoints_Temp at the
                // middle of the parent's right edge. For an entity at x=100, y=40 with width 120
                // and height 80 this is (220, 80). It then sets flag to 1 so the next release
                // picks the child.
                if (ERModeler.relationship_tool == 1) {
                    if (flag == 0) {
                        ERModeler.BreakPoints_Temp = new ArrayList<>();
                        Relationship.parent = e.getComponent().getName();
                        int pos = check_entity_names(Relationship.parent);
                        if (pos != -1) {
                            entity_temp = (Entity) ERModeler.entitylist.get(pos);
                            ERModeler.BreakPoints_Temp.add(new Point(entity_temp.x + entity_temp.width, entity_temp.y + entity_temp.height / 2));
                        }
                        flag = 1;
                    } else if (flag == 1) {
                        // Second release on a differently named entity: appends the middle of the
                        // child's left edge, (100, 80) for the entity above, then opens the
                        // Relationship dialog. That dialog is reached through the parent and child
                        // names stored in Relationship.
                        if (!Relationship.parent.equals(e.getComponent().getName())) {
                            Relationship.child = e.getComponent().getName();
                            int pos = check_entity_names(Relationship.child);
                            if (pos != -1) {
                                entity_temp = (Entity) ERModeler.entitylist.get(pos);
                                ERModeler.BreakPoints_Temp.add(new Point(entity_temp.x, entity_temp.y + entity_temp.height / 2));
                            }
                            createRelationship(Relationship.parent, Relationship.child);
                        } else if (Relationship.parent == e.getComponent().getName()) {
                            // Turns down a link from an entity to itself, discards the collected
                            // points and returns the gesture to the parent-picking state.
                            JOptionPane.showMessageDialog(null, "Self Loop is Not Possible");
                            ERModeler.BreakPoints_Temp = new ArrayList<>();
                            refresh();
                            flag = 0;
                        }
                    }
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        };
        jScrollPane1.addMouseListener(ml);
        table.addMouseListener(ml);
        table.getTableHeader().addMouseListener(ml);
        iframe.addMouseListener(ml);

        // Copies the frame's live bounds into its Entity record after every resize or move, so
        // relation lines drawn from the records follow the frame. The repaint then redraws those
        // lines.
        ComponentListener cl = new ComponentListener() {

            @Override
            public void componentResized(ComponentEvent e) {
                String en = e.getComponent().getName();

                // Only a change of frame name triggers a new list search; repeated events from the
                // same drag reuse the cached pos.
                if (!en.equals(etname)) {
                    etname = en;
                    pos = check_entity_names(etname);
                }


                // pos is -1 when no entity carries this name, and in that case only the repaint
                // happens.
                if (pos != -1) {

                    entity_temp = (Entity) ERModeler.entitylist.get(pos);

                    entity_temp.width = e.getComponent().getWidth();
                    entity_temp.height = e.getComponent().getHeight();
                    entity_temp.x = e.getComponent().getX();
                    entity_temp.y = e.getComponent().getY();
                    ERModeler.entitylist.set(pos, entity_temp);
                }

                refresh();

            }

            @Override
            public void componentMoved(ComponentEvent e) {
                String en = e.getComponent().getName();
                // A moved frame becomes the highlighted one as well.
                highlightcomponent = e.getComponent().getName();

                if (!en.equals(etname)) {
                    etname = en;
                    pos = check_entity_names(etname);
                }

                if (pos != -1) {

                    entity_temp = (Entity) ERModeler.entitylist.get(pos);

                    entity_temp.width = e.getComponent().getWidth();
                    entity_temp.height = e.getComponent().getHeight();
                    entity_temp.x = e.getComponent().getX();
                    entity_temp.y = e.getComponent().getY();
                    ERModeler.entitylist.set(pos, entity_temp);
                }

                refresh();
            }

            @Override
            public void componentShown(ComponentEvent e) {
            }

            @Override
            public void componentHidden(ComponentEvent e) {
            }
        };
        iframe.addComponentListener(cl);

        // These parts must carry the entity name because the shared mouse listener identifies the
        // entity by getName().
        jScrollPane1.setName(entity_name);
        table.setName(entity_name);
        table.getTableHeader().setName(entity_name);

        // A null Fk counts as zero keys, so no key table is built.
        int fk_counter = 0;
        if (Fk != null) {
            fk_counter = Fk.size();
        }

        System.out.println("No fo foreign keys :" + fk_counter);
        // The key table mirrors the attribute table: a JLabel in the fixed 5-pixel column 0, drawn
        // by Renderer2, the key text in column 1, and the same mouse listener and names.
        if (fk_counter > 0) {
            String[] columnNames1 = {"..", "Foreign Keys"};
            Object[][] rowData = new Object[fk_counter][2];


            try {
                for (int i = 0; i < fk_counter; i++) {
                    rowData[i][0] = new JLabel("PK");
                    rowData[i][1] = Fk.get(i);
                }
            } catch (Exception e) {
            }


            JTable fktable = new JTable();

            fktable.setModel(new MyModel1(rowData, columnNames1));
            fktable.setDefaultRenderer(JLabel.class, new Renderer2());

            TableColumn column2 = fktable.getColumnModel().getColumn(0);
            column2.setPreferredWidth(5);
            column2.setMaxWidth(5);
            column2.setMinWidth(5);
            fktable.setEnabled(false);

            JScrollPane jScrollPane2 = new JScrollPane(fktable);

            jScrollPane2.setName(entity_name);
            fktable.setName(entity_name);
            fktable.getTableHeader().setName(entity_name);
            jScrollPane2.addMouseListener(ml);
            fktable.addMouseListener(ml);
            fktable.getTableHeader().addMouseListener(ml);

            iframe.add(jScrollPane2, BorderLayout.SOUTH);

            System.out.println("FKeys added");
            // The 60-pixel height matches the space set aside for the attribute pane above.
            jScrollPane2.setSize(width, 60);
        }

        // Background and font are applied only when given; otherwise the table keeps its defaults.
        if (table_background != null) {
            table.setBackground(table_background);
        }
        if (tableFont != null) {
            table.setFont(tableFont);
        }


        // The tree is rebuilt after the record is appended, so the new entity appears in it.
        refresh_tree();
        generate_message("Entity " + et.General_Name + " created.");
    }

    /**
     * Opens an entity's popup for the entity under the mouse, only with the arrow tool. The
     * trigger comes with the press on X11 and with the release elsewhere, so both call this.
     */
    private static void show_popup(MouseEvent e, JPopupMenu Pmenu) {
        if (e.isPopupTrigger() && ERModeler.arrow_tool == 1) {
            component = e.getComponent().getName();
            Pmenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    /**
     * Looks the entity up by name and opens its attribute editor through show_entity; an unknown
     * name does nothing.
     */
    public void show_property(String object_name) {
        //show the saved properties of the component
        int pos = check_entity_names(object_name);

        if (pos != -1) {
            Entity entity_temp = (Entity) ERModeler.entitylist.get(pos);
            show_entity(entity_temp, pos);
        }

    }

    /**
     * Returns the editor to an empty model with the arrow tool selected. All frames leave
     * main_panel, the entity and relation lists and the pending break points are replaced by empty
     * lists, and the save path becomes null. Clearing etname drops the cached list index so the
     * next move event searches again.
     */
    public void reset_app() {
        // reset all the settings and no model will be shown
        // set the running directory to null

        ERModeler.jTabbedPane1.setVisible(true);
        ERModeler.main_panel.removeAll();

        ERModeler.entity_tool = 0;
        ERModeler.arrow_tool = 1;
        ERModeler.relationship_tool = 0;

        ERModeler.grid = 0;
        ERModeler.entity_counter = 0;
        ERModeler.relationpos = -1;
        ERModeler.arr = new String[2];
        ERModeler.filePath = null;
        ERModeler.Saved = 0;
        ERModeler.refresh = 0;
        ERModeler.breakpointflag = 0;
        ERModeler.breakpointrelation = -1;
        ERModeler.breakpointpos = -1;
        ERModeler.entitylist = new ArrayList<>();
        ERModeler.relationlist = new ArrayList<>();
        ERModeler.BreakPoints_Temp = new ArrayList<>();
        etname = null;
        ERModeler.sql_script.setText("");
        ERModeler.gridcolour = Color.BLACK;
        ERModeler.highlightcolour = Color.BLUE;
        ERModeler.model_chk = true;
        ERModeler.message_chk = true;

        // The relationship counter restarts at 1, and the pending parent and child names are
        // emptied.
        Relationship.relationshipCounter = 1;
        Relationship.parent = "";
        Relationship.child = "";
    }

    /**
     * Opens a tableGenerator window for the given record and its list index.
     */
    public void show_entity(Object entity_to_be_shown, int pos) {
        tableGenerator displayentity = new tableGenerator(entity_to_be_shown, pos);

        displayentity.setVisible(true);

    }

    /**
     * Rebuilds the frame of an entity already in ERModeler.entitylist: it removes the first
     * main_panel child with the same name, then builds a new frame from the record. Unlike
     * create_Entity it adds no record, does not touch entity_counter, and caps the record's own
     * height at 150. Its click listener records the highlight under any tool, its move listener
     * also refreshes the tree, and it switches to a single-cell grid whenever there are no key
     * rows, including for an empty non-null key list.
     */
    public void update_entity(Object entity_to_be_updated) {

        Entity update_entity = (Entity) entity_to_be_updated;
        // remove the old frame of the entity, then build and add a new one

        Component[] components = ERModeler.main_panel.getComponents();
        String entity_name = update_entity.General_Name;
        generate_message("Entity :" + entity_name + " updated.");

        int l = components.length;
        // Only the first frame with a matching name is removed, because the loop breaks after it.
        for (int i = 0; i < l; i++) {
            String comp_name = components[i].getName();

            if (entity_name.equals(comp_name)) {
                System.out.println("Match found");
                // disable is the older name for setEnabled(false).
                components[i].disable();
                ERModeler.main_panel.remove(components[i]);
                break;
            }
        }

        //Create a new internal frame.
        int entity_counter = update_entity.myList1.size();

        int primary_key[] = update_entity.Keys;
        MyInternalFrame iframe = null;

        // The cap changes the stored record too. A height of 180, for instance, becomes 150 in
        // both the record and the new frame; open_model's growth of 10 pixels per foreign key is
        // limited by this cap.
        if (update_entity.height > 150) {
            update_entity.height = 150;
        }

        if (update_entity.titleFont == null && update_entity.title_bar_inactive == null) {

            iframe = new MyInternalFrame(update_entity.width, update_entity.height, update_entity.x, update_entity.y, update_entity.General_Name);
        }
        if (update_entity.titleFont == null && update_entity.title_bar_inactive != null) {
            iframe = new MyInternalFrame(update_entity.width, update_entity.height, update_entity.x, update_entity.y, update_entity.General_Name, update_entity.title_bar_inactive);

        }
        if (update_entity.title_bar_inactive == null && update_entity.titleFont != null) {
            iframe = new MyInternalFrame(update_entity.width, update_entity.height, update_entity.x, update_entity.y, update_entity.General_Name, update_entity.titleFont);

        }
        if (update_entity.titleFont != null && update_entity.title_bar_inactive != null) {
            iframe = new MyInternalFrame(update_entity.width, update_entity.height, update_entity.x, update_entity.y, update_entity.General_Name, update_entity.titleFont, update_entity.title_bar_inactive);
        }

        String[] columnNames = {"..", "Attribute"};

        Object[][] rowData1 = new Object[entity_counter][2];

        GridLayout gridLayout = new GridLayout(2, 2);
        iframe.setLayout(gridLayout);

        int primarykeylength = primary_key.length;

        // Same primary-key marking as in create_Entity; pkno keeps the last marked row index, and
        // a shorter attribute list ends the loop silently.
        try {
            for (int i = 0; i < entity_counter; i++) {

                Attributes attribtemp = (Attributes) update_entity.myList1.get(i);

                rowData1[i][0] = "";
                for (int j = 0; j < primarykeylength; j++) {
                    if (i == primary_key[j]) {
                        rowData1[i][0] = new JLabel("PK");
                        pkno = i;
                    }
                }
                rowData1[i][1] = attribtemp.General_Name;

            }
        } catch (Exception e) {
        }

        JTable table = new JTable();
        System.out.print(pkno);
        table.setModel(new MyModel(rowData1, columnNames, pkno));
        table.setDefaultRenderer(JLabel.class, new Renderer());

        TableColumn column = table.getColumnModel().getColumn(0);
        column.setPreferredWidth(5);
        column.setMaxWidth(5);
        column.setMinWidth(5);
        table.setEnabled(false);

        JScrollPane jScrollPane1 = new JScrollPane(table);

        iframe.setVisible(true);
        iframe.reshape(update_entity.x, update_entity.y, update_entity.width, update_entity.height);
        iframe.add(jScrollPane1, BorderLayout.SOUTH);

        iframe.setName(entity_name);

        // As in create_Entity, a non-null key list reserves 60 pixels for the key pane.
        if (update_entity.Fkeys == null) {
            jScrollPane1.setSize(update_entity.width, update_entity.height);
        } else {
            jScrollPane1.setSize(update_entity.width, update_entity.height - (60));
        }

        jScrollPane1.setName(entity_name);
        table.setName(entity_name);
        table.getTableHeader().setName(entity_name);



        // The rebuilt frame needs its own popup and listeners, because the removed frame took its
        // previous ones with it.
        JPopupMenu Pmenu = new JPopupMenu();

        JMenuItem menuItem1 = new JMenuItem("Format");
        Pmenu.add(menuItem1);
        JMenuItem menuItem2 = new JMenuItem("Edit Entity");
        Pmenu.add(menuItem2);
        JMenuItem menuItem3 = new JMenuItem("Edit Attributes");
        Pmenu.add(menuItem3);
        JMenuItem menuItem4 = new JMenuItem("Delete");
        Pmenu.add(menuItem4);

        menuItem1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                int pos = check_entity_names(component);

                if (pos != -1) {
                    Entity entity_temp = (Entity) ERModeler.entitylist.get(pos);
                    Entity_Formater designer = new Entity_Formater(entity_temp, pos);
                    designer.setVisible(true);
                }
            }
        });

        menuItem2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                int pos = check_entity_names(component);

                if (pos != -1) {
                    Entity entity_temp = (Entity) ERModeler.entitylist.get(pos);
                    Entity_Designer designer = new Entity_Designer(entity_temp, pos);
                    designer.setVisible(true);
                }
            }
        });

        menuItem3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                show_property(component);
            }
        });

        menuItem4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                //delete entity
                delete_entity(component);
            }
        });

        MouseListener ml = new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Unlike create_Entity's listener, the highlight and repaint happen under any
                // tool; only the double-click editor requires the arrow tool.
                component_copy = e.getComponent().getName();
                highlightcomponent = e.getComponent().getName();
                refresh();
                if (e.getClickCount() == 2 && ERModeler.arrow_tool == 1) {
                    component = e.getComponent().getName();
                    show_property(component);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                show_popup(e, Pmenu);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // Same two-release relationship gesture as in create_Entity. Here every release on
                // the parent's own frame takes the self-loop branch.
                show_popup(e, Pmenu);

                if (ERModeler.relationship_tool == 1) {
                    if (flag == 0) {
                        ERModeler.BreakPoints_Temp = new ArrayList<>();
                        Relationship.parent = e.getComponent().getName();
                        int pos = check_entity_names(Relationship.parent);
                        if (pos != -1) {
                            entity_temp = (Entity) ERModeler.entitylist.get(pos);
                            ERModeler.BreakPoints_Temp.add(new Point(entity_temp.x + entity_temp.width, entity_temp.y + entity_temp.height / 2));
                        }
                        flag = 1;
                    } else if (flag == 1) {
                        if (!Relationship.parent.equals(e.getComponent().getName())) {
                            Relationship.child = e.getComponent().getName();
                            int pos = check_entity_names(Relationship.child);
                            if (pos != -1) {
                                entity_temp = (Entity) ERModeler.entitylist.get(pos);
                                ERModeler.BreakPoints_Temp.add(new Point(entity_temp.x, entity_temp.y + entity_temp.height / 2));
                            }
                            createRelationship(Relationship.parent, Relationship.child);
                        } else {
                            JOptionPane.showMessageDialog(null, "Self Loop is Not Possible");
                            ERModeler.BreakPoints_Temp = new ArrayList<>();
                            flag = 0;
                            refresh();
                        }
                    }
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        };

        // Same geometry sync as in create_Entity, sharing the static etname and pos cache with
        // every other frame's listener.
        ComponentListener cl = new ComponentListener() {

            @Override
            public void componentResized(ComponentEvent e) {
                String en = e.getComponent().getName();

                if (!en.equals(etname)) {
                    etname = en;
                    pos = check_entity_names(etname);
                }


                if (pos != -1) {

                    entity_temp = (Entity) ERModeler.entitylist.get(pos);
                    System.out.println("Entity Position::" + pos);

                    entity_temp.width = e.getComponent().getWidth();
                    entity_temp.height = e.getComponent().getHeight();
                    entity_temp.x = e.getComponent().getX();
                    entity_temp.y = e.getComponent().getY();
                    ERModeler.entitylist.set(pos, entity_temp);
                }

                refresh();

            }

            @Override
            public void componentMoved(ComponentEvent e) {
                String en = e.getComponent().getName();
                highlightcomponent = e.getComponent().getName();

                if (!en.equals(etname)) {
                    etname = en;
                    pos = check_entity_names(etname);
                }

                if (pos != -1) {

                    entity_temp = (Entity) ERModeler.entitylist.get(pos);

                    entity_temp.width = e.getComponent().getWidth();
                    entity_temp.height = e.getComponent().getHeight();
                    entity_temp.x = e.getComponent().getX();
                    entity_temp.y = e.getComponent().getY();
                    ERModeler.entitylist.set(pos, entity_temp);
                }

                refresh();
                // The tree is also rebuilt after each move of a rebuilt frame.
                refresh_tree();
            }

            @Override
            public void componentShown(ComponentEvent e) {
            }

            @Override
            public void componentHidden(ComponentEvent e) {
            }
        };
        iframe.addComponentListener(cl);

        jScrollPane1.addMouseListener(ml);
        table.addMouseListener(ml);
        table.getTableHeader().addMouseListener(ml);
        iframe.addMouseListener(ml);


        jScrollPane1.setName(entity_name);
        table.setName(entity_name);
        table.getTableHeader().setName(entity_name);



        // The key table is rebuilt from the record's current Fkeys, which delete_relationship and
        // open_model edit before calling this method.
        int fk_counter = 0;
        if (update_entity.Fkeys != null) {
            fk_counter = update_entity.Fkeys.size();
        }

        System.out.println("No fo foreign keys :" + fk_counter);
        if (fk_counter > 0) {
            String[] columnNames1 = {"..", "Foreign Keys"};
            Object[][] rowData = new Object[fk_counter][2];


            try {
                for (int i = 0; i < fk_counter; i++) {
                    rowData[i][0] = new JLabel("PK");
                    rowData[i][1] = update_entity.Fkeys.get(i);
                }
            } catch (Exception e) {
            }


            JTable fktable = new JTable();

            fktable.setModel(new MyModel1(rowData, columnNames1));
            fktable.setDefaultRenderer(JLabel.class, new Renderer2());

            TableColumn column2 = fktable.getColumnModel().getColumn(0);
            column2.setPreferredWidth(5);
            column2.setMaxWidth(5);
            column2.setMinWidth(5);
            fktable.setEnabled(false);

            JScrollPane jScrollPane2 = new JScrollPane(fktable);

            jScrollPane2.setName(entity_name);
            fktable.setName(entity_name);
            fktable.getTableHeader().setName(entity_name);
            jScrollPane2.addMouseListener(ml);
            fktable.addMouseListener(ml);
            fktable.getTableHeader().addMouseListener(ml);

            iframe.add(jScrollPane2, BorderLayout.SOUTH);

            System.out.println("FKeys added");
            jScrollPane2.setSize(update_entity.width, 60);
        } else {
            // With no key rows, the attribute pane takes the whole frame.
            iframe.setLayout(new GridLayout(1, 1));
        }

        //add the frame to our desktoppane
        ERModeler.main_panel.add(iframe);

        if (update_entity.table_background != null) {
            table.setBackground(update_entity.table_background);
        }
        if (update_entity.tableFont != null) {
            table.setFont(update_entity.tableFont);
        }


        // The repaint redraws relation lines against the rebuilt frame.
        refresh();
    }

    /**
     * Deletes an entity together with every relation that names it as parent or child, after one
     * confirmation. The frame removed and the name in the message come from the static component,
     * which the popup trigger sets to this entity's name before the Delete action runs.
     */
    public void delete_entity(String Entity_to_be_deleted) {
        int pos1 = check_entity_names(Entity_to_be_deleted);

        //collect the relations linked to this entity; they are deleted with it
        ArrayList<String> linkedRelations = new ArrayList<String>();

        // Records the list index of each relation touching the entity, as a string, in increasing
        // order.
        int relation_list_length = ERModeler.relationlist.size();
        for (int i = 0; i < relation_list_length; i++) {
            Relation rt = (Relation) ERModeler.relationlist.get(i);
            String parententityname = rt.parent_entity_name;
            String childentityname = rt.child_entity_name;
            int toDeleteFlag = 0;
            if (parententityname.equals(Entity_to_be_deleted)) {
                toDeleteFlag = 1;
            }

            if (childentityname.equals(Entity_to_be_deleted)) {
                toDeleteFlag = 1;
            }

            if (toDeleteFlag == 1) {
                linkedRelations.add(String.valueOf(i));
            }

        }

        int noOfLinkedRelations = linkedRelations.size();
        int choice = 0;
        if (noOfLinkedRelations > 0) {
            choice = JOptionPane.showConfirmDialog(null, "The Entity has " + noOfLinkedRelations + " Linked Relations. Deleting the Entity will also delete the Linked Relations. Do you Want To Continue?");
        } else {
            choice = JOptionPane.showConfirmDialog(null, "Are You Sure You Want to Delete This Entity?");
        }
        // 0 is JOptionPane.YES_OPTION; No, Cancel and closing the dialog all skip the deletion,
        // although the tree is still refreshed.
        if (choice == 0) {
            //delete linked relations
            for (int i = 0; i < noOfLinkedRelations; i++) {
                int p = Integer.parseInt(linkedRelations.get(i));

                // Each removal shifts later relations down by one, so the i-th stored index is
                // reduced by i. For example, linked indexes 1 and 3 are removed as 1 and then 2.
                // Passing 0 skips the per-relation confirmation.
                delete_relationship(p - i, 0);
            }

            // Relations go first because delete_relationship looks up the child entity in
            // entitylist and rebuilds its frame; if that child is this entity, the rebuilt frame
            // is then removed by the name loop below.
            ERModeler.entity_counter--;
            ERModeler.entitylist.remove(pos1);
            // Later entities move up, so the position cached for the last frame name is stale.
            etname = null;

            // Removes the first canvas child named component, then repaints so the space is
            // cleared at once.
            Component[] components = ERModeler.main_panel.getComponents();
            int l = components.length;
            for (int i = 0; i < l; i++) {
                String comp_name = components[i].getName();

                if (component.equals(comp_name)) {
                    System.out.println("Match found");
                    components[i].disable();
                    ERModeler.main_panel.remove(components[i]);
                    ERModeler.main_panel.repaint();

                    break;
                }
            }
            generate_message("Entity " + component + " deleted");
        }

        refresh_tree();
    }

    /**
     * Removes the relation at pos from ERModeler.relationlist and strips its foreign keys from the
     * child entity, whose frame is then rebuilt. With f equal to 1 the user confirms first; any
     * other f leaves choice at 0 and deletes straight away. The tree is refreshed whether or not
     * anything was deleted.
     */
    public void delete_relationship(int pos, int f) {
        //decide whether to ask for confirmation or not 
        int choice = 0;

        if (f == 1) {
            choice = JOptionPane.showConfirmDialog(null, "Are You Sure You Want To Delete The Relation ?");
        }

        if (choice == 0) {
            Relation rt = (Relation) ERModeler.relationlist.get(pos);
            generate_message("Relation " + rt.name   + " Deleted.");

            //remove the relation's foreign keys from the child entity
            String child_name = rt.child_entity_name;
            int child_entity_pos = check_entity_names(child_name);
            Entity temp = (Entity) ERModeler.entitylist.get(child_entity_pos);


            ArrayList<String> posdelete = new ArrayList<String>();

            // Each child key is matched against the keys still listed in the relation, and a
            // matched name is taken out of rt.key_child so it can match only once. For example,
            // Fkeys [a, b, a] with key_child [a] marks only index 0.
            for (int x = 0; x < temp.Fkeys.size(); x++) {
                String key_child = temp.Fkeys.get(x);
                System.out.println("Child ------------------------ " + key_child);
                for (int j = 0; j < rt.key_child.size(); j++) {
                    String key_child_array = rt.key_child.get(j);
                    System.out.println("Child ------------------------ " + key_child_array);
                    if (key_child.equals(key_child_array)) {
                        posdelete.add(String.valueOf(x));
                        rt.key_child.remove(j);
                        break;
                    }
                }
            }

            // Marked indexes ascend, and each earlier removal shifts the rest down by one, hence p
            // - j. For example, marks 0 and 2 remove index 0 and then index 1.
            for (int j = 0; j < posdelete.size(); j++) {
                int p = Integer.parseInt(posdelete.get(j));
                System.out.println("Key to be deleted : " + temp.Fkeys.get(p - j));
                temp.Fkeys.remove(p - j);
            }

            // The record is stored back at its index, and its frame is rebuilt so the key table
            // drops the removed keys.
            ERModeler.entitylist.set(child_entity_pos, temp);
            Utilities ut = new Utilities();
            ut.update_entity(temp);

            ERModeler.relationlist.remove(pos);
            refresh();
        }
        refresh_tree();
    }

    /**
     * Returns the index of the first entity whose General_Name equals the given name exactly, case
     * included, or -1 when none matches, including for a null name.
     */
    public int check_entity_names(String Entity_name) {
        int entity_list_length = ERModeler.entitylist.size();
        int val = -1;
        for (int i = 0; i < entity_list_length; i++) {
            Entity et = (Entity) ERModeler.entitylist.get(i);
            String etname = et.General_Name;
            if (etname.equals(Entity_name)) {
                val = i;
                break;
            }
        }

        return val;

    }

    /**
     * Returns "Relation" plus the smallest positive number not yet used as a relation name. With
     * Relation1 and Relation3 present it returns Relation2. The loop ends because only finitely
     * many names can be taken.
     */
    public String generate_Relation_Name() {
        String name = null;
        for (int i = 1;; i++) {
            name = "Relation" + i;
            int chk = check_relation_names(name);
            if (chk == -1) {
                return name;
            }
        }
    }

    /**
     * Same search over entity names: with Entity1 and Entity2 present it returns Entity3.
     */
    public String generate_Entity_Name() {
        String name = null;
        for (int i = 1;; i++) {
            name = "Entity" + i;
            int chk = check_entity_names(name);
            if (chk == -1) {
                return name;
            }
        }
    }

    /**
     * Returns the index of the first relation with exactly this name, or -1.
     */
    public int check_relation_names(String Relation_name) {
        int relation_list_length = ERModeler.relationlist.size();
        int val = -1;
        for (int i = 0; i < relation_list_length; i++) {
            Relation rt = (Relation) ERModeler.relationlist.get(i);
            String rtname = rt.name;

            if (rtname.equals(Relation_name)) {
                val = i;
                break;
            }
        }

        return val;

    }

    /**
     * Opens the Relationship dialog; the mouse listener stores the parent and child names in
     * Relationship.parent and Relationship.child before calling this.
     */
    public void createRelationship(String entity1, String entity2) {
        Relationship reln = new Relationship();
        reln.setVisible(true);
    }

    /**
     * Loads a saved model: it resets the app, rebuilds the canvas at page size, recreates each
     * entity through create_Entity, then installs the relation list, filling in defaults for
     * relations saved without formatting. Entity indexes match the saved order because reset_app
     * empties entitylist and create_Entity appends.
     */
    public void open_model(ArrayList<Object> Et_list, ArrayList<Object> Rel_list) {

        generate_message(ERModeler.filePath + " File is being loaded.");

        Utilities ut = new Utilities();
        ut.reset_app();

        RelationBackground b = new RelationBackground();
        b.setSize(ERModeler.page_width, ERModeler.page_height);
        ERModeler.layered.setSize(ERModeler.page_width, ERModeler.page_height);
        ERModeler.layered.setPreferredSize(new Dimension(ERModeler.page_width, ERModeler.page_height));
        ERModeler.main_panel.setSize(ERModeler.page_width, ERModeler.page_height);
        ERModeler.main_panel.setPreferredSize(new Dimension(ERModeler.page_width, ERModeler.page_height));
        ERModeler.main_panel.setBounds(0, 0, ERModeler.page_width, ERModeler.page_height);
        ERModeler.main_panel.setLayout(null);
        ERModeler.layered.setLayout(new BorderLayout());

        // Index 0 puts main_panel ahead of the background in child order, and Swing paints
        // lower-index children on top, so frames are drawn over the relation background.
        ERModeler.layered.add(b, BorderLayout.CENTER, 1);
        ERModeler.layered.add(ERModeler.main_panel, BorderLayout.CENTER, 0);
        ERModeler.layered.repaint();

        ERModeler.enable_btns(true);

        int noofentities = Et_list.size();

        ERModeler.entity_tool = 1;
        System.out.println("Ia m here");
        for (int i = 0; i < noofentities; i++) {
            System.out.println("I am here");
            Entity temp = (Entity) Et_list.get(i);
            int entity_counter = temp.myList1.size();
            create_Entity(temp.x, temp.y, temp.width, temp.height, temp.myList1, entity_counter, temp.General_Name, temp.Keys, temp.title_bar_inactive, temp.table_background, temp.titleFont, temp.tableFont, temp.Fkeys, temp.Entity_constraint, temp.After_Script, temp.Before_Script);
            ((Entity) ERModeler.entitylist.get(i)).General_Caption = temp.General_Caption;
        }

        if (Rel_list != null) {
            int noofrelations = Rel_list.size();

            for (int i = 0; i < noofrelations; i++) {
                Relation temp = (Relation) Rel_list.get(i);

                // A null line colour marks a relation saved without formatting fields, so defaults
                // are filled in. Its child keys are then appended to the child entity's Fkeys, and
                // the entity grows 10 pixels per key: three keys on a height of 100 give 130,
                // before update_entity caps the height at 150.
                if (temp.linecolor == null) {
                    temp.linecolor = Color.BLACK;
                    temp.thickness = 2;
                    temp.not_for_replication = false;
                    temp.disabled_foreign_key_constraint = false;
                    temp.parent_Delete = "None";
                    temp.parent_Update = "None";
                    temp.child_Insert = "None";
                    temp.child_Update = "None";
                    int pos = check_entity_names(temp.child_entity_name);
                    if (pos != -1) {
                        Entity et = (Entity) ERModeler.entitylist.get(pos);
                        int noofkeychild = 0;
                        if (temp.key_child != null) {
                            noofkeychild = temp.key_child.size();
                        }
                        if (noofkeychild > 0) {
                            System.out.println("adding FKEYSSSS : in here");
                            if (et.Fkeys == null) {
                                et.Fkeys = new ArrayList<String>();
                            }

                            for (int j = 0; j < noofkeychild; j++) {
                                et.Fkeys.add(temp.key_child.get(j));
                            }

                            et.height = (noofkeychild * 10) + et.height;

                            System.out.println("Position" + pos);
                            // now update the et in entity list

                            ERModeler.entitylist.set(pos, et);
                            ut.update_entity(et);
                        }

                    }

                }
                // The passed list itself becomes the model's relation list, so the defaults
                // written into it are kept.
                Rel_list.set(i, temp);
            }
            ERModeler.relationlist = Rel_list;
        } else {
            ERModeler.relationlist = new ArrayList<Object>();
        }

        // Clicking the arrow button only when it is unselected ends loading in arrow mode and runs
        // the button's own action.
        if (ERModeler.btn_arrow.isSelected() == false) {
            ERModeler.btn_arrow.doClick();
        }

        generate_message("All Relations Created Successfully.");

        refresh();
        refresh_tree();

    }

    /**
     * Schedules a repaint of the whole layered canvas, which redraws relation lines after any
     * geometry change.
     */
    public static void refresh() {
        ERModeler.layered.repaint();
    }

    /**
     * Returns the index of the first relation, in list order, that has a segment within about 5
     * pixels of (x, y), or -1. Endpoints depend on the break point count. With none, the line runs
     * from the parent's centre to the child's top-left corner. With one or more, the end segments
     * join the first or last break point to an anchor from calculateAnchor on the parent or child,
     * and with several, consecutive break points are also joined.
     */
    public int findRelation(int x, int y) {
        int noofrelations = ERModeler.relationlist.size();
        int relationpos = -1;

        int flag = 0;
        for (int i = 0; i < noofrelations; i++) {
            Relation temp = (Relation) ERModeler.relationlist.get(i);

            int noofbreakpoints = 0;

            if (temp.BreakPoints != null) {
                noofbreakpoints = temp.BreakPoints.size();
            }
            // now find x , y of child and parent and selected x,y on the line between them

            Entity Parent_Entity = new Entity();
            Entity Child_Entity = new Entity();
            // Finds the parent and child records by name. An entity that matches the parent name
            // is not also checked against the child name.
            int noofentites = ERModeler.entitylist.size();
            for (int j = 0; j < noofentites; j++) {
                Entity etemp = (Entity) ERModeler.entitylist.get(j);
                String temp_name = etemp.General_Name;
                if (temp_name.equals(temp.parent_entity_name)) {
                    Parent_Entity = etemp;
                } else if (temp_name.equals(temp.child_entity_name)) {
                    Child_Entity = etemp;
                }
            }

            int x1 = 0, y1 = 0;
            if (noofbreakpoints == 0) {
                //the line runs from the middle x,y of the parent entity to the x,y of the child entity
                x1 = Math.round(Parent_Entity.x + (Parent_Entity.width) / 2);
                y1 = Math.round(Parent_Entity.y + (Parent_Entity.height) / 2);

                //now check whether selected x,y lies on the line btw x1,y1 and child entity x,y


                boolean present = isOnLine(x, y, x1, y1, Child_Entity.x, Child_Entity.y);

                if (present == true) {
                    //store the relation position in relationpos and return
                    relationpos = i;
                    flag = 1;
                    return relationpos;
                }
            }

            if (noofbreakpoints == 1) {
                //one line should be checked btw start and end

                Point S = (Point) temp.BreakPoints.get(0);

                //check whether point lies on line btw parent entity and breakpoint
                int[] point = calculateAnchor(Parent_Entity.x, Parent_Entity.y, S.x, S.y, Parent_Entity.height, Parent_Entity.width);

                boolean present = isOnLine(x, y, S.x, S.y, point[0], point[1]);
                if (present == true) {
                    //store the relation position in relationpos and return
                    relationpos = i;
                    flag = 1;
                    return relationpos;
                } else {
                    //check this point(x,y) with between the line btw breakpoint and the child entity

                    point = calculateAnchor(Child_Entity.x, Child_Entity.y, S.x, S.y, Child_Entity.height, Child_Entity.width);

                    present = isOnLine(x, y, S.x, S.y, point[0], point[1]);
                    if (present == true) {
                        //store the relation position in relationpos and return
                        relationpos = i;
                        flag = 1;
                        return relationpos;
                    }
                }
            } else if (noofbreakpoints > 1) {
                // A hit on an inner segment only records the index. The end-segment checks still
                // run, and the flag then stops the outer loop with the same result.
                for (int j = 0; j < noofbreakpoints - 1; j++) {
                    //check for point between pair of breakpoints
                    Point S = (Point) temp.BreakPoints.get(j);
                    Point E = (Point) temp.BreakPoints.get(j + 1);
                    //now check whether x,y lies on line drawn from S to E
                    boolean present = isOnLine(x, y, S.x, S.y, E.x, E.y);
                    if (present == true) {
                        relationpos = i;
                        flag = 1;
                        break;
                    }
                }

                Point S = (Point) temp.BreakPoints.get(0);
                //first check for point between parent and breakpoint
                //check whether point lies on line btw parent entity and breakpoint
                int[] point = calculateAnchor(Parent_Entity.x, Parent_Entity.y, S.x, S.y, Parent_Entity.height, Parent_Entity.width);
                boolean present = isOnLine(x, y, S.x, S.y, point[0], point[1]);
                if (present == true) {
                    //store the relation position in relationpos and return
                    relationpos = i;
                    flag = 1;
                    return relationpos;
                }
                Point E = (Point) temp.BreakPoints.get(noofbreakpoints - 1);
                // now check break point with child entity point

                point = calculateAnchor(Child_Entity.x, Child_Entity.y, E.x, E.y, Child_Entity.height, Child_Entity.width);

                present = isOnLine(x, y, E.x, E.y, point[0], point[1]);
                if (present == true) {
                    //store the relation position in relationpos and return
                    relationpos = i;
                    flag = 1;
                    return relationpos;
                }
            }
            if (flag == 1) {
                break;
            }
        }

        //if relation pos ==-1 then not found else relationpos = value ;
        return relationpos;

    }

    /**
     * Returns "relationIndex,pointIndex" for the first break point within 4 pixels on both axes,
     * scanning relations and their points in list order, or null when none is near. A point at
     * (100, 50) is matched by a click at (104, 46) but not by one at (105, 50).
     */
    public String findBreakPoint(int x, int y) {
        int noofrelations = ERModeler.relationlist.size();
        int breakpointfound = 0;
        int breakpointinrelation = -1;
        int breakpointpos = -1;
        String result = null;
        for (int i = 0; i < noofrelations; i++) {
            Relation temp = (Relation) ERModeler.relationlist.get(i);

            int noofbreakpoints = 0;

            if (temp.BreakPoints != null) {
                noofbreakpoints = temp.BreakPoints.size();
            }

            for (int j = 0; j < noofbreakpoints; j++) {
                Point p = (Point) temp.BreakPoints.get(j);
                int rx = p.x;
                int ry = p.y;

                if (Math.abs(rx - x) < 5 && Math.abs(ry - y) < 5) {
                    //associated point found
                    breakpointfound = 1;
                    breakpointinrelation = i;
                    breakpointpos = j;
                    break;
                }

            }
            if (breakpointfound == 1) {
                break;
            }
        }
        if (breakpointfound == 1) {

            result = "" + breakpointinrelation + "," + breakpointpos;
        }
        return result;
    }
    // returns 1 if (x3,y3) lies near the infinite line through (x1,y1) and (x2,y2),
    // 0 if it does not, -1 if both points coincide

    int PointIsOnLine(int x1, int y1, int x2, int y2, int x3, int y3) {
        double gradient, x01, y01, x02, y02;
        int x0, y0;

        // is it special case?
        if (x1 == x2 && y1 == y2) {
            return -1;
        }
        // is it a vertical line??
        if (x1 == x2) {
            return (x3 == x1) ? 1 : 0;
        }

        // is it a horizontal line
        if (y1 == y2) {
            return (y3 == y1) ? 1 : 0;
        }

        // lets get the gradient
        gradient = (double) (y2 - y1) / (x2 - x1);


        /* get the y co-ordinate of the line at x3 by getting the y axis intercept
         *  and adding the value of y at x3
         */
        y01 = y1 - (x1 * gradient);
        x01 = x1 - (y1 / gradient);
        y02 = y3 - (x3 * gradient);
        x02 = x3 - (y3 / gradient);





        // (int)(v + 0.5) rounds non-negative values to the nearest integer; negative values are
        // truncated toward zero after the shift.
        y0 = (int) (y02 + 0.5) - (int) (y01 + 0.5);
        x0 = (int) (x02 + 0.5) - (int) (x01 + 0.5);

        if (Math.abs(y0) <= 5 && Math.abs(x0) <= 5) {
            return 1;
        } else {
            return 0;
        }

    }
// returns true if point C lies on the line segment defined by the end
// points A and B

    boolean isOnLine(int x3, int y3, int x1, int y1, int x2, int y2) {
        // A result of -1 (both endpoints equal) is not rejected here, so a zero-length segment
        // falls through to the box test and matches points within 5 pixels of it.
        int result = PointIsOnLine(x1, y1, x2, y2, x3, y3);
        if (result == 0) {
            return false;
        }
        int lo_x, hi_x, lo_y, hi_y;

        // The segment's bounding box, widened by 5 pixels on every side, limits the match to the
        // segment. For (0,0)-(10,20) the point (20,40) lies on the line but outside the box and is
        // refused.
        lo_x = (x1 < x2) ? x1 : x2;
        hi_x = (x1 > x2) ? x1 : x2;
        lo_y = (y1 < y2) ? y1 : y2;
        hi_y = (y1 > y2) ? y1 : y2;


        if (x3 < lo_x - 5) {
            return false;
        }
        if (x3 > hi_x + 5) {
            return false;
        }
        if (y3 < lo_y - 5) {
            return false;
        }
        if (y3 > hi_y + 5) {
            return false;
        }
        return true;
    }

    /**
     * Returns the point on the rectangle at (x, y), H high and W wide, that faces the point (x1,
     * y1): a corner for diagonal positions and an edge midpoint for straight ones. For a rectangle
     * at (100, 50) sized 120 by 80, the point (300, 90) lies to the right within its height and
     * gets (220, 90). A point that fits none of the eight regions, such as one inside the
     * rectangle, gets the top-left corner (x, y).
     */
    public int[] calculateAnchor(int x, int y, int x1, int y1, int H, int W) {
        int p[] = new int[2];
        int xPoint = x;
        int yPoint = y;

        if (x1 < x && y1 < y) {
            xPoint = x;
            yPoint = y;
        } else {
            if (x1 >= x && x1 < x + W && y1 < y) {
                xPoint = Math.round(x + W / 2);
                yPoint = y;
            } else {
                if (x1 >= x + W && y1 < y) {
                    xPoint = x + W;
                    yPoint = y;
                } else {
                    if (x1 > x + W && y1 < y + H && y1 >= y) {
                        xPoint = x + W;
                        yPoint = Math.round(y + H / 2);
                    } else {
                        if (x1 >= x + W && y1 > y + H) {
                            xPoint = x + W;
                            yPoint = y + H;
                        } else {
                            if (x1 > x && x1 < x + W && y1 >= y + H) {
                                xPoint = Math.round(x + W / 2);
                                yPoint = y + H;
                            } else {
                                if (x1 <= x && y1 > y + H) {
                                    xPoint = x;
                                    yPoint = y + H;
                                } else {
                                    if (x1 < x && y1 > y && y1 <= y + H) {
                                        xPoint = x;
                                        yPoint = Math.round(y + H / 2);
                                    }//end if     
                                }//end else
                            }//end else
                        }//end else
                    }//end else
                }//end else
            }//end if
        }//end else
        p[0] = xPoint;
        p[1] = yPoint;
        return p;
    }
    
    /**
     * Replaces the tree model with a fresh one. Its root is "Model", with an "Entity" node listing
     * entity names in list order and, only when at least one relation exists, a "Relation" node
     * listing relation names. Two entities and no relations give Model, Entity, then E1 and E2 as
     * leaves.
     */
    static void refresh_tree(){
      //function for refreshing the tree 
      //add the entities part
      
      int entity_list_length = ERModeler.entitylist.size();
      int relation_list_length = ERModeler.relationlist.size();
      
      Object[] tree_et = new Object[entity_list_length+1] ;
      Object[] tree_rt = new Object[relation_list_length+1] ;      
      
      tree_et[0] = "Entity" ;
      tree_rt[0] = "Relation";
      
      Entity et;
      int i;
      String etname;
      
      for(i=0;i<entity_list_length;i++){
         et = (Entity)ERModeler.entitylist.get(i);
         etname = et.General_Name;
      tree_et[i+1] = etname;
      }
   
      Relation rt;
      String rtname;
      
      for(i=0;i<relation_list_length;i++){    
         rt = (Relation)ERModeler.relationlist.get(i);
         rtname = rt.name;
         tree_rt[i+1] = rtname;
      }
      if(relation_list_length > 0){
      Object[] hierarchy = { "Model", tree_et, tree_rt };
     
           
      DefaultMutableTreeNode root = processHierarchy(hierarchy);
      ERModeler.jTree1.setModel(new DefaultTreeModel(root));
      }else{
         Object[] hierarchy = { "Model", tree_et };
     
           
      DefaultMutableTreeNode root = processHierarchy(hierarchy);
      ERModeler.jTree1.setModel(new DefaultTreeModel(root));
      }
   
    }
 
             /**
              * Converts a nested array into tree nodes. The first element labels the node; each
              * later element becomes a leaf, or a subtree when it is itself an array. For example,
              * {"Model", {"Entity", "A"}} gives Model, then Entity, then A.
              */
             public static DefaultMutableTreeNode processHierarchy(Object[] hierarchy) {

        DefaultMutableTreeNode node = new DefaultMutableTreeNode(hierarchy[0]);
        DefaultMutableTreeNode child;
        for (int i = 1; i < hierarchy.length; i++) {
            Object nodeSpecifier = hierarchy[i];
            if (nodeSpecifier instanceof Object[]) {
                child = processHierarchy((Object[]) nodeSpecifier);
            } else {
                child = new DefaultMutableTreeNode(nodeSpecifier);
            }
            node.add(child);
        }
        return (node);

    }
   
   /**
    * Applies the current page width and height to main_panel, to the layered pane and to jPanel1
    * (preferred, minimum and maximum sizes). It then adds a newly built RelationBackground at
    * index 1 and main_panel at index 0, as open_model does, and repaints.
    */
   public static void page_size(){
      ERModeler.main_panel.setSize(ERModeler.page_width,ERModeler.page_height);        
        ERModeler.layered.setSize(ERModeler.page_width,ERModeler.page_height);        
        

        ERModeler.layered.setPreferredSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.layered.setMaximumSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.layered.setMinimumSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.layered.setPreferredSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        
        ERModeler.layered.setLayout(new BorderLayout());        
        
          
        ERModeler.jPanel1.setMinimumSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.jPanel1.setMaximumSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.jPanel1.setPreferredSize(new Dimension(ERModeler.page_width,ERModeler.page_height));        
        ERModeler.main_panel.setSize(ERModeler.page_width,ERModeler.page_height);        
        
        ERModeler.main_panel.setLayout(null);        
        
        RelationBackground b = new RelationBackground();
        b.setSize(ERModeler.page_width,ERModeler.page_height);        
        
               
         ERModeler.layered.add(b,BorderLayout.CENTER,1);        
         ERModeler.layered.add(ERModeler.main_panel,BorderLayout.CENTER,0);        
              
         ERModeler.layered.repaint();

   }
   
      public static void generate_message(String msg){
   
   // One Calendar instance feeds both formats, so the date and the time come from the same moment.
   Calendar currentDate = Calendar.getInstance(); //Get the current date
   SimpleDateFormat formatter= 
   new SimpleDateFormat("dd/MMM/yy");
   String dateNow = formatter.format(currentDate.getTime());      

   SimpleDateFormat formatter2= 
   new SimpleDateFormat("HH:mm:ss");
   String TimeNow = formatter2.format(currentDate.getTime());
    
    // Fills row message_counter with a 1-based sequence number, the date, the time and the text,
    // then moves on to the next row. If any write throws, the catch calls removeAll on the table
    // and the counter stays where it was.
    try{
        ERModeler.Tbl_Messages.setValueAt(String.valueOf(ERModeler.message_counter+1) ,ERModeler.message_counter,0);
        ERModeler.Tbl_Messages.setValueAt(dateNow,ERModeler.message_counter,1);
        ERModeler.Tbl_Messages.setValueAt(TimeNow,ERModeler.message_counter,2);
        ERModeler.Tbl_Messages.setValueAt(msg,ERModeler.message_counter,3);
        ERModeler.message_counter++;
    }catch(Exception e){
    ERModeler.Tbl_Messages.removeAll();
    }
 }

}
