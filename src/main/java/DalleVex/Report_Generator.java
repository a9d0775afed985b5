/*
 * Swing wizard window that writes a PDF description of the model held in ERModeler's static entity
 * and relationship lists, using iText. The user picks a target path and an optional title image
 * through file choosers, ticks which sections to include, and presses Generate Report. That
 * handler opens the shared document field, calls the chosen generate_* methods in a fixed order,
 * and closes the document. Each generate_* method appends headings, rules and tables straight to
 * that open document and only reads the model objects. The five Font fields supply the shared
 * heading and table styles.
 */
package DalleVex;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chapter;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Holds the output path, the image path and the document under construction, all shared between
 * the Generate handler and the section writers. A new document replaces the old one on each
 * Generate press, so one frame builds one report at a time.
 */
public class Report_Generator extends javax.swing.JFrame {
    /**
     * Set only in btn_select_fileActionPerformed, where it always gains a .pdf ending. It stays
     * null until a file is chosen. With it still null, opening the output stream throws and the
     * outer catch in the Generate handler reports the failure.
     */
    String reportpath;
    /**
     * Set from the chosen file in btn_select_imageActionPerformed and read only by
     * generate_title_page, and only when chk_title_image is ticked.
     */
    String imagepath;
    /**
     * Replaced with a new Document and opened on each Generate press. Every generate_* method adds
     * to this field, so those methods work only between that open and the close that follows them.
     */
    Document document ;
    
    
    /**
     * Cover-page font for the main title; t2 below is the subtitle font, and both are used only by
     * generate_title_page.
     */
    Font t1  = new Font(Font.FontFamily.HELVETICA, 40, Font.BOLD,BaseColor.BLUE );        
    Font t2= new Font(Font.FontFamily.HELVETICA, 28, Font.BOLD,BaseColor.BLACK );    
    /**
     * hf styles every section heading. h2f styles the per-item headings, such as a single
     * constraint, relationship or attribute. tbf styles the grey label cells in all tables.
     */
    Font hf= new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD,BaseColor.BLUE );   
    Font h2f= new Font(Font.FontFamily.HELVETICA, 18, Font.BOLD,BaseColor.BLACK );
    Font tbf= new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD,BaseColor.BLACK );
    /**
     * Builds the widgets, then replaces the close behaviour that initComponents set. Because this
     * call comes second, closing the window disposes only this frame instead of ending the
     * program. The window is then centred using the size pack gave it: a 1920x1080 screen and a
     * 520x560 frame give x = (1920-520)/2 = 700 and y = (1080-560)/2 = 260.
     */
    public Report_Generator() {
        initComponents();
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("ER Modeller v1.01 : Report Generator");
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // getSize is meaningful here only because pack already ran inside initComponents. Before
        // that the frame would report 0x0, and its corner, not its middle, would land at screen
        // centre.
        int w = this.getSize().width;
        int h = this.getSize().height;
        int x = (dim.width - w) / 2;
        int y = (dim.height - h) / 2;
        this.setLocation(x, y);
    }

   
    /**
     * Creates every widget and wires four listeners: the two pickers, the title toggle and
     * Generate. It lays everything out with two GroupLayouts, one inside pnl_title for the
     * cover-page fields and one for the content pane.
     */
    @SuppressWarnings("unchecked")
   
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel3 = new JLabel();
        jSeparator2 = new JSeparator();
        jLabel4 = new JLabel();
        txt_file_path = new JTextField();
        btn_select_file = new JButton();
        jLabel5 = new JLabel();
        chk_entity_details = new JCheckBox();
        chk_constraint_details = new JCheckBox();
        chk_relation_details = new JCheckBox();
        jLabel6 = new JLabel();
        chk_title = new JCheckBox();
        chk_comments = new JCheckBox();
        btn_Generate_Report = new JButton();
        pnl_title = new JPanel();
        jLabel7 = new JLabel();
        txt_title = new JTextField();
        txt_sub_title = new JTextField();
        jLabel8 = new JLabel();
        txt_image_path = new JTextField();
        jLabel9 = new JLabel();
        chk_title_image = new JCheckBox();
        btn_select_image = new JButton();
        chk_attribute_details = new JCheckBox();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        // Loads the logo as a classpath resource under the DalleVex package, so the image has to
        // be packaged beside the classes for the frame to build.
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/DalleVex/logo.png"))); 

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 18));
        jLabel2.setText("PDF Report Wizard");

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel3.setText("Select A File Where You Want To Generate The Report");

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12));
        jLabel4.setText("SQL Server 2008 Model");

        btn_select_file.setText("jButton1");
        btn_select_file.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_select_fileActionPerformed(evt);
            }
        });

        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel5.setText("What To Report :");

        chk_entity_details.setText("Entities");

      

        chk_constraint_details.setText("Check Constraint Rules");

        chk_relation_details.setText("Relationships");

        jLabel6.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel6.setText("Options");

        // The title page is on by default, which matches pnl_title being visible at start;
        // chk_titleActionPerformed keeps the two in step after that.
        chk_title.setSelected(true);
        chk_title.setText("Generate Title Page");
        chk_title.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chk_titleActionPerformed(evt);
            }
        });

        chk_comments.setText("Generate Comments");

        btn_Generate_Report.setFont(new java.awt.Font("Tahoma", 1, 11));
        btn_Generate_Report.setText("Generate Report");
        btn_Generate_Report.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_Generate_ReportActionPerformed(evt);
            }
        });

        jLabel7.setText("Document Title");

        jLabel8.setText("Sub Title");

        jLabel9.setText("Title Page Image");

        btn_select_image.setText("jButton1");
        btn_select_image.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_select_imageActionPerformed(evt);
            }
        });

        // Layout of the title panel. The title and subtitle fields stretch to the panel width. The
        // image path field is fixed at 128 wide, and a flexible gap pushes the 22-wide picker
        // button to the right edge.
        GroupLayout pnl_titleLayout = new GroupLayout(pnl_title);
        pnl_title.setLayout(pnl_titleLayout);
        pnl_titleLayout.setHorizontalGroup(
            pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_titleLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txt_sub_title)
                    .addGroup(pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnl_titleLayout.createSequentialGroup()
                            .addComponent(txt_image_path, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(btn_select_image, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                        .addGroup(pnl_titleLayout.createSequentialGroup()
                            .addGroup(pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel7)
                                .addComponent(jLabel8)
                                .addGroup(pnl_titleLayout.createSequentialGroup()
                                    .addComponent(jLabel9)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(chk_title_image)))
                            .addGap(0, 0, Short.MAX_VALUE)))
                .addComponent(txt_title))
                .addContainerGap())
        );
        // Vertically the fields stack label then field. The image label shares a baseline row with
        // its checkbox, and the path field shares the next row with its button. The trailing gap
        // of 0 to 32 pixels lets the panel stretch beside the checkbox column.
        pnl_titleLayout.setVerticalGroup(
            pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnl_titleLayout.createSequentialGroup()
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txt_sub_title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addGroup(pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(chk_title_image))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnl_titleLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txt_image_path, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_select_image))
                .addGap(0, 32, Short.MAX_VALUE))
        );

        chk_attribute_details.setText("Attributes");

        // Content pane layout. The 79-wide logo sits left of the heading block. The save-path
        // field stretches, with its 22-wide picker and a 20-pixel right gap. The checkbox column
        // sits 18 pixels left of pnl_title, and the Generate button has its own row, 100 pixels
        // in.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator2)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(txt_file_path)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(btn_select_file, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                                .addGap(20, 20, 20))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(30, 30, 30)
                                                .addComponent(jLabel4))
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(18, 18, 18)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)))))
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel5)
                                            .addComponent(chk_entity_details)
                                            .addComponent(chk_relation_details)
                                            .addComponent(jLabel6)
                                            .addComponent(chk_title)
                                            .addComponent(chk_comments)
                                            .addComponent(chk_constraint_details)
                                            .addComponent(chk_attribute_details))
                                        .addGap(18, 18, 18)
                                        .addComponent(pnl_title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 43, Short.MAX_VALUE))))
                        .addGroup(layout.createSequentialGroup()
                            .addGap(100, 100, 100)
                            .addComponent(btn_Generate_Report, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                            .addGap(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        // Vertically the order is header block, separator, prompt, path row, then pnl_title beside
        // the checkbox column, then the Generate button. The final container gap absorbs any extra
        // height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4))
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 6, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txt_file_path, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btn_select_file))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pnl_title, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(chk_entity_details)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chk_attribute_details)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(chk_constraint_details)
                        .addGap(1, 1, 1)
                        .addComponent(chk_relation_details)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chk_title)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(chk_comments)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(btn_Generate_Report)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        

        // pack must stay last so the frame is sized from the finished layout; the constructor
        // reads that size for centring.
        pack();
    }

   
    /**
     * Save dialog for the report target. Only an approved choice changes reportpath and the text
     * field, so cancelling keeps the previous path. The filter lists PDF files, but the user can
     * still type any name; the extension check below handles that.
     */
    private void btn_select_fileActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // Starts in the process's working directory rather than the user's home directory.
        chooser.setCurrentDirectory(new java.io.File("."));
        chooser.setFileFilter(new FileNameExtensionFilter("PDF Files", "PDF"));
        int sd = chooser.showSaveDialog(null);
        if (sd == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            reportpath =  file.getPath();
            chooser.getFileFilter().getDescription();
            // ".pdf" is appended when the name lacks it, in any case. "out" becomes "out.pdf" and
            // "out.pdf" stays.
            if (!reportpath.toLowerCase().endsWith(".pdf")) {
                reportpath = reportpath + ".pdf";
            }
            // Shows the path after the extension is added, so the field matches the file that will
            // be written.
            txt_file_path.setText(reportpath);
        }
    }                                  

  
    
    
    /**
     * Open dialog for the cover image. The filter lists directories and files whose extension is
     * jpeg in any case, but any file can still be typed. The chosen file is not checked here; it
     * is first read by Image.getInstance during generation. Cancelling keeps the earlier
     * imagepath.
     */
    private void btn_select_imageActionPerformed(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setCurrentDirectory(new java.io.File("."));
        chooser.setFileFilter(new FileNameExtensionFilter("JPEG", "JPEG"));
        int od = chooser.showOpenDialog(null);
        if (od == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            imagepath = file.toString();
            txt_image_path.setText(imagepath);
        }
    }
    
    /**
     * Builds the whole report. A fresh Document is bound to a PdfWriter on reportpath and opened.
     * The ticked sections are then written in a fixed order: title page, entity summary and
     * details, attribute summary and details, relationship summary and details, check constraint
     * summary and details. An exception from any section skips the remaining sections and leads to
     * the failure dialog; otherwise the success dialog follows the close.
     */
    private void btn_Generate_ReportActionPerformed(ActionEvent evt) {
        try{
       
        document = new Document();
        PdfWriter writer = null;
        try{
             
             // getInstance ties the writer to the document, so every later document.add goes into
             // this stream. Creating the FileOutputStream replaces any existing file at that path
             // before any section is written.
             writer = PdfWriter.getInstance(document, new FileOutputStream(reportpath));
         }catch(FileNotFoundException ex){
         }
         catch(DocumentException ex){
             
         }
        // open must come before the first add. With NO_COMPRESSION set right after, the page
        // content streams are stored uncompressed in the file.
        document.open();
   	writer.setCompressionLevel(PdfStream.NO_COMPRESSION);
        
        
        
         // The checkboxes are read at click time. The order of sections in the PDF is therefore
         // this code order, not the order in which the boxes were ticked.
         if(chk_title.isSelected()){
             generate_title_page();
         }
         // Each section pair writes its summary before its detail. Both read the same static
         // lists, so the two list items in the same order.
         if(chk_entity_details.isSelected()){
             generate_entity_report();
             generate_entity_detail_report();
         }
         if(chk_attribute_details.isSelected()){
           
             generate_attribute_report();
             generate_attribute_detail_report();
         }
         
        
        if(chk_relation_details.isSelected()){
     generate_relation_report();
     generate_relation_detail_report();
        }if(chk_constraint_details.isSelected()){
             
             generate_constraints_report();
             generate_constraints_details_report();
        }
        
        
        // Closing finishes the last page and the file; the success dialog appears only if close
        // returns normally.
        document.close();
        JOptionPane.showMessageDialog(rootPane, "PDF Report Generated Sucessfully");}
        catch(Exception ex){
            System.out.println("ERRRRRRORRRRRR");
            // Closing releases the file. It throws when no page was written yet.
            try{
                document.close();
            }catch(Exception e){
            }
            JOptionPane.showMessageDialog(rootPane, "PDF Report Could Not Be Generated: " + ex);
        }
    }
    
    
    
    /**
     * Writes one labelled two-column table per check constraint, entity by entity in list order.
     * For each entity, its own constraints come first and then those attached to each of its
     * attributes. Entity-level tables hold five label/value rows: Caption, Entity Name, Not For
     * Replication, Disabled Check Constraint and SQL Check. Attribute-level tables add an
     * Attribute Name row, making six.
     */
    public void generate_constraints_details_report()throws IOException, DocumentException {
    
        
         Paragraph p = new Paragraph("Check Constraints Details Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        // setNumberDepth(0) drops the chapter number, so the heading reads only its text. Each
        // section heading in this class is a Chapter built the same way.
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        document.add(Chunk.NEWLINE);
        // A blue 3-point rule across the full width (100 percent) opens the section under its
        // heading.
        document.add(new LineSeparator(3f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
        
        // Leaving a blank line
        document.add(Chunk.NEWLINE);
        
    int noofentities = ERModeler.entitylist.size();
    PdfPTable table = new PdfPTable(3);
   
    // Grouping the entity-level pass and the attribute-level pass inside this loop keeps all
    // constraints of one entity together in the output.
    for(int j = 0 ; j < noofentities ; j++){
          Entity et = (Entity) ERModeler.entitylist.get(j);
          int noofcheckconstraints = 0;
          // A null constraint list is treated as zero constraints, so an entity without one adds
          // nothing here.
          if(et.Entity_constraint != null)
          noofcheckconstraints = et.Entity_constraint.size();
          for(int i = 0 ; i < noofcheckconstraints ; i++){
           check_constraints cc = (check_constraints) et.Entity_constraint.get(i);
           
            p = new Paragraph("Check Constraint :" + cc.General_name,h2f);
           
           document.add(p);
           document.add(Chunk.NEWLINE);
           // The constraint heading is followed by a 3-point and a 2-point dark grey rule with
           // blank paragraphs between them, which separates each block from the previous table.
           document.add(new LineSeparator(3f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
           p  =  new Paragraph("\n");
           document.add(p);
           document.add(new LineSeparator(2f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
           p  =  new Paragraph("\n");
           document.add(p);
           // Cells fill the two columns left to right, so each label cell followed by its value
           // cell forms one row. Adding a single extra cell would shift every later label into the
           // value column.
           table = new PdfPTable(2);
           PdfPCell cell = new PdfPCell(new Phrase("Caption",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           // The header cell gets all four borders, and the bottom one is then drawn thicker.
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
          
           table.addCell( cc.General_caption );
           
           cell = new PdfPCell(new Phrase("Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           table.addCell( et.General_Name );
           
         
           cell = new PdfPCell(new Phrase("Not For Replication",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
          
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           // The flag fields go through String.valueOf, so the cell shows their text form, for
           // example true or false if the field is a boolean.
           table.addCell( String.valueOf(cc.not_for_replication) );
           
           
           cell = new PdfPCell(new Phrase("Disabled Check Constraint",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
          
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           table.addCell( String.valueOf(cc.disabled ));
           
           
           cell = new PdfPCell(new Phrase("SQL Check",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( cc.sql_query );
          
           
           
          
           document.add(table);
           
         
       }
          // Attribute-level pass over the same entity. Both the attribute list and each
          // attribute's constraint list may be null, and then count as empty.
          int noofattributes = 0 ;
          if(et.myList1 != null)
           noofattributes = et.myList1.size();
          
          for(int i = 0 ; i < noofattributes ; i++){
           Attributes a = (Attributes) et.myList1.get(i);
           int noofattributeconstraints = 0;
           if(a.Attribute_constraint != null)
            noofattributeconstraints = a.Attribute_constraint.size();
           for(int x = 0 ; x < noofattributeconstraints ; x++){
               check_constraints cc = (check_constraints) a.Attribute_constraint.get(x);
               // Here the rule comes before the heading, the reverse of the entity-level order
               // above, so attribute-level blocks open with a rule.
               document.add(Chunk.NEWLINE);
           document.add(new LineSeparator(3f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
                p = new Paragraph("Check Constraint :" + cc.General_name ,h2f);
           document.add(p);
           p  =  new Paragraph("\n");
           document.add(p);
           document.add(new LineSeparator(2f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
           p  =  new Paragraph("\n");
           document.add(p);
            table = new PdfPTable(2);
           PdfPCell cell = new PdfPCell(new Phrase("Caption",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
           table.addCell( cc.General_caption );
           
           cell = new PdfPCell(new Phrase("Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( et.General_Name );
            // The extra Attribute Name row ties the constraint to its attribute, giving six rows
            // against five for entity-level constraints.
            cell = new PdfPCell(new Phrase("Attribute Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
            table.addCell( a.General_Name );
            cell = new PdfPCell(new Phrase("Not For Replication",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           table.addCell( String.valueOf(cc.not_for_replication) );
           
           cell = new PdfPCell(new Phrase("Disabled Check Constraint",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( String.valueOf(cc.disabled ));
           
           cell = new PdfPCell(new Phrase("SQL Check",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( cc.sql_query );
          
           document.add(table);
           
           
           
           }
          }
    }
    
    
    
    }
    
    
         /**
          * Writes one three-column table of every check constraint: its name, Entity or Attribute
          * as its owner kind, and the owner's name. Rows follow the same walk as the detail
          * report. For entity Customer with constraint ck_row on the entity and ck_age on its
          * attribute age, the rows are ck_row | Entity | Customer, then ck_age | Attribute | age.
          */
         public void generate_constraints_report()throws IOException, DocumentException {
        Paragraph p = new Paragraph("Check Constraints Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        document.add(Chunk.NEWLINE);
        document.add(new LineSeparator(3f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
        // Leaving a blank line
        document.add(Chunk.NEWLINE);
        
        int noofentities = ERModeler.entitylist.size();
        PdfPTable table = new PdfPTable(3);
        // Header row of three grey cells whose thicker bottom border sets them apart from the data
        // rows.
        PdfPCell cell = new PdfPCell(new Phrase("Check Constraint Name",tbf));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.BOX);
        cell.setBorderColorBottom(BaseColor.BLACK);
        cell.setBorderWidthBottom(2f);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setUseBorderPadding(true);
        table.addCell(cell);
          
          
           
           
           cell = new PdfPCell(new Phrase("Type",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           cell = new PdfPCell(new Phrase("Object Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           // The table is added only once, after the walk, so a model with no constraints yields a
           // table with just the header row.
           for(int j = 0 ; j < noofentities ; j++){
          Entity et = (Entity) ERModeler.entitylist.get(j);
          int noofcheckconstraints = 0;
          if(et.Entity_constraint != null)
          noofcheckconstraints = et.Entity_constraint.size();
          for(int i = 0 ; i < noofcheckconstraints ; i++){
           check_constraints cc = (check_constraints) et.Entity_constraint.get(i);
          
           
           
           
           // Each constraint adds exactly three cells, one full row, so rows never drift across
           // columns.
           table.addCell( cc.General_name );
        
           table.addCell( "Entity");
           table.addCell( et.General_Name );
         
           
       }
          int noofattributes = 0 ;
          if(et.myList1 != null)
          noofattributes = et.myList1.size();
          
          for(int i = 0 ; i < noofattributes ; i++){
           Attributes a = (Attributes) et.myList1.get(i);
           int noofattributeconstraints = 0;
           if(a.Attribute_constraint != null)
           noofattributeconstraints = a.Attribute_constraint.size();
           for(int x = 0 ; x < noofattributeconstraints ; x++){
               check_constraints cc = (check_constraints) a.Attribute_constraint.get(x);
          
          
           table.addCell( cc.General_name );
            table.addCell( "Attribute");
          
          
            table.addCell( a.General_Name );
            
           }
          }
           
           
           }
        document.add(table);
        
   }
    
    
    
    
    
    
      /**
       * Writes a four-column summary of ERModeler.relationlist in list order, with one row per
       * relation: name, type, parent entity name and child entity name. The type cell is the
       * literal text Identifying.
       */
      public void generate_relation_report()throws IOException, DocumentException {
          
           Paragraph p = new Paragraph("Relationship Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        
        // Leaving a blank line
        document.add(Chunk.NEWLINE);
          document.add(new LineSeparator(3f, 100, BaseColor.BLACK, Element.ALIGN_LEFT, 0));
          document.add(Chunk.NEWLINE);
      int noofrelations = ERModeler.relationlist.size();
        PdfPTable table = new PdfPTable(4);
        PdfPCell cell = new PdfPCell(new Phrase("Relationship Name",tbf));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.BOX);
        cell.setBorderColorBottom(BaseColor.BLACK);
        cell.setBorderWidthBottom(2f);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setUseBorderPadding(true);
        table.addCell(cell);
           
        cell = new PdfPCell(new Phrase("Relationship Type",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           cell = new PdfPCell(new Phrase("Parent Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           cell = new PdfPCell(new Phrase("Child Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           // Four cells per relation put each relation on its own row.
           for(int j = 0 ; j < noofrelations ; j++){
        Relation temp = (Relation) ERModeler.relationlist.get(j);
        
        table.addCell(temp.name);
        table.addCell("Identifying");
        table.addCell(temp.parent_entity_name);
        table.addCell(temp.child_entity_name);
        
        
        
           }
           document.add(table);
          
          
      }
      
      
      
      
      
      
     /**
      * For each relationship, writes a block with up to three parts. First comes a six-row
      * property table: caption, type, mandatory parent, mandatory child, parent entity and child
      * entity. Next is a three-row referential integrity grid. Last, only when the relation has
      * parent keys, comes a two-column table pairing parent and child keys. The type and both
      * mandatory rows are literal text; the other rows come from the Relation's fields.
      */
     public void generate_relation_detail_report()throws IOException, DocumentException {
           Paragraph p = new Paragraph("Relationship Detail Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        document.add(Chunk.NEWLINE);
        
        document.add(new LineSeparator(3f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
          
          int noofrelations = ERModeler.relationlist.size();
        PdfPTable table ;
        PdfPCell cell ;
          for(int j = 0 ; j < noofrelations ; j++){
         Relation temp = (Relation) ERModeler.relationlist.get(j);
        // Each block opens with a 4-point black rule, which separates consecutive relationships
        // even when the previous block ended with a keys table.
        document.add(new LineSeparator(4f, 100, BaseColor.BLACK, Element.ALIGN_LEFT, 0));
        document.add(Chunk.NEWLINE);
        p = new Paragraph("Relationship :" + temp.name,h2f);
        document.add(p);
        document.add(Chunk.NEWLINE);
        // The no-argument LineSeparator draws iText's default thin rule.
        document.add(new LineSeparator());
           document.add(Chunk.NEWLINE);
        table = new PdfPTable(2);
        cell = new PdfPCell(new Phrase("Relationship Caption",tbf));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.BOX);
        cell.setBorderColorBottom(BaseColor.BLACK);
        cell.setBorderWidthBottom(2f);
        cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        cell.setUseBorderPadding(true);
        table.addCell(cell);
           
        table.addCell(temp.caption);
           
        cell = new PdfPCell(new Phrase("Relationship Type",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
        table.addCell("Identifyng");
        
        cell = new PdfPCell(new Phrase("Mandatory Parent",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
           table.addCell("Yes");
          
           cell = new PdfPCell(new Phrase("Mandatory Child",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
          
           table.addCell("Yes");
           
           
           
           cell = new PdfPCell(new Phrase("Parent Entity",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          
           table.addCell(temp.parent_entity_name);
           
        
           cell = new PdfPCell(new Phrase("Child Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           table.addCell(temp.child_entity_name);
           document.add(table);
           document.add(Chunk.NEWLINE);
           document.add(new LineSeparator());
           document.add(Chunk.NEWLINE);
           p = new Paragraph("Referential Integrity :",h2f);
        document.add(p);
        document.add(Chunk.NEWLINE);
        document.add(new LineSeparator());
        document.add(Chunk.NEWLINE);
        // Twelve cells give three rows. The header row has an empty corner, then Insert, Update
        // and Delete. The Parent row has a dash under Insert, then parent_Update and
        // parent_Delete. The Child row has child_Insert, child_Update and a dash under Delete.
        // Reordering any addCell call moves values under the wrong action.
        table = new PdfPTable(4);
        // The empty first cell is the top-left corner, which keeps Insert over the second column.
        table.addCell( "" );
        
        
        
        cell = new PdfPCell(new Phrase("Insert",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          
          
          
           cell = new PdfPCell(new Phrase("Update",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           cell = new PdfPCell(new Phrase("Delete",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           cell = new PdfPCell(new Phrase("Parent",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           // No parent insert value is shown; the dash fills the slot so Update and Delete stay
           // under their headers.
           table.addCell("-------");
           table.addCell(temp.parent_Update);
           table.addCell(temp.parent_Delete);
           
           cell = new PdfPCell(new Phrase("Child",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           table.addCell(temp.child_Insert);
           table.addCell(temp.child_Update);
           table.addCell("-------");
           
           
           // A null key_parent counts as zero keys, so such a relation ends right after the
           // integrity grid.
           int noofparentkeys = 0;
           if(temp.key_parent != null)
               noofparentkeys = temp.key_parent.size();
           // The grid is added before the keys check, so every relationship gets one.
           document.add(table);
           if(noofparentkeys > 0){
           document.add(Chunk.NEWLINE);
           document.add(new LineSeparator());
           document.add(Chunk.NEWLINE);
           p = new Paragraph("Keys :",h2f);
        document.add(p);
        document.add(Chunk.NEWLINE);
        document.add(new LineSeparator());
        document.add(Chunk.NEWLINE);
        table = new PdfPTable(2);
        
           
        
        cell = new PdfPCell(new Phrase("Parent Key",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          
          
          
           
          
           cell = new PdfPCell(new Phrase("Child Key",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           // Rows pair key_parent.get(i) with key_child.get(i) by index. If the child list is
           // shorter or null, get throws, and the catch writes a blank cell so the row still has
           // two cells. Parent keys [a, b] with child keys [x] give rows a | x and b | blank.
           // Child keys beyond key_parent's size are never read.
           for(int i = 0; i < noofparentkeys ; i++){
               // These println calls trace each key pair on standard output and do not affect the
               // PDF.
               System.out.println("Parent" + temp.key_parent.get(i));
               table.addCell(temp.key_parent.get(i));
               try{
               table.addCell(temp.key_child.get(i));
               System.out.println("Child" + temp.key_child.get(i));
               }catch(Exception e){
                   System.out.println("ERRORRR CHILD");
                   table.addCell(" ");
               }
              
               
           }
           document.add(table);
           document.add(Chunk.NEWLINE);
           document.add(new LineSeparator());
           document.add(Chunk.NEWLINE);
           }
          
          
          
              
          }
          
          
      }
      
      
     /**
      * For every attribute of every entity, writes a heading and up to three tables. First is a
      * seven-row summary: caption, owning entity, primary key, foreign key, data type with length,
      * not null and unique. Next, only if the attribute has any, is a table of its check
      * constraints. Last is a five-row properties table. The attribute list and the Keys array are
      * read directly, so each entity needs both.
      */
     public void generate_attribute_detail_report()throws IOException, DocumentException {
        
       
         Paragraph p = new Paragraph("Attributes Detail Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        
        
        p  =  new Paragraph("\n");
        document.add(p);
        
        
         document.add(new LineSeparator(3f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
          
          
          p  =  new Paragraph("\n");
        document.add(p);
          
        PdfPTable table = new PdfPTable(2);
          
          
          
          
          int noofentities = ERModeler.entitylist.size();
          PdfPCell cell;
          for(int i = 0 ; i < noofentities ; i++){
          Entity et = (Entity) ERModeler.entitylist.get(i);
          int noofattributes = et.myList1.size();
          int[] primary_key = et.Keys;
          for(int x = 0 ; x < noofattributes ; x++){
          Attributes temp = (Attributes) et.myList1.get(x);
          document.add(new LineSeparator(3f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
          document.add(Chunk.NEWLINE);
          // Each attribute block has a dark grey rule above its heading and a heavier 4-point
          // black rule under it.
          p = new Paragraph("Attribute :" + temp.General_Name, h2f);
          document.add(p);      
          document.add(Chunk.NEWLINE);
          document.add(new LineSeparator( 4f, 100, BaseColor.BLACK, Element.ALIGN_LEFT, 0));
          document.add(Chunk.NEWLINE);
        String pk = "No";
        String fk = "No";
        // Primary key membership is decided by name. Each of the first 100 slots of et.Keys that
        // is not -1 is an index into et.myList1, and the attribute at that index is compared with
        // the current one by General_Name. With Keys starting {2, -1, ...} over attributes id,
        // name and code, only code gets Yes. The array needs at least 100 slots, and each slot
        // other than -1 must be a valid index.
        for(int j  =  0; j<100 ; j++){
            if(primary_key[j] != -1){
            
               Attributes a = (Attributes) et.myList1.get(primary_key[j]);
               if(a.General_Name.equals(temp.General_Name)){
                   pk = "Yes";
                   break;
               }
            
        }
    }
        
         // Foreign key membership is a name match against et.Fkeys, where a null list means none.
         // The loop stops at the first match.
         int noofforeignkeys = 0;
         if(et.Fkeys != null )
             noofforeignkeys = et.Fkeys.size();
         for(int j = 0 ; j < noofforeignkeys ; j++){
             
            if(et.Fkeys.get(j).equals(temp.General_Name)){
                fk = "Yes";
                break;
            }
             
         }
         table = new PdfPTable(2);
         cell = new PdfPCell(new Phrase("Caption",tbf));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setBorder(Rectangle.BOX);
         cell.setBorderColorBottom(BaseColor.BLACK);
         cell.setBorderWidthBottom(2f);
         cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
         cell.setUseBorderPadding(true);
         table.addCell(cell);
          
           
           table.addCell( temp.General_caption );
           
           cell = new PdfPCell(new Phrase("Entity Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( et.General_Name );
        
        
        cell = new PdfPCell(new Phrase("Primary Key",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell(pk);
        
       
       cell = new PdfPCell(new Phrase("Foreign Key",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( fk );
        
        cell = new PdfPCell(new Phrase("Data Type",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           // Type and length share one cell, so type varchar with length 50 reads varchar(50).
           table.addCell( temp.DataType + "(" + temp.datatype_length +")");
        
           
           cell = new PdfPCell(new Phrase("Not Null",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
           // A null or empty flag prints as False; any other value is shown as stored.
           if(temp.Not_Null == null || temp.Not_Null.equals(""))
           table.addCell("False");
           else
           table.addCell(temp.Not_Null);
           
           cell = new PdfPCell(new Phrase("Unique",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           if(temp.Unique == null || temp.Unique.equals(""))
           table.addCell("False");
           else
           table.addCell(temp.Unique);
        
        
         document.add(table);
         document.add(Chunk.NEWLINE);
        // The Check Constraints table appears only for attributes with at least one constraint.
        // Each constraint adds two rows: its name, then Check with the SQL text. The name cell is
        // styled like a label, so each constraint stands apart within the one table.
        int noofcheckconstraints = 0;
        if(temp.Attribute_constraint != null)
        noofcheckconstraints = temp.Attribute_constraint.size();
        if(noofcheckconstraints > 0){
        p = new Paragraph("Check Constraints",h2f);
        document.add(p);
          document.add(Chunk.NEWLINE);
          document.add(new LineSeparator());
          document.add(Chunk.NEWLINE);
          // One table holds all of this attribute's constraints, and it is added once after the
          // loop.
          table = new PdfPTable(2);
        for(int j = 0 ; j < noofcheckconstraints ; j++){
           check_constraints cc = (check_constraints) temp.Attribute_constraint.get(j);
           
            
            
          cell = new PdfPCell(new Phrase("Constraint Name",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
           cell = new PdfPCell(new Phrase(cc.General_name, tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
          cell = new PdfPCell(new Phrase("Check",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           table.addCell( cc.sql_query );
           
            
        }
        document.add(table);
        }
        
   // The properties table appears for every attribute, with five label/value rows. Seed and
   // increment are written as given, while Identity, Not For Replication and Sparse fall back to
   // False when null or empty.
   p = new Paragraph("Attribute Properties" , h2f);
   document.add(p);
   document.add(Chunk.NEWLINE);
   document.add(new LineSeparator());
    document.add(Chunk.NEWLINE);
   table = new PdfPTable(2);
   cell = new PdfPCell(new Phrase("Identity",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           if(temp.Identity == null || temp.Identity.equals(""))
          table.addCell("False");
           else
          table.addCell( temp.Identity);
   
   cell = new PdfPCell(new Phrase("Identity Seed",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
        
        table.addCell( temp.identity_seed );
   
   cell = new PdfPCell(new Phrase("Identity Increment",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
       
        table.addCell( temp.identity_increment );
        
        
        cell = new PdfPCell(new Phrase("Not For Replication",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
           if(temp.not_for_replication == null || temp.not_for_replication.equals(""))
               table.addCell("False");
           else
        table.addCell(temp.not_for_replication);
        
        
        cell = new PdfPCell(new Phrase("Sparse",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
       
if(temp.sparse == null || temp.sparse.equals(""))
          table.addCell("False");
           else
        table.addCell( temp.sparse);
        document.add(table);
        
        // A blank paragraph and a default rule end each attribute block, so the next attribute's
        // dark grey rule follows a thin one.
        p = new Paragraph("\n");
        document.add(p);
        document.add(new LineSeparator());
        
                  
          
          
          }
          }
          
          
      }
     
    
      /**
       * Writes one five-column table covering every attribute of every entity in list order:
       * attribute name, owning entity, data type, and Yes or No for primary key and foreign key.
       * Keys are decided the same way as in generate_attribute_detail_report. Only the data type
       * is shown here, without its length.
       */
      public void  generate_attribute_report() throws IOException, DocumentException{
          Paragraph p  = new Paragraph("Attribute Report" , hf);
          p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        
        
        
        p = new Paragraph("\n");
        document.add(p);
          PdfPTable table;
          PdfPCell cell;
        
        
        // The same blank paragraph is added twice, giving two empty lines between the heading and
        // the table.
        document.add(p);
          table = new PdfPTable(5);
          cell = new PdfPCell(new Phrase("Attribute Name",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          cell = new PdfPCell(new Phrase("Entity Name",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
         
        cell = new PdfPCell(new Phrase("Data Type",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
       
       cell = new PdfPCell(new Phrase("Primary Key",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
      
       
       cell = new PdfPCell(new Phrase("Foreign Key",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
        
        
          
          int noofentities = ERModeler.entitylist.size();
          for(int i = 0 ; i < noofentities ; i++){
          Entity et = (Entity) ERModeler.entitylist.get(i);
          int noofattributes = et.myList1.size();
          int[] primary_key = et.Keys;
          for(int x = 0 ; x < noofattributes ; x++){
          Attributes temp = (Attributes) et.myList1.get(x);
          String pk = "No";
          String fk = "No";
              // This is the same name-based key lookup as in the detail report. A change to how
              // keys are stored has to be made here, there, and in the two entity reports, which
              // join the key names instead.
              for(int j  =  0; j<100 ; j++){
            if(primary_key[j] != -1){
               Attributes a = (Attributes) et.myList1.get(primary_key[j]);
               if(a.General_Name.equals(temp.General_Name)){
                   pk = "Yes";
                   break;
               }
            }
    }
        int noofforeignkeys = 0;
         if(et.Fkeys != null )
             noofforeignkeys = et.Fkeys.size();
         for(int j = 0 ; j < noofforeignkeys ; j++){
            if(et.Fkeys.get(j).equals(temp.General_Name)){
                fk = "Yes";
                break;
            }
         }
        // Five cells per attribute give one row each.
        table.addCell(temp.General_Name);
        table.addCell(et.General_Name);
        table.addCell(temp.DataType);
        table.addCell(pk);
        table.addCell(fk);
        
          }
          }
          document.add(table);
      }
      
    /**
     * Shows or hides the title panel to match the checkbox. The fields keep their text while
     * hidden, and generation reads only chk_title, not the panel's visibility.
     */
    private void chk_titleActionPerformed(ActionEvent evt) {
        pnl_title.setVisible(chk_title.isSelected());
    }

    
    
     /**
      * Writes a section per entity under its own left-aligned Entity heading. Each section has a
      * caption and primary key table, a six-column attribute table, the relationships that touch
      * the entity, and a one-column foreign key list. A table of the entity's own check
      * constraints follows when it has any. This method adds no overall heading; each entity's
      * chapter title serves as the heading.
      */
     public void generate_entity_detail_report() throws IOException, DocumentException{
        
         int noofentities = ERModeler.entitylist.size();
        
         for(int i = 0 ; i < noofentities ; i++){
             Entity et = (Entity) ERModeler.entitylist.get(i);
             
         Paragraph p = new Paragraph("Entity : "  + et.General_Name , hf);
        p.setAlignment(Element.ALIGN_LEFT);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        
         p = new Paragraph("\n");
        document.add(p);
        
        
        document.add(p);
         PdfPTable table = new PdfPTable(2);
         
         PdfPCell cell = new PdfPCell(new Phrase("Caption",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
          
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
           table.addCell(et.General_Caption);
           
           cell = new PdfPCell(new Phrase("Primary Keys",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           
           
           // Key names are joined in slot order with " , ", so Keys {0, 2, -1, ...} over id, name
           // and code gives "id , code". When every slot read is -1, Primary_key is still null
           // when the cell is added.
           String Primary_key = null;
          int[] primary_key = et.Keys;
          for(int j = 0; j<100 ; j++){
            if(primary_key[j] != -1){
               Attributes a = (Attributes) et.myList1.get(primary_key[j]);
               if(Primary_key == null)
                   Primary_key = a.General_Name;
               else
                   Primary_key = Primary_key + " , " + a.General_Name ;
            }
    }
        table.addCell(Primary_key);  
        document.add(table);
        p = new Paragraph("\n");
        document.add(p);
        p = new Paragraph("Attributes" , h2f);
        document.add(p);
        
        // The dashed divider is a plain text paragraph in the default font, not a LineSeparator
        // like the rules elsewhere.
        document.add(new Paragraph("-------------------------------------------------------------------------------------------------------------------------------"));
        p = new Paragraph("\n");
        document.add(p);
        
        
        
        
        table = new PdfPTable(6);
        cell = new PdfPCell(new Phrase("Attribute Name",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          cell = new PdfPCell(new Phrase("Data Type",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
         
        cell = new PdfPCell(new Phrase("Length",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
       
       cell = new PdfPCell(new Phrase("Null",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
       
       cell = new PdfPCell(new Phrase("Unique",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
         
        cell = new PdfPCell(new Phrase("Default",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
        
        
        
        // Each attribute adds six cells, one row: name, type, length, the Not_Null value, then
        // Unique and Default, which show False when null or empty.
        int noofattributes = et.myList1.size(); 
        for(int j = 0 ; j < noofattributes ; j++){
         Attributes a = (Attributes) et.myList1.get(j);
         table.addCell(a.General_Name);
         table.addCell(a.DataType);
         table.addCell(String.valueOf(a.datatype_length));
         table.addCell(String.valueOf(a.Not_Null));
         if(a.Unique == null || a.Unique.equals(""))
         table.addCell("False");
         else
         table.addCell(String.valueOf(a.Unique));
         if(a.default_value == null || a.default_value.equals(""))
         table.addCell("False");
         else
         table.addCell(String.valueOf(a.default_value));
        }
        
        document.add(table);
        
        p = new Paragraph("\n");
        document.add(p);
        p = new Paragraph("Relationships",h2f);
        document.add(p);
        
        document.add(new Paragraph("-------------------------------------------------------------------------------------------------------------------------------"));
        p = new Paragraph("\n");
        document.add(p);
        
        table = new PdfPTable(4);
        
         cell = new PdfPCell(new Phrase("Relationship Name",tbf));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.BOX);
          cell.setBorderColorBottom(BaseColor.BLACK);
          cell.setBorderWidthBottom(2f);
          cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
          cell.setUseBorderPadding(true);
         table.addCell(cell);
           
        cell = new PdfPCell(new Phrase("Relationship Type",tbf)); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
           
           
           cell = new PdfPCell(new Phrase("Parent Entity",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           cell = new PdfPCell(new Phrase("Child Entity",tbf));
           cell.setHorizontalAlignment(Element.ALIGN_CENTER);
           cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
           
        
           int noofrelations = ERModeler.relationlist.size();
           for(int j = 0 ; j < noofrelations ; j++){
        Relation temp = (Relation) ERModeler.relationlist.get(j);
        String ParentEntityName = temp.parent_entity_name;
        String ChildEntityName = temp.child_entity_name;
        
        
        // A relationship is listed when this entity is its parent or its child. A relation from
        // Order to OrderLine therefore appears under both entities. One whose parent and child are
        // both Order appears once, because the second test is skipped after the first succeeds.
        if(ParentEntityName.equals(et.General_Name) || ChildEntityName.equals(et.General_Name)){
           table.addCell(temp.name);
        table.addCell("Identifying");
        table.addCell(temp.parent_entity_name);
        table.addCell(temp.child_entity_name); }
        }
           
          
          document.add(table);
          p = new Paragraph("\n");
          document.add(p);
          p = new Paragraph("Foreign Keys",h2f);
          document.add(p);
          
          document.add(new Paragraph("-------------------------------------------------------------------------------------------------------------------------------"));
        p = new Paragraph("\n");
        document.add(p);
          
          
          // The header cell fills the single column, then each name in et.Fkeys takes its own row.
          // A null list leaves only the header.
          table = new PdfPTable(1);
        cell = new PdfPCell(new Phrase("Foreign Keys",tbf));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setBorder(Rectangle.BOX);
          cell.setBorderColorBottom(BaseColor.BLACK);
          cell.setBorderWidthBottom(2f);
          cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
          
          cell.setUseBorderPadding(true);
         table.addCell(cell);
        int noofforeignkeys = 0;
         if(et.Fkeys != null )
             noofforeignkeys = et.Fkeys.size();
         for(int j = 0 ; j < noofforeignkeys ; j++)
             table.addCell(et.Fkeys.get(j));
         
         document.add(table);
        
         int noofcheckconstraints = 0;
         if(et.Entity_constraint != null)
         noofcheckconstraints = et.Entity_constraint.size();
         // Entity check constraints get their own table only when there is at least one. Each
         // constraint adds two rows: a grey name row, whose name cell uses the default font rather
         // than tbf, and a Check( Sql ) row with the query text.
         if(noofcheckconstraints > 0){
          p = new Paragraph("\n");
        document.add(p);
        p = new Paragraph("Entity Check Constraints",h2f);
        document.add(p);
        
        document.add(new Paragraph("-------------------------------------------------------------------------------------------------------------------------------"));
        p = new Paragraph("\n");
        document.add(p);
          table = new PdfPTable(2);
        for(int j = 0 ; j < noofcheckconstraints ; j++){
         check_constraints cc = (check_constraints) et.Entity_constraint.get(j);
         cell = new PdfPCell(new Phrase("Check Constraint Name",tbf)); 
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setBorder(Rectangle.BOX);
          cell.setBorderColorBottom(BaseColor.BLACK);
          cell.setBorderWidthBottom(2f);
          cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
         
          cell.setUseBorderPadding(true);
          table.addCell(cell);
          
          cell = new PdfPCell(new Phrase(cc.General_name)); 
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorder(Rectangle.BOX);
          cell.setBorderColorBottom(BaseColor.BLACK);
          cell.setBorderWidthBottom(2f);
          cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
         
          cell.setUseBorderPadding(true);
         table.addCell(cell);
         table.addCell("Check( Sql )");
         table.addCell( cc.sql_query );
         
         
         
         
         
        }
        document.add(table);
         }
        
        
         }
    }
      
      /**
       * Writes one three-column table of all entities. A title cell spans the three columns, a
       * header row follows, and then each entity gets a row with its name, its joined primary key
       * names and its attribute count.
       */
      public void generate_entity_report() throws IOException, DocumentException{
        
         
         Paragraph p = new Paragraph("Entity Report", hf);
        p.setAlignment(Element.ALIGN_CENTER);
        Chapter chapter1 = new Chapter(p, 1);
        chapter1.setNumberDepth(0);
        document.add(chapter1);
        
         p = new Paragraph("\n");
        document.add(p);
        
        
        document.add(p);
         PdfPTable table = new PdfPTable(3);
         
         PdfPCell cell = new PdfPCell(new Phrase("Entity",tbf));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         // Colspan 3 makes this cell fill the whole first row, so the next three header cells
         // start row two.
         cell.setColspan(3);
          cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
         
         
        cell = new PdfPCell(new Phrase("Entity Name",tbf)); 
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          
          cell = new PdfPCell(new Phrase("Primary Keys",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
         
          
          cell = new PdfPCell(new Phrase("# Attributes",tbf));
          cell.setHorizontalAlignment(Element.ALIGN_CENTER);
          cell.setBorder(Rectangle.BOX);
           cell.setBorderColorBottom(BaseColor.BLACK);
           cell.setBorderWidthBottom(2f);
           cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
           
           cell.setUseBorderPadding(true);
           table.addCell(cell);
          
          
          int noofentities = ERModeler.entitylist.size();
          for(int i = 0 ; i < noofentities ; i++){
          Entity et = (Entity) ERModeler.entitylist.get(i);
          table.addCell(et.General_Name);
          // The count is the size of et.myList1, so an entity with attributes id, name and code
          // shows 3.
          int noofattributes = et.myList1.size();
          String Primary_key = null;
          int[] primary_key = et.Keys;
          for(int j = 0; j<100 ; j++){
            if(primary_key[j] != -1){
               Attributes a = (Attributes) et.myList1.get(primary_key[j]);
               if(Primary_key == null)
                   Primary_key = a.General_Name;
               else
                   Primary_key = Primary_key + " , " + a.General_Name ;
            }
    }
        table.addCell(Primary_key);
        table.addCell(String.valueOf(noofattributes));
          }
          document.add(table);
         
      }
      
   /**
    * Draws the cover from the current text of txt_title and txt_sub_title. It starts with four
    * blank lines and a 4-point blue rule, then the centred title at 40pt and subtitle at 28pt, and
    * a black rule. Next come the optional centred image and the fixed captions Model and SQL
    * Server 2008. Blue and black rules close the cover.
    */
   public void generate_title_page() throws IOException, DocumentException{
       
       
        // Four blank paragraphs push the title down the page before the first rule.
        Paragraph p = new Paragraph("\n");
        document.add(p);
        p = new Paragraph("\n");
        document.add(p);        
        p = new Paragraph("\n");
        document.add(p);
        p = new Paragraph("\n");
        document.add(p);
        document.add(new LineSeparator(4f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
        document.add(Chunk.NEWLINE);
        p = new Paragraph(txt_title.getText(),t1);
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
        p = new Paragraph(txt_sub_title.getText(),t2);
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
        document.add(Chunk.NEWLINE);
        document.add(new LineSeparator(3f, 100, BaseColor.BLACK, Element.ALIGN_LEFT, 0));
      
        // The same blank paragraph object is added twice here and once more after the image; each
        // add produces another empty line.
        p = new Paragraph("\n");
        document.add(p);
        document.add(p);
      // When the box is ticked, an image that cannot be read makes Image.getInstance throw, which
      // stops the whole report through the Generate handler's catch.
      if(chk_title_image.isSelected()){
        // Needs an image picked through btn_select_imageActionPerformed, the only place imagepath
        // is set. Ticking chk_title_image alone does not set it.
        Image image1 = Image.getInstance(imagepath);
        image1.setAlignment(Element.ALIGN_CENTER);
        document.add(image1);
      }
        // This blank line comes after the optional image, so the captions keep their gap whether
        // or not an image was added.
        document.add(p);
        p = new Paragraph("Model",  new Font(Font.FontFamily.HELVETICA, 22));
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
        
        p = new Paragraph("SQL Server 2008",  new Font(Font.FontFamily.HELVETICA, 20));
        p.setAlignment(Element.ALIGN_CENTER);
        document.add(p);
      
        document.add(Chunk.NEWLINE);
        document.add(new LineSeparator(2f, 100, BaseColor.BLUE, Element.ALIGN_LEFT, 0));
        p = new Paragraph("\n");
        document.add(p);
        document.add(new LineSeparator(4f, 100, BaseColor.BLACK, Element.ALIGN_LEFT, 0));
        
        
        
   }             
    /**
     * Widget fields assigned in initComponents. The handlers and generate_title_page read the
     * checkboxes, txt_title, txt_sub_title and pnl_title through them.
     */
    private JButton btn_Generate_Report;
    private JButton btn_select_file;
    private JButton btn_select_image;
    private JCheckBox chk_attribute_details;
    private JCheckBox chk_entity_details;
    private JCheckBox chk_title;
    private JCheckBox chk_constraint_details;
    private JCheckBox chk_relation_details;
    private JCheckBox chk_comments;
    private JCheckBox chk_title_image;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTextField txt_image_path;
    private JPanel pnl_title;
    /**
     * Only shows the chosen path. Generation writes to reportpath, so text typed into this field
     * does not change the output file.
     */
    private JTextField txt_file_path;
    private JTextField txt_sub_title;
    private JTextField txt_title;
    
}
