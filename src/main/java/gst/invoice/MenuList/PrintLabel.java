/*
 * Lets the user choose a label colour, the copy captions to print and an optional signature
 * position, then builds a PDF for one document and shows it in an embedded ICEpdf viewer. The
 * constructor builds the widgets, locks the caption boxes for some document kinds, and preselects
 * the colour button whose id is active in the colors table. Each colour button click rewrites that
 * active flag. The Ok button saves the signature position into save_other, maps the document kind
 * to a one-letter code and starts a ViewPDFAsyn worker. The worker calls the matching
 * writeUsingIText builder, opens the returned file in a modal viewer, and disposes the caller's
 * dialog once the viewer closes.
 */
package gst.invoice.MenuList;

import gst.invoice.CreateBillPdf;
import gst.invoice.CreateInvoicePdf;
import gst.invoice.CreatePCDNPdf;
import gst.invoice.CreatePoPdf;
import gst.invoice.CreateQuotationPdf;
import gst.invoice.CreateSCDNPdf;
import gst.invoice.CreatepaymenttInOutPdf;
import gst.invoice.DBCon;
import gst.invoice.StockTransferPdf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.LookAndFeel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;

/**
 * A frame is created per document with the document key, total, title, kind code, date and
 * business name. Apart from the kind code, the worker passes each of these unchanged to the PDF
 * builder it calls.
 */
public class PrintLabel extends javax.swing.JFrame {

    /**
     * These three values are passed as the first three arguments to every writeUsingIText call;
     * for kind "O" invtitle is also used as the viewer window title.
     */
    String invno = null, invtitle = null, invtotal = null;
    /**
     * Document kind, compared with equals in the constructor and in the Ok handler, so it must not
     * be null. Only "Inv", "Quo", "Po", "SCDN", "PCDN", "PIO", "STF" and "BILL" start a build; for
     * any other value Ok does nothing once a caption is checked.
     */
    String action = null;
    /**
     * Passed through to the builder as its date argument; this class never reads it otherwise.
     */
    java.util.Date dt = null;
    /**
     * The dialog that opened this frame, disposed by the worker after the modal viewer has been
     * closed.
     */
    JDialog jdialog = null;
    /**
     * Passed through to the builder as its business-name argument.
     */
    String bsname = null;

    /**
     * The constructor stores its arguments and adjusts the controls. initComponents must run first
     * because the steps below call methods on the check boxes and radio buttons it creates;
     * calling them earlier would throw NullPointerException.
     */
    public PrintLabel(JDialog jdialog, String invno, String invtotal,
            String invtitle, String action, Date dt, String bsname)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, UnsupportedLookAndFeelException {
        initComponents();

        this.invno = invno;
        this.invtitle = invtitle;
        this.invtotal = invtotal;
        this.action = action;
        this.dt = dt;
        this.jdialog = jdialog;
        this.bsname = bsname;

        // For quotations, sales and purchase notes and "PIO" the caption list is fixed to a single
        // empty caption. "Show Nothing" is checked and all five boxes are disabled, so the Ok
        // handler always builds l_print as [""] for these kinds.
        if (action.equals("Quo") || action.equals("SCDN")
                || action.equals("PCDN") || action.equals("PIO")) {
            sn_CheckBox.setSelected(true);

            or_CheckBox.setEnabled(false);
            dt_CheckBox.setEnabled(false);
            tt_CheckBox.setEnabled(false);
            q_CheckBox.setEnabled(false);
            sn_CheckBox.setEnabled(false);
        }

        // Restores the colour saved in the database. c1Color returns 0 when no row is active or
        // the query fails, and 0 or any id outside 1 to 8 falls to default, leaving no colour
        // button selected.
        switch (c1Color()) {
            case 1:
                c1_rb.setSelected(true);
                break;
            case 2:
                c2_rb.setSelected(true);
                break;
            case 3:
                c3_rb.setSelected(true);
                break;
            case 4:
                c4_rb.setSelected(true);
                break;
            case 5:
                c5_rb.setSelected(true);
                break;
            case 6:
                c6_rb.setSelected(true);
                break;
            case 7:
                c7_rb.setSelected(true);
                break;
            case 8:
                c8_rb.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Makes the given colour id the only active one. The first update clears every row flagged
     * '1', then the second flags the row whose cid matches. After both succeed, only rows with
     * that cid are active. If cid matches no row, nothing is active and the next c1Color call
     * returns 0.
     */
    private void setActiveColor(String cid) {
        Connection conn = null;
        try {
            conn = DBCon.getConnection();

            String q = "update colors set active='0' where active='1'";
            PreparedStatement pstmt = conn.prepareStatement(q);
            pstmt.executeUpdate();

            String q1 = "update colors set active='1' where cid='"
                    + cid + "'";
            PreparedStatement pstmt1 = conn.prepareStatement(q1);
            pstmt1.executeUpdate();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the active colour id. If several rows have active=1, the loop keeps overwriting cid,
     * so the last row returned wins. With no rows the result stays 0. An exception is printed and
     * whatever cid holds at that point is returned.
     */
    private int c1Color() {
        int cid = 0;
        try {
            Connection conn = DBCon.getConnection();

            String q = "select cid from colors where active=1";
            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();

            while (rs.next()) {
                cid = rs.getInt(1);
            }
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cid;
    }

    /**
     * Builds the component tree with GroupLayout. There are eight colour swatches, each a JPanel
     * whose background matches its radio button's background; a captions panel; the signature
     * check box and position field; and the Ok button.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        PrintLabel_Panel = new JPanel();
        jPanel2 = new JPanel();
        print_Button = new JButton();
        jPanel6 = new JPanel();
        jPanel7 = new JPanel();
        c1_rb = new JRadioButton();
        jPanel4 = new JPanel();
        c3_rb = new JRadioButton();
        jPanel5 = new JPanel();
        c2_rb = new JRadioButton();
        jPanel8 = new JPanel();
        c4_rb = new JRadioButton();
        jPanel9 = new JPanel();
        c5_rb = new JRadioButton();
        jPanel10 = new JPanel();
        c6_rb = new JRadioButton();
        jPanel11 = new JPanel();
        c7_rb = new JRadioButton();
        jPanel12 = new JPanel();
        c8_rb = new JRadioButton();
        jPanel3 = new JPanel();
        sn_CheckBox = new JCheckBox();
        or_CheckBox = new JCheckBox();
        dt_CheckBox = new JCheckBox();
        tt_CheckBox = new JCheckBox();
        q_CheckBox = new JCheckBox();
        adds_cb = new JCheckBox();
        jLabel1 = new JLabel();
        sigp_TextField = new JFormattedTextField();

        // EXIT_ON_CLOSE makes closing this frame end the whole JVM, not just hide the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Focus events are forwarded to formFocusGained, whose body is empty.
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
        });

        PrintLabel_Panel.setBackground(new java.awt.Color(153, 153, 255));

        jPanel2.setBackground(new java.awt.Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createTitledBorder(new LineBorder(new java.awt.Color(102, 102, 255), 2, true),
                "Document Details"
        ));

        print_Button.setText("Ok");

        // The Ok button is the only entry point to saving the signature position and generating
        // the PDF.
        print_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                print_ButtonActionPerformed(evt);
            }
        });

        jPanel6.setBackground(new java.awt.Color(255, 255, 255));
        jPanel6.setBorder(BorderFactory.createTitledBorder("Select Color"));

        // Each swatch pairs a coloured JPanel with one radio button of the same background. The
        // button numbers map to the ids the click handlers store: c1 stores "1", c2 stores "2",
        // and so on up to c8 storing "8".
        jPanel7.setBackground(new java.awt.Color(0, 0, 0));

        c1_rb.setBackground(new java.awt.Color(0, 0, 0));
        c1_rb.setText("ddd");
        c1_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c1_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // The radio button is fixed at 29 pixels wide and 24 high, so the swatch colour shows
        // mainly through the button's own background.
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c1_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c1_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
        );

        jPanel4.setBackground(new java.awt.Color(0, 153, 0));

        c3_rb.setBackground(new java.awt.Color(0, 153, 0));
        c3_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c3_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c3_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        // The c3 swatch stretches its button vertically to fill the row instead of fixing the
        // height at 24 like most of the other swatches.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c3_rb, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        jPanel5.setBackground(new java.awt.Color(255, 37, 37));

        c2_rb.setBackground(new java.awt.Color(255, 37, 37));
        c2_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c2_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c2_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c2_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
        );

        jPanel8.setBackground(new java.awt.Color(0, 51, 153));

        c4_rb.setBackground(new java.awt.Color(0, 51, 153));
        c4_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c4_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c4_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c4_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
        );

        jPanel9.setBackground(new java.awt.Color(255, 129, 0));

        c5_rb.setBackground(new java.awt.Color(255, 129, 0));
        c5_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c5_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c5_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c5_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
        );

        jPanel10.setBackground(new java.awt.Color(255, 0, 102));

        c6_rb.setBackground(new java.awt.Color(255, 0, 102));
        c6_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c6_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c6_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        // The trailing gap can grow up to Short.MAX_VALUE, letting this swatch match the height of
        // the row it shares in the grid.
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel10Layout.createSequentialGroup()
                .addComponent(c6_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 2, Short.MAX_VALUE)
            )
        );

        jPanel11.setBackground(new java.awt.Color(102, 0, 204));

        c7_rb.setBackground(new java.awt.Color(102, 0, 204));
        c7_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c7_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c7_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(c7_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 2, Short.MAX_VALUE)
            )
        );

        jPanel12.setBackground(new java.awt.Color(0, 153, 204));

        c8_rb.setBackground(new java.awt.Color(0, 153, 204));
        c8_rb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                c8_rbActionPerformed(evt);
            }
        });

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(c8_rb, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addComponent(c8_rb, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE)
            )
        );

        // Arranges the swatches in a two-column grid. Horizontally, the left column holds
        // jPanel11, 9, 5 and 7, and the right column holds jPanel4, 8, 10 and 12. Vertically they
        // pair up by row, so the visible grid reads c1|c3, c2|c4, c5|c6, c7|c8 from top to bottom.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Rows are stacked with a flexible gap after the second row and fixed gaps of 6 and 28
        // pixels further down.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                .addGap(6, 6, 6)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(28, 28, 28))
        );

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setBorder(BorderFactory.createTitledBorder("Document Label"));

        // When checked, this box adds an empty string to the caption list, which is how a copy
        // without a caption is requested.
        sn_CheckBox.setText("Show Nothing");

        or_CheckBox.setText("Original for Recipient");
        // The action handler is empty; the box's state is only read when Ok is pressed.
        or_CheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                or_CheckBoxActionPerformed(evt);
            }
        });

        dt_CheckBox.setText("Duplicate for Transporter");

        tt_CheckBox.setText("Triplicate for Supplier");

        q_CheckBox.setText("Quadruplicate");

        // The five caption boxes share one left-aligned column and are stacked in this order with
        // 6-pixel gaps; this is also the order the Ok handler appends captions.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(q_CheckBox)
                    .addComponent(or_CheckBox)
                    .addComponent(sn_CheckBox)
                    .addComponent(dt_CheckBox)
                    .addComponent(tt_CheckBox))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(sn_CheckBox)
                .addGap(6, 6, 6)
                .addComponent(or_CheckBox)
                .addGap(6, 6, 6)
                .addComponent(dt_CheckBox)
                .addGap(6, 6, 6)
                .addComponent(tt_CheckBox)
                .addGap(6, 6, 6)
                .addComponent(q_CheckBox))
        );

        adds_cb.setText("Add signature");

        jLabel1.setText("Signature Position");

        // The formatter shows values with two decimals, for example 3.5 shown as 3.50. The Ok
        // handler reads the raw text with getText and parses it with Double.parseDouble.
        sigp_TextField.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.00"))));
        sigp_TextField.setToolTipText("");
        // ancestorAdded fires when the field is added to a hierarchy that is showing. That is when
        // the stored signature position is loaded into it; the other two callbacks do nothing.
        sigp_TextField.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                sigp_TextFieldAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        // Pressing Enter in the field calls an empty handler, so Enter alone neither saves nor
        // prints.
        sigp_TextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sigp_TextFieldActionPerformed(evt);
            }
        });

        // Top row from left to right: colour grid, captions panel, then a column with the
        // signature box, its label and the position field. The Ok button sits below, indented 177
        // pixels.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(adds_cb)
                            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(sigp_TextField, GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(177, 177, 177)
                        .addComponent(print_Button)))
                .addContainerGap(26, Short.MAX_VALUE))
        );
        // The colour grid is fixed at 156 pixels tall, and the signature column starts 22 pixels
        // down. The Ok button is placed 18 pixels below the tallest of the three groups.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addComponent(adds_cb)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(sigp_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(print_Button)
                .addContainerGap())
        );

        // Keeps a 10-pixel margin above and to the right of jPanel2 inside the outer blue panel.
        GroupLayout PrintLabel_PanelLayout = new GroupLayout(PrintLabel_Panel);
        PrintLabel_Panel.setLayout(PrintLabel_PanelLayout);
        PrintLabel_PanelLayout.setHorizontalGroup(
            PrintLabel_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, PrintLabel_PanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(10, 10, 10))
        );
        PrintLabel_PanelLayout.setVerticalGroup(
            PrintLabel_PanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PrintLabel_PanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(PrintLabel_Panel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(PrintLabel_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the preferred sizes computed by the layouts above; the caller
        // still has to make the frame visible.
        pack();
    }

    /**
     * Caption boxes are read only in the Ok handler, so this handler has nothing to do.
     */
    private void or_CheckBoxActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Shows the PDF at fname in an ICEpdf viewer inside a modal dialog owned by this frame.
     * Because the dialog is modal, setVisible(true) blocks until the user closes it. The worker
     * relies on this so that disposing jdialog and restoring the look and feel happen only after
     * the viewer is gone.
     */
    private void viewPdf(String fname, String title) {
        SwingController controller = new SwingController();

        SwingViewBuilder factory = new SwingViewBuilder(controller);
        JPanel viewerComponentPanel = factory.buildViewerPanel();

        // add interactive mouse link annotation support via callback
        controller.getDocumentViewController()
                .setAnnotationCallback(
                        new org.icepdf.ri.common.MyAnnotationCallback(
                                controller.getDocumentViewController()));

        // The dialog icon is loaded from the classpath resource main.png in the Images package.
        URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
        ImageIcon icon = new ImageIcon(iconURL);

        // The third argument true makes the dialog modal; that modality is what produces the
        // blocking described above.
        JDialog PrintLabel_frame = new JDialog(this,
                title, true);

        PrintLabel_frame.setIconImage(icon.getImage());

        // add the main viewer panel to the frame
        PrintLabel_frame.add(viewerComponentPanel);

        // Open a PDF document to view
        controller.openDocument(fname);
        PrintLabel_frame.pack();
        // Centres the viewer over the outer panel of this frame.
        PrintLabel_frame.setLocationRelativeTo(PrintLabel_Panel);
        PrintLabel_frame.setVisible(true);

    }

    /**
     * Collects the signature flag, the position and the chosen captions, then starts generation.
     * Captions are appended in a fixed order: empty, Original, Duplicate, Triplicate,
     * Quadruplicate. For example, checking Original and Triplicate gives ["Original for
     * Recipient", "Triplicate for Supplier"], and checking Show Nothing with Duplicate gives ["",
     * "Duplicate for Transporter"].
     */
    private void print_ButtonActionPerformed(java.awt.event.ActionEvent evt) {

        ArrayList<String> l_print = new ArrayList<>();
        boolean as = false;
        double sp = 0.00;

        // An empty field leaves sp at 0.00. Text such as "12.50" becomes 12.5.
        if (sigp_TextField.getText().length() > 0) {
            sp = Double.parseDouble(sigp_TextField.getText());
        }

        if (adds_cb.isSelected()) {
            as = true;
        }

        // The empty string counts as a caption, so choosing only Show Nothing still passes the
        // size check below.
        if (sn_CheckBox.isSelected()) {
            l_print.add("");
        }

        if (or_CheckBox.isSelected()) {
            l_print.add("Original for Recipient");
        }

        if (dt_CheckBox.isSelected()) {
            l_print.add("Duplicate for Transporter");
        }

        if (tt_CheckBox.isSelected()) {
            l_print.add("Triplicate for Supplier");
        }

        if (q_CheckBox.isSelected()) {
            l_print.add("Quadruplicate");
        }

        // Maps the kind to the worker's one-letter code: Inv to I, Quo to Q, Po to P, SCDN to C,
        // PCDN to D, PIO to O, STF to S, BILL to B. Every branch saves the position text before
        // starting a new worker, since a SwingWorker runs only once. An unmatched kind skips both
        // steps and shows no message.
        if (l_print.size() > 0) {
            if (action.equals("Inv")) {
                insertSigPData();
                new ViewPDFAsyn("I", l_print, as, sp).execute();
            } else if (action.equals("Quo")) {
                insertSigPData();
                new ViewPDFAsyn("Q", l_print, as, sp).execute();
            } else if (action.equals("Po")) {
                insertSigPData();
                new ViewPDFAsyn("P", l_print, as, sp).execute();
            } else if (action.equals("SCDN")) {
                insertSigPData();
                new ViewPDFAsyn("C", l_print, as, sp).execute();
            } else if (action.equals("PCDN")) {
                insertSigPData();
                new ViewPDFAsyn("D", l_print, as, sp).execute();
            } else if (action.equals("PIO")) {
                insertSigPData();
                new ViewPDFAsyn("O", l_print, as, sp).execute();
            } else if (action.equals("STF")) {
                insertSigPData();
                new ViewPDFAsyn("S", l_print, as, sp).execute();
            } else if (action.equals("BILL")) {
                insertSigPData();
                new ViewPDFAsyn("B", l_print, as, sp).execute();
            }
        } else {
            // Shown when no caption box is checked; no data is saved and no worker starts.
            JOptionPane.showMessageDialog(this,
                    "Please select at least one document label.",
                    "Document Label", JOptionPane.ERROR_MESSAGE, null);
        }
    }

    /**
     * Background job that builds one PDF and then displays it. It holds the one-letter code, the
     * caption list, the signature flag and the position. It reads invno, invtotal, invtitle, dt,
     * bsname and jdialog from the enclosing frame.
     */
    class ViewPDFAsyn extends SwingWorker<String, Object> {

        /**
         * This field shadows the frame's action; inside the worker it holds the one-letter code,
         * not the long kind name.
         */
        String action = "";
        String ss = "";
        ArrayList<String> l_print = null;
        boolean as = false;
        double sp = 0.00;

        /**
         * The caption list is stored by reference, as passed from the Ok handler.
         */
        private ViewPDFAsyn(String action, ArrayList<String> l_print, boolean as, double sp) {
            this.action = action;
            this.l_print = l_print;
            this.as = as;
            this.ss = ss;
            this.sp = sp;
        }

        /**
         * Shows an undecorated, always-on-top dialog with an indeterminate progress bar, then
         * calls the builder chosen by the one-letter code. When the returned file name is
         * non-empty, it closes the progress dialog, opens the viewer under the system look and
         * feel, disposes jdialog after the viewer closes, and restores the earlier look and feel.
         * When the name is empty, none of these steps run.
         */
        @Override
        protected String doInBackground() throws Exception {

            JDialog dialog = new JDialog();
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
            dialog.setLocationRelativeTo(PrintLabel.this);
            dialog.setVisible(true);

            // The current look and feel is captured before any switch so each case can restore it
            // once the viewer has closed.
            LookAndFeel previousLF = UIManager.getLookAndFeel();

            // Every case follows the same pattern and differs only in the builder class and the
            // viewer title.
            switch (action) {
                case "I":
                    String fnamei = CreateInvoicePdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    // A zero-length name is the only condition checked before the file is shown;
                    // the content of the name is not inspected.
                    if (fnamei.length() > 0) {
                        dialog.dispose();
                        try {

                            // The system look and feel is set before viewPdf so the viewer's
                            // components are created with it. If any of the look-and-feel calls
                            // throws, the empty catch swallows it, and the steps after the failing
                            // call in this try are skipped.
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnamei, "View Invoice");
                            // This runs only after the modal viewer has been closed, because
                            // viewPdf blocks until then.
                            jdialog.dispose();
                            // Restoring here means components created later in this frame use the
                            // earlier look and feel again.
                            UIManager.setLookAndFeel(previousLF);

                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "Q":
                    String fnameq = CreateQuotationPdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    if (fnameq.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnameq, "View Quotation");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "P":
                    String fnamep = CreatePoPdf.writeUsingIText(invno, invtotal,
                            invtitle, l_print, as, dt, bsname, sp);
                    if (fnamep.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnamep, "View Purchase Order");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "B":
                    String fnameb = CreateBillPdf.writeUsingIText(invno, invtotal,
                            invtitle, l_print, as, dt, bsname, sp);
                    if (fnameb.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnameb, "View Bill");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "C":
                    String fnamec = CreateSCDNPdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    if (fnamec.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnamec, "View Credit Note");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "O":
                    // Payment in/out documents use CreatepaymenttInOutPdf, and their viewer title
                    // is invtitle rather than a fixed string.
                    String fnampo = CreatepaymenttInOutPdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    if (fnampo.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnampo, invtitle);
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "S":
                    String fnames = StockTransferPdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    if (fnames.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnames, "View Stock Transfer");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                case "D":
                    String fnamed = CreatePCDNPdf.writeUsingIText(invno,
                            invtotal, invtitle, l_print, as, dt, bsname, sp);
                    if (fnamed.length() > 0) {
                        dialog.dispose();
                        try {
                            UIManager.setLookAndFeel(
                                    UIManager.getSystemLookAndFeelClassName());
                            viewPdf(fnamed, "View Debit Note");
                            jdialog.dispose();
                            UIManager.setLookAndFeel(previousLF);
                        } catch (IllegalAccessException |
                                			UnsupportedLookAndFeelException |
                                			InstantiationException |
                                			ClassNotFoundException r) {
                        }
                    }

                    break;

                // An unknown code builds nothing and leaves the progress dialog open.
                default:
                    break;

            }

            // The worker's result is always null, so this job is run only for its side effects.
            return null;
        }
    }

    /**
     * Stores the raw text of the position field in save_other.sigp. The UPDATE has no WHERE
     * clause, so every row of save_other receives the value. An empty field stores an empty
     * string. Any exception is caught and ignored, and printing continues.
     */
    private void insertSigPData() {
        try {
            Connection conn = DBCon.getConnection();

            String q = "update save_other set sigp = ?";

            PreparedStatement pins = conn.prepareStatement(q);
            pins.setString(1, sigp_TextField.getText());
            pins.executeUpdate();
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Focus gain needs no action; the handler exists only because the listener in initComponents
     * points to it.
     */
    private void formFocusGained(java.awt.event.FocusEvent evt) {

    }

    /**
     * The colour buttons are not in a ButtonGroup, so each handler clears the other seven itself
     * to keep one selected, then saves its id. Clicking the already-selected button toggles it
     * off, so isSelected is false and nothing is saved. The database keeps the old id while no
     * button shows as selected.
     */
    private void c1_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c1_rb.isSelected()) {
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("1");
        }
    }

    /**
     * The c3 handler, top row of the right column; it saves id "3".
     */
    private void c3_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c3_rb.isSelected()) {
            c2_rb.setSelected(false);
            c1_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("3");
        }
    }

    /**
     * The c2 handler, second row of the left column; it saves id "2".
     */
    private void c2_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c2_rb.isSelected()) {
            c1_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("2");
        }
    }

    /**
     * The c4 handler, second row of the right column; it saves id "4".
     */
    private void c4_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c4_rb.isSelected()) {
            c1_rb.setSelected(false);
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("4");
        }
    }

    /**
     * The c5 handler, third row of the left column; it saves id "5".
     */
    private void c5_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c5_rb.isSelected()) {
            c1_rb.setSelected(false);
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("5");
        }
    }

    /**
     * The c6 handler, third row of the right column; it saves id "6".
     */
    private void c6_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c6_rb.isSelected()) {
            c1_rb.setSelected(false);
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c7_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("6");
        }
    }

    /**
     * The c7 handler, bottom row of the left column; it saves id "7".
     */
    private void c7_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c7_rb.isSelected()) {
            c1_rb.setSelected(false);
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c8_rb.setSelected(false);
            setActiveColor("7");
        }
    }

    /**
     * The c8 handler, bottom row of the right column; it saves id "8".
     */
    private void c8_rbActionPerformed(java.awt.event.ActionEvent evt) {
        if (c8_rb.isSelected()) {
            c1_rb.setSelected(false);
            c2_rb.setSelected(false);
            c3_rb.setSelected(false);
            c4_rb.setSelected(false);
            c5_rb.setSelected(false);
            c6_rb.setSelected(false);
            c7_rb.setSelected(false);
            setActiveColor("8");
        }
    }

    /**
     * Pressing Enter in the position field has no effect; the value is saved only when Ok is
     * pressed.
     */
    private void sigp_TextFieldActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Loads the stored signature position into the field. If save_other has several rows, the last
     * one read wins. With no rows the field keeps its current text. Errors are ignored. Because
     * this runs each time the field joins a showing hierarchy, it overwrites unsaved edits
     * whenever the frame is shown again.
     */
    private void sigp_TextFieldAncestorAdded(javax.swing.event.AncestorEvent evt) {
        try {
            Connection conn = DBCon.getConnection();

            String q = "select sigp from save_other";

            PreparedStatement statement = conn.prepareStatement(q);
            ResultSet rs = statement.executeQuery();

            while (rs.next()) {
                sigp_TextField.setText(rs.getString("sigp"));
            }
            conn.close();
        } catch (Exception e) {
        }
    }

    /**
     * Public so other code can reach the content panel; viewPdf also uses it to position the
     * viewer.
     */
    public JPanel PrintLabel_Panel;

    /**
     * Its selected state becomes the signature flag passed to the builder.
     */
    private JCheckBox adds_cb;

    /**
     * Colour buttons c1 to c8 match colour ids 1 to 8 in the colors table.
     */
    private JRadioButton c1_rb;

    private JRadioButton c2_rb;

    private JRadioButton c3_rb;

    private JRadioButton c4_rb;

    private JRadioButton c5_rb;

    private JRadioButton c6_rb;

    private JRadioButton c7_rb;

    private JRadioButton c8_rb;

    private JCheckBox dt_CheckBox;

    private JLabel jLabel1;

    private JPanel jPanel10;

    private JPanel jPanel11;

    private JPanel jPanel12;

    /**
     * Public reference to the white inner panel that holds all the controls.
     */
    public JPanel jPanel2;

    private JPanel jPanel3;

    private JPanel jPanel4;

    private JPanel jPanel5;

    private JPanel jPanel6;

    private JPanel jPanel7;

    private JPanel jPanel8;

    private JPanel jPanel9;

    private JCheckBox or_CheckBox;

    private JButton print_Button;

    private JCheckBox q_CheckBox;

    /**
     * Holds the signature position as text; it is loaded from save_other.sigp and written back
     * there on Ok.
     */
    private JFormattedTextField sigp_TextField;

    /**
     * Adds the empty caption, and is forced on and locked for the kinds that allow no other
     * caption.
     */
    private JCheckBox sn_CheckBox;

    private JCheckBox tt_CheckBox;

}
