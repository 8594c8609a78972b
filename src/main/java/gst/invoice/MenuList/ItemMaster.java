/*
 * Swing form that keeps per-company item groups (table gml) and item records (table itm) through
 * connections from DBCon. The company combo fills itself when it is first shown. The group,
 * item-name and unit combos clear their lists when their popups open and reload them from the
 * database when the mode allows it. Closing the group or item popup either asks ItemID for a fresh
 * item code (Create mode) or copies the stored itm row into the form (Update and Delete modes).
 * Three check-style radio buttons act as one mode switch, and Save reads every field and inserts,
 * updates or deactivates a row keyed by company and item code. Other buttons add or retire groups,
 * copy an item image into a per-company folder, open modal helper dialogs, and caption three
 * optional extra fields from a settings row read at construction.
 */
package gst.invoice.MenuList;

import gst.invoice.ComboboxToolTipRenderer;
import gst.invoice.DBCon;
import gst.invoice.ItemID;
import gst.invoice.Main;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * All form state lives in the Swing components declared at the bottom of the class; jdialog is the
 * only other field. Handlers talk to each other only through those components' selections and
 * text. For example, Save reads the mode from the three radio buttons and the keys from the
 * company combo and item-code field, so a change to one handler's clearing logic can change what
 * another handler later sees.
 */
public class ItemMaster extends javax.swing.JFrame {

    /**
     * Dialog closed by the Exit button. It is whatever the caller passes to the constructor, and
     * the standalone launcher in main passes null.
     */
    JDialog jdialog = null;

    /**
     * Builds the components first and only then reads the settings row. getItmMaster writes
     * captions and enabled flags into im_tl1..3 and im_label1..3, which do not exist until
     * initComponents has created them.
     */
    public ItemMaster(JDialog jdialog) {
        initComponents();
        this.jdialog = jdialog;
        getItmMaster();
    }

    /**
     * Creates every widget and binds each listener to one of the handler methods below. It then
     * nests three titled panels (company choice, group maintenance, item form) inside
     * ItemMaster_Panel, which sits in a scroll pane filling the content pane. Handler names used
     * in the listener classes must match the private methods further down.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        ItemMaster_Panel_ScrollPane = new javax.swing.JScrollPane();
        ItemMaster_Panel = new javax.swing.JPanel();
        jPanel30 = new javax.swing.JPanel();
        icc_choice = new javax.swing.JComboBox<>();
        jPanel24 = new javax.swing.JPanel();
        igadd_Button = new javax.swing.JButton();
        jLabel12 = new javax.swing.JLabel();
        igdelete_Button = new javax.swing.JButton();
        icgm_tf = new javax.swing.JComboBox<>();
        jPanel22 = new javax.swing.JPanel();
        icreate_rb = new javax.swing.JRadioButton();
        iupdate_rb = new javax.swing.JRadioButton();
        idelete_rb = new javax.swing.JRadioButton();
        iprocess_Button = new javax.swing.JButton();
        idtl_choice = new javax.swing.JComboBox<>();
        iunit_choice = new javax.swing.JComboBox<>();
        ign_choice = new javax.swing.JComboBox<>();
        icode_tf = new javax.swing.JTextField();
        iloc_tf = new javax.swing.JTextField();
        ihsn_tf = new javax.swing.JTextField();
        israte_tf = new javax.swing.JFormattedTextField();
        iprate_tf = new javax.swing.JFormattedTextField();
        igstr_tf = new javax.swing.JFormattedTextField();
        istock_tf = new javax.swing.JFormattedTextField();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        exit_Button = new javax.swing.JButton();
        calButton = new javax.swing.JButton();
        gstcal_Label = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        addunitc_Button = new javax.swing.JButton();
        jLabel14 = new javax.swing.JLabel();
        iimage_tf = new javax.swing.JTextField();
        add_Button = new javax.swing.JButton();
        clear_Button = new javax.swing.JButton();
        view_Button = new javax.swing.JButton();
        im_label1 = new javax.swing.JTextField();
        im_tl1 = new javax.swing.JLabel();
        im_label2 = new javax.swing.JTextField();
        im_tl2 = new javax.swing.JLabel();
        im_label3 = new javax.swing.JTextField();
        im_tl3 = new javax.swing.JLabel();
        settingButton = new javax.swing.JButton();
        profitButton = new javax.swing.JButton();

        // Closing the frame disposes it rather than ending the JVM, so other windows of the
        // program keep running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Item Master");
        // The frame has no title bar or border and cannot be resized. The fixed pixel sizes in the
        // layouts below therefore define its final look.
        setUndecorated(true);
        setResizable(false);

        ItemMaster_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel30.setBackground(new java.awt.Color(255, 255, 255));
        jPanel30.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Select Company ID", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 12))); // NOI18N

        icc_choice.setFont(new java.awt.Font("Times New Roman", 0, 12)); // NOI18N
        // The company list loads in icc_choiceAncestorAdded when the combo joins a displayed
        // hierarchy, not in the constructor. That handler clears the list first, so repeated
        // ancestor events do not duplicate entries.
        icc_choice.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                icc_choiceAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        icc_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                icc_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        // Picking a company fires icc_choiceActionPerformed, which wipes the mode and item fields
        // so data from the previous company cannot be saved under the new one.
        icc_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                icc_choiceActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel30Layout = new javax.swing.GroupLayout(jPanel30);
        jPanel30.setLayout(jPanel30Layout);
        jPanel30Layout.setHorizontalGroup(
            jPanel30Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel30Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(icc_choice, 0, 235, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel30Layout.setVerticalGroup(
            jPanel30Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel30Layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(icc_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(29, Short.MAX_VALUE))
        );

        jPanel24.setBackground(new java.awt.Color(255, 255, 255));
        jPanel24.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Create Item Group", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 12))); // NOI18N

        igadd_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_add.png"))); // NOI18N
        igadd_Button.setText("Add");
        igadd_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                igadd_ButtonActionPerformed(evt);
            }
        });

        jLabel12.setText("(e.g. Stationery,Spare parts etc. )");

        igdelete_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_delete.png"))); // NOI18N
        igdelete_Button.setText("Delete");
        igdelete_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                igdelete_ButtonActionPerformed(evt);
            }
        });

        // Editable, so the user can either type a new group name for Add or pick an existing one
        // from the popup for Delete. Both buttons read getSelectedItem, which holds the typed text
        // once it is committed.
        icgm_tf.setEditable(true);
        icgm_tf.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        // Opening this popup reloads the group list and also runs reset, so the item form below is
        // cleared whenever the group maintenance list is opened.
        icgm_tf.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                icgm_tfPopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                icgm_tfPopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        icgm_tf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                icgm_tfActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel24Layout = new javax.swing.GroupLayout(jPanel24);
        jPanel24.setLayout(jPanel24Layout);
        jPanel24Layout.setHorizontalGroup(
            jPanel24Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel24Layout.createSequentialGroup()
                .addGroup(jPanel24Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel24Layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(jPanel24Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel12)
                            .addGroup(jPanel24Layout.createSequentialGroup()
                                .addComponent(igadd_Button)
                                .addGap(42, 42, 42)
                                .addComponent(igdelete_Button))))
                    .addGroup(jPanel24Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(icgm_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 304, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel24Layout.setVerticalGroup(
            jPanel24Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel24Layout.createSequentialGroup()
                .addComponent(icgm_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel24Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(igadd_Button)
                    .addComponent(igdelete_Button))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel22.setBackground(new java.awt.Color(255, 255, 255));
        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Create Item Master", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 12))); // NOI18N

        // The three mode buttons are plain JRadioButtons with no ButtonGroup. Mutual exclusion
        // comes only from their action handlers, which clear the other two whenever one becomes
        // selected.
        icreate_rb.setBackground(new java.awt.Color(255, 255, 255));
        icreate_rb.setFont(new java.awt.Font("Times New Roman", 1, 12));
        icreate_rb.setText("Create");
        icreate_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                icreate_rbActionPerformed(evt);
            }
        });

        iupdate_rb.setBackground(new java.awt.Color(255, 255, 255));
        iupdate_rb.setFont(new java.awt.Font("Times New Roman", 1, 12));
        iupdate_rb.setText("Update");
        iupdate_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iupdate_rbActionPerformed(evt);
            }
        });

        idelete_rb.setBackground(new java.awt.Color(255, 255, 255));
        idelete_rb.setFont(new java.awt.Font("Times New Roman", 1, 12));
        idelete_rb.setText("Delete");
        idelete_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                idelete_rbActionPerformed(evt);
            }
        });

        // Save dispatches on whichever mode button is selected. With none selected it only shows
        // an error.
        iprocess_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_save.png"))); // NOI18N
        iprocess_Button.setText("Save");
        iprocess_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iprocess_ButtonActionPerformed(evt);
            }
        });

        // Editable so that in Create mode a new item name can be typed. In Update and Delete modes
        // the popup is filled with existing active names for the chosen company and group.
        idtl_choice.setEditable(true);
        idtl_choice.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        idtl_choice.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                idtl_choiceAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        // Popup open reloads names, and popup close either generates a code or loads the chosen
        // item. Cancel has an empty handler.
        idtl_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                idtl_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                idtl_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
                idtl_choicePopupMenuCanceled(evt);
            }
        });
        idtl_choice.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                idtl_choiceButtonClicked(evt);
            }
        });
        idtl_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                idtl_choiceActionPerformed(evt);
            }
        });

        // Editable, so a unit not present in the units table can still be typed and saved. The
        // popup only offers rows from that table.
        iunit_choice.setEditable(true);
        iunit_choice.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        iunit_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                iunit_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        iunit_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iunit_choiceActionPerformed(evt);
            }
        });

        // Not editable: the item group must come from the list loaded out of gml for the selected
        // company and cannot be typed.
        ign_choice.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        ign_choice.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                ign_choicePopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                ign_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });
        ign_choice.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ign_choiceActionPerformed(evt);
            }
        });

        // Read-only because the code is either generated by ItemID in Create mode or loaded from
        // itm in Update and Delete modes. Save uses it as the row key.
        icode_tf.setEditable(false);
        icode_tf.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        iloc_tf.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        ihsn_tf.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        // Formatted with a default NumberFormatter, so committed values can be shown with grouping
        // commas such as "1,250.5". Save strips commas before parsing for that reason.
        israte_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        israte_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        iprate_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        iprate_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        igstr_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        igstr_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        istock_tf.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.NumberFormatter()));
        istock_tf.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        // The asterisks mark the four fields Save insists on: item group, item details, item code
        // and unit. HSN, rack, prices, GST rate, stock and image are optional and default to empty
        // text or zero.
        jLabel2.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel1.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Opening Stock Qty. </font>\n</body>\n</html>");

        jLabel3.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel3.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">GST Rate % </font>\n</body>\n</html>");

        jLabel4.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel4.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Purchase Price </font>\n</body>\n</html>");

        jLabel5.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel5.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Sale Price </font>\n</body>\n</html>");

        jLabel6.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel6.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Group </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel7.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel7.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Details </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel8.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel8.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Item Code </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel9.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel9.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Unit </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        jLabel10.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel10.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">HSN/SAC </font>\n</body>\n</html>");

        jLabel11.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel11.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Rack No.</font> </body> </html>");

        exit_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png"))); // NOI18N
        exit_Button.setText("Exit");
        exit_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exit_ButtonActionPerformed(evt);
            }
        });

        calButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/Calculator.png"))); // NOI18N
        calButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                calButtonActionPerformed(evt);
            }
        });

        // A clickable label rather than a button. The mouse listener opens the GST calculator and
        // the key listener's handler is empty.
        gstcal_Label.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/gst cal.png"))); // NOI18N
        gstcal_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                gstcal_LabelMouseClicked(evt);
            }
        });
        gstcal_Label.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                gstcal_LabelKeyPressed(evt);
            }
        });

        jLabel13.setText("(e.g. Place where your goods are stored)");

        addunitc_Button.setBackground(new java.awt.Color(51, 0, 204));
        addunitc_Button.setFont(new java.awt.Font("Times New Roman", 1, 12));
        addunitc_Button.setText("Unit Conversion");
        // Both a mouse listener and an action listener are attached. The mouse handler is empty,
        // so only the action handler opens the dialog.
        addunitc_Button.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                addunitc_ButtonMouseClicked(evt);
            }
        });
        addunitc_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addunitc_ButtonActionPerformed(evt);
            }
        });

        jLabel14.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        jLabel14.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Image</font> </body> </html>");

        // Read-only. Its text comes only from add_Button (path of the copied file), clear_Button
        // (empty) or an itm row loaded for Update and Delete.
        iimage_tf.setEditable(false);
        iimage_tf.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        add_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_add_a_photo.png"))); // NOI18N
        add_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                add_ButtonActionPerformed(evt);
            }
        });

        clear_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_clear.png"))); // NOI18N
        clear_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clear_ButtonActionPerformed(evt);
            }
        });

        view_Button.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png"))); // NOI18N
        view_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                view_ButtonActionPerformed(evt);
            }
        });

        im_label1.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        // Disabled with a placeholder caption until getItmMaster finds a settings row whose flag
        // for this slot is not "0".
        im_tl1.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        im_tl1.setText("Label 1");
        im_tl1.setEnabled(false);

        im_label2.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        im_tl2.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        im_tl2.setText("Label 2");
        im_tl2.setEnabled(false);

        im_label3.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N

        im_tl3.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        im_tl3.setText("Label 3");
        im_tl3.setEnabled(false);

        settingButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/setting.png"))); // NOI18N
        settingButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingButtonActionPerformed(evt);
            }
        });

        profitButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/icons_profit.png"))); // NOI18N
        profitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                profitButtonActionPerformed(evt);
            }
        });

        // Item panel layout. Code, extra label fields, image row and unit are on the left, prices,
        // stock and rack on the right, and the mode buttons with the profit, settings and
        // calculator icons across the top.
        javax.swing.GroupLayout jPanel22Layout = new javax.swing.GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(icode_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addComponent(im_tl1, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(im_label1, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addComponent(im_tl2, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(im_label2, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addComponent(im_tl3, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(im_label3, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(43, 43, 43)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGap(41, 41, 41)
                                .addComponent(jLabel13))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel22Layout.createSequentialGroup()
                                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED))
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                                        .addComponent(jLabel11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(15, 15, 15))
                                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                                        .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)))
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(iloc_tf)
                                    .addComponent(iprate_tf)
                                    .addComponent(igstr_tf)
                                    .addComponent(istock_tf, javax.swing.GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                                    .addComponent(israte_tf))))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 41, Short.MAX_VALUE))
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGap(16, 16, 16)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel22Layout.createSequentialGroup()
                                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(idtl_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(ign_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addGap(83, 83, 83)
                                        .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel22Layout.createSequentialGroup()
                                        .addGap(164, 164, 164)
                                        .addComponent(iprocess_Button)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(exit_Button))))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGap(53, 53, 53)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel22Layout.createSequentialGroup()
                                        .addComponent(jLabel14, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(iimage_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 158, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(add_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(clear_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(view_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(jPanel22Layout.createSequentialGroup()
                                        .addGap(41, 41, 41)
                                        .addComponent(iunit_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(46, 46, 46)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(ihsn_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(addunitc_Button, javax.swing.GroupLayout.Alignment.LEADING))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addComponent(gstcal_Label, javax.swing.GroupLayout.PREFERRED_SIZE, 41, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18))
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addGap(154, 154, 154)
                        .addComponent(icreate_rb)
                        .addGap(18, 18, 18)
                        .addComponent(iupdate_rb)
                        .addGap(18, 18, 18)
                        .addComponent(idelete_rb))
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel2)))
                .addGap(18, 18, 18)
                .addComponent(profitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(settingButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(calButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(1, 1, 1)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(icreate_rb)
                            .addComponent(iupdate_rb)
                            .addComponent(idelete_rb))
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(ign_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel6, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel22Layout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(ihsn_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel10, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                    .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(profitButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(calButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(settingButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(idtl_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel7, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(iloc_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel11, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel13)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(icode_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel8, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(im_label1, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(im_tl1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(im_label2, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(im_tl2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(im_label3, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(im_tl3))
                        .addGap(11, 11, 11))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(gstcal_Label, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(israte_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(iprate_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(igstr_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(6, 6, 6)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(istock_tf, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(5, 5, 5)))
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel22Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(addunitc_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(iunit_choice, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel9, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(clear_Button, javax.swing.GroupLayout.Alignment.TRAILING)
                                .addComponent(view_Button)
                                .addComponent(add_Button, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(iimage_tf, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel14, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(34, 34, 34)))
                .addGroup(jPanel22Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(iprocess_Button)
                    .addComponent(exit_Button))
                .addContainerGap())
        );

        // Top row holds the company panel beside the group panel; the item panel spans the full
        // width underneath. Each is separated by 6-pixel gaps.
        javax.swing.GroupLayout ItemMaster_PanelLayout = new javax.swing.GroupLayout(ItemMaster_Panel);
        ItemMaster_Panel.setLayout(ItemMaster_PanelLayout);
        ItemMaster_PanelLayout.setHorizontalGroup(
            ItemMaster_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ItemMaster_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(ItemMaster_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ItemMaster_PanelLayout.createSequentialGroup()
                        .addComponent(jPanel30, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel24, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel22, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(6, 6, 6))
        );
        ItemMaster_PanelLayout.setVerticalGroup(
            ItemMaster_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ItemMaster_PanelLayout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(ItemMaster_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel30, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel24, javax.swing.GroupLayout.PREFERRED_SIZE, 108, Short.MAX_VALUE))
                .addGap(6, 6, 6)
                .addComponent(jPanel22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6))
        );

        ItemMaster_Panel_ScrollPane.setViewportView(ItemMaster_Panel);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane is held at a preferred width of 705 pixels and pushed to the right by a
        // stretchable leading gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(ItemMaster_Panel_ScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 705, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(ItemMaster_Panel_ScrollPane)
        );

        // pack sizes the frame from the layouts above before setLocationRelativeTo(null) centres
        // it on screen. Centring first would use a zero size.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Intentionally empty; the list is filled by the ancestor handler instead.
     */
    private void icc_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_icc_choicePopupMenuWillBecomeVisible

    }//GEN-LAST:event_icc_choicePopupMenuWillBecomeVisible

    /**
     * Runs when a company is chosen. It clears the group text, all three mode buttons and the item
     * fields, so the user must pick a mode again before the group popup will load. Unlike reset it
     * leaves im_label1..3 untouched but also clears the mode.
     */
    private void icc_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_icc_choiceActionPerformed
        icgm_tf.setSelectedIndex(-1);
        icreate_rb.setSelected(false);
        iupdate_rb.setSelected(false);
        idelete_rb.setSelected(false);
        // Each combo is cleared only when something is selected; an already empty combo is left
        // alone.
        if (ign_choice.getSelectedItem() != null) {
            ign_choice.setSelectedIndex(-1);
        }
        if (idtl_choice.getSelectedItem() != null) {
            idtl_choice.setSelectedIndex(-1);
        }
        icode_tf.setText("");
        if (iunit_choice.getSelectedItem() != null) {
            iunit_choice.setSelectedIndex(-1);
        }
        ihsn_tf.setText("");
        iloc_tf.setText("");
        iprate_tf.setText("");
        israte_tf.setText("");
        igstr_tf.setText("");
        istock_tf.setText("");
        iimage_tf.setText("");
    }//GEN-LAST:event_icc_choiceActionPerformed

    /**
     * Adds a group for the selected company after ItemID reports it as new. The checks are company
     * first, then group text, and each failure path shows its own message.
     */
    private void igadd_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_igadd_ButtonActionPerformed
        if (icc_choice.getSelectedItem() != null) {
            if (icgm_tf.getSelectedItem() != null) {
                ItemID gidc = new ItemID();
                // Group and company are upper-cased before the lookup. The code treats "AP" as an
                // existing group, "NA" as a lookup failure and any other value as the id to store
                // for the new group.
                String gidn = gidc.getItemGroupID(icgm_tf.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase());
                if (gidn.equals("AP")) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Group name already exist.", "Add Group", JOptionPane.ERROR_MESSAGE, null);
                } else if (gidn.equals("NA")) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Unknown error. Please contact support for necessary actions", "Add Group", JOptionPane.ERROR_MESSAGE, null);
                } else {
                    try {
                        Connection conn = DBCon.getConnection();
                        // gml rows are (company, group name, group id, active flag), and new
                        // groups always start active with '1'.
                        String q1 = "insert into gml values(?,?,?,'1')";
                        PreparedStatement pins1 = conn.prepareStatement(q1);
                        // Apostrophes are stripped from the company and group before insert, and
                        // the group is upper-cased first. For example "Tom's parts" becomes "TOM'S
                        // PARTS" and then "TOMS PARTS".
                        pins1.setString(1, icc_choice.getSelectedItem().toString().replace("'", ""));
                        pins1.setString(2, icgm_tf.getSelectedItem().toString().toUpperCase().replace("'", ""));
                        pins1.setString(3, gidn);
                        pins1.executeUpdate();
                        conn.close();
                        JOptionPane.showMessageDialog(ItemMaster_Panel, "Successfully registered", "Add Group", JOptionPane.INFORMATION_MESSAGE, null);
                    } catch (Exception ex) {
                        // Any SQL or connection failure is shown to the user with the exception
                        // message and nothing else changes on screen.
                        JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Group", JOptionPane.ERROR_MESSAGE, null);
                    }
                }
            } else {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please fill in valid details for required fields", "Add Group", JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select valid Company ID", "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }

    }//GEN-LAST:event_igadd_ButtonActionPerformed
    
    /**
     * Clears every item field, the group selector and the three extra label fields. It keeps the
     * company and the mode buttons, so the user stays in the same mode on the same company.
     */
    private void reset(){
        // The group-maintenance combo is cleared unconditionally; the three combos below are
        // cleared only when they hold a selection.
        icgm_tf.setSelectedIndex(-1);
        if (ign_choice.getSelectedItem() != null) {
            ign_choice.setSelectedIndex(-1);
        }
        if (idtl_choice.getSelectedItem() != null) {
            idtl_choice.setSelectedIndex(-1);
        }
        icode_tf.setText("");
        if (iunit_choice.getSelectedItem() != null) {
            iunit_choice.setSelectedIndex(-1);
        }
        im_label1.setText("");
        im_label2.setText("");
        im_label3.setText("");
        iimage_tf.setText("");
        iloc_tf.setText("");
        ihsn_tf.setText("");
        iprate_tf.setText("");
        israte_tf.setText("");
        igstr_tf.setText("");
        istock_tf.setText("");
    }

    /**
     * Only a transition to selected does anything: the form is cleared and the other modes turned
     * off. Clicking Create again to deselect it leaves no mode selected, and Save then asks for an
     * action.
     */
    private void icreate_rbActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_icreate_rbActionPerformed
        if (icreate_rb.isSelected()) {
            reset();
            iupdate_rb.setSelected(false);
            idelete_rb.setSelected(false);
        }
    }//GEN-LAST:event_icreate_rbActionPerformed

    /**
     * Same pattern as Create: selecting Update clears the form and the other two modes, ready for
     * an item to be picked from the name popup.
     */
    private void iupdate_rbActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iupdate_rbActionPerformed
        if (iupdate_rb.isSelected()) {
            reset();
            icreate_rb.setSelected(false);
            idelete_rb.setSelected(false);
        }
    }//GEN-LAST:event_iupdate_rbActionPerformed

    /**
     * Selecting Delete clears the form and the other two modes. The item must then be loaded
     * through the name popup before Save can deactivate it.
     */
    private void idelete_rbActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_idelete_rbActionPerformed
        if (idelete_rb.isSelected()) {
            reset();
            iupdate_rb.setSelected(false);
            icreate_rb.setSelected(false);
        }

    }//GEN-LAST:event_idelete_rbActionPerformed

    /**
     * Collects every field into local strings and doubles, then branches on the mode. Create
     * inserts an itm row after confirming no matching item exists, Update rewrites a row matched
     * on company and item code, and Delete marks that row inactive. Every branch first checks the
     * four required values.
     */
    private void iprocess_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iprocess_ButtonActionPerformed
        String gn = "";
        // A missing group, item name or unit becomes an empty string so the required-field check
        // below rejects it instead of throwing.
        if (ign_choice.getSelectedItem() == null) {
            gn = "";
        }
        else{
            gn = ign_choice.getSelectedItem().toString();
        }
        String id = "";
        if (idtl_choice.getSelectedItem() == null) {
            id = "";
        }
        else{
            // Apostrophes are removed from the item name only; group, code, unit, HSN and rack
            // text are saved as typed.
            id = idtl_choice.getSelectedItem().toString().replace("'", "");
        }
        String ic = icode_tf.getText(), unit = "";
        if (iunit_choice.getSelectedItem() == null) {
            unit = "";
        }
        else{
            unit = iunit_choice.getSelectedItem().toString();
        }
        String hsn = ihsn_tf.getText(), iloc = iloc_tf.getText();
        // Numeric fields left blank are stored as 0.
        double prate = 0, srate = 0, gstr = 0;
        double istock = 0;
        if (iprate_tf.getText().length() > 0) {
            // Grouping commas from the formatter are removed before parsing, so "1,250.50" becomes
            // 1250.5. Text that still is not a number throws NumberFormatException here, before
            // any database work, and nothing is saved.
            prate = Double.parseDouble(iprate_tf.getText().replace(",", ""));
        }
        if (israte_tf.getText().length() > 0) {
            srate = Double.parseDouble(israte_tf.getText().replace(",", ""));
        }
        if (igstr_tf.getText().length() > 0) {
            gstr = Double.parseDouble(igstr_tf.getText().replace(",", ""));
        }

        if (istock_tf.getText().length() > 0) {
            istock = Double.parseDouble(istock_tf.getText().replace(",", ""));
        }
        // Never assigned afterwards, so the igstr column is written as an empty string by both the
        // insert and the update.
        String igstr = "";
        String image = iimage_tf.getText(), l1 = im_label1.getText(), l2 = im_label2.getText(), l3 = im_label3.getText();

        if (icreate_rb.isSelected()) {
            // All four required values must be non-empty: group, item name, item code and unit.
            // With the code field read-only, the code is only non-empty after generation or a
            // lookup.
            if (gn.length() > 0 && id.length() > 0 && ic.length() > 0 && unit.length() > 0) {
                ItemID iidc = new ItemID();
                // Group and company are upper-cased but the item name is passed as typed. An empty
                // result is taken to mean no such item exists yet for that company and group.
                String iidn = iidc.getItemCode(ign_choice.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase(), id);
                if (iidn.length() <= 0) {
                    try {
                        Connection conn = DBCon.getConnection();
                        // The itm column order is (company, group, code, name, unit, hsn, rack,
                        // sale, purchase, stock, GST, igstr, active, image, l1, l2, l3). The
                        // active flag is the literal '1' at position 13, so parameter 13 fills
                        // column 14.
                        String q = "insert into itm values(?,?,?,?,?,?,?,?,?,?,?,?,'1',?,?,?,?)";
                        PreparedStatement pins = conn.prepareStatement(q);
                        pins.setString(1, icc_choice.getSelectedItem().toString());
                        pins.setString(2, gn);
                        pins.setString(3, ic);
                        pins.setString(4, id);
                        pins.setString(5, unit);
                        pins.setString(6, hsn);
                        pins.setString(7, iloc);
                        // Numbers are stored as text from String.valueOf(double). A sale price
                        // typed as 250 is written as "250.0", and that string is what later
                        // lookups copy back into the field.
                        pins.setString(8, String.valueOf(srate));
                        pins.setString(9, String.valueOf(prate));
                        pins.setString(10, String.valueOf(istock));
                        pins.setString(11, String.valueOf(gstr));
                        pins.setString(12, igstr);
                        pins.setString(13, image);
                        pins.setString(14, l1);
                        pins.setString(15, l2);
                        pins.setString(16, l3);
                        pins.executeUpdate();
                        JOptionPane.showMessageDialog(ItemMaster_Panel, "Successfully registered", "Add Item", JOptionPane.INFORMATION_MESSAGE, null);
                        // After a successful insert the form is not reset, so pressing Save again
                        // repeats the duplicate check and reports the item as present.
                        conn.close();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
                    }
                } else {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Item '" + id + "' alredy present.", "Add Item", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please fill in valid details for required fields", "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        } else if (iupdate_rb.isSelected()) {
            if (gn.length() > 0 && id.length() > 0 && ic.length() > 0 && unit.length() > 0) {
                try {
                    Connection conn = DBCon.getConnection();
                    // The row is matched on company and item code only. Group is not in the SET
                    // list, so an item cannot be moved to another group here, while the name,
                    // unit, prices, stock and extra labels are overwritten with the current field
                    // values.
                    String q = "update itm set iname = ?, unit = ?,loc=?,srate=?,prate=?,hsn=?,sqty=?,gstr=?,igstr=?,image =? "
                            + ", l1 = ?,l2 =?,l3= ? where cc = ? and ic = ?";
                    PreparedStatement pins = conn.prepareStatement(q);
                    pins.setString(1, id);
                    pins.setString(2, unit);
                    pins.setString(3, iloc);
                    pins.setString(4, String.valueOf(srate));
                    pins.setString(5, String.valueOf(prate));
                    pins.setString(6, hsn);
                    pins.setString(7, String.valueOf(istock));
                    pins.setString(8, String.valueOf(gstr));
                    pins.setString(9, igstr);
                    pins.setString(10, image);
                    pins.setString(11, l1);
                    pins.setString(12, l2);
                    pins.setString(13, l3);
                    pins.setString(14, icc_choice.getSelectedItem().toString());
                    pins.setString(15, ic);
                    pins.executeUpdate();
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Successfully Updated", "Add Item", JOptionPane.INFORMATION_MESSAGE, null);
                    // The form is cleared after a successful update but the Update mode stays
                    // selected for the next item.
                    reset();
                    conn.close();
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please fill in valid details for required fields", "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        } else if (idelete_rb.isSelected()) {
            // All four required values are checked even though only the company and item code
            // reach the statement. The user must therefore have loaded the item through the name
            // popup first.
            if (gn.length() > 0 && id.length() > 0 && ic.length() > 0 && unit.length() > 0) {
                try {
                    Connection conn = DBCon.getConnection();
                    // Deletion is a soft delete: active becomes '0'. Every list and lookup in this
                    // form filters on active='1', so the item disappears from the popups while its
                    // row remains in itm.
                    String q = "update itm set active = '0' where cc = ? and ic = ?";
                    PreparedStatement pins = conn.prepareStatement(q);
                    pins.setString(1, icc_choice.getSelectedItem().toString());
                    pins.setString(2, ic);
                    pins.executeUpdate();
                    reset();
                    conn.close();
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Successfully Removed", "Add Item", JOptionPane.INFORMATION_MESSAGE, null);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please fill in valid details for required fields", "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select the appropriate action", "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_iprocess_ButtonActionPerformed

    /**
     * Intentionally empty handler.
     */
    private void idtl_choiceAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_idtl_choiceAncestorAdded

    }//GEN-LAST:event_idtl_choiceAncestorAdded

    private void idtl_choicePopupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_idtl_choicePopupMenuCanceled

    }//GEN-LAST:event_idtl_choicePopupMenuCanceled

    /**
     * Runs when the item-name popup closes. In Create mode it fills a newly generated code. In
     * Update or Delete mode it copies the stored row for the chosen company, group and name into
     * the form, and with none of the modes selected it does nothing.
     */
    private void idtl_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_idtl_choicePopupMenuWillBecomeInvisible
        if (icreate_rb.isSelected() && icc_choice.getSelectedItem() != null && ign_choice.getSelectedItem() != null && idtl_choice.getSelectedItem() != null) {
            ItemID iidc = new ItemID();
            // Only group and company, both upper-cased, feed the code generator; the item name
            // does not affect the code.
            String iidn = iidc.getItemID(ign_choice.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase());
            icode_tf.setText(iidn);
        }
        else if (icc_choice.getSelectedItem() != null && ign_choice.getSelectedItem() != null && idtl_choice.getSelectedItem() != null && (iupdate_rb.isSelected() || idelete_rb.isSelected())) {
            try {
                Connection conn = DBCon.getConnection();
                // Only active rows are read, so an item already removed through Delete cannot be
                // loaded again here.
                String q = "select ic,unit, hsn, loc, srate, prate, sqty, gstr, igstr, image,l1,l2,l3 from itm where cc=? and gm ="
                        + " ? " + "and iname=? and active='1'";
                // Prints the SQL text to standard output on each lookup.
                System.out.println(" Query "+q);
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, icc_choice.getSelectedItem().toString());
                statement.setString(2, ign_choice.getSelectedItem().toString());
                statement.setString(3, idtl_choice.getSelectedItem().toString());
                ResultSet rs = statement.executeQuery();
                // If several active rows share the name, the last row read wins. If none match,
                // the fields keep whatever they held before.
                while (rs.next()) {
                    icode_tf.setText(rs.getString("ic"));
                    // The combo is editable, so setSelectedItem shows the stored unit even when
                    // that unit is not in the current popup list.
                    iunit_choice.setSelectedItem(rs.getString("unit"));
                    ihsn_tf.setText(rs.getString("hsn"));
                    iloc_tf.setText(rs.getString("loc"));
                    // Raw database text goes into the formatted fields, for example "250.0". Save
                    // strips commas and parses it again.
                    israte_tf.setText(rs.getString("srate"));
                    iprate_tf.setText(rs.getString("prate"));
                    igstr_tf.setText(rs.getString("gstr"));
                    istock_tf.setText(rs.getString("sqty"));
                    iimage_tf.setText(rs.getString("image"));
                    im_label1.setText(rs.getString("l1"));
                    im_label2.setText(rs.getString("l2"));
                    im_label3.setText(rs.getString("l3"));
                }
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }

        }
    }//GEN-LAST:event_idtl_choicePopupMenuWillBecomeInvisible

    /**
     * The list is always emptied, but it is reloaded only in Update or Delete mode with a company
     * and group chosen. In Create mode it stays empty so a new name is typed into the editor.
     */
    private void idtl_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_idtl_choicePopupMenuWillBecomeVisible
        
        idtl_choice.removeAllItems();
        if (icc_choice.getSelectedItem() != null && ign_choice.getSelectedItem() != null && (iupdate_rb.isSelected() || idelete_rb.isSelected())) {
            try {
                Connection conn = DBCon.getConnection();
                // Names come from active itm rows of the chosen company and group, in the order
                // the database returns them.
                String q = "select iname from itm where cc=? and gm ="
                        + " ? and active = '1'";
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, icc_choice.getSelectedItem().toString());
                statement.setString(2, ign_choice.getSelectedItem().toString());
                ResultSet rs = statement.executeQuery();
                ComboboxToolTipRenderer renderer = new ComboboxToolTipRenderer();
                while (rs.next()) {
                    String iname = rs.getString("iname");
                    idtl_choice.addItem(iname);

                }
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        }

    }//GEN-LAST:event_idtl_choicePopupMenuWillBecomeVisible

    /**
     * Intentionally empty handler.
     */
    private void idtl_choiceButtonClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_idtl_choiceButtonClicked

    }//GEN-LAST:event_idtl_choiceButtonClicked

    /**
     * Also generates the code when the edited name is committed, for example by pressing Enter in
     * Create mode, so a typed name gets a code even if the popup is never opened.
     */
    private void idtl_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_idtl_choiceActionPerformed
        if (icreate_rb.isSelected() && icc_choice.getSelectedItem() != null && ign_choice.getSelectedItem() != null) {
            ItemID iidc = new ItemID();
            String iidn = iidc.getItemID(ign_choice.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase());
            icode_tf.setText(iidn);
        }
    }//GEN-LAST:event_idtl_choiceActionPerformed

    /**
     * Always empties the unit list and reloads every unit from the units table. The list does not
     * depend on company or item, but a company or item name plus any mode must be present first.
     */
    private void iunit_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_iunit_choicePopupMenuWillBecomeVisible
        iunit_choice.removeAllItems();
        // For example, company chosen and Update selected passes; company chosen but no mode
        // selected leaves the popup empty.
        if ((icc_choice.getSelectedItem() != null || idtl_choice.getSelectedItem() != null) && (icreate_rb.isSelected() || iupdate_rb.isSelected() || idelete_rb.isSelected())) {
            try {
                Connection conn = DBCon.getConnection();
                String q = "select unit from units";
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();
                while (rs.next()) {
                    iunit_choice.addItem(rs.getString("unit"));
                }
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        }
    }//GEN-LAST:event_iunit_choicePopupMenuWillBecomeVisible

    /**
     * Intentionally empty handler.
     */
    private void iunit_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_iunit_choiceActionPerformed

    }//GEN-LAST:event_iunit_choiceActionPerformed

    /**
     * Fills the company list with distinct company ids from active company rows. The list is
     * cleared first so a repeated ancestor event does not duplicate entries, and any failure is
     * ignored, leaving the list empty.
     */
    private void icc_choiceAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_icc_choiceAncestorAdded
        icc_choice.removeAllItems();
        try {
            Connection conn = DBCon.getConnection();
            String q = "select distinct(cc) from company where active='1'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                icc_choice.addItem(rs.getString("cc"));
            }
            conn.close();
        } catch (Exception ex) {
        }
    }//GEN-LAST:event_icc_choiceAncestorAdded

    /**
     * Disposes the dialog passed to the constructor, not this frame itself.
     */
    private void exit_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exit_ButtonActionPerformed
        jdialog.dispose();
    }//GEN-LAST:event_exit_ButtonActionPerformed

    /**
     * Opens a modal 300x300 dialog hosting a Calculator panel. setVisible blocks this handler
     * until the dialog is closed.
     */
    private void calButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_calButtonActionPerformed
        JDialog ItemMaster_frame = new JDialog(this, "Calculator", true);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        ImageIcon icon = new ImageIcon(iconURL);
        ItemMaster_frame.setIconImage(icon.getImage());
        ItemMaster_frame.add(new Calculator());
        ItemMaster_frame.setSize(300, 300);
        ItemMaster_frame.setLocationRelativeTo(null);
        ItemMaster_frame.setVisible(true);

    }//GEN-LAST:event_calButtonActionPerformed

    /**
     * The sale-price field, the GST-rate field and the dialog itself are handed to GSTCalculator,
     * which receives the same component instances this form shows. The dialog is modal, so this
     * handler returns only after it closes.
     */
    private void gstcal_LabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_gstcal_LabelMouseClicked
        JDialog gstcal = new JDialog(this, "GST Calculator", true);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        GSTCalculator gc = new GSTCalculator(israte_tf, igstr_tf, gstcal);
        ImageIcon icon = new ImageIcon(iconURL);
        gstcal.setIconImage(icon.getImage());
        gstcal.add(gc.GSTCalculator_Panel);
        gstcal.pack();
        gstcal.setLocationRelativeTo(null);
        gstcal.setVisible(true);
    }//GEN-LAST:event_gstcal_LabelMouseClicked

    /**
     * Intentionally empty handler.
     */
    private void gstcal_LabelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_gstcal_LabelKeyPressed

    }//GEN-LAST:event_gstcal_LabelKeyPressed

    /**
     * Opens the Unitconversion panel in a modal dialog that is passed to it, then blocks until
     * that dialog closes.
     */
    private void addunitc_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addunitc_ButtonActionPerformed
        JDialog ucf = new JDialog(this, "Unit Conversion", true);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        Unitconversion uc = new Unitconversion(ucf);
        ImageIcon icon = new ImageIcon(iconURL);
        ucf.setIconImage(icon.getImage());
        ucf.add(uc.UnitConversion_Panel);
        ucf.pack();
        ucf.setLocationRelativeTo(null);
        ucf.setVisible(true);
    }//GEN-LAST:event_addunitc_ButtonActionPerformed

    /**
     * Intentionally empty handler.
     */
    private void addunitc_ButtonMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_addunitc_ButtonMouseClicked
        
    }//GEN-LAST:event_addunitc_ButtonMouseClicked

    /**
     * Lets the user pick an image file and copies its bytes into the company's image folder under
     * the item's code. It then puts the destination path into the image field, which Save stores
     * in itm.
     */
    private void add_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_add_ButtonActionPerformed
        if (icode_tf.getText() != null && icc_choice.getSelectedItem() != null) {

            InputStream is = null;
            OutputStream os = null;
            String toStr = "";
            String FILE_NAME = "";
            // The folder is relative to the working directory and uses backslash separators. For
            // company "C01" it is Documents\C01\Images\.
            FILE_NAME = "Documents\\" + icc_choice.getSelectedItem() + "\\Images\\";
            
            File files = new File(FILE_NAME);
            // The folder chain is created on first use; mkdirs does nothing when it already
            // exists.
            if (!files.exists()) {
                files.mkdirs();
            }
            // The destination name is the item code plus ".jpg" whatever the source format. For
            // code "I005" the copy goes to Documents\C01\Images\I005.jpg, and an existing file of
            // that name is overwritten.
            String fromStr = FILE_NAME + icode_tf.getText() + ".jpg";
            UIManager.getLookAndFeel();
            final JFileChooser fc = new JFileChooser();
            // The filter shows jpg, jpeg, png, gif and bmp files under one "JPEG file"
            // description.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(
                    "JPEG file", "jpg", "jpeg", "png", "gif", "bmp", "bmp");
            fc.setFileFilter(filter);
            // A save-style dialog is shown, but the selected file is only read from; toStr holds
            // the source path.
            int returnVal = fc.showSaveDialog(iimage_tf);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fc.getSelectedFile();
                file = new File(file.toString());
                toStr = file.getAbsoluteFile().toString();
            }
            // If the dialog was cancelled toStr is still empty and no copy is attempted.
            if (toStr.length() > 0) {
                try {
                    is = new FileInputStream(toStr);
                    os = new FileOutputStream(fromStr);
                    // Bytes are copied in 1024-byte chunks without decoding the image. The loop
                    // ends when read returns -1 at end of file.
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        // The field is set in the finally block, so it receives the destination's
                        // absolute path even when the copy threw partway through.
                        iimage_tf.setText(new File(fromStr).getAbsolutePath());
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }

        }
    }//GEN-LAST:event_add_ButtonActionPerformed

    /**
     * Only empties the field. The copied file stays on disk, and the next Save writes an empty
     * image path.
     */
    private void clear_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clear_ButtonActionPerformed
        iimage_tf.setText("");
    }//GEN-LAST:event_clear_ButtonActionPerformed

    private void view_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_view_ButtonActionPerformed
        String imgL = "file:///" + iimage_tf.getText();
        if (imgL.length() > 0) {
            Image image = null;
            try {
                // A malformed URL or read failure is an IOException and is swallowed, leaving
                // image null so no viewer opens.
                URL url = new URL(imgL);
                image = ImageIO.read(url);
            } catch (IOException e) {
            }
            // ImageIO.read also returns null when no installed reader understands the file, which
            // likewise opens no viewer.
            if (image != null) {
                JDialog iv = new JDialog(this, "Image View", true);
                URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
                ImageIcon icon = new ImageIcon(iconURL);
                iv.setIconImage(icon.getImage());
                JPanel frame = new JPanel();
                frame.setPreferredSize(new Dimension(600, 600));
                // The image is stretched to exactly 600x600, so its aspect ratio is not preserved.
                Image scaledImage = image.getScaledInstance(600, 600, java.awt.Image.SCALE_SMOOTH); //resize image resolution
                JLabel label = new JLabel(new ImageIcon(scaledImage));
                frame.add(label);
                iv.add(frame);
                iv.pack();
                iv.setLocationRelativeTo(null);
                iv.setVisible(true);
            }
        }
    }//GEN-LAST:event_view_ButtonActionPerformed

    /**
     * Intentionally empty handler.
     */
    private void ign_choiceActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ign_choiceActionPerformed

    }//GEN-LAST:event_ign_choiceActionPerformed

    /**
     * Rebuilds the group list each time the popup opens. A company and one of the three modes are
     * required; otherwise only an error message appears.
     */
    private void ign_choicePopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_ign_choicePopupMenuWillBecomeVisible
        ign_choice.removeAllItems();
        // reset runs before any check, so opening the group popup always wipes the item fields and
        // the group-maintenance selection, even when loading is refused.
        reset();
        if (icc_choice.getSelectedItem() != null) {
            if (!(icreate_rb.isSelected() || iupdate_rb.isSelected() || idelete_rb.isSelected())) {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select the appropriate action", "Add Item", JOptionPane.ERROR_MESSAGE, null);
            } else {
                try {
                    Connection conn = DBCon.getConnection();
                    String q = "select distinct(gm) from gml where cc=? and active='1'";
                    PreparedStatement statement = conn.prepareStatement(q);
                    statement.setString(1, icc_choice.getSelectedItem().toString());
                    ResultSet rs = statement.executeQuery();
                    // One renderer per load: each group name is appended both as an item and as a
                    // tooltip, so tooltip index i matches item index i.
                    ComboboxToolTipRenderer renderer = new ComboboxToolTipRenderer();
                    while (rs.next()) {
                        String igroup = rs.getString("gm");
                        // The same renderer is set again on every row, which has no effect after
                        // the first time.
                        ign_choice.setRenderer(renderer);
                        ign_choice.addItem(igroup);
                        renderer.tooltips.add(igroup);
                        renderer.setTooltips(renderer.tooltips);
                    }
                    conn.close();
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
                }
            }
        } else {
            JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select valid Company ID", "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_ign_choicePopupMenuWillBecomeVisible
    /**
     * Reads the ITM settings row and applies it to the three extra fields. It is called from the
     * constructor, and with no row or an empty parm the placeholders stay disabled.
     */
    public void getItmMaster(){
        try {
            Connection conn = DBCon.getConnection();
            String q = "select parm from settings where cat='ITM'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            String iprm = "";
            // If more than one settings row matches, the parm of the last row read is used.
            while (rs.next()) {
                iprm = rs.getString(1);
            }
            // parm holds three '~'-separated entries of the form "enabledFlag,labelText"
            if(iprm.length() > 0){
                String[] split1 = iprm.split("~");
                // At least three '~' parts, each holding a comma, are expected. Fewer raise an
                // index exception that the catch below only prints, leaving earlier slots already
                // applied.
                String part1sl1 = split1[0], part2sl2 = split1[1], part3sl3 = split1[2];
                String[] l1s = part1sl1.split(","), l2s = part2sl2.split(","), l3s = part3sl3.split(",");
                // For parm "1,Colour~0,Size~1,Brand", slot 1 is enabled as "Colour", slot 2 shows
                // "Size" but stays disabled, and slot 3 is enabled as "Brand". Any flag other than
                // "0" enables the slot.
                if(l1s[0].equalsIgnoreCase("0")){
                    im_tl1.setEnabled(false);
                    im_tl1.setText(l1s[1]);
                    im_label1.setEnabled(false);
                }
                else{
                    im_tl1.setEnabled(true);
                    im_tl1.setText(l1s[1]);
                    im_label1.setEnabled(true);
                }
                if(l2s[0].equalsIgnoreCase("0")){
                    im_tl2.setEnabled(false);
                    im_tl2.setText(l2s[1]);
                    im_label2.setEnabled(false);
                }
                else{
                    im_tl2.setEnabled(true);
                    im_tl2.setText(l2s[1]);
                    im_label2.setEnabled(true);
                }
                if(l3s[0].equalsIgnoreCase("0")){
                    im_tl3.setEnabled(false);
                    im_tl3.setText(l3s[1]);
                    im_label3.setEnabled(false);
                }
                else{
                    im_tl3.setEnabled(true);
                    im_tl3.setText(l3s[1]);
                    im_label3.setEnabled(true);
                }
            }
            conn.close();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * When the group popup closes in Create mode with company and group chosen, a new item code is
     * generated at once, before any name is typed.
     */
    private void ign_choicePopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_ign_choicePopupMenuWillBecomeInvisible
        if (icreate_rb.isSelected() && icc_choice.getSelectedItem() != null && ign_choice.getSelectedItem() != null) {
            ItemID iidc = new ItemID();
            String iidn = iidc.getItemID(ign_choice.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase());
            icode_tf.setText(iidn);
        }
    }//GEN-LAST:event_ign_choicePopupMenuWillBecomeInvisible

    /**
     * Retires a group for the selected company, but only when ItemID reports it as existing and no
     * active item still belongs to it. The group row is deactivated rather than removed.
     */
    private void igdelete_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_igdelete_ButtonActionPerformed
        if (icc_choice.getSelectedItem() != null) {
            if (icgm_tf.getSelectedItem() != null) {
                ItemID gidc = new ItemID();
                String gidn = gidc.getItemGroupID(icgm_tf.getSelectedItem().toString().toUpperCase(), icc_choice.getSelectedItem().toString().toUpperCase());
                // "AP" means the group exists. "NA" shows the error below, and any other result,
                // such as an unknown group, produces no message at all.
                if (gidn.equals("AP")) {
                    try {
                        Connection conn = DBCon.getConnection();
                        // Looks for any active item in this group. The group text is upper-cased
                        // to match how groups are stored when added.
                        String q = "select distinct(gm) from itm where cc=? and gm = ?"
                                + " and active='1' ";
                        System.out.println(" q = " + q);
                        PreparedStatement pins1 = conn.prepareStatement(q);
                        pins1.setString(1, icc_choice.getSelectedItem().toString());
                        pins1.setString(2, icgm_tf.getSelectedItem().toString().toUpperCase());
                        ResultSet rs = pins1.executeQuery();
                        String gn = "";
                        while (rs.next()) {
                            gn = rs.getString(1);
                        }
                        // No active item was found, so the gml row is marked inactive and drops
                        // out of both group popups, which filter on active='1'.
                        if (gn.length() == 0) {
                            String q1 = "update gml set active=0 where gm =? and cc=?";
                            PreparedStatement pins2 = conn.prepareStatement(q1);
                            pins2.setString(1, icgm_tf.getSelectedItem().toString().toUpperCase());
                            pins2.setString(2, icc_choice.getSelectedItem().toString());
                            pins2.executeUpdate();                            
                            // The selection is cleared only after a successful deactivation; on
                            // refusal the name stays for the user to review.
                            icgm_tf.setSelectedIndex(-1);
                            JOptionPane.showMessageDialog(ItemMaster_Panel, "Successfully Removed", "Add Group", JOptionPane.INFORMATION_MESSAGE, null);
                        } else {
                            JOptionPane.showMessageDialog(ItemMaster_Panel, "This group name can not be deleted as it already has transactions. Please delete all transactions other than item entries before deleting the group.", "Add Group", JOptionPane.ERROR_MESSAGE, null);
                        }
                        conn.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Group", JOptionPane.ERROR_MESSAGE, null);
                    }

                } else if (gidn.equals("NA")) {
                    JOptionPane.showMessageDialog(ItemMaster_Panel, "Unknown error. Please contact support for necessary actions", "Add Group", JOptionPane.ERROR_MESSAGE, null);
                }
            } else {
                JOptionPane.showMessageDialog(ItemMaster_Panel, "Please fill in valid details for required fields", "Add Group", JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select valid Company ID", "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_igdelete_ButtonActionPerformed

    /**
     * Intentionally empty handler.
     */
    private void icgm_tfPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_icgm_tfPopupMenuWillBecomeInvisible
        
    }//GEN-LAST:event_icgm_tfPopupMenuWillBecomeInvisible

    /**
     * Reloads the group-maintenance list from active gml rows of the selected company. Without a
     * company the list stays empty and an error is shown.
     */
    private void icgm_tfPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_icgm_tfPopupMenuWillBecomeVisible
        icgm_tf.removeAllItems();
        // reset clears this combo's own selection and the whole item form before reloading.
        reset();
        if(icc_choice.getSelectedItem()!= null){
            try {
                Connection conn = DBCon.getConnection();
                String q = "select distinct(gm) from gml where cc=? and active='1'";
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, icc_choice.getSelectedItem().toString());
                ResultSet rs = statement.executeQuery();
                // As in the item-group popup, each name is added as both an item and a tooltip so
                // both lists line up by index.
                ComboboxToolTipRenderer renderer = new ComboboxToolTipRenderer();
                while (rs.next()) {
                    String igroup = rs.getString("gm");                                   
                    icgm_tf.setRenderer(renderer);
                    icgm_tf.addItem(igroup);
                    renderer.tooltips.add(igroup);
                    renderer.setTooltips(renderer.tooltips);
                }
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
            }
        }  
        else{
            JOptionPane.showMessageDialog(ItemMaster_Panel, "Please select valid Company ID", "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }//GEN-LAST:event_icgm_tfPopupMenuWillBecomeVisible

    /**
     * Intentionally empty handler.
     */
    private void icgm_tfActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_icgm_tfActionPerformed

    }//GEN-LAST:event_icgm_tfActionPerformed

    /**
     * ItemSettings receives the dialog and the six caption and field components of this form. The
     * dialog is modal, so this handler waits until it closes.
     */
    private void settingButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_settingButtonActionPerformed
        JDialog isd = new JDialog(this, "Settings", true);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        ItemSettings its = new ItemSettings(isd,im_tl1, im_tl2,im_tl3,im_label1,im_label2,im_label3);
        ImageIcon icon = new ImageIcon(iconURL);
        isd.setIconImage(icon.getImage());
        isd.add(its.ItemMaster_Panel_ScrollPane);
        isd.pack();
        isd.setLocationRelativeTo(null);
        isd.setVisible(true);
    }//GEN-LAST:event_settingButtonActionPerformed

    /**
     * Opens the profit/loss view for the selected company only. With no company chosen the button
     * does nothing and shows no message.
     */
    private void profitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_profitButtonActionPerformed
        String cc = ""; 
        if(icc_choice.getSelectedItem() != null){
            cc = icc_choice.getSelectedItem().toString();
        }
        if (cc.length() > 0) {
            JDialog isd = new JDialog(this, "View Profit/Loss", true);
            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ViewProfit vp = new ViewProfit(isd, cc);
            ImageIcon icon = new ImageIcon(iconURL);
            isd.setIconImage(icon.getImage());
            isd.add(vp.ViewProfit_Panel_ScrollPane);
            isd.pack();
            isd.setLocationRelativeTo(null);
            isd.setVisible(true);
        }
    }//GEN-LAST:event_profitButtonActionPerformed

    /**
     * Looks up an ITM settings row for the selected company, group and item name and copies the
     * result into the item fields. All three combos must hold a selection, since toString is
     * called on each; an exception is printed and shown.
     */
    public void itemSettingChk(){
        try {
            Connection conn = DBCon.getConnection();
            String q = "select parm from settings where cat ='ITM' and cc = ? and gm ="
                        + " ? " + "and iname = ? and active='1'";
            PreparedStatement statement = conn.prepareStatement(q);
            statement.setString(1, icc_choice.getSelectedItem().toString());
            statement.setString(2, ign_choice.getSelectedItem().toString());
            statement.setString(3, idtl_choice.getSelectedItem().toString());
            ResultSet rs = statement.executeQuery();
             while (rs.next()) {
                    icode_tf.setText(rs.getString("ic"));
                    iunit_choice.setSelectedItem(rs.getString("unit"));
                    ihsn_tf.setText(rs.getString("hsn"));
                    iloc_tf.setText(rs.getString("loc"));
                    israte_tf.setText(rs.getString("srate"));
                    iprate_tf.setText(rs.getString("prate"));
                    igstr_tf.setText(rs.getString("gstr"));
                    istock_tf.setText(rs.getString("sqty"));
                    iimage_tf.setText(rs.getString("image"));
                    im_label1.setText(rs.getString("l1"));
                    im_label2.setText(rs.getString("l2"));
                    im_label3.setText(rs.getString("l3"));
                }
            conn.close();
        } 
        catch (Exception ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(ItemMaster_Panel, ex.getMessage(), "Add Item", JOptionPane.ERROR_MESSAGE, null);
        }
    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // Uses the Nimbus look and feel when it is installed; otherwise the default stays and
            // the loop ends without change.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ItemMaster.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ItemMaster.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ItemMaster.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ItemMaster.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The form is built on the event dispatch thread with no host dialog.
                new ItemMaster(null).setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JPanel ItemMaster_Panel;
    /**
     * Public so other classes can embed the whole form by adding this scroll pane to their own
     * container.
     */
    public javax.swing.JScrollPane ItemMaster_Panel_ScrollPane;
    private javax.swing.JButton add_Button;
    private javax.swing.JButton addunitc_Button;
    private javax.swing.JButton calButton;
    private javax.swing.JButton clear_Button;
    private javax.swing.JButton exit_Button;
    private javax.swing.JLabel gstcal_Label;
    /**
     * Selected company id; every query and insert in this form is scoped by it.
     */
    private javax.swing.JComboBox<String> icc_choice;
    /**
     * Group name for the Add and Delete group buttons, editable for new names.
     */
    private javax.swing.JComboBox<String> icgm_tf;
    /**
     * Item code used as the itm key for Update and Delete.
     */
    private javax.swing.JTextField icode_tf;
    /**
     * Create mode flag; read by Save, the popup handlers and the code generators.
     */
    private javax.swing.JRadioButton icreate_rb;
    private javax.swing.JRadioButton idelete_rb;
    /**
     * Item name, typed in Create mode and picked from active itm rows otherwise.
     */
    private javax.swing.JComboBox<String> idtl_choice;
    private javax.swing.JButton igadd_Button;
    private javax.swing.JButton igdelete_Button;
    /**
     * Item group chosen from active gml rows; required by Save.
     */
    private javax.swing.JComboBox<String> ign_choice;
    private javax.swing.JFormattedTextField igstr_tf;
    private javax.swing.JTextField ihsn_tf;
    /**
     * Path of the item image, stored in itm and opened by the view button.
     */
    private javax.swing.JTextField iimage_tf;
    private javax.swing.JTextField iloc_tf;
    /**
     * Public, like im_tl1, so its text and enabled state can be reached from outside this class.
     */
    public javax.swing.JTextField im_label1;
    private javax.swing.JTextField im_label2;
    private javax.swing.JTextField im_label3;
    public javax.swing.JLabel im_tl1;
    private javax.swing.JLabel im_tl2;
    private javax.swing.JLabel im_tl3;
    private javax.swing.JFormattedTextField iprate_tf;
    private javax.swing.JButton iprocess_Button;
    private javax.swing.JFormattedTextField israte_tf;
    private javax.swing.JFormattedTextField istock_tf;
    private javax.swing.JComboBox<String> iunit_choice;
    private javax.swing.JRadioButton iupdate_rb;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel30;
    private javax.swing.JButton profitButton;
    private javax.swing.JButton settingButton;
    private javax.swing.JButton view_Button;
    // End of variables declaration//GEN-END:variables
}
