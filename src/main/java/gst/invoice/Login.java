/*
 * Shows an undecorated, fixed-size login window whose username and password fields, buttons and
 * labels are placed by pixel coordinates over a background image. Pressing Login checks that both
 * fields are non-empty, then starts a SwingWorker that shows a progress dialog and looks up a user
 * whose password and lowercased email match. On a match it raises the schema version in config to
 * 6 if it is lower, then swaps this window for a maximized Main frame. A failed match or any
 * exception shows an error dialog instead. The forgot-password label opens a modal dialog, and
 * main sets a look and feel before showing the frame on the event thread.
 */
package gst.invoice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

public class Login extends javax.swing.JFrame {

        /**
         * Builds every widget first, then sets the window icon from an absolute classpath path, so
         * the icon is resolved against the classpath root.
         */
        public Login() {
                initComponents();
                URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
                ImageIcon icon = new ImageIcon(iconURL);
                setIconImage(icon.getImage());
        }
        @SuppressWarnings("unchecked")
        private void initComponents() {

        lioginmsg_tv = new javax.swing.JPanel();
        login_button = new javax.swing.JButton();
        close_button = new javax.swing.JButton();
        uname_et = new javax.swing.JTextField();
        pswd_et = new javax.swing.JPasswordField();
        title_Label = new javax.swing.JLabel();
        Lmsg_Label = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        fp_Label = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();

        // Closing the window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Login");
        setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        // With no title bar, the Close button added below is the visible way to quit.
        setUndecorated(true);
        setResizable(false);

        lioginmsg_tv.setBackground(new java.awt.Color(153, 153, 255));
        lioginmsg_tv.setForeground(new java.awt.Color(204, 0, 0));
        lioginmsg_tv.setInheritsPopupMenu(true);
        lioginmsg_tv.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                lioginmsg_tvAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
        });

        // With a null layout nothing is sized for the children, so each one needs its own
        // setBounds call or it stays zero-sized and invisible.
        lioginmsg_tv.setLayout(null);

        login_button.setFont(new java.awt.Font("Times New Roman", 1, 14));
        login_button.setText("Login");
        login_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                login_buttonActionPerformed(evt);
            }
        });
        lioginmsg_tv.add(login_button);
        // Bounds are pixels inside the 420 by 250 panel; Login and Close sit side by side in the
        // same 27-pixel-high row.
        login_button.setBounds(110, 180, 100, 27);

        close_button.setFont(new java.awt.Font("Times New Roman", 1, 14));
        close_button.setText("Close");
        close_button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close_buttonActionPerformed(evt);
            }
        });
        lioginmsg_tv.add(close_button);
        close_button.setBounds(220, 180, 100, 27);

        uname_et.setFont(new java.awt.Font("Times New Roman", 0, 14));
        uname_et.setToolTipText("");
        uname_et.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                uname_etActionPerformed(evt);
            }
        });
        lioginmsg_tv.add(uname_et);
        uname_et.setBounds(104, 74, 221, 36);

        pswd_et.setFont(new java.awt.Font("Times New Roman", 0, 14));
        pswd_et.setPreferredSize(new java.awt.Dimension(111, 19));
        lioginmsg_tv.add(pswd_et);
        pswd_et.setBounds(104, 129, 221, 38);

        title_Label.setBackground(new java.awt.Color(255, 255, 255));
        title_Label.setFont(new java.awt.Font("Times New Roman", 3, 36)); // NOI18N
        title_Label.setForeground(new java.awt.Color(0, 0, 102));
        title_Label.setText("Login");
        lioginmsg_tv.add(title_Label);
        title_Label.setBounds(165, 11, 99, 40);

        Lmsg_Label.setFont(new java.awt.Font("Times New Roman", 0, 11)); // NOI18N
        Lmsg_Label.setForeground(new java.awt.Color(255, 0, 51));
        lioginmsg_tv.add(Lmsg_Label);
        Lmsg_Label.setBounds(433, 191, 0, 31);

        jLabel6.setBackground(new java.awt.Color(255, 255, 255));
        jLabel6.setFont(new java.awt.Font("Times New Roman", 1, 14));
        jLabel6.setForeground(new java.awt.Color(255, 255, 255));
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/user.png"))); // NOI18N
        lioginmsg_tv.add(jLabel6);
        jLabel6.setBounds(50, 70, 50, 40);

        jLabel7.setBackground(new java.awt.Color(255, 255, 255));
        jLabel7.setFont(new java.awt.Font("Times New Roman", 1, 14));
        jLabel7.setForeground(new java.awt.Color(255, 255, 255));
        jLabel7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/password.png"))); // NOI18N
        lioginmsg_tv.add(jLabel7);
        jLabel7.setBounds(50, 120, 50, 50);

        jLabel8.setFont(new java.awt.Font("Times New Roman", 2, 12));
        jLabel8.setForeground(new java.awt.Color(255, 153, 0));
        jLabel8.setText("v2.9");
        lioginmsg_tv.add(jLabel8);
        jLabel8.setBounds(330, 220, 30, 20);

        fp_Label.setBackground(new java.awt.Color(255, 255, 255));
        fp_Label.setForeground(new java.awt.Color(0, 0, 153));
        fp_Label.setText("Forgot Your Password?");
        fp_Label.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                fp_LabelMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                fp_LabelMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                fp_LabelMouseExited(evt);
            }
        });
        lioginmsg_tv.add(fp_Label);
        fp_Label.setBounds(150, 220, 140, 14);

        // Added last, so it sits lowest in the panel's z-order and every field and button added
        // earlier paints on top of the background image.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/gst/invoice/Images/bg_panel.png"))); // NOI18N
        lioginmsg_tv.add(jLabel1);
        jLabel1.setBounds(0, 0, 420, 250);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lioginmsg_tv, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(lioginmsg_tv, javax.swing.GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
        );

        // Matches the panel and background image size; passing null to setLocationRelativeTo
        // centres the frame on the screen.
        setSize(new java.awt.Dimension(420, 250));
        setLocationRelativeTo(null);
    }         

        /**
         * The progress dialog is built and shown in the instance initializer, so it appears as
         * soon as the worker is constructed on the event thread, before execute is called. Each
         * path through doInBackground disposes it from the event thread. The returned value is
         * always null; results reach the user only through the UI actions it posts.
         */
        class LoginAsyn extends SwingWorker<String , Object>{

                final JDialog dialog=new JDialog();
                {
                        dialog.setAlwaysOnTop(true);
                        JProgressBar progressBar=new JProgressBar();
                        progressBar.setIndeterminate(true);
                        progressBar.setForeground(Color.GREEN);
                        progressBar.setBackground(Color.WHITE);
                        JPanel panel=new JPanel(new BorderLayout());
                        panel.setBackground(Color.WHITE);
                        dialog.setResizable(false);
                        dialog.setUndecorated(true);
                        panel.add(progressBar, BorderLayout.CENTER);
                        panel.add(new JLabel("Please wait..."), BorderLayout.PAGE_START);
                        dialog.add(panel);
                        dialog.pack();
                        dialog.setLocationRelativeTo(null);
                        // The dialog is not modal, so setVisible returns at once and construction
                        // of the worker carries on.
                        dialog.setVisible(true);
                }

                @Override
                protected String doInBackground() throws Exception {
                        
                        try {
                                Connection conn=DBCon.getConnection();
                               // Both values are bound as parameters, so their text is sent as
                               // data and not spliced into the SQL.
                               String q1 = "select name from user where pswd=? and email=?";
                               PreparedStatement statement=conn.prepareStatement(q1);
                               statement.setString(1, pswd_et.getText());
                               // The typed email is lowercased before binding, so only rows whose
                               // stored email equals that lowercased text can match.
                               statement.setString(2, uname_et.getText().toLowerCase());
                               ResultSet rs = statement.executeQuery();
                               String name = null;
                               // If several rows match, the name from the last row wins; with no
                               // rows name stays null.
                               while(rs.next()) {
                                       name  = rs.getString("name"); 
                               }
                               // A null or empty name is handled the same way as no match and
                               // leads to the invalid-credentials message.
                               if(name != null && name.length() > 0) {
                                       String q2 = "select version from config";
                                       PreparedStatement statement1=conn.prepareStatement(q2);
                                       ResultSet rs1 = statement1.executeQuery();
                                       // Starts at 0, so an empty config table counts as version 0
                                       // and triggers the upgrade; if several rows exist, the last
                                       // one read decides.
                                       int dbv = 0;
                                       while(rs1.next()) {
                                                dbv = rs1.getInt(1);
                                       }
                                       
                                       // bring an older database schema up to version 6
                                       if (6 > dbv) {
                                                // The version is written only after new
                                                // UpdateDatabase() returns; if it throws, the catch
                                                // below reports the error and the stored version is
                                                // unchanged, so the next login tries again. Example:
                                                // stored 4 gives 6 > 4, so it upgrades and writes 6;
                                                // stored 6 skips this block.
                                                new UpdateDatabase();
                                               String q3 = "update config set version= 6";
                                               Statement stmt  = conn.createStatement();
                                               // The update has no WHERE clause, so every row in
                                               // config is set to 6.
                                               stmt.executeUpdate(q3);
                                       }
									   
					// An exception here is only printed and does not stop the switch to the main
					// window.
					try {
						UIManager.LookAndFeelInfo[] plafs = UIManager.getInstalledLookAndFeels();
         						for (javax.swing.UIManager.LookAndFeelInfo plaf : plafs) {
         						}
         						
									} catch (Exception ex) {
										ex.printStackTrace();
									}
									// The window swap is posted to the event thread because Swing
									// components may only be changed there.
									java.awt.EventQueue.invokeLater(new Runnable() {
										public void run() {
									dialog.dispose();
									// dispose does not fire EXIT_ON_CLOSE, which only reacts to a
									// close request on the window, so the JVM keeps running once
									// Main is shown.
									Login.this.dispose();
									Main main = new Main();
                                    // getClass() here is the anonymous Runnable, but the leading
                                    // slash makes the lookup start from the classpath root, so it
                                    // finds the same image as the constructor.
                                    URL iconURL = getClass().getResource("/gst/invoice/Images/main.png");
                                    ImageIcon icon = new ImageIcon(iconURL);
                                    main.setIconImage(icon.getImage());
                                       main.setExtendedState(JFrame.MAXIMIZED_BOTH);
                                       main.pack();
                                       main.setVisible(true);
										}
									});
                               } else  {
									java.awt.EventQueue.invokeLater(new Runnable() {
										public void run() {
									   dialog.dispose();
                                       // The login window stays open with its fields unchanged, so
                                       // the user can correct the input and try again.
                                       JOptionPane.showMessageDialog(Login.this, "Invalid Credentials", "Login", JOptionPane.ERROR_MESSAGE, null);
										}
									});
                               }
                               conn.close();
                        } catch (final Exception ex) {
				ex.printStackTrace();
				java.awt.EventQueue.invokeLater(new Runnable() {
					public void run() {
				dialog.dispose();
				JOptionPane.showMessageDialog(Login.this, ex.getMessage(), "Login", JOptionPane.ERROR_MESSAGE, null);
					}
				});
			}
                        return null;
                }
                
        }
    private void lioginmsg_tvAncestorAdded(javax.swing.event.AncestorEvent evt) {                                          
	}                                         

    /**
     * Undoes the hover highlight; making the label non-opaque again stops its background from
     * being painted.
     */
    private void fp_LabelMouseExited(java.awt.event.MouseEvent evt) {                                     
        fp_Label.setBackground(Color.WHITE);
        fp_Label.setOpaque(false);
    }                                    

    /**
     * A JLabel paints its background only when opaque, so opacity is turned on before the blue
     * hover colour can show.
     */
    private void fp_LabelMouseEntered(java.awt.event.MouseEvent evt) {                                      
        fp_Label.setOpaque(true);
       fp_Label.setBackground(Color.blue);
    }                                     

    /**
     * Creates the password-recovery form, then hosts its panel in a modal dialog owned by this
     * frame.
     */
    private void fp_LabelMouseClicked(java.awt.event.MouseEvent evt) {                                      
        Forgotpassword fp=new Forgotpassword();
        try {
			UIManager.LookAndFeelInfo[] plafs = UIManager.getInstalledLookAndFeels();
         	for (javax.swing.UIManager.LookAndFeelInfo plaf : plafs) {
			// The same look and feel is set once for each installed entry, so an empty list sets
			// nothing; any failure is ignored and the dialog keeps the current look and feel.
			UIManager.setLookAndFeel("com.jtattoo.plaf.acry1.Acry1LookAndFeel");
				}
		} catch (Exception ex) {
										
		}
        // Modal, so setVisible below blocks input to this window until the dialog is closed.
        final JDialog forgotpassword_frame=new JDialog(this,"Forgot Password",true);
        // Only the panel field of the Forgotpassword instance is shown, inside this dialog.
        forgotpassword_frame.add(fp.Forgotpassword_Panel);
        forgotpassword_frame.pack();                                             
        forgotpassword_frame.setLocationRelativeTo(null);
        forgotpassword_frame.setVisible(true);
    }                                     

    private void uname_etActionPerformed(java.awt.event.ActionEvent evt) {                                         

    }                                        

    private void login_buttonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Both fields must hold at least one character; spaces count, so a single space passes
        // this check and is sent to the query.
        if (uname_et.getText().toString().length() > 0 && pswd_et.getText().toString().length() > 0) {
		// Constructing the worker shows the progress dialog right away; execute then runs
		// doInBackground on a background thread.
		new LoginAsyn().execute();
	} else {
		JOptionPane.showMessageDialog(this, "Please fill in valid details for required fields", "Login", JOptionPane.ERROR_MESSAGE, null);
	}
    }                                            

    private void close_buttonActionPerformed(java.awt.event.ActionEvent evt) {                                             
        // Ends the JVM with status 0 without disposing the frame first.
        System.exit(0);
    }                                            

    /**
     * Sets the look and feel before any component exists so the frame is built with it; if setting
     * it fails, the exception is swallowed and Swing's default is used. The frame itself is
     * created on the event thread.
     */
    public static void main(String args[]) {
        try {
			UIManager.LookAndFeelInfo[] plafs = UIManager.getInstalledLookAndFeels();
         	for (javax.swing.UIManager.LookAndFeelInfo plaf : plafs) {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
				}
		} catch (Exception ex) {
										
		}
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Login().setVisible(true);
            }
        });
    }
    
    private javax.swing.JLabel Lmsg_Label;
    private javax.swing.JButton close_button;
    private javax.swing.JLabel fp_Label;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JPanel lioginmsg_tv;
    private javax.swing.JButton login_button;
    private javax.swing.JPasswordField pswd_et;
    private javax.swing.JLabel title_Label;
    private javax.swing.JTextField uname_et;
}
