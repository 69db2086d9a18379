/*
 * Shows a grid of debt lines in three columns: description, amount from UNICO, and amount to pay.
 * Only the third column is editable, and only for rows the factory marks as modifiable. Rows come
 * from `_fact.getRigheDebito()` in `caricaDati`. Each edit runs in the shared text field
 * `txtDebitoDaVersare`; when that field loses focus, its text is parsed, handed to
 * `_fact.setRigaDebito`, and the cell is coloured white on success or with `Costanti.bkgOnError`
 * on failure. `conferma` scans for error-coloured cells, may ask the user whether to continue, and
 * then has the factory store its data. `initialize` builds the layout, then runs `impostaTabella`
 * before `caricaDati`, so the columns exist before rows and column attributes are set.
 */
package talvalix.BQJBP200.pannelli;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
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

/**
 * Lazy getters create each component on first call, and `initialize` fixes the order in which they
 * are first requested.
 */
public class PnlDebiti extends JPanel implements PnlBase {
	private static final long serialVersionUID = -7788509850422656898L;
	/**
	 * Turns true after the first successful edit and goes back to false in `initialize` and
	 * `resetChange`; the false-to-true step is what triggers deletion of the telematic files.
	 */
	boolean  anyChange=false;

	/**
	 * Each row is an `ItemGrid` whose hidden object is the row's index in the factory's debt
	 * array, or -1 for read-only rows, because grid order differs from array order.
	 */
	GridModel modelloGriglia =new GridModel();
    
	/**
	 * Backing document of the editor text field; the focus-lost handler reads the typed amount
	 * from here.
	 */
	ValutaDoc docDebito = new ValutaDoc();
	private JTextField txtDebitoDaVersare = null;
	private JLabel lblTitolo = null;
	private JTextArea TAinfo = null;
	private JLabel lblEsclusiContributi = null;
	private JLabel lblImportiEuro = null;
	private JLabel lblMsgError = null;
	private PnlTotali pnlTotali = null;
	private JScrollPane jspTributi = null;
	private JTable grdTributi = null;
	
	
    Factory _fact=null;
    /**
     * Created at most once and then reused whenever no `PnlMain` ancestor exists.
     */
    private JFrame fallbackFrame = null;

public PnlDebiti(Factory fact) {
	this._fact=fact;
	initialize();
}



/**
 * The grid is rebuilt only while the panel is hidden; when the focus-lost handler calls this on a
 * shown panel, only the totals refresh and the grid keeps the edited text.
 */
public void aggiorna() {
	if (!this.isVisible())
		caricaDati();
	getPnlTotali().aggiorna();
	
}

/**
 * Requires the model's three column identifiers before any column is fetched: `getColumn(1)` and
 * `getColumn(2)` would fail if `createDefaultColumnsFromModel` had not built them.
 */
private void impostaTabella() {
	Vector Testata = new Vector(3);

	Testata.addElement("IMPOSTA a Debito");
	Testata.addElement("da UNICO");
	Testata.addElement("di cui da versare");

	modelloGriglia.setColumnIdentifiers(Testata);
		
	getGrdTributi().createDefaultColumnsFromModel();

	getGrdTributi().getTableHeader().setReorderingAllowed(false);
	getGrdTributi().getTableHeader().setBackground(Costanti.COLOR_BUTTON);
	getGrdTributi().getTableHeader().setPreferredSize( new Dimension( getGrdTributi().getTableHeader().getWidth(), 20 ));
	
	
	// Columns 1 and 2 are pinned to 130 px each (min equals max), so under
	// `AUTO_RESIZE_ALL_COLUMNS` column 0 absorbs all remaining width.
	getGrdTributi().getColumnModel().getColumn(1).setMinWidth(130);
	getGrdTributi().getColumnModel().getColumn(1).setMaxWidth(130);
	getGrdTributi().getColumnModel().getColumn(1).setPreferredWidth(130);

	getGrdTributi().getColumnModel().getColumn(2).setMinWidth(130);
	getGrdTributi().getColumnModel().getColumn(2).setMaxWidth(130);
	getGrdTributi().getColumnModel().getColumn(2).setPreferredWidth(130);
	// Edits in column 2 happen inside the shared text field, whose focus-lost listener commits the
	// value to the factory.
	getGrdTributi().getColumnModel().getColumn(2).setCellEditor( new DebitoCreditoCellEditor(getTxtDebitoDaVersare()));
	
	//impedisco il ridimensionamento...
	getGrdTributi().getColumnModel().getColumn(0).setResizable(false);
	getGrdTributi().getColumnModel().getColumn(1).setResizable(false);
	getGrdTributi().getColumnModel().getColumn(2).setResizable(false);
	
	
	getGrdTributi().getTableHeader().repaint();
	getGrdTributi().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
	getGrdTributi().setCellSelectionEnabled( false );

	getGrdTributi().setDefaultRenderer( Object.class, new CellRenderer());
	
	getGrdTributi().repaint();

}



/**
 * Returns "1" when the user chooses to stop at the error prompt; in that case nothing is stored.
 * Otherwise it stores through the factory and returns "0".
 */
public String conferma() {
	
	// Ends any open edit first, so the editor's focus-lost commit can colour its cell before the
	// scan reads backgrounds.
	if ( getGrdTributi().isEditing() )
		getGrdTributi().getCellEditor().stopCellEditing();
	
	for (int r=0;r<modelloGriglia.getRowCount();r++)	
		if (modelloGriglia.getCellAttribute().getBackground(r,2)==Costanti.bkgOnError) {
			String msg="Attenzione! "+
				"Gli importi segnalati in errore, non saranno memorizzati.\n "+
				"Desideri continuare?";
			
			// An answer of 1 aborts the confirmation; any other answer falls through to storing.
			if (MessageBox.send(getOwnerFrame(), "Controlli Formali", msg,3)==1)
				return "1";
			else
				break;
				
		}
	_fact.storeOnFileSystem(_fact.getKeyUnivoca());	


	return "0";
}

/**
 * The info text area sits in the same grid cell as the title, so showing it means hiding the title
 * and the subtitle label it overlaps.
 */
final void showToolTip(MouseEvent e) {
	getTAinfo().setVisible(true);
	getLblTitolo().setVisible(false);
	getLblEsclusiContributi().setVisible(false);
	getTAinfo().repaint();
}

final void hideToolTip() {
	getLblTitolo().setVisible(true);
	getLblEsclusiContributi().setVisible(true);
	getTAinfo().setVisible(false);
	getLblTitolo().repaint();

}

/**
 * Return the grdTributi property value.
 * @return JTable
 */

final JTable getGrdTributi() {
	// `getJspTributi` calls back into this getter, but `grdTributi` is already assigned by then,
	// so the nested call returns this same table instead of recursing.
	if (grdTributi == null) {
		try {
			grdTributi = new JTable();
			grdTributi.setName("grdTributi");
			grdTributi.setColumnSelectionAllowed(false);
			grdTributi.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			grdTributi.setBounds(0, 0, 200, 200);
			grdTributi.setForeground(java.awt.Color.red);
			grdTributi.setFont(new java.awt.Font("monospaced", 0, 12));
			grdTributi.setRowHeight(20);
			grdTributi.setModel( modelloGriglia );
			

			
			grdTributi.addMouseListener(new java.awt.event.MouseListener() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					
					int col= getGrdTributi().columnAtPoint(e.getPoint());
					int row=getGrdTributi().rowAtPoint(e.getPoint());
					// A single click only shows a hint or clears the message bar; it does not
					// start editing.
					if (e.getClickCount()==1) {
						if (modelloGriglia.isCellEditable(row,col))	
							sendMessage("'doppio-click' per modificare!");
						else
							sendMessage("");
					}
				}

				public void mousePressed(java.awt.event.MouseEvent e) {
				}

				public void mouseReleased(java.awt.event.MouseEvent e) {
				}

				public void mouseEntered(java.awt.event.MouseEvent e) {
				}

				public void mouseExited(java.awt.event.MouseEvent e) {
				}
			});
			
			grdTributi.addMouseMotionListener(new java.awt.event.MouseMotionListener() {
				public void mouseDragged(java.awt.event.MouseEvent e) {
				}

				public void mouseMoved(java.awt.event.MouseEvent e) {
					
					int col=getGrdTributi().columnAtPoint(e.getPoint()) ;
					int row=getGrdTributi().rowAtPoint(e.getPoint());

					
					// Changes the cursor only when it differs from the wanted one, avoiding a
					// `setCursor` call on every mouse movement.
					if (modelloGriglia.isCellEditable(row,col)) {
						if (getGrdTributi().getCursor() != Costanti.handCursor)
							getGrdTributi().setCursor(Costanti.handCursor);
					}
					else {
						if (getGrdTributi().getCursor() != Costanti.defaultCursor)
							getGrdTributi().setCursor(Costanti.defaultCursor);
					}
				}
			});
			grdTributi.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Consuming every key press stops the table's key bindings from acting, so
					// keyboard navigation and typing into cells are suppressed.
					e.consume();
				}
			});
			
			// The header is attached explicitly because the table may be created before it is
			// placed in the scroll pane's viewport.
			getJspTributi().setColumnHeaderView( grdTributi.getTableHeader() );
			getJspTributi().getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return grdTributi;
}

/**
 * Return the JLabel property value.
 * @return JLabel
 */
private JLabel getLblImportiEuro() {
	if (lblImportiEuro == null) {
		try {
			lblImportiEuro = new JLabel();
			lblImportiEuro.setName("lblImportiEuro");
			lblImportiEuro.setFont(new java.awt.Font("sansserif", 0, 12));
			lblImportiEuro.setText("importi espressi in EURO");
			lblImportiEuro.setForeground(java.awt.Color.red);
		
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lblImportiEuro;
}

/**
 * Return the JLabel property value.
 * @return JLabel
 */
private JLabel getLblEsclusiContributi() {
	if (lblEsclusiContributi == null) {
		try {
			lblEsclusiContributi = new JLabel();
			lblEsclusiContributi.setName("JLabel2");
			lblEsclusiContributi.setFont(new java.awt.Font("serif", 0, 14));
			lblEsclusiContributi.setText("(esclusi contributi)");
			lblEsclusiContributi.setForeground(java.awt.Color.blue);
		
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lblEsclusiContributi;
}

/**
 * Return the JScrollPane property value.
 * @return JScrollPane
 */
private JScrollPane getJspTributi() {
	if (jspTributi == null) {
		try {
			jspTributi = new JScrollPane();
			jspTributi.setName("jpsTributi");
			jspTributi.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jspTributi.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			jspTributi.setPreferredSize(new java.awt.Dimension(453, 418));
			jspTributi.setMinimumSize(new java.awt.Dimension(453, 418));
			
			jspTributi.setViewportView( getGrdTributi() );
			jspTributi.setBackground( Costanti.COLOR_BackGround );
			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return jspTributi;
}

/**
 * Return the lblTitolo property value.
 * @return JLabel
 */

private JLabel getLblTitolo() {
	if (lblTitolo == null) {
		try {
			lblTitolo = new JLabel();
			lblTitolo.setName("lblIntestazione");
			lblTitolo.setText("  Riepilogo Debiti");
			lblTitolo.setForeground(new java.awt.Color(0,0,100));
			lblTitolo.setHorizontalTextPosition(SwingConstants.RIGHT);
			lblTitolo.setFont(new java.awt.Font("sansserif", 0, 24));
			lblTitolo.setVerticalAlignment(SwingConstants.TOP);
			lblTitolo.setMinimumSize(new java.awt.Dimension(210, 27));
			lblTitolo.setPreferredSize(new java.awt.Dimension(210, 27));
			lblTitolo.setMaximumSize(new java.awt.Dimension(210, 27));
			lblTitolo.setHorizontalAlignment(SwingConstants.LEFT);
			lblTitolo.setIcon( Context.getIcon("talvalix/BQJAA000/utility/information.png",16,16));
			
			lblTitolo.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseExited(java.awt.event.MouseEvent e) {
					hideToolTip();
				}
				public void mouseReleased(java.awt.event.MouseEvent e) {
					hideToolTip();
				}
				public void mousePressed(java.awt.event.MouseEvent e) {
					// Only presses within the first 20 px, which covers the 16 px information icon
					// at the left, reveal the info text; release or exit hides it again.
					if ( e.getPoint().x < 20) {
						showToolTip(e);
					}
				}
			});
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lblTitolo;
}
/**
 * Return the PnlTotali property value.
 * @return PnlTotali
 */
private PnlTotali getPnlTotali() {
	// Unlike the other getters, this one has no try/catch, so a constructor failure in `PnlTotali`
	// propagates to the caller.
	if (pnlTotali == null) {
		if (pnlTotali == null)
			pnlTotali = new PnlTotali(_fact);
	}
	return pnlTotali;
}

private JTextField getTxtDebitoDaVersare() {
	if (txtDebitoDaVersare == null) {
		try {
			txtDebitoDaVersare = new JTextField();
			txtDebitoDaVersare.setName("txtDebitoDaVersare");
			txtDebitoDaVersare.setFont(new java.awt.Font("monospaced", 0, 12));
			txtDebitoDaVersare.setForeground(new java.awt.Color(0,0,100));
			txtDebitoDaVersare.setDisabledTextColor(new java.awt.Color(0,0,100));
			txtDebitoDaVersare.setDocument( docDebito );
			txtDebitoDaVersare.setHorizontalAlignment(JTextField.RIGHT);
			txtDebitoDaVersare.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					
					// The editor field is positioned over the cell being edited, so its location
					// maps back to that cell's row and column.
					int r= getGrdTributi().rowAtPoint(((JTextField) e.getSource()).getLocation());
					int c= getGrdTributi().columnAtPoint(((JTextField) e.getSource()).getLocation());

					ItemGrid elem = modelloGriglia.getItemRow(r);

					// controllo se esiste un elemento...

					int oldIdx=((Integer) elem.getHideObject() ).intValue();
					if (oldIdx<0)
						return;
					
					// Rewrites an exact "0" entry in the grid's display form.
					if (docDebito.getText().equals("0") )
						modelloGriglia.getItemRow(r).getRowVector().setElementAt( "0,00",2);
					
					RigaDebitoCredito newRiga=new RigaDebitoCredito();
									
					// The leading "0" makes an empty document parse as 0. For example, "" becomes
					// "0", which parses to 0, while "1234" becomes "01234", which parses to 1234.
					newRiga.setImpDigitato( Long.parseLong( new StringBuffer("0")
								.append(docDebito.getText())
								.toString() )
					) ;
					
					try {
						// The factory validates the amount against the array entry at `oldIdx`;
						// any exception it throws marks the cell as in error and shows its
						// message.
						_fact.setRigaDebito( newRiga, oldIdx ,null);
						
						modelloGriglia.getCellAttribute().setBackground(  Color.white,r,c);
						
						sendMessage("");
						// Checked before `setAnyChange(true)`, so files for this CF are deleted
						// only on the first change since the last reset.
						if (!anyChange)
							PnlMain.eliminaFileTelematici(_fact.getCF());

						setAnyChange(true);

						aggiorna();
					}				
					catch(Exception ex) {
						
						modelloGriglia.getCellAttribute().setBackground(  Costanti.bkgOnError,r,c);
						sendMessage(ex.getMessage());
					}
					
					getGrdTributi().repaint();
					
				}
			});
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return txtDebitoDaVersare;
}

/**
 * Only prints the stack trace to standard output; the caller continues with whatever component
 * state exists.
 */
private void handleException(Throwable exception) {
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);

}

/**
 * Builds the panel layout and loads the grid data.
 */
private void initialize() {
	try {
		setName("PnlDebiti");
		setOpaque(false); 
		
		setLayout(new java.awt.GridBagLayout());
		setBackground(new Color(185,215,255));
		// No upper bound on size, so the `GridBagLayout` parent can stretch this panel freely.
		setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
		setMinimumSize(new java.awt.Dimension(400, 350));
		setPreferredSize(new java.awt.Dimension(400, 350));

		setSize(543, 367);
		
		// Row 0 holds the title and the info area in the same cell, the subtitle, and the euro
		// label; row 1 holds the message bar; row 2 the grid; row 3 the totals.
		java.awt.GridBagConstraints cnsTitolo = new java.awt.GridBagConstraints();
		cnsTitolo.gridx = 0; cnsTitolo.gridy = 0;
		cnsTitolo.fill = java.awt.GridBagConstraints.NONE;
		cnsTitolo.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		cnsTitolo.weightx = 0.0D;
		cnsTitolo.insets = new java.awt.Insets(5, 5, 0, 5);
		add(getLblTitolo(), cnsTitolo);

		
		
		java.awt.GridBagConstraints cnsTAinfo = new java.awt.GridBagConstraints();
		// Same cell as the title, but spans two columns and has a 25 px left inset, so when
		// visible it covers the subtitle's cell too.
		cnsTAinfo.gridx = 0; cnsTAinfo.gridy = 0;
		cnsTAinfo.fill = java.awt.GridBagConstraints.NONE;
		cnsTAinfo.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		cnsTAinfo.weightx = 0.0D;
		cnsTAinfo.insets = new java.awt.Insets(5, 25, 0, 5);
		cnsTAinfo.fill=java.awt.GridBagConstraints.HORIZONTAL;
		cnsTAinfo.weightx=1.0D;
		cnsTAinfo.gridwidth=2;

		
		add(getTAinfo(), cnsTAinfo);

		
		java.awt.GridBagConstraints cnsEsclusiContributi = new java.awt.GridBagConstraints();
		cnsEsclusiContributi.gridx = 1; cnsEsclusiContributi.gridy = 0;
		cnsEsclusiContributi.fill=java.awt.GridBagConstraints.HORIZONTAL;
		cnsEsclusiContributi.anchor=java.awt.GridBagConstraints.SOUTHWEST;
		cnsEsclusiContributi.insets=new java.awt.Insets(5,5,0,5);
		cnsEsclusiContributi.weightx=1.0D;
		add(getLblEsclusiContributi(), cnsEsclusiContributi);
		
		
		java.awt.GridBagConstraints cnsLblImportiEuro= new java.awt.GridBagConstraints();
		cnsLblImportiEuro.gridx = 2; cnsLblImportiEuro.gridy = 0;
		cnsLblImportiEuro.insets = new java.awt.Insets(5, 5, 0, 5);
		add(getLblImportiEuro(), cnsLblImportiEuro);

		java.awt.GridBagConstraints cnsLblMsgError= new java.awt.GridBagConstraints();
		cnsLblMsgError.gridx = 0; cnsLblMsgError.gridy = 1;
		cnsLblMsgError.gridwidth = 3;
		cnsLblMsgError.fill = java.awt.GridBagConstraints.HORIZONTAL;
		cnsLblMsgError.weightx = 1.0D;
		cnsLblMsgError.insets = new java.awt.Insets(0, 5, 0, 5);

		add(getLblMsgError(), cnsLblMsgError);

		java.awt.GridBagConstraints cnsJspTributi = new java.awt.GridBagConstraints();
		cnsJspTributi.gridx = 0;
		cnsJspTributi.gridy = 2;
		cnsJspTributi.gridwidth=3;
		cnsJspTributi.fill = java.awt.GridBagConstraints.BOTH;
		cnsJspTributi.weightx = 1.0D;
		cnsJspTributi.weighty = 1.0D;
		cnsJspTributi.insets = new java.awt.Insets(5, 5, 0, 5);

		add(getJspTributi(), cnsJspTributi);

		java.awt.GridBagConstraints cnsPnlTotali = new java.awt.GridBagConstraints();
		cnsPnlTotali.gridx = 0; cnsPnlTotali.gridy = 3;
		cnsPnlTotali.gridwidth=3;
		cnsPnlTotali.fill=java.awt.GridBagConstraints.BOTH;
		cnsPnlTotali.weightx=1.0D;
		cnsPnlTotali.insets=new java.awt.Insets(0,5,5,5);
		add(getPnlTotali(), cnsPnlTotali);

		
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}

	// Runs after layout so the table and editor already exist. `setAnyChange(false)` follows so
	// that the initial load is not counted as a user change.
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
 * Return the TAinfo property value.
 * @return JTextArea
 */

public JTextArea getTAinfo() {
	// Starts hidden; `showToolTip` and `hideToolTip` toggle it in place of the title labels.
	if (TAinfo == null) {
		TAinfo = new JTextArea();
		TAinfo.setVisible(false);
		TAinfo.setMinimumSize(new java.awt.Dimension(210, 27));
		TAinfo.setPreferredSize(new java.awt.Dimension(210, 27));
		TAinfo.setMaximumSize(new java.awt.Dimension(210, 27));
		TAinfo.setText(Costanti.ApplDesc);

		TAinfo.setBackground(new Color(255,245,190));

		TAinfo.setOpaque(true);
	}
	return TAinfo;
}
	
	/**
	 * Fills the grid in two passes. Modifiable entries come first, with a white, editable column 2
	 * and their array index as the hidden object; read-only entries follow with -1. For example, a
	 * list [A read-only, B modifiable, C read-only] yields grid rows B (index 1), A (-1), C (-1).
	 * On an exception, rows already added stay, and the message appears in the message bar.
	 */
	private void caricaDati() {
		
		sendMessage("");
		try {
			
			modelloGriglia.removeAllRows();
			
			RigaDebitoCredito[] lista=_fact.getRigheDebito();
			int nRow=lista.length;
			
			//prima carico tutti gli editabili
			for (int i=0;i<nRow;i++)
				
				if (lista[i].isModificabile()) {
					Vector riga= new Vector(3);
					riga.addElement( lista[i].getDescrizione ());
					riga.addElement( Stringhe.formattaEuro(lista[i].getImpDaUnico()));
					riga.addElement( Stringhe.formattaEuro( lista[i].getImpDigitato()));
					
					Font fT=null;
					// Codes containing "ACC" or equal to "RV017005" are shown in bold.
					if ( (lista[i].getCodice().indexOf("ACC") > -1) || (lista[i].getCodice().equals("RV017005")) )
						fT=new Font("monospaced", Font.BOLD, 12);
					else		
						fT=new Font("monospaced",Font.PLAIN,12);
				
					ItemGrid elem=new ItemGrid(riga,  new Integer(i));
				
					modelloGriglia.addRow( elem,  Costanti.COLOR_BackGround,  Color.red , fT);
					// `getRowCount()-1` addresses the row just added; white here is the "no error"
					// colour that `conferma` checks against.
					modelloGriglia.getCellAttribute().setBackground( Color.white, modelloGriglia.getRowCount()-1,2);
					modelloGriglia.setCellEditable( modelloGriglia.getRowCount()-1,2,true);

				}

			for (int i=0;i<nRow;i++)

				if ( !lista[i].isModificabile()) {
					Vector riga= new Vector(3);
					riga.addElement( lista[i].getDescrizione ());
					riga.addElement( Stringhe.formattaEuro(lista[i].getImpDaUnico()));
					riga.addElement( Stringhe.formattaEuro( lista[i].getImpDigitato()));
					
					ItemGrid elem=new ItemGrid(riga, new Integer(-1));
					modelloGriglia.addRow( elem,  Costanti.COLOR_BackGround,  Color.red ,new Font("monospaced",Font.PLAIN,12));
					modelloGriglia.setCellEditable( modelloGriglia.getRowCount()-1,2,false);
				}
						
		
			
			
			DefaultCellAttribute attribs = modelloGriglia.getCellAttribute();

			// Alignment is set per column after both passes, so it applies to every loaded row.
			attribs.setHorizontalAlignment(SwingConstants.LEFT,0);
			attribs.setHorizontalAlignment(SwingConstants.RIGHT,1);
			attribs.setHorizontalAlignment(SwingConstants.RIGHT,2);

			}
		catch (Exception e) {
			System.out.println(e.getMessage());
			sendMessage(e.getMessage() != null ? e.getMessage() : e.toString());
		}
}

private JLabel getLblMsgError() {
	if (lblMsgError == null) {
		try {
			lblMsgError = new JLabel();
			lblMsgError.setName("lblMsgError");
			lblMsgError.setMinimumSize(new java.awt.Dimension(1, 25));
			lblMsgError.setText("");
			lblMsgError.setMaximumSize(new java.awt.Dimension(2000, 25));
			lblMsgError.setForeground(new java.awt.Color(255,0,0));
			lblMsgError.setPreferredSize(new java.awt.Dimension(2000, 25));
			lblMsgError.setFont(new java.awt.Font("sansserif", 0, 14));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return lblMsgError;
}

/**
 * Walks up the parent chain until a `PnlMain` is found; reaching a null parent throws instead.
 */
private PnlMain getPnlMain() throws Exception {
	Container c=this;
	do {
		
		c=c.getParent();
		if (c==null)
			throw new Exception("Istanza di PnlMain non trovata.");
				
	} while (!(c instanceof PnlMain));
	
	return (PnlMain) c;
}


/**
 * Supplies the owner frame for dialogs such as the one in `conferma`.
 */
private JFrame getOwnerFrame() {
	try {
		return getPnlMain().getOwner();
	} catch (Exception e){
		// Outside a PnlMain, one unattached JFrame is returned so the dialog still has an owner.
		if (fallbackFrame == null) fallbackFrame = new JFrame();
		return fallbackFrame;
	}
	
	
}


/**
 * An empty or null message clears the warning icon along with the text, so `sendMessage("")` fully
 * resets the message bar.
 */
final void sendMessage(String msg) {
	getLblMsgError().setText(msg);
	
	if ((msg==null) ||(msg.length()==0) )
		getLblMsgError().setIcon(null);
	else
		getLblMsgError().setIcon( Context.getIcon("talvalix/BQJAA000/utility/warning.png",16,16));
	
}




}
