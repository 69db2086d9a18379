/*
 * Shows the factory's credit rows in a three-column table (description, amount from UNICO, usable
 * amount) and lets the user edit the usable amount of rows marked modifiable. caricaDati fills a
 * GridModel, and each row's hidden object is that row's index in the factory list. The column-2
 * editor is a text field backed by docCredito. When that field loses focus, the typed amount goes
 * to setRigaCredito and the cell turns white or error-coloured. anyChange records edits since the
 * last reset, and conferma checks error cells and the credit total before the factory stores its
 * data.
 */
package talvalix.BQJBP200.pannelli;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.ValutaDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.RigaDebitoCredito;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.DebitoCreditoCellEditor;
import talvalix.BQJBP900.utility.Factory;
import talvalix.utility.Context;

public class PnlCrediti  extends JPanel implements PnlBase  {
	private static final long serialVersionUID = 2225970878421671599L;
	/**
	 * Supplies the credit rows, applies or rejects edited amounts, and persists the data; the
	 * totals panel is built with the same instance.
	 */
	Factory _fact = null;
	private JFrame fallbackFrame = null;
	/**
	 * True after at least one successful edit since construction or the last resetChange; the edit
	 * that first sets it also calls PnlMain.eliminaFileTelematici.
	 */
	boolean anyChange = false;
	/**
	 * Holds row data and per-cell background, alignment and editability for grdTributi; each row's
	 * hidden object is its index in the factory's credit list.
	 */
	GridModel modelloGriglia = new GridModel();
	/**
	 * Document of the column-2 editor field; focusLost reads the typed amount from here, not from
	 * the table cell.
	 */
	ValutaDoc docCredito = new ValutaDoc();
	private JTextField txtCreditoUtilizzabile = null;
	private JLabel lblTitolo = null;
	private JTextArea TAinfo = null;
	private JLabel lblEsclusiContributi = null;
	private JLabel lblImportiEuro = null;
	
	private JLabel lblMsgError = null;
	private PnlTotali pnlTotali = null;
	private JScrollPane jspTributi = null;
	private JTable grdTributi = null;

	public PnlCrediti(Factory fact) {
		_fact = fact;
		initialize();
	}

	/**
	 * When the panel is hidden, the rows are reloaded from the factory. When it is visible, as
	 * after an edit applied by focusLost, the grid keeps what it shows and only the totals panel
	 * is refreshed.
	 */
	public void aggiorna() {		
		if (!this.isVisible()) caricaDati();
		getPnlTotali().aggiorna();
	}

	/**
	 * Imposta intestazioni, colonne e renderer della tabella dei crediti.
	 */
	private void impostaTabella() {
		   // The three headers give the model the three columns that caricaDati fills in each row;
		   // createDefaultColumnsFromModel must follow so that columns 0 to 2 exist before their
		   // widths are set.
		   Vector Testata = new Vector(3);
		   Testata.addElement("IMPOSTA a Credito");           
		   Testata.addElement("da UNICO");
		   Testata.addElement("di cui Utilizzabile");        
		   modelloGriglia.setColumnIdentifiers(Testata);
		   
		   getGrdTributi().createDefaultColumnsFromModel();
		   getGrdTributi().getTableHeader().setReorderingAllowed(false);   
		   getGrdTributi().getTableHeader().setBackground(Costanti.COLOR_BUTTON);
		   getGrdTributi().getTableHeader().setPreferredSize(new Dimension(getGrdTributi().getTableHeader().getWidth(),20));
		   // Columns 1 and 2 are pinned at 130 pixels, so under AUTO_RESIZE_ALL_COLUMNS only the
		   // description column absorbs width changes.
		   getGrdTributi().getColumnModel().getColumn(1).setMaxWidth(130);
		   getGrdTributi().getColumnModel().getColumn(1).setMinWidth(130);
		   getGrdTributi().getColumnModel().getColumn(1).setPreferredWidth(130);
		   getGrdTributi().getColumnModel().getColumn(2).setMaxWidth(130);
		   getGrdTributi().getColumnModel().getColumn(2).setMinWidth(130);
		   getGrdTributi().getColumnModel().getColumn(2).setPreferredWidth(130);
		   // Edits of the usable amount go through txtCreditoUtilizzabile, whose focus listener
		   // applies the value to the factory.
		   getGrdTributi().getColumnModel().getColumn(2).setCellEditor(new DebitoCreditoCellEditor(getTxtCreditoUtilizzabile()));
		   getGrdTributi().getColumnModel().getColumn(0).setResizable(false);
		   getGrdTributi().getColumnModel().getColumn(1).setResizable(false);
		   getGrdTributi().getColumnModel().getColumn(2).setResizable(false);
           getGrdTributi().getTableHeader().repaint();
           getGrdTributi().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
           getGrdTributi().setCellSelectionEnabled(false);
           getGrdTributi().setDefaultRenderer(Object.class, new CellRenderer());
           getGrdTributi().repaint();		   
    }

	public String conferma() {
		// Stopping an open edit first takes the editor out of the table before the cells are
		// checked and the data stored.
		if (getGrdTributi().isEditing()) getGrdTributi().getCellEditor().stopCellEditing();

		// Only column 2 can carry the error background, and the first error cell found triggers a
		// single question. A dialog result of 1 returns "1" without saving; any other result
		// breaks out to the limit check, so later error cells are not asked about.
		for (int r = 0; r < modelloGriglia.getRowCount(); r++) {
			if (modelloGriglia.getCellAttribute().getBackground(r, 2) == Costanti.bkgOnError) {
				String msg = "Attenzione! Gli importi segnalati in errore, non saranno memorizzati.\n Desideri continuare?"; 
				if (MessageBox.send(getOwnerFrame(), "Controlli Formali", msg, 3) == 1)
					return "1";
				else  break;
			}
		}
		// A total credit above COMPENSAZIONE_MAX blocks saving with a message. Exactly that value is still
		// accepted.
		if (_fact.getCreditoTotale() > Costanti.COMPENSAZIONE_MAX) {
			MessageBox.send(getOwnerFrame(), "Procedura di creazione Modello F24",Costanti.MSG_COMPENSAZ_MAX, 0);
			return "1";
		}	
		// Reached only when no check stopped the save: the factory stores its data under its
		// unique key and "0" reports success, while the earlier "1" returns leave this call
		// unmade.
		_fact.storeOnFileSystem(_fact.getKeyUnivoca());
		return "0";
	}

	/**
	 * This method initializes grdTributi	
	 * 	
	 * @return javax.swing.JTable	
	 */
	final JTable getGrdTributi() {
		// Built once; the field is assigned before any other setup, so later calls return the same
		// table even if a step below threw.
		if (grdTributi == null) {
			try {
				grdTributi = new JTable();
				grdTributi.setName("grdTributi");
				grdTributi.setColumnSelectionAllowed(false);
				grdTributi.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				grdTributi.setBounds(0, 0, 200, 200);
				grdTributi.setForeground(Color.red);
				grdTributi.setFont(new Font("monospaced", Font.PLAIN, 12));
				grdTributi.setRowHeight(20);
				// The table shows modelloGriglia, the same model that caricaDati fills and
				// conferma scans.
				grdTributi.setModel(modelloGriglia);
				
				// Un singolo click su una cella modificabile ricorda che serve il doppio click per editarla
			    grdTributi.addMouseListener(
			    		new MouseListener(){
			    			public void mouseClicked(MouseEvent e) {
			    				// Only single clicks produce a message: a hint on an editable
			    				// cell, and otherwise an empty message, which clears the label and
			    				// icon without a beep.
			    				int col = getGrdTributi().columnAtPoint(e.getPoint());
			    				int row = getGrdTributi().rowAtPoint(e.getPoint());				    	
					    		if(e.getClickCount()==1){
					    			if (modelloGriglia.isCellEditable(row,col)){
					    				sendMessage("'doppio-click' per modificare!");
					    			} else  sendMessage("");		
					    		}
			    			}
			    			public void mousePressed(MouseEvent e) {}
							public void mouseReleased(MouseEvent e) {}
							public void mouseEntered(MouseEvent e) {}
							public void mouseExited(MouseEvent e) {} 
			    		});
			    
			    // Cursore a mano sulle celle modificabili
			    grdTributi.addMouseMotionListener(
			    				new MouseMotionListener(){
			    					public void mouseMoved(MouseEvent e) {
						    			int col = getGrdTributi().columnAtPoint(e.getPoint());
						    			int row = getGrdTributi().rowAtPoint(e.getPoint());
						    			if (modelloGriglia.isCellEditable(row,col)){
						    				// The cursor is set only when it differs, so repeated
						    				// motion over the same kind of cell changes nothing.
						    				if (getGrdTributi().getCursor() != Costanti.handCursor) 
						    					getGrdTributi().setCursor(Costanti.handCursor);
						    				} else {
						    					if (getGrdTributi().getCursor() != Costanti.defaultCursor) 
						    						getGrdTributi().setCursor(Costanti.defaultCursor);
						    				}
			    					}			    					
			    					public void mouseDragged(MouseEvent e) {}								
			    				});
			    
			    // Every key press is consumed before the table's key bindings run, so the keyboard
			    // neither moves the selection nor starts an edit; the mouse is the way into the
			    // editor.
			    grdTributi.addKeyListener(new KeyAdapter(){
									public void keyPressed(KeyEvent e) {e.consume();}});
							
				// getJspTributi calls back into this getter for its viewport; since grdTributi is
				// already assigned, that call returns this table instead of building a second one.
				getJspTributi().setColumnHeaderView(grdTributi.getTableHeader());
				getJspTributi().getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);	

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return grdTributi;
	}

	private JLabel getLblImportiEuro() {
		if (lblImportiEuro == null) {
			try {
				lblImportiEuro = new JLabel();
				lblImportiEuro.setName("JLabel2");
				lblImportiEuro.setFont(new Font("sansserif", Font.PLAIN, 12));
				lblImportiEuro.setText("importi espressi in EURO");
				lblImportiEuro.setForeground(Color.red);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblImportiEuro;
	}
	
	private JLabel getLblEsclusiContributi() {
		if (lblEsclusiContributi == null) {
			try {
				lblEsclusiContributi = new JLabel();
				lblEsclusiContributi.setName("JLabel3");
				lblEsclusiContributi.setFont(new Font("serif", Font.PLAIN, 14));
				lblEsclusiContributi.setText("(esclusi contributi)");
				lblEsclusiContributi.setForeground(Color.blue);
				} catch (Throwable ivjExc) {
				handleException(ivjExc);
				}
			}
        return lblEsclusiContributi;
	}

	/**
	 * This method initializes jspTributi	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJspTributi() {
		if (jspTributi == null) {
			try {
				jspTributi = new JScrollPane();
				jspTributi.setName("jspTributi");
				jspTributi.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
				jspTributi.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				// GridBagLayout falls back to minimum sizes when space is short, so the table area
				// is kept at 453 by 418 or more.
				jspTributi.setPreferredSize(new Dimension(453,418));
				jspTributi.setMinimumSize(new Dimension(453, 418));
				jspTributi.setViewportView(getGrdTributi());
				jspTributi.setBackground(Costanti.COLOR_BackGround);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return jspTributi;
	}

	/**
	 * This method initializes lblTitolo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblTitolo() {
		if (lblTitolo == null) {
			try {
				lblTitolo = new JLabel();
				lblTitolo.setName("lblIntestazione");
				lblTitolo.setAlignmentY(1);
				lblTitolo.setHorizontalTextPosition(SwingConstants.RIGHT);
				lblTitolo.setVerticalAlignment(SwingConstants.TOP);
				lblTitolo.setText("  Riepilogo Crediti");
				lblTitolo.setForeground(new Color(0, 0, 100));
				lblTitolo.setMinimumSize(new Dimension(210,27));
				lblTitolo.setMaximumSize(new Dimension(210,27));
				lblTitolo.setPreferredSize(new Dimension(210,27));
				lblTitolo.setFont(new Font("sansserif", Font.PLAIN, 24));
				lblTitolo.setAlignmentX(1);
				lblTitolo.setHorizontalAlignment(SwingConstants.LEFT);
				lblTitolo.setIcon(Context.getIcon("talvalix/BQJAA000/utility/information.png", 16, 16));
				// Pressing within 20 pixels of the left edge, where the 16-pixel icon sits, swaps
				// the title for the information text until the button is released or the mouse
				// leaves.
				lblTitolo.addMouseListener(new MouseAdapter(){
					public void mouseExited(MouseEvent e) {hideToolTip();}					
					public void mouseReleased(MouseEvent e) {hideToolTip();}
					public void mousePressed(MouseEvent e){if (e.getPoint().x < 20) showToolTip(e);};});			
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblTitolo;
	}

	private PnlTotali getPnlTotali() {
		// Built with the same factory, so its totals follow the edits this panel applies; aggiorna
		// refreshes it.
		if (pnlTotali == null) pnlTotali = new PnlTotali(_fact);
			return pnlTotali;
	}
	
	final JTextField getTxtCreditoUtilizzabile() {
		if (txtCreditoUtilizzabile == null) {
			try {
				txtCreditoUtilizzabile = new JTextField();
				txtCreditoUtilizzabile.setName("txtCreditoUtilizzabile");
				txtCreditoUtilizzabile.setFont(new Font("monospaced", Font.PLAIN, 12));
				txtCreditoUtilizzabile.setForeground(new Color(0, 0, 100));
				txtCreditoUtilizzabile.setDisabledTextColor(Color.black);
				txtCreditoUtilizzabile.setBackground(Color.white);
				txtCreditoUtilizzabile.setHorizontalAlignment(SwingConstants.RIGHT);
				// Sharing docCredito lets focusLost read exactly what the user typed.
				txtCreditoUtilizzabile.setDocument(docCredito);
				txtCreditoUtilizzabile.addFocusListener( new FocusAdapter(){
				public void focusLost(FocusEvent e) {
					// The editor field sits over the cell being edited, so its location gives the
					// row and column to update.
					int r = getGrdTributi().rowAtPoint(getTxtCreditoUtilizzabile().getLocation());
					int c = getGrdTributi().columnAtPoint(getTxtCreditoUtilizzabile().getLocation());
					ItemGrid elem = modelloGriglia.getItemRow(r);
					// The hidden object is the factory-list index set by caricaDati; a negative
					// index ends the handler with nothing changed.
					int oldIdx = ((Integer)elem.getHideObject()).intValue();
					if(oldIdx < 0) return;
					RigaDebitoCredito newRiga = new RigaDebitoCredito();

					// Importo zero: la cella mostra esplicitamente "0,00"
					if (docCredito.getText().equals("0"))
						modelloGriglia.getItemRow(r).getRowVector().setElementAt("0,00",2);

					// Prefixing "0" makes empty text parse as 0 and leaves digits unchanged: "125"
					// becomes "0125", parsed to 125.
					newRiga.setImpDigitato(Long.parseLong("0" + docCredito.getText()));
					try {
						// If the factory rejects the amount, it throws; the catch marks the cell
						// with the error background that conferma looks for and shows the
						// exception message.
						_fact.setRigaCredito(newRiga, oldIdx,null);
						modelloGriglia.getCellAttribute().setBackground(Color.white,r,c);
						sendMessage("");
				    	// Only the first successful edit since the last reset triggers the
				    	// deletion for _fact.getCF(); later edits find anyChange already true.
				    	if (!anyChange) PnlMain.eliminaFileTelematici(_fact.getCF());
						setAnyChange(true);
						// The panel is visible while the user edits, so this refreshes the totals
						// without reloading the rows.
						aggiorna();
					} catch (Exception ex) {
						modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,r,c);
						sendMessage(ex.getMessage());
					}
					getGrdTributi().repaint();
					}});				
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
        return txtCreditoUtilizzabile;
	}

	/**
	 * Setup failures are printed to standard output and otherwise ignored, so a getter can return
	 * a partly configured component, or null if construction itself threw.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * TAinfo shares grid cell (0,0) with the title and spans two columns, so both labels there are
	 * hidden while it shows; lblImportiEuro in column 2 stays visible.
	 */
	final void showToolTip(MouseEvent e){
		getTAinfo().setVisible(true);
		getLblTitolo().setVisible(false);
		getLblEsclusiContributi().setVisible(false);
		getTAinfo().repaint();		
	}
	
	/**
	 * Restores the title row to the state initialize leaves it in, with TAinfo hidden.
	 */
	final void hideToolTip(){
		getLblTitolo().setVisible(true);
		getLblEsclusiContributi().setVisible(true);
		getTAinfo().setVisible(false);
		getLblTitolo().repaint();
	}	
	
	private void initialize() {
		try {
			this.setName("PnlCrediti");
			this.setOpaque(false);
			// GridBag rows: 0 holds the title or TAinfo plus two labels, 1 the message label, 2
			// the table (the only component with vertical weight, so it takes extra height), and 3
			// the totals.
			this.setLayout(new GridBagLayout());
			this.setBackground(new Color(185, 215, 255));
			this.setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
			this.setPreferredSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
			this.setSize(540, 483);
			this.setMinimumSize(new Dimension(400, 350));
			
			 GridBagConstraints cnsTitolo = new GridBagConstraints();
			 cnsTitolo.gridx = 0;
			 cnsTitolo.gridy = 0;
			 cnsTitolo.fill = GridBagConstraints.NONE;
			 cnsTitolo.anchor = GridBagConstraints.SOUTHWEST;
			 cnsTitolo.weightx = 0.0;
			 cnsTitolo.insets= new Insets(5, 5, 0, 5);				
			 add(getLblTitolo(), cnsTitolo);

	          GridBagConstraints cnsTAinfo = new GridBagConstraints();
	          cnsTAinfo.gridx = 0;
	          cnsTAinfo.gridy = 0;
	          cnsTAinfo.fill = GridBagConstraints.NONE;
	          cnsTAinfo.anchor = GridBagConstraints.SOUTHWEST;
	          cnsTAinfo.weightx = 0.0;
	          cnsTAinfo.insets = new Insets(5, 25, 0, 5);				
	          // These later settings replace the fill and weightx set above, so TAinfo stretches
	          // horizontally across columns 0 and 1.
	          cnsTAinfo.fill = GridBagConstraints.HORIZONTAL;
	          cnsTAinfo.weightx = 1.0;
	          cnsTAinfo.gridwidth = 2;
	          add(getTAinfo(), cnsTAinfo);
		
								
			GridBagConstraints cnsEsclusiContributi = new GridBagConstraints();
			cnsEsclusiContributi.gridx = 1;
			cnsEsclusiContributi.gridy = 0;			
			cnsEsclusiContributi.fill = GridBagConstraints.HORIZONTAL;
			cnsEsclusiContributi.anchor = GridBagConstraints.SOUTHWEST;
			cnsEsclusiContributi.insets = new Insets(5, 5, 0, 5);
			cnsEsclusiContributi.weightx = 1.0;
			add(getLblEsclusiContributi(), cnsEsclusiContributi);
			
			GridBagConstraints cnsLblImportiEuro = new GridBagConstraints();
			cnsLblImportiEuro.gridx = 2;
			cnsLblImportiEuro.gridy = 0;			
			cnsLblImportiEuro.insets = new Insets(5, 5, 0, 5);
			add(getLblImportiEuro(), cnsLblImportiEuro);
			
			GridBagConstraints cnsLblMsgError = new GridBagConstraints();
			cnsLblMsgError.gridx = 0;
			cnsLblMsgError.gridy = 1;
			cnsLblMsgError.gridwidth = 3;
			cnsLblMsgError.fill = GridBagConstraints.HORIZONTAL;				
			cnsLblMsgError.weightx = 1.0;
			cnsLblMsgError.insets = new Insets(0, 5, 0, 5);
			add(getLblMsgError(), cnsLblMsgError);			

			GridBagConstraints cnsJspTributi = new GridBagConstraints();
			cnsJspTributi.gridx = 0;
			cnsJspTributi.gridy = 2;			
			cnsJspTributi.gridwidth = 3;
			cnsJspTributi.fill = GridBagConstraints.BOTH;
			cnsJspTributi.weightx = 1.0;
		    cnsJspTributi.weighty = 1.0;
			cnsJspTributi.insets = new Insets(5, 5, 0, 5);
			add(getJspTributi(), cnsJspTributi);
			
			GridBagConstraints cnsPnlTotali = new GridBagConstraints();
			cnsPnlTotali.gridx = 0;
			cnsPnlTotali.gridy = 3;
			cnsPnlTotali.gridwidth = 3;
			cnsPnlTotali.fill = GridBagConstraints.BOTH;
			cnsPnlTotali.weightx = 1.0;
			cnsPnlTotali.insets = new Insets(0, 5, 5, 5);
			add(getPnlTotali(), cnsPnlTotali);		
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}				
		// Columns are defined before caricaDati adds its three-element rows, and the change flag
		// is cleared last so the panel starts unchanged.
		impostaTabella();
		caricaDati();
		setAnyChange(false);
	}

	public boolean isAnyChange() {
		return anyChange;
	}

	public void resetChange() {
		setAnyChange(false);
	}

	final void setAnyChange(boolean newAnyChange) {
		anyChange = newAnyChange;
	}
	
	/**
	 * Starts hidden with Costanti.ApplDesc as its text; showToolTip displays it in place of the
	 * title.
	 */
	public JTextArea getTAinfo() {
		if (TAinfo == null) {
			 TAinfo = new JTextArea();
			 TAinfo.setVisible(false);
			 TAinfo.setMinimumSize(new Dimension(210,27));
			 TAinfo.setPreferredSize(new Dimension(210,27));
			 TAinfo.setMaximumSize(new Dimension(210,27));
			 TAinfo.setText(Costanti.ApplDesc);
			 TAinfo.setBackground(new Color(255, 245, 190));
			 TAinfo.setOpaque(true);			
		}
		return TAinfo;
	}
	
	/**
	 * This method initializes lblMsgError	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblMsgError() {
		if (lblMsgError == null) {
			try {
				lblMsgError = new JLabel();
				lblMsgError.setName("lblMsgError");
				// Minimum, preferred and maximum heights are all 25, so the row keeps its height
				// whether a message is shown or not.
				lblMsgError.setMinimumSize(new Dimension(1, 25));				
				lblMsgError.setText("");
				lblMsgError.setMaximumSize(new Dimension(2000, 25));
				lblMsgError.setForeground(new Color(255,0,0));
				lblMsgError.setPreferredSize(new Dimension(2000, 25));
				lblMsgError.setFont(new Font("sansserif", Font.PLAIN, 14));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);				
			}
		}
		return lblMsgError;
	}

	private void caricaDati() {
		sendMessage("");
		try {
			// Clearing first keeps repeated loads from appending duplicates and makes each new
			// row's index equal i, which setCellEditable and getRowCount()-1 both rely on.
			modelloGriglia.removeAllRows();
			RigaDebitoCredito[] lista =  _fact.getRigheCredito();
			int nRow = lista.length;
			for ( int i = 0; i < nRow; i++) {
				Vector riga = new Vector();
				riga.addElement(lista[i].getDescrizione());
				riga.addElement(Stringhe.formattaEuro(lista[i].getImpDaUnico()));
				riga.addElement(Stringhe.formattaEuro(lista[i].getImpDigitato()));
				// The hidden Integer i links the grid row to the factory row that focusLost later
				// updates.
				ItemGrid igRiga = new ItemGrid(riga, new Integer(i));
				// Only modifiable rows get a white, editable amount cell; the others keep the row
				// background and stay read-only, which also decides the hand cursor and the click
				// hint.
				if (lista[i].isModificabile()) {
					modelloGriglia.addRow(igRiga, Costanti.COLOR_BackGround, null, null);
					modelloGriglia.getCellAttribute().setBackground(Color.white, modelloGriglia.getRowCount()-1, 2);
					modelloGriglia.setCellEditable(i, 2, true);
				} else {
					modelloGriglia.addRow(igRiga, Costanti.COLOR_BackGround, null, null);
					modelloGriglia.setCellEditable(i, 2, false);
				}
			}
			// Alignment is set per column: description left, both amounts right.
			DefaultCellAttribute attribs = modelloGriglia.getCellAttribute();
			attribs.setHorizontalAlignment(SwingConstants.LEFT, 0);
			attribs.setHorizontalAlignment(SwingConstants.RIGHT, 1);
			attribs.setHorizontalAlignment(SwingConstants.RIGHT, 2);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			// A null exception message falls back to toString, so a failure never leaves the label
			// blank.
			sendMessage(e.getMessage() != null ? e.getMessage() : e.toString());
		}
	}	
	
	private PnlMain getPnlMain() throws Exception {
	  	Container c = this;
	  	// Walks up the ancestor chain; with no PnlMain ancestor, such as before the panel is
	  	// added, it throws and getOwnerFrame uses its fallback frame.
	  	while((c = c.getParent()) != null) {
	  		if (c instanceof PnlMain) return (PnlMain)c;
	  	}
	  	throw new Exception("Istanza di PnlMain non trovata.");
	}
	
	private JFrame getOwnerFrame() {
	  	try {
	  		// Dialogs are owned by the frame of the enclosing PnlMain. Outside one, a shared JFrame
	  		// that is never shown is used instead.
	  		return getPnlMain().getOwner();
	  	} catch (Exception e) {
	  		if (fallbackFrame == null) fallbackFrame = new JFrame();
	  		return fallbackFrame;
	  	}  		
	}
	
	final void sendMessage(String msg) {
	    getLblMsgError().setText(msg);
	    // Null or empty text clears the icon silently; any other text shows the warning icon and
	    // beeps, so callers clear the label by passing "".
	    if (msg==null || msg.length()==0){
			getLblMsgError().setIcon(null);
	    } else {
	    	getLblMsgError().setIcon(Context.getIcon("talvalix/BQJAA000/utility/warning.png", 16, 16));
	    	Toolkit.getDefaultToolkit().beep();
	    }
	}		
}
