/*
 * Shows a read-only summary of totals in a Swing panel: four amounts marked a) to d), then a sign
 * label and the absolute value of an overall balance. The constructor that takes a Factory lays
 * out a two-row GridBagLayout, with header labels in row 0 and value fields in row 1. Each
 * component comes from a lazy getter that caches it in a field, so initialize, aggiorna and
 * checkTotali all work on the same instances. aggiorna pulls the amounts from the Factory, formats
 * them with Stringhe.formattaEuro and writes them into the disabled fields. checkTotali reads back
 * the text already shown, so its answer depends on the last aggiorna call.
 */
package talvalix.BQJBP200.pannelli;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.Factory;

/**
 * The grid has columns 1 to 7. Columns 1 to 4 pair a header and a letter marker in row 0 with an
 * amount field in row 1: a) giugno/luglio, b) novembre, c) Saldo ICI and d) Crediti Totali. Column
 * 5 holds the sign, and columns 6 and 7 hold the balance, with the "(a+b+c-d)" text over column 7.
 */
public class PnlTotali extends JPanel {
	private static final long serialVersionUID = -8392601894607093691L;
	//	----------------------------------------------------------
	//	VARIABILI D'ISTANZA
	//	----------------------------------------------------------
		private Factory _fact = null;

	/**
	 * Field in column 1 that aggiorna fills from _fact.getTotaleDebitoGiuLug(); it is marked a).
	 */
	private JTextField ivjtxtTotDebitoNetto = null;
	/**
	 * Holds the "b)" marker; it is created by getlblA, not by a getter named after b.
	 */
	private JLabel ivjlblB1 = null;
	private JLabel ivjlblAB = null;
	/**
	 * Holds the "d)" marker; it is created by getlblB.
	 */
	private JLabel ivjlblD = null;
	private JLabel ivjlblSaldo = null;
	private JLabel ivjlblTotDebito1 = null;
	private JLabel ivjlblTotDebitoNetto1 = null;
	private JLabel ivjlblTotCredito = null;
	private JTextField ivjtxtTotCredito = null;
	/**
	 * Field in column 2 that aggiorna fills from _fact.getTotaleDebitoNov(); checkTotali also
	 * reads it.
	 */
	private JTextField ivjtxtTotDebitoNovembre = null;
	/**
	 * Red label next to the balance; aggiorna sets it to "-" or a blank, because the balance field
	 * shows only the absolute value.
	 */
	private JLabel ivjlblSegno = null;
	private JTextField ivjtxtSaldo = null;
	private JLabel jLabel = null;
	/**
	 * Field in column 3 that aggiorna fills from _fact.getSaldoICI(); it is marked c).
	 */
	private JTextField ivjtxtTotDebitoICI = null;
	private JLabel jLabelA = null;
	private JLabel jLabelC = null;

	/**
	 * Builds an empty panel: initialize is not run and _fact stays null, so aggiorna on such an
	 * instance reaches a null factory and ends in its own catch block.
	 */
	public PnlTotali() {
		super();
	}

	/**
	 * The factory is stored for aggiorna; initialize only builds the layout. The fields stay empty
	 * until aggiorna is called.
	 */
	public PnlTotali(Factory fact) {
		super();
                _fact = fact;
		initialize();
	}
	/**
	 * Gestione delle eccezioni.
	 *
	 * @param	exception java.lang.Throwable	l'eccezione notificata
	 *
	 */
	private void handleException(Throwable exception) {
            // Exceptions are printed to standard output and then dropped, so the caller continues
            // with whatever was built before the failure.
            System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
            exception.printStackTrace(System.out);
	}
	/**
	 * Inizializza il pannello dei totali.
	 */
	private void initialize() {
		try {
                    // The component name is set here, together with those set in each getter.
                    setName("PnlTotali");
                    setOpaque(true);
                    setLayout(new GridBagLayout());
                    setBackground(java.awt.Color.white);
                    // Height is pinned at 65 by the preferred and minimum sizes, while the width
                    // may grow without limit and shrink down to 300.
                    setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                    setPreferredSize(new java.awt.Dimension(600, 65));
                    setMinimumSize(new java.awt.Dimension(300, 65));
			setSize(new java.awt.Dimension(600, 65));
                    // Despite its name, these constraints place the novembre field, column 2 in
                    // row 1; weightx 1 lets it share extra width with the other amount fields.
                    GridBagConstraints constraintstxtTotDebito = new GridBagConstraints();
                        constraintstxtTotDebito.gridx = 2;
                        constraintstxtTotDebito.gridy = 1;
                        constraintstxtTotDebito.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintstxtTotDebito.weightx = 1.0D;
                        constraintstxtTotDebito.insets = new Insets(0, 5, 5, 2);
                    // Places the giugno/luglio field in column 1 of row 1.
                    GridBagConstraints constraintstxtTotDebitoNetto = new GridBagConstraints();
                        constraintstxtTotDebitoNetto.gridx = 1;
                        constraintstxtTotDebitoNetto.gridy = 1;
                        constraintstxtTotDebitoNetto.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintstxtTotDebitoNetto.weightx = 1.0D;
                        constraintstxtTotDebitoNetto.insets = new Insets(0, 5, 5, 2);
                    GridBagConstraints constraintstxtTotCredito = new GridBagConstraints();
                        constraintstxtTotCredito.gridx = 4;
                        constraintstxtTotCredito.gridy = 1;
                        constraintstxtTotCredito.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintstxtTotCredito.weightx = 1.0D;
                        constraintstxtTotCredito.insets = new Insets(0, 5, 5, 5);
                    // Places the sign in column 5; its fill, anchor and zero weight are set
                    // further down, before the add calls, so the column keeps its natural width.
                    GridBagConstraints constraintslblSegno = new GridBagConstraints();
                        constraintslblSegno.gridx = 5;
                        constraintslblSegno.gridy = 1;
                        constraintslblSegno.ipadx = 0;
                        constraintslblSegno.insets = new Insets(2, 5, 2, 1);
                    // The balance spans columns 6 and 7, so the formula label placed at column 7
                    // in row 0 sits over the right half of the field.
                    GridBagConstraints constraintstxtSaldo = new GridBagConstraints();
                        constraintstxtSaldo.gridx = 6;
                        constraintstxtSaldo.gridy = 1;
                        constraintstxtSaldo.gridwidth = 2;
                        constraintstxtSaldo.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintstxtSaldo.weightx = 1.0D;
                        constraintstxtSaldo.insets = new Insets(0, 2, 5, 2);
                    // A header and its letter marker share one cell. The header starts 18 pixels
                    // in and the marker 5 pixels in, so "a)", which is 12 pixels wide, ends at 17
                    // and does not overlap the text.
                    GridBagConstraints constraintslblTotDebito1 = new GridBagConstraints();
                        constraintslblTotDebito1.gridx = 2;
                        constraintslblTotDebito1.gridy = 0;
                        constraintslblTotDebito1.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintslblTotDebito1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
                        constraintslblTotDebito1.insets = new Insets(2, 18, 0, 2);
                    // Used for the "b)" marker returned by getlblA, in the same cell (2,0) as the
                    // novembre header.
                    GridBagConstraints constraintslblA = new GridBagConstraints();
	            constraintslblA.gridx = 2;
	            constraintslblA.gridy = 0;
	            constraintslblA.anchor = java.awt.GridBagConstraints.SOUTHWEST;
	            constraintslblA.insets = new Insets(2, 5, 0, 0);
                    GridBagConstraints constraintslblTotDebitoNetto1 = new GridBagConstraints();
                        constraintslblTotDebitoNetto1.gridx = 1;
                        constraintslblTotDebitoNetto1.gridy = 0;
                        constraintslblTotDebitoNetto1.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintslblTotDebitoNetto1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
                        constraintslblTotDebitoNetto1.insets = new Insets(2, 18, 0, 2);
                    // Used for the "d)" marker returned by getlblB, in the same cell (4,0) as the
                    // credit header.
                    GridBagConstraints constraintslblB = new GridBagConstraints();
	            constraintslblB.gridx = 4;
	            constraintslblB.gridy = 0;
	            constraintslblB.gridheight = 1;
	            constraintslblB.anchor = java.awt.GridBagConstraints.SOUTHWEST;
	            constraintslblB.insets = new Insets(2, 5, 0, 0);
                    GridBagConstraints constraintslblTotCredito = new GridBagConstraints();
                        constraintslblTotCredito.gridx = 4;
                        constraintslblTotCredito.gridy = 0;
                        constraintslblTotCredito.gridheight = 1;
                        constraintslblTotCredito.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintslblTotCredito.anchor = java.awt.GridBagConstraints.SOUTHWEST;
                        constraintslblTotCredito.insets = new Insets(2, 18, 0, 5);
                    GridBagConstraints constraintslblSaldo = new GridBagConstraints();
                        constraintslblSaldo.gridx = 6;
                        constraintslblSaldo.gridy = 0;
                        constraintslblSaldo.gridheight = 1;
                        constraintslblSaldo.fill = java.awt.GridBagConstraints.HORIZONTAL;
                        constraintslblSaldo.anchor = java.awt.GridBagConstraints.SOUTHWEST;
                        constraintslblSaldo.insets = new Insets(0, 2, 0, 2);
                    // Constraints for the formula label; they are filled in after the other
                    // groups.
                    GridBagConstraints constraintslblAB = new GridBagConstraints();
                    GridBagConstraints consGridBagConstraints2=new GridBagConstraints();
                    GridBagConstraints consGridBagConstraints4=new GridBagConstraints();
			GridBagConstraints consGridBagConstraints21=new GridBagConstraints();
			GridBagConstraints consGridBagConstraints1=new GridBagConstraints();


		// Constraints for the "c)" marker in cell (3,0), shared with the Saldo ICI header.
		consGridBagConstraints21.gridy=0;
		consGridBagConstraints21.gridx=3;
		consGridBagConstraints21.weightx = 0;
		consGridBagConstraints21.weighty = 0;
		consGridBagConstraints21.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		consGridBagConstraints21.insets = new Insets(2,5,0,0);

                    // Constraints for the "a)" marker in cell (1,0). It uses anchor WEST, unlike
                    // the SOUTHWEST used by the other markers.
                    consGridBagConstraints4.gridy=0;
                    consGridBagConstraints4.gridx=1;
                    consGridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
                    consGridBagConstraints4.insets=new Insets(2,5,0,0);
                    consGridBagConstraints4.ipadx=0;

		// Constraints for the ICI field in column 3 of row 1, with the same insets and weight as
		// the other amount fields.
		consGridBagConstraints2.fill=GridBagConstraints.HORIZONTAL;
		consGridBagConstraints2.weightx=1;
		consGridBagConstraints2.gridy=1;
		consGridBagConstraints2.gridx=3;
		consGridBagConstraints2.insets=new Insets(0,5,5,2);

			// Constraints for the "Saldo ICI" header, using the 18-pixel left inset that leaves
			// room for "c)".
			consGridBagConstraints1.gridy=0;
			consGridBagConstraints1.gridx=3;
			consGridBagConstraints1.insets=new Insets(2,18,0,2);
	        consGridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			consGridBagConstraints1.fill=GridBagConstraints.HORIZONTAL;
                    // Anchored NORTHEAST with no fill, so the formula text keeps to the top-right
                    // corner of column 7.
                    constraintslblAB.gridx = 7;
                    constraintslblAB.gridy = 0;
                    constraintslblAB.gridheight = 1;
                    constraintslblAB.fill = java.awt.GridBagConstraints.NONE;
                    constraintslblAB.anchor = java.awt.GridBagConstraints.NORTHEAST;
                    constraintslblAB.insets = new Insets(2, 2, 0, 0);
                    constraintslblSegno.fill = java.awt.GridBagConstraints.NONE;
                    constraintslblSegno.anchor = java.awt.GridBagConstraints.CENTER;
                    constraintslblSegno.weightx = 0;
                    // Each getter creates its component on this first call; later calls from
                    // aggiorna get the same instance.
                    add(gettxtTotDebitoNovembre(), constraintstxtTotDebito);
                    add(gettxtTotDebitoNetto(), constraintstxtTotDebitoNetto);
                    add(gettxtTotCredito(), constraintstxtTotCredito);
                    add(getlblSegno(), constraintslblSegno);
                    add(gettxtSaldo(), constraintstxtSaldo);
                    add(getlblTotDebito1(), constraintslblTotDebito1);
		add(getlblA(), constraintslblA);
                    add(getlblTotDebitoNetto1(), constraintslblTotDebitoNetto1);
		add(getlblB(), constraintslblB);
                    add(getlblTotCredito(), constraintslblTotCredito);
                    add(getlblSaldo(), constraintslblSaldo);
                    add(getlblAB(), constraintslblAB);
			// These four getters have no try block of their own, so any failure in them reaches
			// the catch below.
			add(getJLabel(), consGridBagConstraints1);
			add(getTxtTotaleDebitoICI(), consGridBagConstraints2);

			add(getJLabelA(), consGridBagConstraints4);

			add(getJLabelC(), consGridBagConstraints21);

		} catch (java.lang.Throwable ivjExc) {
                    // A failure at any step skips the remaining add calls, leaving a partly filled
                    // panel.
                    handleException(ivjExc);
		}
	}
	
        /**
         * Refreshes every displayed value from the factory. The getters are used, not the fields
         * directly, so a component is created here if it does not yet exist.
         */
        public void aggiorna(){    
            try{
                gettxtTotDebitoNetto().setText(Stringhe.formattaEuro(_fact.getTotaleDebitoGiuLug()));
                gettxtTotDebitoNovembre().setText(Stringhe.formattaEuro(_fact.getTotaleDebitoNov()));
                getTxtTotaleDebitoICI().setText(Stringhe.formattaEuro(_fact.getSaldoICI()));
                gettxtTotCredito().setText(Stringhe.formattaEuro(_fact.getCreditoTotale()));
        	// The sign is decided separately from the amount. For example, a balance of -250.0
        	// sets "-" and the field shows the formatted 250.0. A balance of 0.0 is not below
        	// zero, so it gets a blank.
        	if (_fact.getSaldoComplessivo() < 0){
        	    getlblSegno().setText("-");
        	}
        	else{
        	    getlblSegno().setText(" ");
        	}
                // Math.abs removes the sign that the separate label already shows.
                gettxtSaldo().setText(Stringhe.formattaEuro(Math.abs(_fact.getSaldoComplessivo())));
            }
            catch(Exception e){
                // Only the message is printed. Fields set before the failure keep their new text,
                // while later ones keep their old text.
                System.out.println(e.getMessage());
            }     
        }
	/**
	 * Lazy getter pattern used throughout: create and configure on the first call, cache in the
	 * field, and return the cached instance afterwards. The field is assigned before it is
	 * configured, so a failure part way through leaves a partly configured label cached.
	 */
	private JLabel getlblSaldo() {
		if (ivjlblSaldo == null) {
			try {
				ivjlblSaldo = new JLabel();
				ivjlblSaldo.setName("lblSaldo");
				ivjlblSaldo.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
				ivjlblSaldo.setText("Saldo");
				ivjlblSaldo.setForeground(new java.awt.Color(0,0,100));
				ivjlblSaldo.setMaximumSize(new java.awt.Dimension(60, 17));
				ivjlblSaldo.setMinimumSize(new java.awt.Dimension(32, 17));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblSaldo;
	}
	/**
	 * Starts as a red "-", which aggiorna overwrites. Right alignment keeps the sign next to the
	 * balance field in column 6.
	 */
	private JLabel getlblSegno() {
		if (ivjlblSegno == null) {
			try {
				ivjlblSegno = new JLabel();
				ivjlblSegno.setName("lblSegno");
				ivjlblSegno.setText("-");
				ivjlblSegno.setMaximumSize(new java.awt.Dimension(10, 17));
				ivjlblSegno.setForeground(Color.red);
				ivjlblSegno.setPreferredSize(new java.awt.Dimension(10, 17));
				ivjlblSegno.setFont(new java.awt.Font("dialog", 1, 18));
				ivjlblSegno.setMinimumSize(new java.awt.Dimension(10, 17));
				ivjlblSegno.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblSegno;
	}
	/**
	 * Header for column 4, in bold like the balance header, while the debt headers are plain.
	 */
	private JLabel getlblTotCredito() {
		if (ivjlblTotCredito == null) {
			try {
				ivjlblTotCredito = new JLabel();
				ivjlblTotCredito.setName("lblTotCredito");
				ivjlblTotCredito.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
				ivjlblTotCredito.setText("Crediti Totali");
	                        ivjlblTotCredito.setForeground(new java.awt.Color(0,0,100));
				ivjlblTotCredito.setMaximumSize(new java.awt.Dimension(75, 17));
				ivjlblTotCredito.setMinimumSize(new java.awt.Dimension(75, 17));
				ivjlblTotCredito.setPreferredSize(new java.awt.Dimension(75, 17));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblTotCredito;
	}
	/**
	 * Header for column 2; its fixed width is 100 pixels.
	 */
	private JLabel getlblTotDebito1() {
		if (ivjlblTotDebito1 == null) {
			try {
				ivjlblTotDebito1 = new JLabel();
				ivjlblTotDebito1.setName("lblTotDebito1");
				ivjlblTotDebito1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
				ivjlblTotDebito1.setText("Debiti di novembre");
				ivjlblTotDebito1.setForeground(new java.awt.Color(0,0,100));
				ivjlblTotDebito1.setPreferredSize(new java.awt.Dimension(100, 17));
				ivjlblTotDebito1.setMinimumSize(new java.awt.Dimension(100, 17));
				ivjlblTotDebito1.setMaximumSize(new java.awt.Dimension(100, 17));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblTotDebito1;
	}
	/**
	 * Header for column 1; its fixed width is 105 pixels.
	 */
	private JLabel getlblTotDebitoNetto1() {
		if (ivjlblTotDebitoNetto1 == null) {
			try {
				ivjlblTotDebitoNetto1 = new JLabel();
				ivjlblTotDebitoNetto1.setName("lblTotDebitoNetto1");
				ivjlblTotDebitoNetto1.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
				ivjlblTotDebitoNetto1.setText("Debiti di giugno / luglio");
				ivjlblTotDebitoNetto1.setForeground(new java.awt.Color(0,0,100));
				ivjlblTotDebitoNetto1.setMaximumSize(new java.awt.Dimension(105, 17));
				ivjlblTotDebitoNetto1.setMinimumSize(new java.awt.Dimension(105, 17));
				ivjlblTotDebitoNetto1.setPreferredSize(new java.awt.Dimension(105, 17));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblTotDebitoNetto1;
	}
	/**
	 * The amount fields are disabled so the user cannot edit them. The disabled text color is set
	 * to the same dark blue as the foreground, so the values keep that color instead of the
	 * default disabled color.
	 */
	private JTextField gettxtSaldo() {
		if (ivjtxtSaldo == null) {
			try {
				ivjtxtSaldo = new JTextField();
				ivjtxtSaldo.setName("txtSaldo");
                                ivjtxtSaldo.setForeground(new java.awt.Color(0,0,100));
                                ivjtxtSaldo.setDisabledTextColor(new java.awt.Color(0,0,100));
                                // Installs a new PlainDocument in place of the field's default
                                // one.
                                ivjtxtSaldo.setDocument(new javax.swing.text.PlainDocument());
				ivjtxtSaldo.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
				ivjtxtSaldo.setEnabled(false);
				ivjtxtSaldo.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjtxtSaldo.setBackground(Costanti.COLOR_BackGround);
				ivjtxtSaldo.setMinimumSize(new java.awt.Dimension(40, 21));
				ivjtxtSaldo.setPreferredSize(new java.awt.Dimension(40, 21));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtSaldo;
	}
	/**
	 * Credit amount field, configured the same way as the other amount fields; checkTotali reads
	 * its text.
	 */
	private JTextField gettxtTotCredito() {
		if (ivjtxtTotCredito == null) {
			try {
				ivjtxtTotCredito = new JTextField();
				ivjtxtTotCredito.setName("txtTotCredito");
                                ivjtxtTotCredito.setForeground(new java.awt.Color(0,0,100));
                                ivjtxtTotCredito.setDisabledTextColor(new java.awt.Color(0,0,100));
                                ivjtxtTotCredito.setDocument(new javax.swing.text.PlainDocument());
				ivjtxtTotCredito.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
				ivjtxtTotCredito.setEnabled(false);
				ivjtxtTotCredito.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjtxtTotCredito.setBackground(Costanti.COLOR_BackGround);
				ivjtxtTotCredito.setMinimumSize(new java.awt.Dimension(40, 21));
				ivjtxtTotCredito.setPreferredSize(new java.awt.Dimension(40, 21));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtTotCredito;
	}
	/**
	 * Its component name is "txtTotDebito", while the field and getter names say novembre.
	 */
	private JTextField gettxtTotDebitoNovembre() {
		if (ivjtxtTotDebitoNovembre == null) {
			try {
				ivjtxtTotDebitoNovembre = new JTextField();
				ivjtxtTotDebitoNovembre.setName("txtTotDebito");
                                ivjtxtTotDebitoNovembre.setForeground(new java.awt.Color(0,0,100));
                                ivjtxtTotDebitoNovembre.setDisabledTextColor(new java.awt.Color(0,0,100));
                                ivjtxtTotDebitoNovembre.setDocument(new javax.swing.text.PlainDocument());
				ivjtxtTotDebitoNovembre.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
				ivjtxtTotDebitoNovembre.setEnabled(false);
				ivjtxtTotDebitoNovembre.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjtxtTotDebitoNovembre.setBackground(Costanti.COLOR_BackGround);
				ivjtxtTotDebitoNovembre.setMinimumSize(new java.awt.Dimension(40, 21));
				ivjtxtTotDebitoNovembre.setPreferredSize(new java.awt.Dimension(40, 21));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtTotDebitoNovembre;
	}
	/**
	 * Giugno/luglio amount field, configured the same way as the others.
	 */
	private JTextField gettxtTotDebitoNetto() {
		if (ivjtxtTotDebitoNetto == null) {
			try {
				ivjtxtTotDebitoNetto = new JTextField();
				ivjtxtTotDebitoNetto.setName("txtTotDebitoNetto");
                                ivjtxtTotDebitoNetto.setForeground(new java.awt.Color(0,0,100));
                                ivjtxtTotDebitoNetto.setDisabledTextColor(new java.awt.Color(0,0,100));
                                ivjtxtTotDebitoNetto.setDocument(new javax.swing.text.PlainDocument());
				ivjtxtTotDebitoNetto.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
				ivjtxtTotDebitoNetto.setEnabled(false);
				ivjtxtTotDebitoNetto.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjtxtTotDebitoNetto.setBackground(Costanti.COLOR_BackGround);
				ivjtxtTotDebitoNetto.setMinimumSize(new java.awt.Dimension(40, 21));
				ivjtxtTotDebitoNetto.setPreferredSize(new java.awt.Dimension(40, 21));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtTotDebitoNetto;
	}
        /**
         * Returns the "b)" marker stored in ivjlblB1; no size is set, so its size comes from its
         * text and font.
         */
        private JLabel getlblA() {
            if (ivjlblB1 == null) {
                            try {
                                    ivjlblB1 = new JLabel();
                                    ivjlblB1.setName("lblB");
                                    ivjlblB1.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
                                    ivjlblB1.setText("b)");
                                    ivjlblB1.setForeground(Color.red);
                            } catch (java.lang.Throwable ivjExc) {
                                    handleException(ivjExc);
                            }
                    }
                    return ivjlblB1;

         }
	/**
	 * Text only: the balance itself comes from _fact.getSaldoComplessivo(), and this panel does no
	 * arithmetic.
	 */
	private JLabel getlblAB() {
		if (ivjlblAB == null) {
			try {
                            ivjlblAB = new JLabel();
                            ivjlblAB.setName("lblAB");
                            ivjlblAB.setText("(a+b+c-d)");
                            ivjlblAB.setMaximumSize(new java.awt.Dimension(50, 17));
                            ivjlblAB.setForeground(Color.red);
                            ivjlblAB.setPreferredSize(new java.awt.Dimension(50, 17));
                            ivjlblAB.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
                            ivjlblAB.setMinimumSize(new java.awt.Dimension(40, 17));
			} catch (java.lang.Throwable ivjExc) {
                            handleException(ivjExc);
			}
		}
	        return ivjlblAB;
	}	
	/**
	 * Returns the "d)" marker stored in ivjlblD, fixed at 10 by 17 pixels.
	 */
	private JLabel getlblB() {
		if (ivjlblD == null) {
			try {
				ivjlblD = new JLabel();
				ivjlblD.setName("lblD");
				ivjlblD.setFont(new java.awt.Font("serif", java.awt.Font.BOLD, 12));
				ivjlblD.setText("d)");
				ivjlblD.setForeground(Color.red);
				ivjlblD.setMaximumSize(new java.awt.Dimension(10, 17));
				ivjlblD.setMinimumSize(new java.awt.Dimension(10, 17));
				ivjlblD.setPreferredSize(new java.awt.Dimension(10, 17));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlblD;
	}

	/**
	 * Header for column 3, with no try block, unlike the older getters.
	 */
	private JLabel getJLabel() {
		if(jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("Saldo ICI");
			jLabel.setName("lblDebitiTotaliICI");
			jLabel.setForeground(new java.awt.Color(0,0,100));
			jLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
			jLabel.setMaximumSize(new java.awt.Dimension(92, 17));
			jLabel.setMinimumSize(new java.awt.Dimension(92, 17));
			jLabel.setPreferredSize(new java.awt.Dimension(92, 17));
		}
		return jLabel;
	}

	/**
	 * Same setup as the other amount fields, but with no try block, so a failure goes to the
	 * caller.
	 */
	private JTextField getTxtTotaleDebitoICI() {
		if(ivjtxtTotDebitoICI == null) {
			ivjtxtTotDebitoICI = new JTextField();
			ivjtxtTotDebitoICI.setName("TxtDebitiTotaliICI");
			ivjtxtTotDebitoICI.setDisabledTextColor(new java.awt.Color(0,0,100));
			ivjtxtTotDebitoICI.setBackground(Costanti.COLOR_BackGround);
			ivjtxtTotDebitoICI.setHorizontalAlignment(SwingConstants.RIGHT);
			ivjtxtTotDebitoICI.setEnabled(false);
			ivjtxtTotDebitoICI.setForeground(new java.awt.Color(0,0,100));
			ivjtxtTotDebitoICI.setDocument(new javax.swing.text.PlainDocument());
			ivjtxtTotDebitoICI.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12));
			ivjtxtTotDebitoICI.setMinimumSize(new java.awt.Dimension(40, 21));
			ivjtxtTotDebitoICI.setPreferredSize(new java.awt.Dimension(40, 21));
		}
		return ivjtxtTotDebitoICI;
	}
	/**
	 * The "a)" marker, fixed at 12 by 17 pixels so it fits inside the 18-pixel inset of the
	 * giugno/luglio header.
	 */
	private JLabel getJLabelA() {
		if(jLabelA == null) {
			jLabelA = new JLabel();
			jLabelA.setText("a)");
			jLabelA.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 12));
			jLabelA.setPreferredSize(new java.awt.Dimension(12, 17));
			jLabelA.setMaximumSize(new java.awt.Dimension(12, 17));
			jLabelA.setMinimumSize(new java.awt.Dimension(12, 17));
			jLabelA.setForeground(Color.red);
			jLabelA.setName("lblA");
		}
		return jLabelA;
	}
    /**
     * Checks only the novembre debt and the credit fields, using the text aggiorna last wrote.
     * Before any aggiorna call both texts are empty, their length is 0, and the result is true.
     */
    public boolean checkTotali(){

           String sDeb = Stringhe.rimuoviPunti(gettxtTotDebitoNovembre().getText());
           String sCred = Stringhe.rimuoviPunti(gettxtTotCredito().getText());
           // Both lengths must be 12 or less after Stringhe.rimuoviPunti: if one of them has 13
           // characters, the result is false.
           if ((sDeb.length() <= 12) && (sCred.length() <= 12)){
               return true;
           }
           return false;
     
    }

	/**
	 * The "c)" marker, fixed at 10 by 17 pixels, sharing cell (3,0) with the Saldo ICI header.
	 */
	private JLabel getJLabelC() {
		if(jLabelC == null) {
			jLabelC = new JLabel();
			jLabelC.setText("c)");
			jLabelC.setMaximumSize(new java.awt.Dimension(10, 17));
			jLabelC.setMinimumSize(new java.awt.Dimension(10, 17));
			jLabelC.setPreferredSize(new java.awt.Dimension(10, 17));
			jLabelC.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 12));
			jLabelC.setForeground(Color.red);
			jLabelC.setName("lblC");
		}
		return jLabelC;
	}

}
