/*
 * Shows a small window for changing one relation's line colour and thickness. The constructor
 * builds and packs the controls, centres the window and fills the controls from the given
 * relation. The colour button only records a choice. Apply builds a replacement Relation from the
 * old one's fields and the new format, stores it at the same index in ERModeler.relationlist, asks
 * for a redraw and closes the window. Nothing reaches the list before Apply, so closing the window
 * discards any choice.
 */
package DalleVex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class Relation_Formater extends javax.swing.JFrame
{
    /**
     * Null until a colour is picked, and set back to null if the chooser is cancelled; Apply reads
     * null as keep the relation's own colour.
     */
    Color line_color;
    /**
     * Index in ERModeler.relationlist that Apply overwrites; it must still hold the edited
     * relation when Apply runs, or a different entry is replaced.
     */
    int relation_position;
    /**
     * The relation being edited; its fields are only read, to fill the controls and to copy into
     * the replacement.
     */
    Relation rt;
    /**
     * Ent must be a Relation, or the cast below throws ClassCastException.
     */
    public Relation_Formater(Object Ent,int pos) 
    {
        initComponents();
        setTitle("Relationship Formatter.");
        //Centering on Screen
         Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
         // Centring uses the packed size, so it must follow initComponents; before pack the frame
         // is 0x0 and its corner, not its middle, would land at the screen centre.
         int w = this.getSize().width;
         int h = this.getSize().height;
         int x = (dim.width-w)/2;
         int y = (dim.height-h)/2;
         this.setLocation(x, y);
        rt=(Relation)Ent;
        relation_position=pos;
        // Runs after rt is set, because it reads the relation's colour, thickness and caption.
        load_colors();
    }
    /**
     * Creates the controls, wires both buttons to their handlers and lays them out with
     * GroupLayout; the pack at the end gives the frame the size that the constructor centres.
     */
    private void initComponents() 
    {

        jTextField2 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        btn_line_colour = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        line_color_show = new javax.swing.JTextField();
        cmb_thickness = new javax.swing.JComboBox();
        btn_Apply = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        // Closing releases only this window, not the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        
        jLabel3.setText("Line Color");
        
        btn_line_colour.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/color-48x48.png"))); // NOI18N
        btn_line_colour.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                btn_line_colourActionPerformed(evt);
            }
        });
        
        jLabel4.setText("Line Thickness");
        
        // The colour field is a read-only swatch: only its background shows the current or chosen
        // colour.
        line_color_show.setEditable(false);
        line_color_show.setEnabled(false);
        
        // The blank last entry keeps the relation's current thickness in Apply.
        cmb_thickness.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", " " }));
        
        btn_Apply.setText("Apply");
        btn_Apply.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                btn_ApplyActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel1.setText("jLabel1");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The colour row and the thickness row share one trailing-aligned group so their right
        // ends line up under the title, and Apply is fixed at 179 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(btn_Apply, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(18)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel1)
                                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(jLabel3)
                                            .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(line_color_show, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(btn_line_colour, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(jLabel4)
                                            .addGap(18)
                                            .addComponent(cmb_thickness, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)))))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(126)
                                .addComponent(jLabel2))))
                    .addContainerGap(49, Short.MAX_VALUE))
        );
        // Top to bottom: title, a 31 pixel gap, the colour row, the thickness row, then Apply.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addGap(31)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(btn_line_colour, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addGap(0, 0, Short.MAX_VALUE))
                        .addComponent(line_color_show))
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(cmb_thickness, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18)
                    .addComponent(btn_Apply)
                    .addGap(43)
                    .addComponent(jLabel2))
        );
        
        pack();
    }                      
    private void btn_line_colourActionPerformed(ActionEvent evt) 
    {                                            
        // showDialog returns null when cancelled, which clears the swatch's own background and
        // line_color, so a later Apply keeps the relation's colour; the chooser opens on cyan, not
        // on the current colour.
        line_color = JColorChooser.showDialog(this, "Choose Title Background Color", Color.cyan);
        line_color_show.setBackground(line_color);
    }                                           
    private void btn_ApplyActionPerformed(ActionEvent evt) 
    {                                          
       // A new Relation replaces the list entry instead of rt being changed in place; each copied
       // field comes from rt, and BreakPoints is the same list object, not a copy.
       Relation obj=new Relation();
       // keep the current colour when none was chosen
       obj.linecolor=(line_color!=null)?line_color:rt.linecolor;
       // keep the current thickness when the blank entry is selected
       String thickness=this.cmb_thickness.getSelectedItem().toString().trim();
       // The other entries are "1" to "10" and the combo is not editable, so Integer.parseInt only
       // ever gets a valid number.
       obj.thickness=thickness.isEmpty()?rt.thickness:Integer.parseInt(thickness);
       obj.caption=rt.caption;
       obj.name=rt.name;
       obj.parent_entity_name=rt.parent_entity_name;
       obj.child_entity_name=rt.child_entity_name;
       obj.description=rt.description;
       
       obj.disabled_foreign_key_constraint=rt.disabled_foreign_key_constraint;
       obj.not_for_replication=rt.not_for_replication;
       obj.BreakPoints=rt.BreakPoints;
       obj.key_parent=rt.key_parent;
       obj.key_child=rt.key_child;
       obj.description=rt.description;
       
       obj.parent_Update=rt.parent_Update;
       obj.parent_Delete=rt.parent_Delete;
       obj.child_Insert=rt.child_Insert;
       obj.child_Update=rt.child_Update;
       // The replacement goes in at relation_position, so Utilities.refresh runs only after the
       // list holds the new entry, and dispose comes last.
       ERModeler.relationlist.set( relation_position, obj);
       JOptionPane.showMessageDialog(rootPane, "Relationship Format Saved.");
       Utilities.refresh();
       this.dispose();
    } 
    public final void load_colors()
    {
        line_color_show.setBackground(rt.linecolor);
        // On a non-editable combo this selects only an entry whose text equals the value;
        // otherwise the first entry, "1", stays selected and Apply writes 1 unless another entry
        // is picked.
        cmb_thickness.setSelectedItem(String.valueOf(rt.thickness));
        // Replaces the text set in initComponents with the relation's caption.
        jLabel1.setText("Relation : "+rt.caption);
    }
    // Variables declaration - do not modify                     
    private javax.swing.JButton btn_Apply;
    private javax.swing.JButton btn_line_colour;
    private javax.swing.JComboBox cmb_thickness;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField line_color_show;
    // End of variables declaration                   
}
