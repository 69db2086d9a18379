/*
 * A standalone Swing window for trying out PnlMain: the user picks a .UPF declaration file, loads
 * it into a PnlMain shown on the right, and closes it again. The left side is a tabbed pane with
 * the file picker and the load button. The right side stays hidden until a load succeeds, then
 * shows a header with fiscal code, surname and name, the scrolling PnlMain, and a row of four
 * buttons. Every component comes from a lazy getter that builds it on first call and caches it,
 * and initialize pulls the whole tree in through getJPanel1. The enabled state of Sfoglia and
 * Carica Pannello drives the flow, and main initializes Context and redirects the output streams
 * before the frame is built.
 */
package talvalix.BQJBP200.pannelli;

import zallavo.IDAC.swingset.SetManagerAssistenza;
import zallavo.IDAC.swingset.SwingSet;

import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.utility.Context;

/**
 * Every component field below starts null and is filled only by its getter, so code should always
 * go through the getter and never read a field directly before that getter has run.
 */
public class PnlXTest extends javax.swing.JFrame {

	private static final long serialVersionUID = 2550065220890311763L;

	private javax.swing.JPanel ivjJPanel1 = null;

	/**
	 * All building happens in initialize, which also sizes, centers and shows the frame, so
	 * constructing this object puts a visible window on screen.
	 */
	public PnlXTest()
	{
		super();
		initialize();
	}


	/**
	 * Handles the Chiudi button. The button sits in the right-hand panel, which is only made
	 * visible after a successful load, so in normal use the viewport holds a PnlMain when this
	 * runs.
	 */
	public void annulla_ActionPerformed() //GESTIONE ANNULLA PANNELLO
	{
		 PnlMain myPanel = (PnlMain) getJScrollPane1().getViewport().getView();
		 // chiudiF24 runs first and getEsito is read afterwards, so the panel is torn down only
		 // when PnlMain reports success after closing. On a false result the loaded panel and the
		 // disabled buttons stay exactly as they were.
		 myPanel.chiudiF24();
		 if (myPanel.getEsito()){
			// Clearing the viewport detaches the PnlMain, so the next load starts from an empty
			// scroll pane.
			getJScrollPane1().getViewport().setView(null);
			myPanel = null;
			getJPnlDx().setVisible(false);
			validate();
			doLayout();				
			// Re-enabling both buttons reverses the lock that load_ActionPerformed applies after a
			// successful load.
			getSfoglia().setEnabled(true);
			getLoad().setEnabled(true);
		 }
	}

	/**
	 * Cached component instances, each created on first use by the matching getter further down.
	 */
	private javax.swing.JPanel ivjJPnlDx = null;
	private javax.swing.JPanel ivjJPnlDxBottom = null;
	private javax.swing.JPanel ivjJPnlDxTop = null;
	private javax.swing.JTabbedPane ivjJTPspalla = null;
	private javax.swing.JPanel ivjPage1 = null;
	private javax.swing.JPanel ivjPage2 = null;
	private javax.swing.JSplitPane ivjJSplitPane = null;
	private JLabel ivjJLabel1 = null;
	private JTextField ivjJTF_NomeFile = null;
	private JButton ivjAnnulla = null;
	private JButton ivjSfoglia = null;
	private JButton ivjLoad = null;
	private JButton ivjAvanti = null;
	private JButton ivjFine = null;
	private JButton ivjIndietro = null;
	private JLabel ivjJL_CF = null;	
	private JLabel ivjJL_Cogn = null;	
	private JLabel ivjJL_Nome = null;
	private JTextField ivjJT_CF = null;	
	private JTextField ivjJT_Cogn = null;	
	private JTextField ivjJT_Nome = null;	
	private JLabel ivjJL_Titolo = null;   //visualizza il nome del modello
	private JScrollPane ivjJScrollPane1 = null;
	
	
	/**
	 * Builds the Chiudi button. It is the only one of the four bottom buttons that gets a listener
	 * in this class, and that listener routes to annulla_ActionPerformed.
	 */
	private JButton getAnnulla() {
		if (ivjAnnulla == null) {
			try {
				ivjAnnulla = new JButton("Chiudi");
				ivjAnnulla.setName("Annulla");
				ivjAnnulla.setVisible(true);
				// All four bottom buttons use the same fixed 55x20 size. The ipadx of 15 and ipady
				// of 5 in getJPnlDxBottom add to that inside the grid.
				ivjAnnulla.setMaximumSize(new java.awt.Dimension(55, 20));
				ivjAnnulla.setActionCommand("Chiudi");
				ivjAnnulla.setPreferredSize(new java.awt.Dimension(55, 20));
				ivjAnnulla.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjAnnulla.setMargin(new Insets(0, 0, 0, 0));
				ivjAnnulla.setMinimumSize(new java.awt.Dimension(55, 20));
				ivjAnnulla.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						annulla_ActionPerformed();
					}
				});

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnnulla;
	}

	/**
	 * This class attaches no listener to Avanti. The same instance is passed into every new
	 * PnlMain in load_ActionPerformed, together with Indietro and Fine.
	 */
	private JButton getAvanti() {
		if (ivjAvanti == null) {
			try {
				ivjAvanti = new JButton("Avanti >");
				ivjAvanti.setName("Avanti");
				ivjAvanti.setMaximumSize(new java.awt.Dimension(55, 20));
				ivjAvanti.setActionCommand("Avanti");
				ivjAvanti.setPreferredSize(new java.awt.Dimension(55, 20));
				ivjAvanti.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjAvanti.setMinimumSize(new java.awt.Dimension(55, 20));
				ivjAvanti.setMargin(new Insets(0, 0, 0, 0));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvanti;
	}

	/**
	 * Returns the frame's own font. getFormFont returns the same value.
	 */
	public java.awt.Font getComboFont() {

		return getFont();
	}

	/**
	 * Reads the file-name field's background, which getJTF_NomeFile sets to white. Calling this
	 * also creates that field if it does not exist yet.
	 */
	public Color getFieldBackground() {

		return getJTF_NomeFile().getBackground();
	}

	/**
	 * Returns the background of whatever component is passed in. A null argument throws.
	 */
	public Color getFieldBackground(JComponent comp) {

		return comp.getBackground();
	}

	/**
	 * Returns the CompoundBorder that getJTF_NomeFile installs on the file-name field.
	 */
	public Border getFieldBorder() {

		return getJTF_NomeFile().getBorder();
	}

	/**
	 * The highlight, face and shade colors are fixed constants and do not depend on any component
	 * state.
	 */
	public Color getFieldHighlight() {
		return Color.white;
	}

	/**
	 * Builds the Conferma button. It has no listener here and is handed to PnlMain in the same way
	 * as Avanti.
	 */
	private JButton getFine() {
		if (ivjFine == null) {
			try {
				ivjFine = new JButton("Conferma");
				ivjFine.setName("Fine");
				ivjFine.setVisible(true);
				ivjFine.setMaximumSize(new java.awt.Dimension(55, 20));
				ivjFine.setPreferredSize(new java.awt.Dimension(55, 20));
				ivjFine.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjFine.setMinimumSize(new java.awt.Dimension(55, 20));
				ivjFine.setMargin(new Insets(0, 0, 0, 0));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFine;
	}

	public Color getFormFace() {
		return Color.red;
	}

	public java.awt.Font getFormFont() {
		return getFont();
	}

	public Color getFormShade() {
		return Color.blue;
	}

	/**
	 * Builds the Indietro button. It has no listener here and is handed to PnlMain in
	 * load_ActionPerformed.
	 */
	private JButton getIndietro() {
		if (ivjIndietro == null) {
			try {
				ivjIndietro = new JButton("< Indietro");
				ivjIndietro.setName("Indietro");
				ivjIndietro.setMaximumSize(new java.awt.Dimension(55, 20));
				ivjIndietro.setActionCommand("Indietro");
				ivjIndietro.setPreferredSize(new java.awt.Dimension(55, 20));
				ivjIndietro.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjIndietro.setMargin(new Insets(0, 0, 0, 0));
				ivjIndietro.setMinimumSize(new java.awt.Dimension(55, 20));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIndietro;
	}

	/**
	 * The three header labels are right-aligned, and getJPnlDxTop anchors them EAST, so each label
	 * sits against the text field to its right.
	 */
	private JLabel getJL_CF() {
		if (ivjJL_CF == null) {
			try {
				ivjJL_CF = new JLabel();           //visualizza il codice CF
				ivjJL_CF.setName("JL_CF");
				ivjJL_CF.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJL_CF.setText("Codice Fiscale:");
				ivjJL_CF.setForeground(Color.black);
				ivjJL_CF.setHorizontalAlignment(SwingConstants.RIGHT);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJL_CF;
	}

	private JLabel getJL_Cogn() {
		if (ivjJL_Cogn == null) {
			try {
				ivjJL_Cogn = new JLabel();            //visualizza il cognome
				ivjJL_Cogn.setName("JL_Cogn");
				ivjJL_Cogn.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJL_Cogn.setText("Cognome:");
				ivjJL_Cogn.setForeground(Color.black);
				ivjJL_Cogn.setHorizontalAlignment(SwingConstants.RIGHT);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJL_Cogn;
	}

	private JLabel getJL_Nome() {
		if (ivjJL_Nome == null) {
			try {
				ivjJL_Nome = new JLabel("Nome:");      //visualizza il nome
				ivjJL_Nome.setName("JL_Nome");
				ivjJL_Nome.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJL_Nome.setForeground(Color.black);
				ivjJL_Nome.setHorizontalAlignment(SwingConstants.RIGHT);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJL_Nome;
	}

	/**
	 * The title label is opaque, so its background color actually paints. A non-opaque JLabel
	 * would show the header panel's color through it instead.
	 */
	private JLabel getJL_Titolo() {
		if (ivjJL_Titolo == null) {
			try {
				ivjJL_Titolo = new JLabel("  Modello F24");          //visualizza il nome del modello
				ivjJL_Titolo.setName("JL_Titolo");
				ivjJL_Titolo.setOpaque(true);
				ivjJL_Titolo.setBackground(new Color(80, 161, 255));
				ivjJL_Titolo.setForeground(new Color(185, 215, 255));
				ivjJL_Titolo.setFont(new java.awt.Font("sansserif", 0, 18));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJL_Titolo;
	}

	/**
	 * Uses absolute bounds because Page1 has a null layout.
	 */
	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel("Dichiarazione:");   //visualizza dichiarazione da sfogliare e aprire
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setFont(new java.awt.Font("sansserif", 0, 12));
				ivjJLabel1.setBounds(12, 24, 90, 15);
				ivjJLabel1.setForeground(new java.awt.Color(0, 0, 100));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Content pane of the frame. Its only child is the split pane.
	 */
	private javax.swing.JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				// getJPanel1() inside its own initialization does not recurse, because the field
				// was assigned on the line above and the call just returns that instance. The same
				// pattern appears in the other panel getters.
				ivjJPanel1.setLayout(new javax.swing.BoxLayout(getJPanel1(),javax.swing.BoxLayout.X_AXIS));
				ivjJPanel1.setBackground(new java.awt.Color(255,255,221));
				ivjJPanel1.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJPanel1.setMinimumSize(new java.awt.Dimension(0, 0));
				getJPanel1().add(getJSplitPane(), getJSplitPane().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	
	/**
	 * Restitusce il valore della proprieta' 'JPnlDx'.
	 */
	private javax.swing.JPanel getJPnlDx() {
		if (ivjJPnlDx == null) {
			try {
				ivjJPnlDx = new javax.swing.JPanel();
				ivjJPnlDx.setName("JPnlDx");
				ivjJPnlDx.setLayout(new java.awt.BorderLayout());
				ivjJPnlDx.setBackground(new java.awt.Color(185,215,255));
				ivjJPnlDx.setMaximumSize(new java.awt.Dimension(400, 2000000000));
				ivjJPnlDx.setVisible(true);
				ivjJPnlDx.setPreferredSize(new java.awt.Dimension(400, 0));
				ivjJPnlDx.setMinimumSize(new java.awt.Dimension(100, 2000000000));
				getJPnlDx().add(getJPnlDxTop(), "North");
				getJPnlDx().add(getJPnlDxBottom(), "South");
				getJPnlDx().add(getJScrollPane1(), "Center");
				// Hidden right after building, even though setVisible(true) ran earlier, so the
				// right side stays empty until load_ActionPerformed makes it visible.
				getJPnlDx().setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPnlDx;
	}

	/**
	 * Restitusce il valore della proprieta' 'JPnlDxBottom'.
	 */
	private javax.swing.JPanel getJPnlDxBottom() {
		if (ivjJPnlDxBottom == null) {
			try {
				ivjJPnlDxBottom = new javax.swing.JPanel();
				ivjJPnlDxBottom.setName("JPnlDxBottom");
				ivjJPnlDxBottom.setLayout(new java.awt.GridBagLayout());
				ivjJPnlDxBottom.setBackground(java.awt.Color.lightGray);
				ivjJPnlDxBottom.setMaximumSize(new java.awt.Dimension(2000000000, 35));
				ivjJPnlDxBottom.setPreferredSize(new java.awt.Dimension(0, 35));
				ivjJPnlDxBottom.setMinimumSize(new java.awt.Dimension(0, 35));
				java.awt.GridBagConstraints constraintsAnnulla = new java.awt.GridBagConstraints();
				constraintsAnnulla.gridx = 1; constraintsAnnulla.gridy = 0;
				// With weightx 1.0 on all four buttons, the spare width is split equally, so the
				// buttons spread across the row instead of clustering in the middle.
				constraintsAnnulla.weightx = 1.0;
				constraintsAnnulla.weighty = 1.0;
				constraintsAnnulla.ipadx = 15;
				constraintsAnnulla.ipady = 5;
				constraintsAnnulla.insets = new java.awt.Insets(1, 1, 1, 1);
				getJPnlDxBottom().add(getAnnulla(), constraintsAnnulla);
				java.awt.GridBagConstraints constraintsFine = new java.awt.GridBagConstraints();
				constraintsFine.gridx = 2; constraintsFine.gridy = 0;
				constraintsFine.weightx = 1.0;
				constraintsFine.weighty = 1.0;
				constraintsFine.ipadx = 15;
				constraintsFine.ipady = 5;
				constraintsFine.insets = new java.awt.Insets(1, 1, 1, 1);
				getJPnlDxBottom().add(getFine(), constraintsFine);
				java.awt.GridBagConstraints constraintsIndietro = new java.awt.GridBagConstraints();
				constraintsIndietro.gridx = 0; constraintsIndietro.gridy = 0;
				constraintsIndietro.weightx = 1.0;
				constraintsIndietro.weighty = 1.0;
				constraintsIndietro.ipadx = 15;
				constraintsIndietro.ipady = 5;
				constraintsIndietro.insets = new java.awt.Insets(1, 1, 1, 1);
				getJPnlDxBottom().add(getIndietro(), constraintsIndietro);
				java.awt.GridBagConstraints constraintsAvanti = new java.awt.GridBagConstraints();
				constraintsAvanti.gridx = 3; constraintsAvanti.gridy = 0;
				constraintsAvanti.weightx = 1.0;
				constraintsAvanti.weighty = 1.0;
				constraintsAvanti.ipadx = 15;
				constraintsAvanti.ipady = 5;
				constraintsAvanti.insets = new java.awt.Insets(1, 1, 1, 1);
				getJPnlDxBottom().add(getAvanti(), constraintsAvanti);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPnlDxBottom;
	}

	/**
	 * Restitusce il valore della proprieta' 'JPnlDxTop'.
	 */
	private javax.swing.JPanel getJPnlDxTop() {
		if (ivjJPnlDxTop == null) {
			try {
				ivjJPnlDxTop = new javax.swing.JPanel();
				ivjJPnlDxTop.setName("JPnlDxTop");
				ivjJPnlDxTop.setLayout(new java.awt.GridBagLayout());
				ivjJPnlDxTop.setBackground(new java.awt.Color(185,215,255));
				ivjJPnlDxTop.setMaximumSize(new java.awt.Dimension(2000000000, 63));
				ivjJPnlDxTop.setPreferredSize(new java.awt.Dimension(0, 63));
				ivjJPnlDxTop.setMinimumSize(new java.awt.Dimension(0, 63));
				java.awt.GridBagConstraints constraintsJL_Titolo = new java.awt.GridBagConstraints();
				constraintsJL_Titolo.gridx = 1; constraintsJL_Titolo.gridy = 1;
				// The title spans six columns, matching the six label and field cells of row 2
				// (columns 1 to 6), so it stretches across the whole header.
				constraintsJL_Titolo.gridwidth = 6;
				constraintsJL_Titolo.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJL_Titolo.weightx = 1.0;
				constraintsJL_Titolo.weighty = 1.0;
				constraintsJL_Titolo.ipadx = 1;
				constraintsJL_Titolo.ipady = 1;
				getJPnlDxTop().add(getJL_Titolo(), constraintsJL_Titolo);
				java.awt.GridBagConstraints constraintsJL_CF = new java.awt.GridBagConstraints();
				constraintsJL_CF.gridx = 1; constraintsJL_CF.gridy = 2;
				constraintsJL_CF.anchor = java.awt.GridBagConstraints.EAST;
				constraintsJL_CF.weighty = 1.0;
				constraintsJL_CF.ipadx = 1;
				constraintsJL_CF.ipady = 1;
				constraintsJL_CF.insets = new java.awt.Insets(0, 10, 0, 2);
				getJPnlDxTop().add(getJL_CF(), constraintsJL_CF);
				// Text fields get weightx 1.0 and horizontal fill while labels get no weightx, so
				// extra width goes to the three fields only.
				java.awt.GridBagConstraints constraintsJT_CF = new java.awt.GridBagConstraints();
				constraintsJT_CF.gridx = 2; constraintsJT_CF.gridy = 2;
				constraintsJT_CF.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJT_CF.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJT_CF.weightx = 1.0;
				constraintsJT_CF.weighty = 1.0;
				constraintsJT_CF.ipadx = 1;
				constraintsJT_CF.ipady = 1;
				constraintsJT_CF.insets = new java.awt.Insets(0, 0, 5, 0);
				getJPnlDxTop().add(getJT_CF(), constraintsJT_CF);
				java.awt.GridBagConstraints constraintsJL_Cogn = new java.awt.GridBagConstraints();
				constraintsJL_Cogn.gridx = 3; constraintsJL_Cogn.gridy = 2;
				constraintsJL_Cogn.anchor = java.awt.GridBagConstraints.EAST;
				constraintsJL_Cogn.weighty = 1.0;
				constraintsJL_Cogn.ipadx = 1;
				constraintsJL_Cogn.ipady = 1;
				constraintsJL_Cogn.insets = new java.awt.Insets(0, 10, 0, 2);
				getJPnlDxTop().add(getJL_Cogn(), constraintsJL_Cogn);
				java.awt.GridBagConstraints constraintsJT_Cogn = new java.awt.GridBagConstraints();
				constraintsJT_Cogn.gridx = 4; constraintsJT_Cogn.gridy = 2;
				constraintsJT_Cogn.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJT_Cogn.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJT_Cogn.weightx = 1.0;
				constraintsJT_Cogn.weighty = 1.0;
				constraintsJT_Cogn.ipadx = 1;
				constraintsJT_Cogn.ipady = 1;
				constraintsJT_Cogn.insets = new java.awt.Insets(0, 0, 5, 0);
				getJPnlDxTop().add(getJT_Cogn(), constraintsJT_Cogn);
				java.awt.GridBagConstraints constraintsJL_Nome = new java.awt.GridBagConstraints();
				constraintsJL_Nome.gridx = 5; constraintsJL_Nome.gridy = 2;
				constraintsJL_Nome.anchor = java.awt.GridBagConstraints.EAST;
				constraintsJL_Nome.weighty = 1.0;
				constraintsJL_Nome.ipadx = 1;
				constraintsJL_Nome.ipady = 1;
				constraintsJL_Nome.insets = new java.awt.Insets(0, 10, 0, 2);
				getJPnlDxTop().add(getJL_Nome(), constraintsJL_Nome);
				java.awt.GridBagConstraints constraintsJT_Nome = new java.awt.GridBagConstraints();
				constraintsJT_Nome.gridx = 6; constraintsJT_Nome.gridy = 2;
				constraintsJT_Nome.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsJT_Nome.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJT_Nome.weightx = 1.0;
				constraintsJT_Nome.weighty = 1.0;
				constraintsJT_Nome.ipadx = 1;
				constraintsJT_Nome.ipady = 1;
				constraintsJT_Nome.insets = new java.awt.Insets(0, 0, 5, 10);
				getJPnlDxTop().add(getJT_Nome(), constraintsJT_Nome);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPnlDxTop;
	}

	/**
	 * Restitusce il valore della proprieta' 'JScrollPane1'.
	 */
	private javax.swing.JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(453, 418));
				ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(453, 418));
				ivjJScrollPane1.setBackground(Costanti.COLOR_BackGround);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Horizontal split pane with the tabbed pane on the left and the right-hand panel on the
	 * right.
	 */
	private javax.swing.JSplitPane getJSplitPane() {
		if (ivjJSplitPane == null) {
			try {
				ivjJSplitPane = new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
				ivjJSplitPane.setName("JSplitPane");
				ivjJSplitPane.setAutoscrolls(false);
				ivjJSplitPane.setDividerSize(3);
				ivjJSplitPane.setLastDividerLocation(200);
				ivjJSplitPane.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
				// The starting divider position of 200 is the same value load_ActionPerformed sets
				// again after a load, so the left column returns to this width every time a panel
				// is shown.
				ivjJSplitPane.setDividerLocation(200);
				ivjJSplitPane.setPreferredSize(new java.awt.Dimension(0, 0));
				ivjJSplitPane.setOneTouchExpandable(false);
				ivjJSplitPane.setContinuousLayout(false);
				ivjJSplitPane.setMinimumSize(new java.awt.Dimension(0, 0));
				getJSplitPane().add(getJTPspalla(), "left");
				getJSplitPane().add(getJPnlDx(), "right");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSplitPane;
	}


	/**
	 * The header fields have no extra setup. They are filled from the loaded PnlMain in
	 * load_ActionPerformed.
	 */
	private javax.swing.JTextField getJT_CF() {
		if (ivjJT_CF == null) {
			try {
				ivjJT_CF = new javax.swing.JTextField();
				ivjJT_CF.setName("JT_CF");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJT_CF;
	}


	private javax.swing.JTextField getJT_Cogn() {
		if (ivjJT_Cogn == null) {
			try {
				ivjJT_Cogn = new javax.swing.JTextField();
				ivjJT_Cogn.setName("JT_Cogn");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJT_Cogn;
	}


	private javax.swing.JTextField getJT_Nome() {
		if (ivjJT_Nome == null) {
			try {
				ivjJT_Nome = new javax.swing.JTextField();
				ivjJT_Nome.setName("JT_Nome");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJT_Nome;
	}


	/**
	 * The file-name field is not editable, so the only way its text changes is through
	 * sfoglia_ActionPerformed. load_ActionPerformed reads the path from here.
	 */
	private JTextField getJTF_NomeFile() {
		if (ivjJTF_NomeFile == null) {
			try {
				ivjJTF_NomeFile = new javax.swing.JTextField();
				ivjJTF_NomeFile.setName("JTF_NomeFile");
				ivjJTF_NomeFile.setBorder(new javax.swing.border.CompoundBorder());
				ivjJTF_NomeFile.setBackground(java.awt.Color.white);
				ivjJTF_NomeFile.setForeground(new java.awt.Color(0, 0, 100));
				ivjJTF_NomeFile.setDisabledTextColor(java.awt.Color.blue);
				ivjJTF_NomeFile.setFont(new java.awt.Font("sansserif", 2, 12));
				ivjJTF_NomeFile.setBounds(6, 46, 485, 19);
				ivjJTF_NomeFile.setEditable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTF_NomeFile;
	}

	/**
	 * Left pane of the split. Page1 holds the file controls and Page2 is an empty panel.
	 */
	private javax.swing.JTabbedPane getJTPspalla() {
		if (ivjJTPspalla == null) {
			try {
				ivjJTPspalla = new javax.swing.JTabbedPane();
				ivjJTPspalla.setName("JTPspalla");
				ivjJTPspalla.setPreferredSize(new java.awt.Dimension(200, 0));
				ivjJTPspalla.setBackground(java.awt.Color.white);
				ivjJTPspalla.setMinimumSize(new java.awt.Dimension(100, 0));
				ivjJTPspalla.setMaximumSize(new java.awt.Dimension(560, 0));
				ivjJTPspalla.insertTab("Page1", null, getPage1(), null, 0);
				ivjJTPspalla.insertTab("Page2", null, getPage2(), null, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTPspalla;
	}


	/**
	 * Builds Carica Pannello. initialize disables it right away, so it only becomes usable after
	 * sfoglia_ActionPerformed accepts a .UPF name.
	 */
	private javax.swing.JButton getLoad() {
		if (ivjLoad == null) {
			try {
				ivjLoad = new javax.swing.JButton("Carica Pannello");
				ivjLoad.setName("Load");
				ivjLoad.setOpaque(true);
				ivjLoad.setText("Carica Pannello");
				ivjLoad.setBackground(Color.cyan);
				ivjLoad.setBounds(32, 181, 126, 25);
				ivjLoad.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						load_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLoad;
	}


	/**
	 * Page1 uses a null layout, so the setBounds values given to the load button, the label, the
	 * file-name field and Sfoglia are what place them.
	 */
	private javax.swing.JPanel getPage1() {
		if (ivjPage1 == null) {
			try {
				ivjPage1 = new javax.swing.JPanel();
				ivjPage1.setName("Page1");
				ivjPage1.setLayout(null);
				ivjPage1.setBackground(java.awt.Color.white);
				getPage1().add(getLoad(), getLoad().getName());
				getPage1().add(getJLabel1(), getJLabel1().getName());
				getPage1().add(getJTF_NomeFile(), getJTF_NomeFile().getName());
				getPage1().add(getSfoglia(), getSfoglia().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage1;
	}


	private javax.swing.JPanel getPage2() {
		if (ivjPage2 == null) {
			try {
				ivjPage2 = new javax.swing.JPanel();
				ivjPage2.setName("Page2");
				ivjPage2.setLayout(null);
				ivjPage2.setBackground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPage2;
	}

	/**
	 * Builds Sfoglia. load_ActionPerformed disables it after a successful load, and
	 * annulla_ActionPerformed enables it again.
	 */
	private javax.swing.JButton getSfoglia() {
		if (ivjSfoglia == null) {
			try {
				ivjSfoglia = new javax.swing.JButton("Sfoglia");
				ivjSfoglia.setName("Sfoglia");
				ivjSfoglia.setOpaque(true);
				ivjSfoglia.setBackground(Color.cyan);
				ivjSfoglia.setBounds(110, 17, 78, 25);
				ivjSfoglia.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						sfoglia_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSfoglia;
	}

	/**
	 * Only prints the stack trace to System.out, which main may have redirected to StdOut.txt. The
	 * getter that called it then returns whatever its field holds, possibly a partly configured
	 * component.
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}


	/**
	 * Look and feel and frame setup sit inside the try. Everything after the catch, such as the
	 * sizing and showing, runs even if that setup threw.
	 */
	private void initialize() {
		try {
			// The length check guards substring(0, 7). For example, an os.name of "Linux" has only
			// five characters and skips the block instead of throwing.
			if ((System.getProperty("os.name").length() > 6) &&
                (System.getProperty("os.name").substring(0, 7).equalsIgnoreCase("Windows")))
            {
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                // Changes a shared static color in Costanti, and only on Windows.
                Costanti.COLOR_InputDisabled = Color.lightGray;
            }
            // The set manager is installed before setContentPane pulls in getJPanel1, so every
            // component in the tree is created after it.
            SwingSet.setCurrentSetManager(new SetManagerAssistenza());
            this.setName("ProvaMenu");
			this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			// This fixed size is only provisional, because the screen-based sizing below always
			// replaces it.
			this.setSize(793, 502);
			this.setTitle("Simulazione UNICO");
			this.setContentPane(getJPanel1());
			this.setResizable(true);
			this.setBackground(SystemColor.window);
			this.setForeground(SystemColor.windowText);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Carica starts disabled until a file has been chosen.
		getLoad().setEnabled(false);
		// The height leaves 20 pixels off the screen. For example, a 1024x768 screen gives 1024
		// and 748; that is not below 810, so it takes 80%, which is 819x598. An 800x600 screen
		// gives 800 and 580, and 95% of that is 760x551.
		int screenX=Toolkit.getDefaultToolkit().getScreenSize().width ;
		int screenY=Toolkit.getDefaultToolkit().getScreenSize().height -20;
		if(screenX<650)
			this.setSize(screenX,screenY);
		else
		if(screenX<810)
			this.setSize((int)(screenX*0.95),(int)(screenY*0.95));
		else this.setSize((int)(screenX*0.80),(int)(screenY*0.80));
		// Centering comes after the final setSize, so it uses the real frame size.
		ScreenUtil.center(this);
		this.setVisible(true);
	}

	
	/**
	 * Handles Carica Pannello. A wait cursor is shown while the work runs and the default cursor
	 * is restored at the end.
	 */
	public void load_ActionPerformed() {
		setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		String Cf = "AAABBB00A01H501Z";
		
		// Calls PnlMain.eliminaFileTelematici with the fixed fiscal-code string from the line
		// above before anything is loaded.
		PnlMain.eliminaFileTelematici(Cf);
		
		// Shows whether PnlMain.presenzaImporti is true for the chosen path, as one of two message
		// texts, before the panel is built.
		if (PnlMain.presenzaImporti(getJTF_NomeFile().getText()))
			MessageBox.send(this,"Test presenza importi","IMPORTI PRESENTI",2);
		else
			MessageBox.send(this,"Test presenza importi","IMPORTI NON PRESENTI",2);
   		// The three navigation buttons of this frame are handed to the new panel, so it can use
   		// the same instances that sit in the bottom row.
   		PnlMain myPanel=new PnlMain(getJTF_NomeFile().getText(),getIndietro(),getAvanti(),getFine()) ;
   		// Nothing changes on screen unless getEsito is true. On failure the panel is dropped and
   		// the frame stays as it was.
   		if (myPanel.getEsito()){
   			getJT_CF().setText(myPanel.getCF());
   			getJT_Cogn().setText(myPanel.getCognome());
   			getJT_Nome().setText(myPanel.getNome());
   			// The panel is placed in the viewport before the right side is made visible, and is
   			// then sized to the scroll pane's current size before it is laid out.
   			getJScrollPane1().getViewport().setView(myPanel);
   			getJPnlDx().setVisible(true);
   			myPanel.setSize(getJScrollPane1().getSize());
   			myPanel.validate();
   			myPanel.doLayout();  
   			getJSplitPane().setDividerLocation(200);   	
   			validate();
   			doLayout();   			
   			// Locking both buttons stops a second file from being chosen or loaded while one is
   			// shown. Chiudi is the only path that unlocks them.
   			getSfoglia().setEnabled(false);
   			getLoad().setEnabled(false);
    	   }
   		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

 
	/**
	 * Initializes Context, which sfoglia_ActionPerformed later reads through Context.getRootPath,
	 * before building the frame.
	 */
	public static void main(java.lang.String[] args) {
		try {
			try{
				
			// Redirects standard error and output to files in the working directory. If this
			// fails, the empty catch leaves the console streams in place.
			PrintStream err = new PrintStream(new File("StdErr.txt"));
			System.setErr(err);
			PrintStream out = new PrintStream(new File("StdOut.txt"));
			System.setOut(out);
			}catch (Exception e){}
			// Context.initialize receives a fixed label, a fixed code and the current date.
			Context.initialize("Fisconline-UnicoOnLinePF 2010", "000001",
					new Date(System.currentTimeMillis()) );
			
			PnlXTest aProvaMenu;
			aProvaMenu = new PnlXTest();
			// Closing the window exits the JVM through this listener, on top of the
			// DISPOSE_ON_CLOSE set in initialize.
			aProvaMenu.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aProvaMenu.setVisible(true);
		} catch (Throwable exception) {
			// Prints the message to the error stream and the stack trace to System.out, which may
			// be two different redirected files.
			System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	
	/**
	 * Handles Sfoglia. Carica is switched off first and switched back on only if a valid .UPF name
	 * ends up in the field.
	 */
	public void sfoglia_ActionPerformed() {  //gestisci il pulsante "sfoglia"
		getLoad().setEnabled(false);
		FileDialog x=null;
		x = new FileDialog(this,"Apri Dichiarazione",FileDialog.LOAD);
	
		// The dialog starts in the arc folder under the Context root path and shows *.UPF as its
		// file pattern.
		x.setDirectory(Context.getRootPath()+File.separator+"arc");
		x.setFile("*.UPF");		
		// FileDialog is modal, so this call blocks until the user picks a file or cancels.
		x.setVisible(true);
		// On cancel both parts are null and the concatenation yields "nullnull". That string fails
		// the .UPF test below, so the field keeps its old text.
		String nf = x.getDirectory() + x.getFile();
		x.dispose();
		nf = nf.trim();
		// The check ignores case through toUpperCase, so a name ending in ".upf" is accepted as
		// well.
		if (nf!=null && nf.length()>0 && nf.toUpperCase().endsWith(".UPF")) {
			getJTF_NomeFile().setText(nf);
			getLoad().setEnabled(true);
		}
		// Checks the field again, so that cancelling the dialog while a valid path from an earlier
		// pick is still shown turns Carica back on. For example, with "C:\arc\A.UPF" in the field
		// and a cancel, Carica ends up enabled.
		nf=getJTF_NomeFile().getText().trim();
		if((nf!=null)&&(nf.length()>0)&&(nf.toUpperCase().endsWith(".UPF")))
			getLoad().setEnabled(true);
		
	}
	

}
