/*
 * A Swing window for keeping the ba rows of one company: a combo box of company codes, three text
 * fields, Save, Delete, Exit and Refresh buttons, and a read-only table. When the combo box joins
 * a shown window it is filled from the company table and an AccountDtlAsyn worker starts. That
 * worker reads the ba rows for the selected code off the event thread, works out a balance per
 * account from ptrans sums, and in done() swaps the new rows into the table. Save inserts or
 * updates a ba row matched on code and company, and Delete first asks bankACTrans whether ptrans
 * still refers to the account. Clicking a row copies it into the fields, and clicking its View
 * Details cell opens ViewBankDetails in a modal dialog.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * The frame is built entirely in initComponents. All database work goes through
 * DBCon.getConnection, with a new connection opened for each action.
 */
public class BankAccount extends javax.swing.JFrame {


    boolean isDemo = false;
    /**
     * The dialog that the Exit button disposes. It is set once in the constructor, and main passes
     * null.
     */
    JDialog jdialog = null;
    public BankAccount(JDialog jd) {
        initComponents();
        jdialog=jd;
           // This runs after initComponents because ad_jt only exists from then on. One shared
           // renderer gives every header cell the same light blue background, and the loop covers
           // all five columns the model declares.
           DefaultTableCellRenderer headerRenderer = new DefaultTableCellRenderer();
        headerRenderer.setBackground(new Color(184,204,228));
        for (int i = 0; i < ad_jt.getModel().getColumnCount(); i++) {
            ad_jt.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
        }

    }

    /**
     * Creates every component, routes each listener to a private handler below, and lays out the
     * nested panels: the content pane holds BankAccount_ScrollPane, which holds
     * CompanyDetails_Panel, which holds BankAccount_Panel and the footnote label.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        BankAccount_ScrollPane = new javax.swing.JScrollPane();
        CompanyDetails_Panel = new javax.swing.JPanel();
        BankAccount_Panel = new javax.swing.JPanel();
        jLabel22 = new javax.swing.JLabel();
        bn_et = new javax.swing.JTextField();
        jLabel24 = new javax.swing.JLabel();
        ac_et = new javax.swing.JTextField();
        ad_exit_bu = new javax.swing.JButton();
        ad_delete_bu = new javax.swing.JButton();
        ad_save_bu = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        ad_jt = new javax.swing.JTable();
        an_et = new javax.swing.JTextField();
        jLabel25 = new javax.swing.JLabel();
        cid_ComboBox = new javax.swing.JComboBox<String>();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        ad_ref_bu = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();

        // Closing this frame through the window system only disposes the frame itself. The Exit
        // button disposes jdialog instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add Your Account Details");
        // The frame has no title bar and cannot be resized, so the size set by pack() below is the
        // size it keeps.
        setUndecorated(true);
        setResizable(false);

        BankAccount_ScrollPane.setPreferredSize(new java.awt.Dimension(996, 302));

        CompanyDetails_Panel.setBackground(new java.awt.Color(153, 153, 255));
        CompanyDetails_Panel.setPreferredSize(new java.awt.Dimension(990, 298));

        BankAccount_Panel.setBackground(new java.awt.Color(255, 255, 255));
        BankAccount_Panel.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(new java.awt.Color(102, 102, 255), 2, true), "Bank Account(s)", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 12)));

        jLabel22.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jLabel22.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Account Code </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        bn_et.setFont(new java.awt.Font("Times New Roman", 0, 11));
        bn_et.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                bn_etMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                bn_etMousePressed(evt);
            }
        });
        bn_et.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bn_etActionPerformed(evt);
            }
        });
        bn_et.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                bn_etKeyPressed(evt);
            }
        });

        jLabel24.setFont(new java.awt.Font("Times New Roman", 0, 11));
        jLabel24.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Bank Name </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        ac_et.setFont(new java.awt.Font("Times New Roman", 0, 11));
        ac_et.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                ac_etMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                ac_etMousePressed(evt);
            }
        });
        ac_et.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ac_etActionPerformed(evt);
            }
        });
        ac_et.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                ac_etKeyPressed(evt);
            }
        });

        ad_exit_bu.setBackground(new java.awt.Color(204, 204, 204));
        ad_exit_bu.setIcon(new javax.swing.ImageIcon(getClass().getResource ("/gst/invoice/Images/ic_input.png" )));
        ad_exit_bu.setText("Exit");
        ad_exit_bu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ad_exit_buActionPerformed(evt);
            }
        });

        ad_delete_bu.setBackground(new java.awt.Color(204, 204, 204));
        ad_delete_bu.setIcon(new javax.swing.ImageIcon(getClass().getResource ("/gst/invoice/Images/ic_delete.png" )));
        ad_delete_bu.setText("Delete");
        ad_delete_bu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ad_delete_buActionPerformed(evt);
            }
        });

        ad_save_bu.setBackground(new java.awt.Color(204, 204, 204));
        ad_save_bu.setIcon(new javax.swing.ImageIcon(getClass().getResource ("/gst/invoice/Images/ic_save.png" )));
        ad_save_bu.setText("Save");
        ad_save_bu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ad_save_buActionPerformed(evt);
            }
        });

                
                // This replaces the plain JTable created earlier, before the model, listeners or
                // scroll pane ever see the earlier one. Because isCellEditable always returns
                // false, a click selects a row and reaches the mouse handlers instead of opening
                // an editor.
                ad_jt = new javax.swing.JTable() {
                    @Override
                    public boolean isCellEditable(int rowIndex, int colIndex) {
                        return false; //Disallow the editing of any cell
                    }
                };
                // With sorting on, view row indices can differ from model indices.
                // ad_jtMouseClicked converts its row before reading the model, while the press and
                // key handlers read through the table's own getValueAt, which takes view indices.
                ad_jt.setAutoCreateRowSorter(true);
                // The four all-null rows stay visible only until the first done() call removes
                // every row.
                ad_jt.setModel(new javax.swing.table.DefaultTableModel(
                    new Object [][] {
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null},
                        {null, null, null, null, null}
                    },
                    new String [] {
                        "Account Code", "Account No.", "Bank Name", "Current Bal.", "View Details"
                    }
                ) {
                    // Column classes matter to both rendering and sorting. With Double in column
                    // 3, the default renderer and the row sorter treat balances as numbers, so
                    // 900.0 sorts before 1200.0. With Object in column 4, that column holds a
                    // component that LabelRenderer draws.
                    Class[] types = new Class [] {
                        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.lang.Object.class
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return types [columnIndex];
                    }
                });
                // Both click and press are handled. Press fills the text fields from the selected
                // row, and click opens the transaction view when the View Details column is hit.
                ad_jt.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(java.awt.event.MouseEvent evt) {
                        ad_jtMouseClicked(evt);
                    }
                    public void mousePressed(java.awt.event.MouseEvent evt) {
                        ad_jtMousePressed(evt);
                    }
                });
                ad_jt.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(java.awt.event.KeyEvent evt) {
                        ad_jtKeyPressed(evt);
                    }
                });
                jScrollPane1.setViewportView(ad_jt);

                an_et.setFont(new java.awt.Font("Times New Roman", 0, 11));
                an_et.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(java.awt.event.MouseEvent evt) {
                        an_etMouseClicked(evt);
                    }
                    public void mousePressed(java.awt.event.MouseEvent evt) {
                        an_etMousePressed(evt);
                    }
                });
                an_et.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        an_etActionPerformed(evt);
                    }
                });
                an_et.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyPressed(java.awt.event.KeyEvent evt) {
                        an_etKeyPressed(evt);
                    }
                });

                jLabel25.setFont(new java.awt.Font("Times New Roman", 0, 11));
                jLabel25.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Account No. </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

                cid_ComboBox.setFont(new java.awt.Font("Times New Roman", 0, 11));
                // ancestorAdded fires when the combo box becomes part of a displayed hierarchy.
                // This is what first loads the company codes and the table, because the
                // constructor itself queries nothing.
                cid_ComboBox.addAncestorListener(new javax.swing.event.AncestorListener() {
                    public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                        cid_ComboBoxAncestorAdded(evt);
                    }
                    public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
                    }
                    public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
                    }
                });
                // Only the closing of the popup list reloads the table, so choosing a code from
                // the list refreshes the accounts shown for it.
                cid_ComboBox.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
                    public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
                    }
                    public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
                        cid_ComboBoxPopupMenuWillBecomeInvisible(evt);
                    }
                    public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                    }
                });
                cid_ComboBox.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        cid_ComboBoxActionPerformed(evt);
                    }
                });

                jLabel1.setFont(new java.awt.Font("Times New Roman", 0, 11));
                jLabel1.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

                jLabel3.setText("(e.g. If your bank name is Bank Of India then your account code can be \"BOI\")");

                ad_ref_bu.setBackground(new java.awt.Color(204, 204, 204));
                ad_ref_bu.setIcon(new javax.swing.ImageIcon(getClass().getResource ("/gst/invoice/Images/ic_refresh.png" )));
                ad_ref_bu.setText("Refresh Table");
                ad_ref_bu.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        ad_ref_buActionPerformed(evt);
                    }
                });

                // The left side stacks the four label and field rows, then the button row, then
                // the hint label. The right side holds the table, with a preferred width of 547,
                // and the Refresh button below it.
                javax.swing.GroupLayout BankAccount_PanelLayout = new javax.swing.GroupLayout(BankAccount_Panel);
                BankAccount_Panel.setLayout(BankAccount_PanelLayout);
                BankAccount_PanelLayout.setHorizontalGroup(
                    BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addComponent(jLabel22, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel25, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel24, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                                        .addComponent(ad_save_bu)
                                        .addGap(18, 18, 18)
                                        .addComponent(ad_delete_bu)
                                        .addGap(18, 18, 18)
                                        .addComponent(ad_exit_bu))
                                    .addComponent(cid_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(bn_et)
                                    .addComponent(ac_et)
                                    .addComponent(an_et)))
                            .addComponent(jLabel3))
                        .addGap(6, 19, Short.MAX_VALUE)
                        .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(ad_ref_bu)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 547, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(13, Short.MAX_VALUE))
                );
                // The vertical layout pairs each label with its field on a shared baseline. In the
                // grouping, jLabel22 sits with ac_et, jLabel24 with bn_et and jLabel25 with an_et,
                // which is how the on-screen captions map to the fields.
                BankAccount_PanelLayout.setVerticalGroup(
                    BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                        .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 185, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(ad_ref_bu)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(BankAccount_PanelLayout.createSequentialGroup()
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(cid_ComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(10, 10, 10)
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel22, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(ac_et, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel3)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(bn_et, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel24, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(an_et, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jLabel25, javax.swing.GroupLayout.PREFERRED_SIZE, 26, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(BankAccount_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                    .addComponent(ad_save_bu)
                                    .addComponent(ad_delete_bu)
                                    .addComponent(ad_exit_bu))))
                        .addContainerGap())
                );

                jLabel2.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

                // This panel puts a 6-pixel margin around BankAccount_Panel and places the
                // required-fields note under it.
                javax.swing.GroupLayout CompanyDetails_PanelLayout = new javax.swing.GroupLayout(CompanyDetails_Panel);
                CompanyDetails_Panel.setLayout(CompanyDetails_PanelLayout);
                CompanyDetails_PanelLayout.setHorizontalGroup(
                    CompanyDetails_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addGroup(CompanyDetails_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 190, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(768, 768, 768))
                            .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                                .addComponent(BankAccount_Panel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(6, 6, 6))))
                );
                CompanyDetails_PanelLayout.setVerticalGroup(
                    CompanyDetails_PanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(CompanyDetails_PanelLayout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(BankAccount_Panel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                );

                BankAccount_ScrollPane.setViewportView(CompanyDetails_Panel);

                // The content pane holds only the outer scroll pane. The 1020 by 325 gaps set the
                // minimum area that pack() sizes the frame to.
                javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
                getContentPane().setLayout(layout);
                layout.setHorizontalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 1020, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(BankAccount_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                );
                layout.setVerticalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGap(0, 325, Short.MAX_VALUE)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(BankAccount_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                );

                // pack() has to run before setLocationRelativeTo so the frame is centred using its
                // final size. Passing null centres it on the screen.
                pack();
                setLocationRelativeTo(null);
            }// </editor-fold>                        

    private void bn_etActionPerformed(java.awt.event.ActionEvent evt) {                                      
    }                                     

    /**
     * Clears the three text fields and leaves the combo box selection as it is, so the next entry
     * goes to the same company.
     */
    private void reset() {
        ac_et.setText("");
        bn_et.setText("");
        an_et.setText("");
    }
    /**
     * Returns true only when the query found no ptrans row with a non-empty ac for this company
     * and account code. The loop keeps the last ac it reads, so any one match is enough. For
     * example, two ptrans rows for company C1 and code BOI leave ac as "BOI", its length is 3, and
     * the result is false. Any exception, including a failed connection, also gives false, which
     * makes the delete handler refuse.
     */
    private boolean bankACTrans(String ci, String account_code) {
        boolean bankACTrans = true;

        try {
            Connection conn = DBCon.getConnection();
            String q = "select ac from ptrans where ci= ? and ac=?";
            PreparedStatement statement = conn.prepareStatement(q);
            statement.setString(1, ci);
            statement.setString(2, account_code);
            ResultSet rs = statement.executeQuery();
            String ac = "";
            while (rs.next()) {
                ac = rs.getString("ac");
            }
            if (ac.length() > 0) {
                bankACTrans = false;
            }

        }

        catch (Exception ex) {
            bankACTrans = false;
        }
        return bankACTrans;
    }
    /**
     * All four inputs must be non-empty before a delete, even though only the company and account
     * code pick the ba row to remove. The delete then happens only when bankACTrans reports no
     * ptrans rows for that pair.
     */
    private void ad_delete_buActionPerformed(java.awt.event.ActionEvent evt) {                                             
        String account_code = ac_et.getText();
        String account_name = an_et.getText();
        String bank_name = bn_et.getText();
      // An empty combo box leaves ci as "", and the length check then rejects the delete.
      String ci = "";
      if(cid_ComboBox.getSelectedItem()!=null)
        ci = cid_ComboBox.getSelectedItem().toString();
        if (account_code.length() > 0 && bank_name.length() > 0 && account_name.length() > 0 && ci.length() > 0) {
            if (bankACTrans(ci, account_code)) {
                try{
                Connection conn = DBCon.getConnection();
                String q1 = "delete from ba where ci= ? and ac=?";
                PreparedStatement pins = conn.prepareStatement(q1);
                pins.setString(1, ci);
                pins.setString(2, account_code);
                // The delete matches on company and code, so an account code that exists under
                // several companies is removed only for the selected one.
                pins.executeUpdate();
                conn.close();
                JOptionPane.showMessageDialog(this, "Successfully Removed", "Bank Account", javax.swing.JOptionPane.INFORMATION_MESSAGE, null);
                // A SwingWorker can be executed only once, so every reload builds a new
                // AccountDtlAsyn. Its constructor shows the wait dialog at once.
                new AccountDtlAsyn().execute();
                // execute() returns straight away, so this runs before done() has put the new rows
                // in place. The table contents change later, in done().
                ad_jt.revalidate();
                reset();
            }
            catch(Exception ex){
                // The message comes from the exception, so a failed connection or SQL error is
                // reported here and the fields are left as they were.
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);
            }
            }
else{
  // This branch is also reached when bankACTrans caught an exception, because it returns false in
  // that case as well.
  JOptionPane.showMessageDialog(this, "This bank account can not be deleted as it already has transactions. Please delete all transactions other than bank entries before deleting the account.", "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);
}
        }
        else{
          JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
      
    }                                            

    private void bn_etKeyPressed(java.awt.event.KeyEvent evt) {                                 
    }                                

    private void bn_etMousePressed(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void bn_etMouseClicked(java.awt.event.MouseEvent evt) {                                   
    }                                  

    /**
     * Disposes the dialog handed to the constructor, not this frame.
     */
    private void ad_exit_buActionPerformed(java.awt.event.ActionEvent evt) {                                           
        jdialog.dispose();
    }                                          

    private void ac_etMouseClicked(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void ac_etMousePressed(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void ac_etActionPerformed(java.awt.event.ActionEvent evt) {                                      
    }                                     

    private void ac_etKeyPressed(java.awt.event.KeyEvent evt) {                                 
    }                                

    private void ad_save_buActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Apostrophes are stripped from the account code only, so "O'BC" is stored and looked up
        // as "OBC". The name fields are used exactly as typed.
        String account_code = ac_et.getText().replace("'", "");
        String account_name = an_et.getText();
        String bank_name = bn_et.getText();
        String ci = "";
        if(cid_ComboBox.getSelectedItem()!=null)
        ci = cid_ComboBox.getSelectedItem().toString();
        // The same four-field check as delete. With no company listed, ci stays "" and the error
        // message is shown instead of a query.
        if (account_code.length() > 0 && bank_name.length() > 0 && account_name.length() > 0 && ci.length()>0) {
            try {
                Connection conn = DBCon.getConnection();
                // Looks up an existing ba row for this code and company to decide between insert
                // and update. The loop leaves ac as "" when nothing matches.
                String q = "select ac from ba where ac=? and ci=?";

                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, account_code);
                statement.setString(2, ci);
                ResultSet rs1 = statement.executeQuery();

                String ac = "";
                while (rs1.next()) {
                    ac = rs1.getString("ac");
                } // Naya account hai toh
                if (ac.length() == 0) {

                    // This is a positional insert, so the values must follow the ba column order:
                    // company, account code, then the an_et text, then the bn_et text.
                    String q1 = "insert into ba values(?,?,?,?)";
                    PreparedStatement pins = conn.prepareStatement(q1);
                    pins.setString(1, ci);
                    pins.setString(2, account_code);
                    pins.setString(3, account_name);
                    pins.setString(4, bank_name);
                    pins.executeUpdate();
                    conn.close();
                    JOptionPane.showMessageDialog(this, "Successfully registered", "Bank Account", javax.swing.JOptionPane.INFORMATION_MESSAGE, null);
                    new AccountDtlAsyn().execute();
                    ad_jt.revalidate();
                } // Account already cid hai agar toh
                else {
                    //update karna padega
                    String q1 = "update ba set an = ?, bn = ? where ac = ? and ci = ?";
                    PreparedStatement pins = conn.prepareStatement(q1);
                    pins.setString(1, account_name);
                    pins.setString(2, bank_name);
                    pins.setString(3, account_code);
                    pins.setString(4, ci);
                    pins.executeUpdate();
                    JOptionPane.showMessageDialog(this, "Successfully Updated", "Bank Account", javax.swing.JOptionPane.INFORMATION_MESSAGE, null);
                    // The table is reloaded after both an insert and an update so the shown names
                    // and balances match the ba table. The fields are not reset here, unlike after
                    // a delete.
                    new AccountDtlAsyn().execute();
                    ad_jt.revalidate();
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);

        }
    }                                          
     /**
      * Hands back the cell value itself as the component to paint, so every value in a column
      * using this renderer must be a Component. done() puts a JLabel in column 4 for that reason.
      * The selection and focus arguments are ignored.
      */
     class LabelRenderer implements TableCellRenderer {

  public LabelRenderer() {

  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    return (Component) value;

  }

}
    /**
     * Each instance does one reload. The constructor, run by whoever creates the worker, shows an
     * always-on-top wait dialog. doInBackground fills rows off the event thread, and done() copies
     * rows into the table model and closes the dialog.
     */
    class AccountDtlAsyn extends SwingWorker<String, Object> {

        private final JDialog dialog = new JDialog();
        /**
         * The selection is taken when the worker is created, so the query uses the company shown
         * at that moment even if the combo box changes while the query runs. If nothing is
         * selected this is null, toString throws in doInBackground, the catch prints it, and
         * done() leaves an empty table.
         */
        private final Object selected = cid_ComboBox.getSelectedItem();
        /**
         * Written only by doInBackground and read by done(), which SwingWorker calls after
         * doInBackground has returned.
         */
        private final Vector<Vector> rows = new Vector<Vector>();

        AccountDtlAsyn() {
            dialog.setAlwaysOnTop(true);
            JProgressBar progressBar = new JProgressBar();
            progressBar.setIndeterminate(true);
            progressBar.setForeground(Color.GREEN);
            progressBar.setBackground(Color.WHITE);
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBackground(Color.WHITE);
            dialog.setResizable(false);
            dialog.setUndecorated(true);
            panel.add(progressBar, BorderLayout.CENTER);
            panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
            dialog.add(panel);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
        }

        @Override
        protected String doInBackground() throws Exception {
            try {
                Connection conn = DBCon.getConnection();
                String ci = selected.toString();
                String q = "select ac,an,bn from ba where ci=?";
                PreparedStatement statement1 = conn.prepareStatement(q);
                statement1.setString(1, ci);

                ResultSet rs = statement1.executeQuery();

                Vector rowData = null;
                while (rs.next()) {
                    // Each row holds code, an, bn and balance, matching table columns 0 to 3.
                    // done() adds the View label as a fifth element, so the Vector grows past its
                    // initial capacity of 4.
                    rowData = new Vector(4);

                    String ac = rs.getString(1);
                    rowData.add(ac);

                    // SUM gives one row even when nothing matches. Its values are then SQL NULL,
                    // and getDouble returns 0 for them, so an account with no ptrans rows shows a
                    // balance of 0.0.
                    String q1 = "select sum(damount),sum(wamount) from ptrans where ci=? and ac=?";
                    PreparedStatement statement2 = conn.prepareStatement(q1);
                    statement2.setString(1, ci);
                    statement2.setString(2, ac);
                    ResultSet rs1 = statement2.executeQuery();
                    double wa = 0.0d;
                    double da = 0.0d;
                    while (rs1.next()) {
                        da = rs1.getDouble(1);
                        wa = rs1.getDouble(2);
                    }
                    rowData.add(rs.getString(2));
                    rowData.add(rs.getString(3));
                    // The balance is damount total minus wamount total. For example, 5000.0 in and
                    // 1200.0 out gives 3800.0. Autoboxing makes it a Double, which matches the
                    // class of column 3.
                    rowData.add(da - wa);
                    rows.add(rowData);

                }
                conn.close();
            } catch (Exception ex) {
                ex.printStackTrace();

            }
            // The result is never read. done() uses only the rows field.
            return null;

        }

        @Override
        protected void done() {
            DefaultTableModel dm = (DefaultTableModel) ad_jt.getModel();
             int rowCount = dm.getRowCount();
            //Remove rows one by one from the end of the table
            for (int i = rowCount - 1; i >= 0; i--) {
                dm.removeRow(i);
            }
            DefaultTableModel model = (DefaultTableModel) ad_jt.getModel();
             // The renderer is set again on every reload. getColumn finds the column by its header
             // text, so renaming that header would break this lookup.
             ad_jt.getColumn("View Details").setCellRenderer(new LabelRenderer());
             model.setRowCount(0);
            for (Vector rowData : rows) {
                     // Each row gets its own JLabel with the list icon and the text View.
                     // LabelRenderer paints that component as is, and ad_jtMouseClicked reacts to
                     // clicks in that column.
                     JLabel stc = new JLabel();
                    stc.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_view_list.png")));
                    stc.setText("View");
                    rowData.add(stc);
                    model.addRow(rowData);
            }
            // Tells the table and its sorter that all data changed, so the sort order is applied
            // again to the new rows.
            model.fireTableDataChanged();
            // The wait dialog is closed only here, so it stays on screen until the table holds the
            // new rows.
            dialog.dispose();
        }
    }
    /**
     * Copies the selected row into the fields for editing or deleting. Column 1 goes to an_et and
     * column 2 to bn_et, which matches the insert and update order used by save.
     */
    private void ad_jtMousePressed(java.awt.event.MouseEvent evt) {                                   
        int row = ad_jt.getSelectedRow();
        ac_et.setText(ad_jt.getValueAt(row, 0).toString());
        bn_et.setText(ad_jt.getValueAt(row, 2).toString());
        an_et.setText(ad_jt.getValueAt(row, 1).toString());
        
    }                                  

    /**
     * Does the same copy as the mouse-press handler for whatever row is selected when the key
     * event is handled.
     */
    private void ad_jtKeyPressed(java.awt.event.KeyEvent evt) {                                 
        int row = ad_jt.getSelectedRow();
        ac_et.setText(ad_jt.getValueAt(row, 0).toString());
        bn_et.setText(ad_jt.getValueAt(row, 2).toString());
        an_et.setText(ad_jt.getValueAt(row, 1).toString());
    }                                

    private void an_etMouseClicked(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void an_etMousePressed(java.awt.event.MouseEvent evt) {                                   
    }                                  

    private void an_etActionPerformed(java.awt.event.ActionEvent evt) {                                      
    }                                     

    private void an_etKeyPressed(java.awt.event.KeyEvent evt) {                                 
    }                                

    private void cid_ComboBoxActionPerformed(java.awt.event.ActionEvent evt) {                                             
     
    }                                            

    /**
     * Refills the company codes each time the combo box is added to a shown hierarchy.
     * removeAllItems empties the list first, so codes are not listed twice.
     */
    private void cid_ComboBoxAncestorAdded(javax.swing.event.AncestorEvent evt) {                                           
        cid_ComboBox.removeAllItems();
        try{
            Connection conn = DBCon.getConnection();
            // Only codes whose active column is '1' are listed, and distinct keeps a code that
            // appears on several company rows from showing more than once.
            String q = "select distinct(cc) from company where active='1'";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();
            while(rs.next()){
                // The default combo box model selects the first item added when nothing is
                // selected yet, so the worker started below loads the accounts of the first listed
                // code.
                cid_ComboBox.addItem(rs.getString("cc"));
            }
            conn.close();
            // The worker starts only after the list is filled, so the selection it captures is a
            // real code whenever at least one active company exists.
            new AccountDtlAsyn().execute();
        }
        catch(Exception ex){
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Bank Account", javax.swing.JOptionPane.ERROR_MESSAGE, null);
        }
    }                                          

/**
 * Reads the account code from the model using the converted row index, so the right account is
 * opened even after the table has been sorted.
 */
private void ad_jtMouseClicked(java.awt.event.MouseEvent evt) {                                   
       
        int row = ad_jt.getSelectedRow();
        int col = ad_jt.getSelectedColumn();

        String cc = cid_ComboBox.getSelectedItem().toString();
        String ac = ad_jt.getModel().getValueAt(ad_jt.convertRowIndexToModel(row), 0).toString();
        // Only a click in column 4, View Details, opens the transaction view. A click anywhere
        // else only selects the row.
        if(col==4){
            
            // The dialog is modal with this frame as its owner, so setVisible(true) below blocks
            // until it is closed.
            JDialog ViewBankDetails_frame = new JDialog(this, "Bank Transactions Details", true);

            ViewBankDetails vba = new ViewBankDetails(ViewBankDetails_frame, cc, ac);
            URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
            ImageIcon icon = new ImageIcon(iconURL);
            ViewBankDetails_frame.setIconImage(icon.getImage());
            // The dialog shows only the scroll pane taken from the ViewBankDetails instance, which
            // was built for the selected company code and account code.
            ViewBankDetails_frame.add(vba.ViewBankDetails_Panel_ScrollPane);
            ViewBankDetails_frame.pack();
            ViewBankDetails_frame.setLocationRelativeTo(null);
            ViewBankDetails_frame.setVisible(true);
        }

    }                                  
     

    /**
     * Reloads the table for whatever code is selected when the popup list closes.
     */
    private void cid_ComboBoxPopupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {                                                          
        new AccountDtlAsyn().execute();
    }                                                         

    private void ad_ref_buActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // Reloads the table from ba and ptrans without touching the text fields.
        new AccountDtlAsyn().execute();
                ad_jt.revalidate();
    }                                         

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try {
            // The Nimbus look and feel is used if it is installed. Otherwise the default look and
            // feel stays, and each catch only logs the exception.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(BankAccount.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(BankAccount.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(BankAccount.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(BankAccount.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is shown with no dialog, so jdialog is null in this entry point.
                new BankAccount(null).setVisible(true);

            }
        });
    }

    // Variables declaration - do not modify                     
    private javax.swing.JPanel BankAccount_Panel;
    /**
     * Public together with CompanyDetails_Panel, so code outside this class can reach the whole
     * form through this scroll pane.
     */
    public javax.swing.JScrollPane BankAccount_ScrollPane;
    public javax.swing.JPanel CompanyDetails_Panel;
    private javax.swing.JTextField ac_et;
    private javax.swing.JButton ad_delete_bu;
    private javax.swing.JButton ad_exit_bu;
    /**
     * Its model is a DefaultTableModel with five columns. done() casts it to that type, so
     * replacing the model with another class would make that cast fail.
     */
    private javax.swing.JTable ad_jt;
    private javax.swing.JButton ad_ref_bu;
    private javax.swing.JButton ad_save_bu;
    private javax.swing.JTextField an_et;
    private javax.swing.JTextField bn_et;
    /**
     * Holds the active company codes. Its selected item scopes every query in this class: the
     * table load, the save, the delete and the transaction view.
     */
    private javax.swing.JComboBox<String> cid_ComboBox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration                   
}
