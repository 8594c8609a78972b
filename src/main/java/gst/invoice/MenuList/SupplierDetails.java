/*
 * Maintains supplier rows in the supldtl table through a Swing form with three hand-managed modes:
 * Create, Update and Delete. The user picks a mode, then a company ID, then a supplier code, and
 * the Save handler runs an INSERT, an UPDATE of the detail columns, or an UPDATE that sets active
 * to '0'. The combo boxes are not filled when the form is built but when their popups open. The
 * company list holds active company IDs. The supplier-code list holds either the next free code
 * (Create) or the company's active codes (Update/Delete). The state list comes from the statecode
 * table. Choosing a code in Update or Delete mode loads that supplier into the fields, and every
 * mode change or successful save clears the form through reset. Each database action takes its own
 * connection from DBCon.getConnection.
 */
package gst.invoice.MenuList;

import gst.invoice.DBCon;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The form lives in a JFrame, but its content is reachable through the public
 * SupplierDetails_Panel_ScrollPane, so a host dialog can show it instead. In that case the host
 * dialog passed to the constructor is the window that Exit closes.
 */
public class SupplierDetails extends JFrame
{

    /**
     * The host window that Exit disposes. It is null when the form is started from main.
     */
    JDialog jdialog=null;   
    /**
     * initComponents runs before the dialog is stored because it only builds and wires components
     * and never reads jdialog. The dialog is used only later, when Exit is clicked.
     */
    public SupplierDetails(JDialog jdialog) 
    {
        initComponents();        
        this.jdialog=jdialog;
    }

    /**
     * Setting index -1 leaves each combo with no selection but keeps the items it holds. Save
     * reads a null selection as an empty string, so right after reset the required-field check
     * fails until the user picks values again.
     */
    private void reset() 
    {
        scc_choice.setSelectedIndex(-1);
        scode_choice.setSelectedIndex(-1);
        sname_tf.setText("");
        saddress_TextArea.setText("");
        smob_tf.setText("");
        semail_tf.setText("");
        sgst_tf.setText("");
        statecode_choice.setSelectedIndex(-1);
    }

    /**
     * Builds every component, attaches the listeners that forward to the handler methods below,
     * and lays everything out with GroupLayout. It must run before any handler can fire, because
     * the handlers read these fields without null checks.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() 
    {

        SupplierDetails_Panel_ScrollPane = new JScrollPane();
        SupplierDetails_Panel = new JPanel();
        jPanel22 = new JPanel();
        screate_rb = new JRadioButton();
        supdate_rb = new JRadioButton();
        sdelete_rb = new JRadioButton();
        sprocess_Button = new JButton();
        scc_choice = new JComboBox<>();
        sgst_tf = new JTextField();
        jScrollPane1 = new JScrollPane();
        saddress_TextArea = new JTextArea();
        smob_tf = new JTextField();
        semail_tf = new JTextField();
        jLabel1 = new JLabel();
        scode_choice = new JComboBox<>();
        sds_Label = new JLabel();
        sname_tf = new JTextField();
        jLabel2 = new JLabel();
        statecode_choice = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        exit_Button = new JButton();
        viewptrans_Button = new JButton();

        

        // Closing disposes only this frame. Because the frame is undecorated it shows no title
        // bar, so the title set here is not drawn by the window itself.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Item Master");
        setUndecorated(true);
        
        SupplierDetails_Panel.setBackground(new Color(153, 153, 255));

        jPanel22.setBackground(new Color(255, 255, 255));
        // Draws a 2-pixel rounded blue line with the caption "Supplier Details" around the inner
        // form panel.
        jPanel22.setBorder(BorderFactory.createTitledBorder(new LineBorder(new Color(102, 102, 255), 2, true), "Supplier Details", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Times New Roman", 1, 12))
          );

        screate_rb.setBackground(new Color(255, 255, 255));
        screate_rb.setFont(new Font("Times New Roman", 1, 12));
        screate_rb.setText("Create");
        // The three mode buttons are not in a ButtonGroup. Exclusivity is enforced by each handler
        // deselecting the other two. Clicking an already selected button turns it off, which
        // leaves no mode selected; Save then does nothing and the company popup shows an error.
        screate_rb.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                screate_rbActionPerformed(evt);
            }
        });

        supdate_rb.setBackground(new Color(255, 255, 255));
        supdate_rb.setFont(new Font("Times New Roman", 1, 12));
        supdate_rb.setText("Update");
        supdate_rb.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                supdate_rbActionPerformed(evt);
            }
        });

        sdelete_rb.setBackground(new Color(255, 255, 255));
        sdelete_rb.setFont(new Font("Times New Roman", 1, 12));
        sdelete_rb.setText("Delete");
        sdelete_rb.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                sdelete_rbActionPerformed(evt);
            }
        });

        // Every icon is loaded from the classpath under /gst/invoice/Images. If the resource is
        // missing, getResource returns null and the ImageIcon constructor fails while the form is
        // being built.
        sprocess_Button.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_save.png")));
        sprocess_Button.setText("Save");
        sprocess_Button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt) 
            {
                sprocess_ButtonActionPerformed(evt);
            }
        });

        scc_choice.setFont(new Font("Times New Roman", 0, 11));
        // Opening the company popup reloads the active company IDs. Closing it clears the
        // supplier-code list and, in Create mode, puts the next free code into it. That makes the
        // company choice the step that drives the code choice.
        scc_choice.addPopupMenuListener(new PopupMenuListener()
        {
            public void popupMenuCanceled(PopupMenuEvent evt)
            {
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) 
            {
                scc_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) 
            {
                scc_choicePopupMenuWillBecomeVisible(evt);
            }
        }
          );
        scc_choice.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                scc_choiceActionPerformed(evt);
            }
        }
          );

        sgst_tf.setFont(new Font("Times New Roman", 0, 11));

        saddress_TextArea.setColumns(20);
        saddress_TextArea.setFont(new Font("Times New Roman", 0, 11));
        saddress_TextArea.setRows(5);
        jScrollPane1.setViewportView(saddress_TextArea);

        smob_tf.setFont(new Font("Times New Roman", 0, 11));

        semail_tf.setFont(new Font("Times New Roman", 0, 11));

        scode_choice.setFont(new Font("Times New Roman", 0, 11));
        // Of the supplier-code listeners, only the popup-opening handler and the action handler do
        // work. Opening the popup loads the active codes, and a selection change loads that
        // supplier's details.
        scode_choice.addAncestorListener(new AncestorListener() 
        {
            public void ancestorAdded(AncestorEvent evt) 
            {
                scode_choiceAncestorAdded(evt);
            }
            public void ancestorMoved(AncestorEvent evt) 
            {
            }
            public void ancestorRemoved(AncestorEvent evt) 
            {
            }
        }
          );
        scode_choice.addPopupMenuListener(new PopupMenuListener() 
        {
            public void popupMenuCanceled(PopupMenuEvent evt) 
            {
                scode_choicePopupMenuCanceled(evt);
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) 
            {
                scode_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) 
            {
                scode_choicePopupMenuWillBecomeVisible(evt);
            }
        }
          );
        scode_choice.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt) 
            {
                scode_choiceButtonClicked(evt);
            }
          }
        );
        scode_choice.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                scode_choiceActionPerformed(evt);
            }
        }
          );

        sds_Label.setFont(new Font("Times New Roman", 1, 12));
        sds_Label.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_search.png")));
        sds_Label.setText("Search");
        // The Search label is used as a clickable button. Entering and leaving it toggle a blue
        // highlight, and clicking it opens the modal supplier search.
        sds_Label.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                sds_LabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) 
            {
                sds_LabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt)
            {
                sds_LabelMouseExited(evt);
            }
        }
          );

        sname_tf.setFont(new Font("Times New Roman", 0, 11));

        // Each label is HTML so that a red bold asterisk can follow the black caption. The
        // captions with an asterisk are company ID, supplier code, name, address and state code;
        // Email, Mobile and GSTIN/UIN have none.
        jLabel2.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#666666\">Required fields are marked </font><b>\n<font size=\"-1\">*</font></b></font><br>\n</body>\n</html>");

        statecode_choice.setFont(new Font("Times New Roman", 0, 11));
        // Opening the state popup reloads the state codes from the database. The other state-code
        // listeners forward to handlers that take no action.
        statecode_choice.addAncestorListener(new AncestorListener()
        {
            public void ancestorAdded(AncestorEvent evt) 
            {
                statecode_choiceAncestorAdded(evt);
            }
            public void ancestorMoved(AncestorEvent evt) 
            {
            }
            public void ancestorRemoved(AncestorEvent evt) 
            {
            }
        }
          );
        statecode_choice.addPopupMenuListener(new PopupMenuListener() 
        {
            public void popupMenuCanceled(PopupMenuEvent evt)
            {
                statecode_choicePopupMenuCanceled(evt);
            }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) 
            {
                statecode_choicePopupMenuWillBecomeInvisible(evt);
            }
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
            {
                statecode_choicePopupMenuWillBecomeVisible(evt);
            }
        }
          );
        statecode_choice.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                statecode_choiceButtonClicked(evt);
            }
          }
        );
        statecode_choice.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt)
            {
                statecode_choiceActionPerformed(evt);
            }
        }
          );

        jLabel3.setFont(new Font("Times New Roman", 0, 11));
        jLabel3.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Select Company ID </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel4.setFont(new Font("Times New Roman", 0, 11));
        jLabel4.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Supplier Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel5.setFont(new Font("Times New Roman", 0, 11));
        jLabel5.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Supplier Name </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel6.setFont(new Font("Times New Roman", 0, 11));
        jLabel6.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Supplier Address </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel7.setFont(new Font("Times New Roman", 0, 11));
        jLabel7.setText("<html> </head> <body> <font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">State Code </font><b> <font size=\"-1\">*</font></b></font><br> </body> </html>");

        jLabel8.setFont(new Font("Times New Roman", 0, 11));
        jLabel8.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Email </font>\n</body>\n</html>");

        jLabel9.setFont(new Font("Times New Roman", 0, 11));
        jLabel9.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">Mobile </font>\n</body>\n</html>");

        jLabel10.setFont(new Font("Times New Roman", 0, 11));
        jLabel10.setText("<html>\n</head>\n<body>\n<font color=\"#ff0000\"><font size=\"-1\" color=\"#000000\">GSTIN/UIN </font>\n</body>\n</html>");

        exit_Button.setIcon(new ImageIcon(getClass().getResource("/gst/invoice/Images/ic_input.png")));
        exit_Button.setText("Exit");
        exit_Button.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                exit_ButtonActionPerformed(evt);
            }
        });

        viewptrans_Button.setBackground(new Color(0, 51, 204));
        viewptrans_Button.setFont(new Font("Times New Roman", 0, 11));
        viewptrans_Button.setText("View Trans.");
        viewptrans_Button.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                viewptrans_ButtonActionPerformed(evt);
            }
        });

        // Horizontal layout has two columns. The labels are right-aligned in the first column
        // after a container gap. The inputs form the second column, fixed at 208 pixels wide
        // except the address scroll pane, with the Search label 18 pixels to the right of the code
        // combo. The Save and Exit buttons are offset 197 pixels into the second column.
        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel22Layout.createSequentialGroup()
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(65, 65, 65)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addGroup(GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jLabel4, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel5, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel7, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel8, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel9, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jLabel10, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  )
                )
              )
            .addGap(6, 6, 6)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(screate_rb)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(supdate_rb)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sdelete_rb)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(viewptrans_Button))
              .addGroup(jPanel22Layout.createSequentialGroup()
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                  .addComponent(scc_choice, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(sgst_tf, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(semail_tf, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(scode_choice, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(jScrollPane1)
                  .addComponent(statecode_choice, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(smob_tf, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  .addComponent(sname_tf, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                  )
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(jPanel22Layout.createSequentialGroup()
                    .addGap(64, 64, 64)
                    .addComponent(jLabel1))
                  .addGroup(jPanel22Layout.createSequentialGroup()
                    .addGap(18, 18, 18)
                    .addComponent(sds_Label)))
                )
              .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
              .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(197, 197, 197)
                .addComponent(sprocess_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exit_Button)))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          );
        // Vertical layout stacks one row per field. Each input row is 30 pixels high and the
        // address area is 69 pixels, with 10-pixel gaps between rows. Each label is
        // baseline-aligned with its input. The address label sits on a trailing branch that ends
        // in a 40-pixel gap, so the state row starts below the taller text area.
        jPanel22Layout.setVerticalGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(jPanel22Layout.createSequentialGroup()
            .addComponent(jLabel2,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE , GroupLayout.PREFERRED_SIZE)
            .addGap(4, 4, 4)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(screate_rb)
              .addComponent(supdate_rb)
              .addComponent(sdelete_rb)
              .addComponent(viewptrans_Button))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(scc_choice, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel1)
              .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(10, 10, 10)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(scode_choice,GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
              .addComponent(sds_Label))
            .addGap(10, 10, 10)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(sname_tf,GroupLayout.PREFERRED_SIZE,30,GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED))
              .addGroup(GroupLayout.Alignment.TRAILING, jPanel22Layout.createSequentialGroup()
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE ,GroupLayout.PREFERRED_SIZE)
                .addGap(40, 40, 40)))
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(statecode_choice,GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(10, 10, 10)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(smob_tf, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(11, 11, 11)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(semail_tf, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(10, 10, 10)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(sgst_tf, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
            .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              .addComponent(sprocess_Button) .addComponent(exit_Button))
            .addContainerGap(21, Short.MAX_VALUE)));

        // The inner panel gets a 6-pixel margin on every side inside the outer coloured panel. The
        // outer panel is then placed inside the scroll pane that hosts can embed.
        GroupLayout SupplierDetails_PanelLayout = new GroupLayout(SupplierDetails_Panel);
        SupplierDetails_Panel.setLayout(SupplierDetails_PanelLayout);
        SupplierDetails_PanelLayout.setHorizontalGroup(SupplierDetails_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(SupplierDetails_PanelLayout.createSequentialGroup()
            .addGap(6, 6, 6)
            .addComponent(jPanel22,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6, 6, 6))
        );
        SupplierDetails_PanelLayout.setVerticalGroup(SupplierDetails_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(SupplierDetails_PanelLayout.createSequentialGroup()
            .addGap(6, 6, 6)
            .addComponent(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(6, 6, 6))
        );

        SupplierDetails_Panel_ScrollPane.setViewportView(SupplierDetails_Panel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The leading gap of 0 to Short.MAX_VALUE absorbs any extra space, which pushes the scroll
        // pane to the right and bottom edges when the frame is larger than its preferred size.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(SupplierDetails_Panel_ScrollPane,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE , GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(SupplierDetails_Panel_ScrollPane,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // pack sizes the frame to the preferred sizes set above. A null argument to
        // setLocationRelativeTo centres the frame on the screen.
        pack();
        this.setLocationRelativeTo(null);   
    }

    /**
     * Acts only when the click leaves Create selected. It clears the form and the other two modes
     * so that only one mode is ever active. A click that turns Create off changes nothing else.
     */
    private void screate_rbActionPerformed(ActionEvent evt)
    {
       if(this.screate_rb.isSelected()==true)
       { 
           reset();
           this.supdate_rb.setSelected(false);
           this.sdelete_rb.setSelected(false);
       }
    }

    /**
     * Works the same way as the Create handler: selecting Update clears the form and turns off
     * Create and Delete.
     */
    private void supdate_rbActionPerformed(ActionEvent evt)
    {
       if(this.supdate_rb.isSelected()==true)
       { 
           reset();
           this.screate_rb.setSelected(false);
           this.sdelete_rb.setSelected(false);
       }
    }

    /**
     * Selecting Delete clears the form and turns off the other two modes. Delete then needs a
     * company and an active code, chosen the same way as in Update.
     */
    private void sdelete_rbActionPerformed(ActionEvent evt) 
    {
       if(this.sdelete_rb.isSelected()==true)
       {  
           reset();
           this.supdate_rb.setSelected(false);
           this.screate_rb.setSelected(false);
       }
    }
    
    /**
     * Gathers every input first, mapping a null combo selection to "", and then branches on the
     * one selected mode. If no mode is selected, no branch matches and the click does nothing.
     * Each branch runs the same required-field check before touching the database.
     */
    private void sprocess_ButtonActionPerformed(ActionEvent evt)
    {                                          
        String cc;
        if(this.scc_choice.getSelectedItem()==null)
        {
            cc="";
        }
        else
        {
            cc=this.scc_choice.getSelectedItem().toString();
        }
        
        String sc;
        if(this.scode_choice.getSelectedItem()==null)
        {
            sc="";
        }
        else
        {
            sc=this.scode_choice.getSelectedItem().toString();
        }
        
        String state;
        if(this.statecode_choice.getSelectedItem()==null)
        {
            state="";
        }
        else
        {
            state=this.statecode_choice.getSelectedItem().toString();
        }
        
        String sn=this.sname_tf.getText();
        String sa=this.saddress_TextArea.getText();
        String sm=this.smob_tf.getText();
        String se=this.semail_tf.getText();
        String sg=this.sgst_tf.getText();
        
        if(screate_rb.isSelected()==true)
        {
            // The check requires a non-empty company, code, address and state. Name, mobile, email
            // and GST number may be empty, and no format checks are made on any value.
            if(cc.length()>0 && sc.length()>0 && sa.length()>0 && state.length()>0)
            {
                try
                {
                    Connection conn=DBCon.getConnection();
                   
                    // The INSERT is positional, so the supldtl columns must be in this order:
                    // company ID, supplier number, name, address, state, mobile, email, GST
                    // number, active flag. The literal '1' marks the new row as active, which is
                    // what the Update and Delete lookups filter on.
                    String q="insert into supldtl values(?,?,?,?,?,?,?,?,'1')";
                  
                    PreparedStatement pins=conn.prepareStatement(q);
                    pins.setString(1, cc);
                    // supplier codes are shown as "S<n>"; the table stores the bare number
                    pins.setString(2, sc.replace("S", ""));
                    // Worked example: company "C1" and code "S13" with name "Acme" bind parameters
                    // 1 to 3 as "C1", "13", "Acme". The rest follow the same left-to-right order
                    // as the field reads above.
                    pins.setString(3, sn);
                    pins.setString(4, sa);
                    pins.setString(5, state);
                    pins.setString(6, sm);
                    pins.setString(7, se);
                    pins.setString(8, sg);
                    pins.executeUpdate();
                    // The success message is shown before reset. The form is cleared only after
                    // the INSERT has returned, so a failed insert keeps the user's input for
                    // correction.
                    JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Successfully registered","Supplier Details",JOptionPane.INFORMATION_MESSAGE,null);
                    reset();
                    
                    conn.close();
                    
                }
                catch(Exception ex)
                {
                    JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please fill in valid details for required fields","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
        else if(this.supdate_rb.isSelected()==true)
        {
            // Update uses the same required fields as Create. The values come from the fields that
            // the code selection filled in, so the user edits the loaded supplier rather than
            // typing it again.
            if(cc.length()>0 && sc.length()>0 && sa.length()>0 && state.length()>0)
            {
                try
                {
                    Connection conn=DBCon.getConnection();
                    
                    // Rewrites every detail column of the row identified by company ID and
                    // supplier number. Neither the key columns nor the active flag are changed
                    // here.
                    String q="update supldtl set sname = ?, saddrs = ?, state=?,smobile=?,semail=?,gstno=? where cc = ? and sid = ?";
                  
                    PreparedStatement pins=conn.prepareStatement(q);
                    pins.setString(1, sn);
                    pins.setString(2, sa);
                    pins.setString(3, state);
                    pins.setString(4, sm);
                    pins.setString(5, se);
                    pins.setString(6, sg);
                    pins.setString(7, cc);
                    // The code is stripped of its "S" prefix in the same way as in Create, so
                    // "S13" matches the row whose sid is stored as 13.
                    pins.setString(8, sc.replace("S", ""));
                    pins.executeUpdate();
                    JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Successfully Updated","Supplier Details",JOptionPane.INFORMATION_MESSAGE,null);
                    reset();
                    
                    conn.close();
                }
                catch(Exception ex)
                {
                     JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please fill in valid details for required fields","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
        else if(this.sdelete_rb.isSelected()==true)
        {
            // Delete applies the same four-field check even though it uses only the company and
            // code. Those fields are normally already filled by the code selection in this mode.
            if(cc.length()>0 && sc.length()>0 && sa.length()>0 && state.length()>0)
            {
                try
                {
                    Connection conn=DBCon.getConnection();
                    
                    // suppliers are deactivated, not removed from the table
                    String q="update supldtl set active = '0' where cc = ? and sid = ?";
                    
                    // Only the company ID and the bare supplier number are bound. Example: "C1"
                    // and "S5" give cc = "C1" and sid = "5".
                    PreparedStatement pins=conn.prepareStatement(q);
                    pins.setString(1, cc);
                    pins.setString(2, sc.replace("S", ""));
                    pins.executeUpdate();
                    // Unlike the other branches, the form is reset and the connection closed
                    // before the success message appears.
                    reset();
                    conn.close();
                    JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Successfully Removed","Supplier Details",JOptionPane.INFORMATION_MESSAGE,null);    
                }
                catch(Exception ex)
                {
                     JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please fill in valid details for required fields","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
       
    }                                           

    /**
     * Runs when the company popup closes. The code list is cleared in every mode, so a code chosen
     * for an earlier company never survives a company change. In Update and Delete modes the list
     * is refilled when the code popup opens.
     */
    private void scc_choicePopupMenuWillBecomeInvisible(PopupMenuEvent evt) 
    {
        JFrame jf=new JFrame();
        this.scode_choice.removeAllItems();
        if(this.screate_rb.isSelected()==true && this.scc_choice.getSelectedItem()!=null)
        {
            try
            {
                Connection conn=DBCon.getConnection();
              
                // next supplier code is one past the highest existing one for this company
                String q="select max(sid) as sc from supldtl where cc=?";
                // Only the selected company's rows count, so each company numbers its suppliers
                // independently. Inactive rows are included in the maximum, so a deactivated
                // number is never reissued.
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, this.scc_choice.getSelectedItem().toString());
                ResultSet rs = statement.executeQuery();
                
                // MAX returns a single row. When the company has no suppliers its value is SQL
                // NULL, which getInt reads as 0, so sid stays 0.
                int sid=0;
                while(rs.next())
                {
                    sid=rs.getInt("sc");
                }
                // Example: a highest sid of 12 becomes 13 and the list gets "S13". No rows (sid 0)
                // gives "S1". The list then holds exactly one code, which becomes its selection.
                if(sid>0)
                {
                    sid=sid+1;
                    this.scode_choice.addItem("S"+sid);
                }
                else
                    this.scode_choice.addItem("S1");
                
                conn.close();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
        
    }                                          

    /**
     * Runs as the company popup opens. The list is emptied first, so it never shows stale or
     * duplicate entries. Without a mode the user gets an error and an empty list, so no company
     * can be picked until a mode is chosen.
     */
    private void scc_choicePopupMenuWillBecomeVisible(PopupMenuEvent evt) 
    {
        this.scc_choice.removeAllItems();
        JFrame jf=new JFrame();
        if(this.screate_rb.isSelected()==false && this.supdate_rb.isSelected()==false && this.sdelete_rb.isSelected()==false)
        {
            JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please select the appropriate action","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
        }
        else
        {
            try
            {    
                Connection conn=DBCon.getConnection();
                
                // Only companies flagged active are offered. DISTINCT stops a company ID from
                // appearing more than once.
                String q="select distinct(cc) as cd from company where active='1'";
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();
                while(rs.next())
                {
                    this.scc_choice.addItem(rs.getString("cd"));
                }
                
                conn.close();
            } 
            catch (Exception ex) 
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
    }                                         

    private void scc_choiceActionPerformed(ActionEvent evt) 
    {
        
    }                                          

    private void scode_choiceAncestorAdded(AncestorEvent evt) 
    {
              
    }                                          

    private void scode_choicePopupMenuCanceled(PopupMenuEvent evt) 
    {               
        
    }                                          

    private void scode_choicePopupMenuWillBecomeInvisible(PopupMenuEvent evt) 
    {         
       
    }                                          

    /**
     * Refills the code list only in Update or Delete mode once a company is selected. In Create
     * mode the list keeps the single code computed when the company popup closed, and it is not
     * cleared here.
     */
    private void scode_choicePopupMenuWillBecomeVisible(PopupMenuEvent evt) 
    {
        JFrame jf=new JFrame();
        if(this.scc_choice.getSelectedItem()!=null && (this.supdate_rb.isSelected()==true || this.sdelete_rb.isSelected()==true))
        { 
            this.scode_choice.removeAllItems();
            try
            {
                Connection conn=DBCon.getConnection();
                
                // Only active suppliers are listed, so codes deactivated through Delete disappear
                // from the choice. Each number gets the display prefix back; example: sids 3 and 5
                // appear as "S3" and "S5".
                String q="select distinct(sid) as sc from supldtl where cc=? and active='1'";
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, this.scc_choice.getSelectedItem().toString());
                ResultSet rs = statement.executeQuery();
                while(rs.next())
                {
                    this.scode_choice.addItem("S"+rs.getInt("sc"));
                }
                
                conn.close();
            }
            catch(Exception ex)
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
    }                                          
    
    private void scode_choiceButtonClicked(MouseEvent evt) 
    {                                           

       
    }                                          

    /**
     * Clears the detail fields before any lookup, so changing the code never leaves the previous
     * supplier's values on screen. In Create mode the lookup is skipped and the fields stay empty
     * for new input.
     */
    private void scode_choiceActionPerformed(ActionEvent evt)
    {
        this.sname_tf.setText("");
        this.saddress_TextArea.setText("");
        this.smob_tf.setText("");
        this.semail_tf.setText("");
        this.sgst_tf.setText("");
        this.statecode_choice.setSelectedIndex(-1);
        
        // All three conditions are needed. Both combos must have a selection because both are read
        // with toString below, and the mode must be Update or Delete because only existing
        // suppliers can be loaded.
        if(this.scc_choice.getSelectedItem()!=null && this.scode_choice.getSelectedItem()!=null && (this.supdate_rb.isSelected()==true || this.sdelete_rb.isSelected()==true))
        {     
            try
            {
               Connection conn=DBCon.getConnection();
                
                String q="select sname,saddrs,state,smobile,semail,gstno" +
                          " from supldtl where cc=?"+
                          " and active='1' and sid= ?";
                
                PreparedStatement statement = conn.prepareStatement(q);
                statement.setString(1, this.scc_choice.getSelectedItem().toString());
                // The displayed code is turned back into the stored number. Example: "S4" binds
                // sid = "4".
                statement.setString(2, this.scode_choice.getSelectedItem().toString().replace("S", ""));
                ResultSet rs = statement.executeQuery();
                String state="";
                // At most one row is expected per company and number. If several matched, the
                // fields would show the last one read.
                while(rs.next())
                {
                    this.sname_tf.setText(rs.getString("sname"));
                    this.saddress_TextArea.setText(rs.getString("saddrs"));
                    state=rs.getString("state");
                    // The state combo is not editable and is normally filled only when its popup
                    // opens. The stored state is therefore added as an item first, because
                    // setSelectedItem on a non-editable combo ignores a value that is not in its
                    // list.
                    this.statecode_choice.addItem(state);
                    this.statecode_choice.setSelectedItem(state);
                    this.smob_tf.setText(rs.getString("smobile"));
                    this.semail_tf.setText(rs.getString("semail"));
                    this.sgst_tf.setText(rs.getString("gstno"));
                }
                
                conn.close();
                
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,ex.getMessage(),"Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
    }                                         

    /**
     * Search needs Update or Delete mode plus a selected company, and shows an error otherwise. It
     * opens a modal dialog built around SupplierFind, passing the company ID, this form's code
     * combo and "SD". Because the dialog is modal, setVisible blocks until it closes.
     */
    private void sds_LabelMouseClicked(MouseEvent evt) 
    {                                     
        if(this.supdate_rb.isSelected()==false && this.sdelete_rb.isSelected()==false)
        {
            JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please select Update Or Delete Option","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
        }
        else
        {
            if(this.scc_choice.getSelectedItem()!=null)
            {
                javax.swing.JDialog SupplierFind_frame=new javax.swing.JDialog(this,"Search Supplier",true);
                SupplierFind sf=new SupplierFind(SupplierFind_frame,this.scc_choice.getSelectedItem().toString(),this.scode_choice,"SD");
                URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
                ImageIcon icon = new ImageIcon(iconURL);
                SupplierFind_frame.setIconImage(icon.getImage());
                // Only SupplierFind's scroll pane is placed in the dialog, and pack sizes the
                // dialog to fit that content.
                SupplierFind_frame.add(sf.SupplierFind_Panel_ScrollPane);
                SupplierFind_frame.pack();
                SupplierFind_frame.setLocationRelativeTo(null);
                SupplierFind_frame.setVisible(true);
            }
            else
            {
                JOptionPane.showMessageDialog(this.SupplierDetails_Panel,"Please select valid Company ID","Supplier Details",JOptionPane.ERROR_MESSAGE,null);
            }
        }
    }                                    

    /**
     * A JLabel is not opaque by default, so the background colour is drawn only after
     * setOpaque(true).
     */
    private void sds_LabelMouseEntered(MouseEvent evt)
    {                                        
        this.sds_Label.setOpaque(true);
        this.sds_Label.setBackground(Color.blue);
    }                                       

    private void statecode_choiceAncestorAdded(AncestorEvent evt)
    {
                      
    }                                             

    private void statecode_choicePopupMenuCanceled(PopupMenuEvent evt)
    {                                             
        
    }                                            

    private void statecode_choicePopupMenuWillBecomeInvisible(PopupMenuEvent evt) 
    {                                         
        
    }                                        

    /**
     * The state list is cleared on every open. It is reloaded only when a name has been entered
     * and the mode is Create or Update. In Delete mode, or with an empty name, the popup opens
     * with no items.
     */
    private void statecode_choicePopupMenuWillBecomeVisible(PopupMenuEvent evt)
    {
        
        this.statecode_choice.removeAllItems();
        JFrame jf=new JFrame();
        if(this.sname_tf.getText().length()>0 && (this.screate_rb.isSelected()==true || this.supdate_rb.isSelected()==true))
        {
            try
            {
                Connection conn=DBCon.getConnection();
                
                // Every row of the statecode table is offered, in the order the query returns
                // them, with no filter on company or supplier.
                String q="select sc from statecode";
                PreparedStatement statement = conn.prepareStatement(q);
                ResultSet rs = statement.executeQuery();
                while(rs.next())
                {
                    String pos=rs.getString("sc");
                    this.statecode_choice.addItem(pos);
                }
                
                conn.close();
            }
            catch(Exception ex)
            {
               
            }
        }
    }                                        

    private void statecode_choiceButtonClicked(MouseEvent evt)
    {                                              
                     
    }                                             

    private void statecode_choiceActionPerformed(ActionEvent evt) 
    {
                     

    }                                             

    /**
     * Undoes the hover highlight. Setting the label back to non-opaque stops it painting a
     * background, so the white colour set here is not drawn.
     */
    private void sds_LabelMouseExited(MouseEvent evt)
    {
        this.sds_Label.setBackground(Color.white);
        this.sds_Label.setOpaque(false);
    }                                     

    /**
     * Closes the host dialog supplied to the constructor rather than this frame.
     */
    private void exit_ButtonActionPerformed(ActionEvent evt) 
    {                                            
        jdialog.dispose();
    }                                           

    /**
     * Opens a modal "Supplier Transactions" dialog built around PartyTrans with "SP". It is
     * available in any mode and passes no company or supplier selection. It is centred over this
     * frame and blocks until closed.
     */
    private void viewptrans_ButtonActionPerformed(ActionEvent evt) 
    {                                              
        JDialog PartyTrans_frame=new JDialog(this,"Supplier Transactions",true);
        PartyTrans pt=new PartyTrans(PartyTrans_frame,"SP");
        PartyTrans_frame.add(pt.PartyTrans_Panel_ScrollPane);
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        ImageIcon icon = new ImageIcon(iconURL);
        PartyTrans_frame.setIconImage(icon.getImage());                
        PartyTrans_frame.pack();
        PartyTrans_frame.setLocationRelativeTo(this);
        PartyTrans_frame.setVisible(true); 
    }                                                 
    

   /**
    * Standalone entry point. It switches to the Nimbus look and feel when it is installed and
    * otherwise keeps the default. Each of the four look-and-feel exceptions is logged and startup
    * continues. The frame is created on the event dispatch thread with no host dialog.
    */
   public static void main(String args[]) 
   {
      
        try 
        {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) 
            {
                if ("Nimbus".equals(info.getName())) 
                {
                     UIManager.setLookAndFeel(info.getClassName());
                     break;
                }
            }
        } 
        catch (ClassNotFoundException ex)
        {
          Logger.getLogger(SupplierDetails.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (InstantiationException ex)
        {
             Logger.getLogger(SupplierDetails.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IllegalAccessException ex) 
        {
            Logger.getLogger(SupplierDetails.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (UnsupportedLookAndFeelException ex) 
        {
             Logger.getLogger(SupplierDetails.class.getName()).log(Level.SEVERE, null, ex);
        }
       
        // invokeLater ensures that building and showing the frame happens on the Swing event
        // thread, as Swing requires for component creation.
        EventQueue.invokeLater(new Runnable()
        {
            public void run() 
            {
                new SupplierDetails(null).setVisible(true);
            }
        });
    }
    
    /**
     * These two are public so a host can place the form's scroll pane in its own window, as this
     * class does with SupplierFind and PartyTrans.
     */
    public JPanel SupplierDetails_Panel;
    public JScrollPane SupplierDetails_Panel_ScrollPane;
    private JButton exit_Button;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel22;
    private JScrollPane jScrollPane1;
    private JTextArea saddress_TextArea;
    /**
     * Holds company IDs loaded when the popup opens. Its selection feeds the code lookup and all
     * three SQL statements.
     */
    private JComboBox<String> scc_choice;
    /**
     * Holds supplier codes in the display form "S" followed by the number. The prefix is removed
     * before every query that binds sid.
     */
    private JComboBox<String> scode_choice;
    private JRadioButton screate_rb;
    private JRadioButton sdelete_rb;
    private JLabel sds_Label;
    private JTextField semail_tf;
    private JTextField sgst_tf;
    private JTextField smob_tf;
    private JTextField sname_tf;
    private JButton sprocess_Button;
    /**
     * Holds state codes from the statecode table, or the single stored state added when a supplier
     * is loaded.
     */
    private JComboBox<String> statecode_choice;
    private JRadioButton supdate_rb;
    private JButton viewptrans_Button;
     
}
