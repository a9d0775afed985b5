/*
 * Edits the look of one entity: its title bar colour, its table background colour, and the family
 * and size of its title and table fonts. load_formats fills the controls from the entity, or from
 * the look and feel where a value is null. The two colour buttons keep the picked colours in
 * fields, and Apply copies any picked colour and builds both fonts from the combo boxes. It then
 * sets the entity back into ERModeler.entitylist, calls Utilities.update_entity and closes.
 */
package DalleVex;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;

/**
 * Dialog that edits the title bar colour, table background colour, title font and table font of
 * the entity at one index of ERModeler.entitylist.
 */
public class Entity_Formater extends javax.swing.JFrame {

    /**
     * Sizes are strings so load_formats can select them by String.valueOf. A font size not in this
     * list, such as 15, leaves the size box on its current item, and Apply saves that item.
     */
    static final String[] sizes = {"8", "9", "10", "11", "12", "13", "14", "16", "18", "20", "24"};

    /**
     * Each colour stays null until the chooser returns one; Apply treats null as keeping the
     * entity's colour.
     */
    Color title_color, background_color;
    int entity_position;
    Entity et;

    /**
     * initComponents does not read et, so it can run first. load_formats needs both the controls
     * and et, so it comes last.
     */
    public Entity_Formater(Object entity, int pos) {
        initComponents();
        setTitle("Entity Formatter.");
        setLocationRelativeTo(null);
        et = (Entity) entity;
        entity_position = pos;
        load_formats();
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        title_color_show = new JTextField();
        background_color_show = new JTextField();
        btn_title_colour = new JButton();
        btn_background_colour = new JButton();
        cmb_title_font = new JComboBox<>();
        cmb_title_size = new JComboBox<>();
        cmb_table_font = new JComboBox<>();
        cmb_table_size = new JComboBox<>();
        btn_Apply = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Heading for the entity name, which load_formats fills in.
        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel2.setText("Title Bar Color");
        jLabel3.setText("Table Background");
        jLabel4.setText("Title Font");
        jLabel5.setText("Table Font");

        // These fields only show the chosen colours as their background.
        title_color_show.setEditable(false);
        title_color_show.setEnabled(false);
        background_color_show.setEditable(false);
        background_color_show.setEnabled(false);

        btn_title_colour.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/color-48x48.png"))); // NOI18N
        btn_title_colour.addActionListener(this::btn_title_colourActionPerformed);
        btn_background_colour.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/color-48x48.png"))); // NOI18N
        btn_background_colour.addActionListener(this::btn_background_colourActionPerformed);

        // The families are those of the local graphics environment. Each font box gets its own
        // model built on the same array.
        String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        cmb_title_font.setModel(new DefaultComboBoxModel<>(families));
        cmb_table_font.setModel(new DefaultComboBoxModel<>(families));
        cmb_title_size.setModel(new DefaultComboBoxModel<>(sizes));
        cmb_table_size.setModel(new DefaultComboBoxModel<>(sizes));

        btn_Apply.setText("Apply");
        btn_Apply.addActionListener(this::btn_ApplyActionPerformed);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(18)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jLabel1)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel2)
                                .addComponent(jLabel3)
                                .addComponent(jLabel4)
                                .addComponent(jLabel5))
                            .addGap(18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(title_color_show, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(btn_title_colour, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(background_color_show, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(btn_background_colour, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(cmb_title_font, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cmb_title_size, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(cmb_table_font, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(cmb_table_size, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
                        .addComponent(btn_Apply, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(18, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addGap(24)
                    .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel2)
                        .addComponent(title_color_show, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btn_title_colour))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.CENTER)
                        .addComponent(jLabel3)
                        .addComponent(background_color_show, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btn_background_colour))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(cmb_title_font, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cmb_title_size, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(cmb_table_font, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cmb_table_size, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18)
                    .addComponent(btn_Apply)
                    .addContainerGap())
        );

        pack();
    }

    /**
     * The chooser opens on the colour shown now, so an unchanged OK returns that same colour.
     */
    private void btn_title_colourActionPerformed(ActionEvent evt) {
        // Cancel returns null, which Apply treats as keeping the old colour.
        title_color = JColorChooser.showDialog(this, "Choose Title Bar Color", title_color_show.getBackground());
        if (title_color != null) {
            title_color_show.setBackground(title_color);
        }
    }

    /**
     * Same handling as the title colour, for the table background.
     */
    private void btn_background_colourActionPerformed(ActionEvent evt) {
        background_color = JColorChooser.showDialog(this, "Choose Table Background Color", background_color_show.getBackground());
        if (background_color != null) {
            background_color_show.setBackground(background_color);
        }
    }

    private void btn_ApplyActionPerformed(ActionEvent evt) {
        // Only a colour picked in this dialog replaces the stored one; otherwise the entity's
        // value, null included, is kept.
        et.title_bar_inactive = (title_color != null) ? title_color : et.title_bar_inactive;
        et.table_background = (background_color != null) ? background_color : et.table_background;
        // Both fonts are built as Font.PLAIN, so a bold or italic style is saved as plain. The
        // size is parsed from the selected string, so "12" becomes a 12 point font.
        et.titleFont = new Font(cmb_title_font.getSelectedItem().toString(), Font.PLAIN,
                Integer.parseInt(cmb_title_size.getSelectedItem().toString()));
        et.tableFont = new Font(cmb_table_font.getSelectedItem().toString(), Font.PLAIN,
                Integer.parseInt(cmb_table_size.getSelectedItem().toString()));
        // et is the object passed in, so set stores that same object at its index.
        ERModeler.entitylist.set(entity_position, et);
        // Called after all four values are set, so update_entity works from the new formats.
        new Utilities().update_entity(et);
        JOptionPane.showMessageDialog(rootPane, "Entity Format Saved.");
        this.dispose();
    }

    /**
     * Shows the entity's formats, or the look and feel's where the entity has none.
     */
    public final void load_formats() {
        jLabel1.setText("Entity : " + et.General_Name);
        // The fallbacks are the look and feel's inactive internal frame title colour and table
        // background. They are only shown here; the entity keeps null unless a colour is picked.
        title_color_show.setBackground(et.title_bar_inactive != null ? et.title_bar_inactive
                : UIManager.getColor("InternalFrame.inactiveTitleBackground"));
        background_color_show.setBackground(et.table_background != null ? et.table_background
                : UIManager.getColor("Table.background"));
        // With no stored font, the look and feel's internal frame title font and table font give
        // the family and size to show.
        Font title = et.titleFont != null ? et.titleFont : UIManager.getFont("InternalFrame.titleFont");
        Font table = et.tableFont != null ? et.tableFont : UIManager.getFont("Table.font");
        // setSelectedItem on a non-editable combo keeps the current item when the family is not in
        // the list, so Apply would save that item instead.
        cmb_title_font.setSelectedItem(title.getFamily());
        cmb_title_size.setSelectedItem(String.valueOf(title.getSize()));
        cmb_table_font.setSelectedItem(table.getFamily());
        cmb_table_size.setSelectedItem(String.valueOf(table.getSize()));
    }

    // Variables declaration - do not modify
    private JTextField background_color_show;
    private JButton btn_Apply;
    private JButton btn_background_colour;
    private JButton btn_title_colour;
    private JComboBox<String> cmb_table_font;
    private JComboBox<String> cmb_table_size;
    private JComboBox<String> cmb_title_font;
    private JComboBox<String> cmb_title_size;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField title_color_show;
    // End of variables declaration
}
