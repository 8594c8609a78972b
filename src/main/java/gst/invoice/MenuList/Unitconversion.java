/*
 * Swing form for keeping the unit conversions of an item. The user picks a company, then an item
 * group, then an item, each from lists read from the database. The item's code and base unit are
 * then looked up, and its stored conversions are listed in a one-column table. Add inserts a new
 * base unit, secondary unit and rate into table uc. Delete parses a table row back into its units
 * and rate, and refuses to delete when the secondary unit already appears in one of four detail
 * tables for that company and item. The company list loads when the form is shown, and the group,
 * item and secondary-unit lists reload each time their popup opens. Closing an upper popup clears
 * every field below it, so choices must be made top to bottom, and each handler opens its own
 * connection through DBCon.
 */
package gst.invoice.MenuList;

import gst.invoice.ComboboxToolTipRenderer;
import gst.invoice.DBCon;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * A JFrame whose widgets are built by initComponents and whose behaviour lives in the listener
 * methods below. Apart from the dialog reference used by Exit, all state is held in the Swing
 * components themselves.
 */
public class Unitconversion extends javax.swing.JFrame {

    /**
     * Dialog disposed by the Exit button; it stays null when the no-argument constructor is used.
     */
    JDialog jdialog = null;

    /**
     * Creates new form Unitconversion
     */
    public Unitconversion(JDialog jdialog) {
        // initComponents must run first, because it creates uc_table, which the header loop below
        // styles.
        initComponents();
        this.jdialog=jdialog;
        // One shared renderer paints every column header light blue. The model built in
        // initComponents has a single column, so the loop sets it once.
        DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184,204,228));
        for (int i = 0; i < uc_table.getModel().getColumnCount(); i++) {
            uc_table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }
    }

    /**
     * Builds the form without a dialog and without the coloured header; main uses this
     * constructor.
     */
    public Unitconversion() {
        initComponents();
        
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        UnitConversion_Panel = new javax.swing.JPanel();
        jPanel25 = new javax.swing.JPanel();
        cidtl_choice = new javax.swing.JComboBox<>();
        cbunit_choice = new javax.swing.JComboBox<>();
        cgn_choice = new javax.swing.JComboBox<>();
        ucadd_Button = new javax.swing.JButton();
        ciicode_tf = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel67 = new javax.swing.JLabel();
        jLabel68 = new javax.swing.JLabel();
        jLabel69 = new javax.swing.JLabel();
        jLabel70 = new javax.swing.JLabel();
        jLabel71 = new javax.swing.JLabel();
        ucexit_Button = new javax.swing.JButton();
        jLabel80 = new javax.swing.JLabel();
        csunit_choice = new javax.swing.JComboBox<>();
        jPanel1 = new javax.swing.JPanel();
        ucdelete_Button = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        uc_table = new javax.swing.JTable();
        cid_choice = new javax.swing.JComboBox<>();
        cucrate_tf = new javax.swing.JFormattedTextField();
        jLabel74 = new javax.swing.JLabel();

        // The frame has no title bar and cannot be resized, and closing it disposes only this
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(153, 153, 255));
        setUndecorated(true);
        setResizable(false);

        UnitConversion_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel25.setBackground(new java.awt.Color(255, 255, 255));
        // Titled line border around the input area, two pixels wide; the true argument gives the
        // line rounded corners.
        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Unit Conversion", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 11)));

        // Item list, editable so a name can be typed as well as picked from the loaded names.
        cidtl_choice.setEditable(true);
        cidtl_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // Only ancestorAdded is forwarded, and its handler is empty, so nothing happens when this
        // combo is shown.
        cidtl_choice.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                cidtl_choiceAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        // Opening the popup reloads the item names for the chosen company and group. Hiding it
        // runs the lookup that fills item code, base unit and the conversion table.
        cidtl_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                cidtl_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                cidtl_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
                cidtl_choicePopupMenuCanceled(evt);
            }
        });
        // This click handler and the action handler below are empty, so item details are loaded
        // only by the popup-hide handler.
        cidtl_choice.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                cidtl_choiceButtonClicked(evt);
            }
        });
        cidtl_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cidtl_choiceActionPerformed(evt);
            }
        });

        // Base unit is editable so setSelectedItem can display a unit that is not among its items.
        // No code here adds items to it.
        cbunit_choice.setEditable(true);
        cbunit_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // Disabled so the base unit can only come from the item lookup, never from the user.
        cbunit_choice.setEnabled(false);
        // Its popup handler is empty, so opening this list loads nothing.
        cbunit_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                cbunit_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        cbunit_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbunit_choiceActionPerformed(evt);
            }
        });

        // Group list, not editable. Its popup reloads groups for the chosen company, and closing
        // it clears everything below.
        cgn_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        cgn_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                cgn_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                cgn_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        cgn_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cgn_choiceActionPerformed(evt);
            }
        });

        // Add stores the conversion in uc and appends it to the table.
        ucadd_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_add.png"))); // NOI18N
        ucadd_Button.setText("Add");
        ucadd_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucadd_ButtonActionPerformed(evt);
            }
        });

        ciicode_tf.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // Item code is disabled, so the user cannot type one; Add and Delete read the value
        // written here by the item lookup.
        ciicode_tf.setEnabled(false);
        ciicode_tf.setPreferredSize(new java.awt.Dimension(4, 20));
        ciicode_tf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ciicode_tfActionPerformed(evt);
            }
        });

        // HTML label text in which the red asterisk marks required fields, matching the asterisks
        // on the field labels.
        jLabel2.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel67.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel67.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel68.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel68.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Group </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel69.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel69.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Details </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel70.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel70.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel71.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel71.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Base Unit </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        // Exit disposes the dialog given to the constructor rather than this frame.
        ucexit_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png"))); // NOI18N
        ucexit_Button.setText("Exit");
        ucexit_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucexit_ButtonActionPerformed(evt);
            }
        });

        jLabel80.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel80.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Secondary Unit </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        // Secondary unit, editable. Its popup loads every row of table units once company, group
        // and item are chosen.
        csunit_choice.setEditable(true);
        csunit_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        csunit_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                csunit_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        csunit_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                csunit_choiceActionPerformed(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Unit(s)"));

        // Delete removes the selected conversion from uc and from the table.
        ucdelete_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_delete.png"))); // NOI18N
        ucdelete_Button.setText("Delete");
        ucdelete_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ucdelete_ButtonActionPerformed(evt);
            }
        });

        // Cells are read-only, so each row keeps exactly the text built by Add or the lookup,
        // which Delete parses back.
        uc_table=new JTable(){
            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return false;
            }
        };
        // A single Conversion column of strings shaped like 1 kg = 12.0 box. There is no hidden
        // column for the stored keys, so Delete takes them from the text and the form.
        uc_table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Conversion"
            }
        ));
        jScrollPane2.setViewportView(uc_table);

        // Units panel: the table fills the width with a fixed 163-pixel height, and Delete sits
        // below it.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(69, 69, 69)
                .addComponent(ucdelete_Button)
                .addContainerGap(54, Short.MAX_VALUE))
            .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 163, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ucdelete_Button)
                .addGap(4, 4, 4))
        );

        // Company list, filled when the combo is shown; closing its popup resets every field below
        // it.
        cid_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        cid_choice.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                cid_choiceAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        cid_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                cid_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                cid_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        cid_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cid_choiceActionPerformed(evt);
            }
        });

        // The NumberFormatter may show grouping separators such as commas in the text, so Add
        // strips commas before parsing the rate.
        cucrate_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        cucrate_tf.setHorizontalAlignment(javax.swing.JFormattedTextField.TRAILING);

        jLabel74.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel74.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Conversion Rate </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        // Labels sit in a right-aligned column with 200-pixel fields beside them, the units panel
        // is to the right, and Add and Exit are placed at the bottom, 206 pixels from the right
        // edge.
        javax.swing.GroupLayout jPanel25Layout = new javax.swing.GroupLayout(jPanel25);
        jPanel25.setLayout(jPanel25Layout);
        jPanel25Layout.setHorizontalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addGap(93, 93, 93))
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel25Layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addComponent(jLabel70, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ciicode_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addComponent(jLabel74, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(7, 7, 7)
                                .addComponent(cucrate_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addGap(34, 34, 34)
                                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel71, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel80, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(csunit_choice, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cbunit_choice, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addGap(45, 45, 45)
                                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel69, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(cgn_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cid_choice, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(cidtl_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel25Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ucadd_Button)
                .addGap(37, 37, 37)
                .addComponent(ucexit_Button)
                .addGap(206, 206, 206))
        );
        // Vertically each label and its field share a baseline in a 25-pixel row, in the order
        // company, group, item, code, base unit, secondary unit and rate.
        jPanel25Layout.setVerticalGroup(
            jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel25Layout.createSequentialGroup()
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel25Layout.createSequentialGroup()
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel67, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(cid_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cgn_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel68, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cidtl_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel69, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(13, 13, 13)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(ciicode_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel70, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(cbunit_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel71, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(csunit_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel80, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel25Layout.createSequentialGroup()
                                .addGap(1, 1, 1)
                                .addComponent(cucrate_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addComponent(jLabel74, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(23, 23, 23)
                .addGroup(jPanel25Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ucadd_Button)
                    .addComponent(ucexit_Button))
                .addGap(20, 20, 20))
        );

        // The outer coloured panel leaves a 6-pixel margin around the bordered panel.
        javax.swing.GroupLayout UnitConversion_PanelLayout = new javax.swing.GroupLayout(UnitConversion_Panel);
        UnitConversion_Panel.setLayout(UnitConversion_PanelLayout);
        UnitConversion_PanelLayout.setHorizontalGroup(
            UnitConversion_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(UnitConversion_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel25, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );
        UnitConversion_PanelLayout.setVerticalGroup(
            UnitConversion_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(UnitConversion_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jPanel25, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        // The content pane stretches the outer panel to fill the frame.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(UnitConversion_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(UnitConversion_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred layout, and passing null to setLocationRelativeTo
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void cidtl_choiceAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_cidtl_choiceAncestorAdded
    }//GEN-LAST:event_cidtl_choiceAncestorAdded

    private void cidtl_choicePopupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cidtl_choicePopupMenuCanceled
    }//GEN-LAST:event_cidtl_choicePopupMenuCanceled

    /**
     * Runs when the item popup closes. It clears the dependent fields; then, if company, group and
     * item are all chosen, it loads the item's code and base unit and lists its stored
     * conversions.
     */
    private void cidtl_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cidtl_choicePopupMenuWillBecomeInvisible
        // Clearing comes first, so values from a previously chosen item do not remain when the
        // lookup finds nothing or fails.
        ciicode_tf.setText("");
        cbunit_choice.setSelectedIndex(-1);
        csunit_choice.setSelectedIndex(-1);
        cucrate_tf.setText("");
        int rows = uc_table.getRowCount();
        DefaultTableModel dm=(DefaultTableModel)uc_table.getModel();
        int rowCount = dm.getRowCount();
        // Rows are removed from the last index down, so each removal leaves the indexes still to
        // be visited unchanged; for 3 rows it removes 2, 1, then 0.
        for (int i = rowCount - 1; i >= 0; i--) {
            dm.removeRow(i);
        }
        // All three selections are query parameters; if any is missing, only the clearing above
        // happens.
        if(cgn_choice.getSelectedItem()!=null&&cidtl_choice.getSelectedItem()!=null&&cid_choice.getSelectedItem()!=null){
            try{
                Connection conn=DBCon.getConnection();
                // Only active items of the chosen company and group with exactly this name match.
                // The hsn, loc and rate columns are selected but not read.
                String q="select iname, ic, unit, hsn, loc,srate,prate,gstr,igstr from itm where cc=? and gm = ? and iname= ? and active = '1'";
                PreparedStatement statement=conn.prepareStatement(q);
                statement.setString(1, cid_choice.getSelectedItem().toString());
                statement.setString(2, cgn_choice.getSelectedItem().toString());
                statement.setString(3, cidtl_choice.getSelectedItem().toString());
                ResultSet rs=statement.executeQuery();
                String ic="";
                // If several rows match, the last one's code and unit remain. If none match, ic
                // stays empty and the code field stays blank.
                while(rs.next()){
                    ic=rs.getString("ic");
                    ciicode_tf.setText(ic);
                    // This works because cbunit_choice is editable; a non-editable JComboBox only
                    // selects values present in its list.
                    cbunit_choice.setSelectedItem(rs.getString("unit"));
                }
                // Conversions are keyed by company and item code, so the code just written to
                // ciicode_tf is read back as the second parameter.
                String q1="select bu,su,cr from uc where ci=? and ic = ?";
                PreparedStatement statement1=conn.prepareStatement(q1);
                statement1.setString(1, cid_choice.getSelectedItem().toString());
                statement1.setString(2, ciicode_tf.getText());
                ResultSet rs1=statement1.executeQuery();
                String bu="";
                String su="";
                double cr=0;
                while(rs1.next()){
                    bu=rs1.getString(1);
                    su=rs1.getString(2);
                    // The rate is read as a double, so a stored 12 appears as 12.0 in the row
                    // text.
                    cr=rs1.getDouble(3);
                    DefaultTableModel model = (DefaultTableModel) uc_table.getModel();
                    // Builds text such as 1 kg = 12.0 box. Delete splits on exactly these spaces
                    // and the ' = ' separator, so this format must match the one used in Add.
                    model.addRow(new Object[]{"1 "+bu+" = "+cr+" "+su});
                    
                }
                conn.close();
            }catch(Exception ex){
                // Any database error is shown in a message box over the panel, and the fields
                // cleared above stay empty.
                JOptionPane.showMessageDialog(UnitConversion_Panel, ex.getLocalizedMessage(), "Unit Conversion", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }//GEN-LAST:event_cidtl_choicePopupMenuWillBecomeInvisible

    private void cidtl_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cidtl_choicePopupMenuWillBecomeVisible
        // The list is emptied first, so each opening shows only items of the current company and
        // group, with no repeats from earlier openings.
        cidtl_choice.removeAllItems();
        // Without both a company and a group, the list stays empty and no connection is opened.
        if(cgn_choice.getSelectedItem()!=null&&cid_choice.getSelectedItem()!=null){
            try{
                Connection conn=DBCon.getConnection();
                String q="select iname from itm where cc=? and gm = ? and active = '1'";
                PreparedStatement statement=conn.prepareStatement(q);
                statement.setString(1, cid_choice.getSelectedItem().toString());
                statement.setString(2, cgn_choice.getSelectedItem().toString());
                ResultSet rs=statement.executeQuery();
                ComboboxToolTipRenderer renderer = new ComboboxToolTipRenderer();
                while(rs.next()){
                    String iname=rs.getString("iname");
                    cidtl_choice.addItem(iname);
                }
                // Adds type-ahead completion over the names just loaded.
                AutoCompleteDecorator.decorate(cidtl_choice);
                conn.close();
            }catch(Exception ex){
                JOptionPane.showMessageDialog(UnitConversion_Panel, ex.getMessage(), "Unit Conversion", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }//GEN-LAST:event_cidtl_choicePopupMenuWillBecomeVisible

    private void cidtl_choiceButtonClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_cidtl_choiceButtonClicked
    }//GEN-LAST:event_cidtl_choiceButtonClicked

    private void cidtl_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cidtl_choiceActionPerformed
    }//GEN-LAST:event_cidtl_choiceActionPerformed

    private void cbunit_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cbunit_choicePopupMenuWillBecomeVisible
    }//GEN-LAST:event_cbunit_choicePopupMenuWillBecomeVisible

    private void cbunit_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbunit_choiceActionPerformed
    }//GEN-LAST:event_cbunit_choiceActionPerformed

    /**
     * Runs when the group popup closes. It clears the item, code, units, rate and table, so a new
     * group starts with no item chosen.
     */
    private void cgn_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cgn_choicePopupMenuWillBecomeInvisible
        cidtl_choice.setSelectedIndex(-1);
        ciicode_tf.setText("");
        cbunit_choice.setSelectedIndex(-1);
        cucrate_tf.setText("");
        csunit_choice.setSelectedIndex(-1);
        cucrate_tf.setText("");
        ((DefaultTableModel)uc_table.getModel()).setRowCount(0);
    }//GEN-LAST:event_cgn_choicePopupMenuWillBecomeInvisible

    private void cgn_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cgn_choicePopupMenuWillBecomeVisible
        // Groups are reloaded from table gml on each opening; distinct keeps one entry per group
        // name for the company.
        cgn_choice.removeAllItems();
        try {
            // Without a company, the list stays empty and no connection is opened.
            if(cid_choice.getSelectedItem()!=null){
                Connection conn=DBCon.getConnection();
                String q="select distinct(gm) as gml from gml where cc=? and active ='1'";
                // Writes the query text to standard output.
                System.out.println("q= "+q);
                PreparedStatement statement=conn.prepareStatement(q);
                statement.setString(1, cid_choice.getSelectedItem().toString());
                ResultSet rs=statement.executeQuery();
                ComboboxToolTipRenderer renderer = new ComboboxToolTipRenderer();
                while(rs.next()){
                    String igroup=rs.getString("gml");
                    cgn_choice.addItem(igroup);
                }
                AutoCompleteDecorator.decorate(cgn_choice);
                conn.close();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(UnitConversion_Panel, ex.getMessage(), "Unit Conversion", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_cgn_choicePopupMenuWillBecomeVisible

    private void cgn_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cgn_choiceActionPerformed
    }//GEN-LAST:event_cgn_choiceActionPerformed

    /**
     * Collects every field as text, treating a missing selection as an empty string. It inserts
     * one row into uc only when every required value is present and the rate is above zero.
     */
    private void ucadd_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ucadd_ButtonActionPerformed
        String ci="";
        if(cid_choice.getSelectedItem()==null){
            ci="";
        }else{
            ci=cid_choice.getSelectedItem().toString();
        }
        String gn="";
        if(cgn_choice.getSelectedItem()==null){
            gn="";
        }else{
            // The group text takes part only in the required-field check below; it is not part of
            // the insert.
            gn=cgn_choice.getSelectedItem().toString().replace("'", "''");
        }
        String id="";
        if(cidtl_choice.getSelectedItem()==null){
            id="";
        }else{
            // The item name is also used only for the required-field check, not stored.
            id=cidtl_choice.getSelectedItem().toString().replace("'", "");
        }
        // The item code comes from the lookup, so it stays empty until an item popup has closed
        // with a matching row.
        String ic=ciicode_tf.getText();
        String unit="";
        if(cbunit_choice.getSelectedItem()==null){
            unit="";
        }else{
            unit=cbunit_choice.getSelectedItem().toString();
        }
        String sunit="";
        if(csunit_choice.getSelectedItem()==null){
            sunit="";
        }else{
            sunit=csunit_choice.getSelectedItem().toString();
        }
        double cr=0;
        // Commas are stripped before parsing, so formatted text like 1,250.5 gives 1250.5. An
        // empty field leaves the rate at 0, which the check below rejects.
        if(cucrate_tf.getText().length()>0){
            cr=Double.parseDouble(cucrate_tf.getText().replace(",", ""));
        }
        // The company is not part of this check. The rate must be strictly positive, so 0 or a
        // negative value falls through to the error message.
        if(gn.length()>0&&id.length()>0&&ic.length()>0&&unit.length()>0&&sunit.length()>0&&cr>0){
            try{
                Connection conn=DBCon.getConnection();
                // Values bind in the order company, item code, base unit, secondary unit and rate,
                // so this insert relies on uc's column order matching the names used by the select
                // queries.
                String q="insert into uc values(?,?,?,?,?)";
                PreparedStatement pins=conn.prepareStatement(q);
                pins.setString(1, ci);
                pins.setString(2, ic);
                pins.setString(3, unit);
                pins.setString(4, sunit);
                // The rate is stored as its Double.toString text, for example 12.0.
                pins.setString(5, String.valueOf(cr));
                pins.executeUpdate();
                DefaultTableModel model = (DefaultTableModel) uc_table.getModel();
                // The table row is added only after executeUpdate returns, so a failed insert
                // leaves the table unchanged.
                model.addRow(new Object[]{"1 "+unit+" = "+cr+" "+sunit});
                JOptionPane.showMessageDialog(this,"Successfully registered","Unit Conversion",JOptionPane.INFORMATION_MESSAGE,null);
                conn.close();
            }catch(Exception ex){
                // Any insert failure shows the exception message, and the form's fields keep their
                // values.
                JOptionPane.showMessageDialog(this,ex.getMessage(),"Unit Conversion",JOptionPane.ERROR_MESSAGE,null);
            }
        }else{
            JOptionPane.showMessageDialog(this,"Please fill in valid details for required fields","Unit Conversion",JOptionPane.ERROR_MESSAGE,null);
        }
    }//GEN-LAST:event_ucadd_ButtonActionPerformed

    private void ucexit_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ucexit_ButtonActionPerformed
        // Disposes the dialog passed to the constructor; this frame is not disposed here.
        jdialog.dispose();
    }//GEN-LAST:event_ucexit_ButtonActionPerformed

    /**
     * Reloads all units each time the popup opens, but only once company, group and item are
     * chosen; otherwise the list stays empty.
     */
    private void csunit_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_csunit_choicePopupMenuWillBecomeVisible
        csunit_choice.removeAllItems();
        if(cid_choice.getSelectedItem()!=null&&cgn_choice.getSelectedItem()!=null&&cidtl_choice.getSelectedItem()!=null){
            try{
                Connection conn=DBCon.getConnection();
                // The unit list is not filtered by company or item, so any known unit can be
                // chosen as secondary.
                String q="select unit from units";
                PreparedStatement statement=conn.prepareStatement(q);
                ResultSet rs=statement.executeQuery();
                while(rs.next()){
                    csunit_choice.addItem(rs.getString("unit"));
                }
                AutoCompleteDecorator.decorate(csunit_choice);
                conn.close();
            }catch(Exception ex){
                JOptionPane.showMessageDialog(this,ex.getMessage(),"Unit Conversion",JOptionPane.ERROR_MESSAGE,null);
            }
        }
        
    }//GEN-LAST:event_csunit_choicePopupMenuWillBecomeVisible

    private void csunit_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_csunit_choiceActionPerformed
    }//GEN-LAST:event_csunit_choiceActionPerformed

    /**
     * Deletes the selected conversion. It parses the units and rate back out of the row text and
     * checks that the secondary unit has no transaction detail. It then deletes the matching uc
     * row and removes the table row.
     */
    private void ucdelete_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ucdelete_ButtonActionPerformed
        DefaultTableModel model = (DefaultTableModel) uc_table.getModel();
        int srow=uc_table.getSelectedRow();
        if(srow>=0){
            int row = uc_table.getSelectedRow();
            // Row text has the form "1 <base unit> = <rate> <secondary unit>"
            String cdata = uc_table.getModel().getValueAt(row, 0).toString();
            // For the text 1 kg = 12.0 box, splitting on ' = ' with limit 2 gives 1 kg and 12.0
            // box. Splitting each part on its first space then gives kg as base unit, and 12.0 and
            // box as rate and secondary unit.
            String[] cdata_part=cdata.split(" = ",2);
            String cdata_part1=cdata_part[0];
            String cdata_part2=cdata_part[1];
            // The limit of 2 keeps a unit name with spaces whole, so 1 metric ton yields metric
            // ton.
            String[] cdata_bu=cdata_part1.split(" ",2);
            String[] cdata_su=cdata_part2.split(" ", 2);
            String bunit=cdata_bu[1];
            String sunit=cdata_su[1];
            // Item code and company come from the form, not the row, so they must still show the
            // item whose conversions are listed.
            String ic=ciicode_tf.getText();
            String cc=cid_choice.getSelectedItem().toString();
            // Parses rate text written by Double.toString, so values like 12.0 or 1.0E7 read back
            // unchanged.
            double cr = Double.parseDouble(cdata_su[0]);
            // The rate serves only as a guard here; the delete below matches on company, item
            // code, base unit and secondary unit, not on rate.
            if(bunit.length()>0&&sunit.length()>0&&cr>0){
                try{
                    // Only the secondary unit is checked against transactions; the base unit is
                    // not.
                    if(invUnit(cc, ic, sunit)){
                        Connection conn=DBCon.getConnection();
                        String q="delete from uc where ci = ? and ic = ? and bu=? and su=?";
                        System.out.println(q);
                        PreparedStatement pidel=conn.prepareStatement(q);
                        pidel.setString(1, cc);
                        pidel.setString(2, ic);
                        pidel.setString(3, bunit);
                        pidel.setString(4, sunit);
                        pidel.executeUpdate();
                        conn.close();
                        // The table row is removed only after the delete succeeds, so the table
                        // stays in step with uc.
                        model.removeRow(srow);
                    }else{
                        JOptionPane.showMessageDialog(this,"Sales / Purchase transaction already exists for "+sunit,"Delete Item",JOptionPane.ERROR_MESSAGE,null);
                    }
                }catch(Exception ex){
                    // Errors here are printed to the error stream only; no message is shown and
                    // the row stays in the table.
                    ex.printStackTrace();
                }
            }
        }else{
            // Nothing is deleted unless a row is selected.
            JOptionPane.showMessageDialog(this, "Please select the Row","Delete Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_ucdelete_ButtonActionPerformed

    // Returns false when the unit is already used in a sales or purchase document, or on error
    private boolean invUnit(String cc,String ic, String sunit){
        // Starts true and becomes false if any of the four lookups finds the unit or if anything
        // throws.
        boolean invunit=true;
        // try-with-resources closes the one connection shared by all four queries.
        try(Connection conn=DBCon.getConnection()){
            String q1="select unit from invdtl where cc =? and ic = ? and unit=?";
            PreparedStatement statement1=conn.prepareStatement(q1);
            statement1.setString(1, cc);
            statement1.setString(2, ic);
            statement1.setString(3, sunit);
            ResultSet rs1=statement1.executeQuery();
            String iunit="";
            // Each query filters on a unit equal to the non-empty sunit checked by the caller, so
            // any match leaves a non-empty string; keeping the last row is enough.
            while(rs1.next()){
                iunit=rs1.getString(1);
            }
            
            // billdtl names its columns icode and iunit rather than ic and unit.
            String q2="select iunit from billdtl where cc =? and icode = ? and iunit=?";
            PreparedStatement statement2=conn.prepareStatement(q2);
            statement2.setString(1, cc);
            statement2.setString(2, ic);
            statement2.setString(3, sunit);
            ResultSet rs2=statement2.executeQuery();
            String punit="";
            while(rs2.next()){
                punit=rs2.getString(1);
            }
            String q3="select unit from cddtl where cc =? and ic = ? and unit=?";
            PreparedStatement statement3=conn.prepareStatement(q3);
            statement3.setString(1, cc);
            statement3.setString(2, ic);
            statement3.setString(3, sunit);
            ResultSet rs3=statement3.executeQuery();
            String cunit="";
            while(rs3.next()){
                cunit=rs3.getString(1);
            }
            String q4="select unit from pcddtl where cc =? and ic = ? and unit=?";
            PreparedStatement statement4=conn.prepareStatement(q4);
            statement4.setString(1, cc);
            statement4.setString(2, ic);
            statement4.setString(3, sunit);
            ResultSet rs4=statement4.executeQuery();
            String dunit="";
            while(rs4.next()){
                dunit=rs4.getString(1);
            }
            // The four results are combined with OR, so a match in any one table blocks the
            // delete.
            if(iunit.length()>0||punit.length()>0||dunit.length()>0||cunit.length()>0){
                invunit=false;
            }
        }catch(Exception ex){
            // An error counts as in use, so a failed check never leads to a delete.
            invunit=false;
            ex.printStackTrace();
        }
        return invunit;
    }
    private void cid_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cid_choicePopupMenuWillBecomeInvisible
        // Closing the company popup clears every dependent field, so a new company starts without
        // a stale group, item or conversion list.
        reset();
    }//GEN-LAST:event_cid_choicePopupMenuWillBecomeInvisible

    private void cid_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_cid_choicePopupMenuWillBecomeVisible
    }//GEN-LAST:event_cid_choicePopupMenuWillBecomeVisible

    private void cid_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cid_choiceActionPerformed
    }//GEN-LAST:event_cid_choiceActionPerformed

    /**
     * Clears group, item, code, both units, rate and the table; the company itself stays selected.
     */
    private void reset(){
        cgn_choice.setSelectedIndex(-1);
        cidtl_choice.setSelectedIndex(-1);
        ciicode_tf.setText("");
        cbunit_choice.setSelectedIndex(-1);
        csunit_choice.setSelectedIndex(-1);
        cucrate_tf.setText("");
        int rows = uc_table.getRowCount();
        DefaultTableModel dm=(DefaultTableModel)uc_table.getModel();
        int rowCount = dm.getRowCount();
        // Same last-to-first removal as in the item lookup, so indexes stay valid while rows are
        // removed.
        for (int i = rowCount - 1; i >= 0; i--) {
            dm.removeRow(i);
        }
        
    }
    /**
     * Runs when the company combo joins a displayed component tree, so the company list is rebuilt
     * whenever the form is shown.
     */
    private void cid_choiceAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_cid_choiceAncestorAdded
        // Emptied first, so showing the form again does not repeat companies.
        cid_choice.removeAllItems();
        try{
            Connection conn=DBCon.getConnection();
            // distinct keeps one entry per company code among active rows.
            String q="select distinct(cc) from company where active='1'";
            PreparedStatement statement=conn.prepareStatement(q);
            ResultSet rs=statement.executeQuery();
            while(rs.next()){
                cid_choice.addItem(rs.getString("cc"));
            }
            conn.close();
        }catch(Exception ex){
            // Errors are both printed and shown in a message box.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this,ex.getMessage(),"Unit Conversion",JOptionPane.ERROR_MESSAGE,null);
                    
        }
    }//GEN-LAST:event_cid_choiceAncestorAdded

    private void ciicode_tfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ciicode_tfActionPerformed
    }//GEN-LAST:event_ciicode_tfActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Switches to Nimbus if it is installed; otherwise the default look and feel stays,
            // and the catches below only log failures.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Unitconversion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Unitconversion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Unitconversion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Unitconversion.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Built and shown on the event dispatch thread with the no-argument constructor,
                // so jdialog stays null and the header is not coloured.
                new Unitconversion().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JPanel UnitConversion_Panel;
    /**
     * Base unit of the chosen item, set only by the item lookup.
     */
    private javax.swing.JComboBox<String> cbunit_choice;
    private javax.swing.JComboBox<String> cgn_choice;
    /**
     * Company codes, loaded when the form is shown; Add, Delete and every lookup read the
     * selection from here.
     */
    private javax.swing.JComboBox<String> cid_choice;
    private javax.swing.JComboBox<String> cidtl_choice;
    /**
     * Item code from the lookup; the uc key together with the company code.
     */
    private javax.swing.JTextField ciicode_tf;
    private javax.swing.JComboBox<String> csunit_choice;
    /**
     * Conversion rate entered by the user; Add strips commas and parses it as a double.
     */
    private javax.swing.JFormattedTextField cucrate_tf;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel67;
    private javax.swing.JLabel jLabel68;
    private javax.swing.JLabel jLabel69;
    private javax.swing.JLabel jLabel70;
    private javax.swing.JLabel jLabel71;
    private javax.swing.JLabel jLabel74;
    private javax.swing.JLabel jLabel80;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Conversion rows as text; Delete relies on their exact format.
     */
    private javax.swing.JTable uc_table;
    private javax.swing.JButton ucadd_Button;
    private javax.swing.JButton ucdelete_Button;
    private javax.swing.JButton ucexit_Button;
    // End of variables declaration//GEN-END:variables
}
