/*
 * Edits a grid of local-tax payment rows, each backed by a RigaEnti record held as the hidden
 * object of an ItemGrid, and keeps those records in sync with the Factory passed to the
 * constructor. The constructor lays out the panel, defines the twelve columns with their editors
 * and renderers, and loads rows from the factory. Each cell edit (combo choice, typed amount or
 * count, checkbox double-click) writes both the visible row vector and the hidden record, then
 * calls checkRow. checkRow recolours invalid cells, decides which cells are editable and, once
 * controlli accepts the row, stores it in the factory, refreshes the totals panel and appends a
 * blank row. conferma revalidates every row and saves, returning "0" on success and "1" otherwise.
 */
package talvalix.BQJBP200.pannelli;

import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.StrComune;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;
import zallavo.IDAC.swingset.ComboInput;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.ValutaDoc;
import talvalix.BQJAA000.utility.ImageRenderer;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.EntiCellEditor;
import talvalix.BQJBP900.utility.ExceptionsList;
import talvalix.BQJBP900.utility.Factory;
import talvalix.utility.Context;

/**
 * The methods grouped further down under the PnlBase heading (conferma, isAnyChange, resetChange,
 * aggiorna) are this panel's public entry points; everything else is layout, editing and
 * validation.
 */
public class PnlEnti extends JPanel implements PnlBase {

	private static final long serialVersionUID = -7166242164299339517L;
	/**
	 * Dialog title used when PnlTotali reports amounts over its limit.
	 */
	public static final String TITLE_MSG_ERR = "Sezione ICI ed altri Tributi Locali";

	/**
	 * Set to true each time a row is stored or removed through the factory; initialize clears it
	 * after loading, because loading itself runs checkRow, which stores valid rows.
	 */
	private boolean anyChange;
	/**
	 * Row data flows through this object: getRigheICI on load, setRigaICI and removeRigaICI per
	 * row, checkUtilizzoTrib3900 and storeOnFileSystem in conferma; it is also handed to
	 * PnlTotali.
	 */
	Factory _fact = null;
	/**
	 * Created lazily by getOwnerFrame and then reused by this panel for every later dialog that
	 * finds no PnlMain.
	 */
	private JFrame fallbackFrame = null;
	
	/**
	 * Documents installed in the four editor text fields; their focus listeners read the typed
	 * text back from these when editing ends.
	 */
	NumericoDoc modTxtNumImmobili = new NumericoDoc(3,false);
	ValutaDoc modTxtCreditoICI = new ValutaDoc();
	ValutaDoc modTxtDebito = new ValutaDoc();
	ValutaDoc modTxtCredito = new ValutaDoc();
	/**
	 * Row model: each row is an ItemGrid whose row vector holds the 12 column values (0 tributo, 1
	 * ente, 2-5 check images, 6 count, 7 year, 8 debit, 9 credit, 10 the value edited by
	 * txtCreditoICI, 11 delete icon) and whose hidden object is the RigaEnti, or null for the
	 * trailing blank row.
	 */
	GridModel modelloGriglia = new GridModel();
	
	
	private javax.swing.JLabel lblTitolo = null;
	private javax.swing.JLabel lblImportiEuro = null;
	private zallavo.IDAC.swingset.ComboInput cboCodTributo = null;
	private zallavo.IDAC.swingset.ComboInput cboCodEnte = null;
	private javax.swing.JTextField txtNumImmobili = null;
	private javax.swing.JTextField txtCreditoICI = null;
	private javax.swing.JTextField txtDebito = null;
	private javax.swing.JTextField txtCredito = null;
	private javax.swing.JScrollPane jspEnti = null;
	private javax.swing.JTable grdEnti = null;
	private javax.swing.JTextArea TAinfo = null;
	private javax.swing.JLabel lblAnnotazione1 = null;
	private javax.swing.JLabel lblAnnotazione2 = null;
	private javax.swing.JLabel lblMsgError = null;
	private talvalix.BQJBP200.pannelli.PnlTotali pnlTotali = null;
	
	
	public PnlEnti(Factory fact) {
		super();
		this._fact = fact;
		initialize();
	}

	/**
	 * Recomputes a row's cell colours, editability and derived values from its RigaEnti and the
	 * tributo table, then stores the row through the factory when controlli passes. Most branches
	 * return early with a message, so anything after an early return only runs once the tributo
	 * code is present and known.
	 */
	final void checkRow(int row) {
		ItemGrid riga = modelloGriglia.getItemRow(row);
	    RigaEnti hRiga = (RigaEnti)riga.getHideObject();
	    // Column 0 stays editable in every case so the tributo code can always be chosen or
	    // changed.
	    modelloGriglia.setCellEditable(row,0,true);
	    
		// A row with no hidden record is the blank trailing row: every visible cell is reset to
		// empty or unchecked, everything but column 0 is locked, and no lookup or storing happens.
		if(hRiga==null){
		    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,0);
		    riga.getRowVector().setElementAt("", 0);
			riga.getRowVector().setElementAt("", 1);
			riga.getRowVector().setElementAt(Costanti.imgCheck_No, 2);
			riga.getRowVector().setElementAt(Costanti.imgCheck_No, 3);
			riga.getRowVector().setElementAt(Costanti.imgCheck_No, 4);
			riga.getRowVector().setElementAt(Costanti.imgCheck_No, 5);
			riga.getRowVector().setElementAt("", 6);
			riga.getRowVector().setElementAt("", 7);
			riga.getRowVector().setElementAt("", 8);
			riga.getRowVector().setElementAt("", 9);
			riga.getRowVector().setElementAt("", 10);
			riga.getRowVector().setElementAt(Costanti.imgEmpty, 11);
			modelloGriglia.setCellEditable(row,1,false);
			modelloGriglia.setCellEditable(row,2,false);
			modelloGriglia.setCellEditable(row,3,false);
			modelloGriglia.setCellEditable(row,4,false);
			modelloGriglia.setCellEditable(row,5,false);
			modelloGriglia.setCellEditable(row,6,false);
			modelloGriglia.setCellEditable(row,7,false);
			modelloGriglia.setCellEditable(row,8,false);
			modelloGriglia.setCellEditable(row,9,false);
			modelloGriglia.setCellEditable(row,10,false);
			modelloGriglia.setCellEditable(row,11,false);
			sendMessage("Selezionare il Codice Tributo");
		    return;
	    }
	    
	    // With an empty code there is nothing to look up, so only column 0 is flagged and the rest
	    // of the row is left as is.
	    if (hRiga.getCodTributo().trim().length()==0) {
		    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,0);
		    sendMessage("Selezionare il Codice Tributo");
		    return;
	    }
	    
	    // Column 1 becomes editable once a code exists; an empty ente code gets the error
	    // background but does not stop the remaining checks.
	    modelloGriglia.getCellAttribute().setBackground(Color.white,row,0);
	    if (hRiga.getCodTributo().trim().length()==0) {
	    	riga.getRowVector().setElementAt("", 1);
			hRiga.setCodEnte("");
			modelloGriglia.setCellEditable(row,1,false);
		    modelloGriglia.getCellAttribute().setBackground(Color.white,row,1);
	    } else {
	    	modelloGriglia.setCellEditable(row,1,true);
		    if (hRiga.getCodEnte().trim().length()==0) {
	    		modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,1);
		    } else {
		    	modelloGriglia.getCellAttribute().setBackground(Color.white,row,1);
		    }
	    }
	    
        // A read failure on the tributo table aborts the check with a dialog, leaving colours as
        // they were set above.
        StrTributoEntiLoc t = null;
			try {
				t = ListaTributiEntiLocali.getTributo(hRiga.getCodTributo());
			} catch (IOException e) {
				MessageBox.send(getOwnerFrame(),"Dati Enti Locali", e.getMessage(), 64);
				return;
			}
        if (t==null) {
		    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,0);
		    sendMessage("Codice tributo non valido");
		    return;
        }
        // Rules for the checkbox columns, the count column and column 10 apply only to tributi
        // whose macro code is ICI, compared ignoring case; other tributi skip straight to the year
        // and amount columns.
        if(t.getCodMacroTributo().equalsIgnoreCase("ICI")) {
          	// For code 3900 all four flags are cleared in both the grid and the record and shown
          	// without error; for other ICI codes only the acconto and saldo columns are judged.
          	if (t.getCodTributo().trim().length()==0 || t.getCodTributo().equals("3900")) {
			    riga.getRowVector().setElementAt(Costanti.imgCheck_No, 2);
			    riga.getRowVector().setElementAt(Costanti.imgCheck_No, 3);
			    riga.getRowVector().setElementAt(Costanti.imgCheck_No, 4);
			    riga.getRowVector().setElementAt(Costanti.imgCheck_No, 5);
				hRiga.setChkRavvedimento(false);
				hRiga.setChkImmobVariati(false);
				hRiga.setChkAcconto(false);
				hRiga.setChkSaldo(false);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,2);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,3);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,4);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,5);
          	} else {
          		// At least one of acconto or saldo must be set; when neither is, both columns 4
          		// and 5 get the error background together.
          		if (hRiga.isChkAcconto() || hRiga.isChkSaldo()) {
          			modelloGriglia.getCellAttribute().setBackground(Color.white,row,4);
          			modelloGriglia.getCellAttribute().setBackground(Color.white,row,5);
          		} else {
          			modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,4);
          			modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,5);
          		}
          	}
          	
          	
          	// Codes 3900, 3906 and 3907 take no property count, so column 6 is blanked, locked and
          	// shown as valid; the setter's CtrlSysException is ignored because an empty value is
          	// intended here.
          	if (t.getCodTributo().equals("3900")||t.getCodTributo().equals("3906")||t.getCodTributo().equals("3907")) {
        	    riga.getRowVector().setElementAt("", 6);
        	    try{
        	    	hRiga.setNumImmobili("");
        	    } catch(CtrlSysException cse) {}
				modelloGriglia.setCellEditable(row,6,false);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,6);
          	} else {
	        	modelloGriglia.setCellEditable(row,6,true);
          		// The "0" prefix makes an empty value parse as zero: "" gives "0" → 0 (error),
          		// "12" gives "012" → 12 (valid).
          		if (!(hRiga.getNumImmobili().trim().equals("")) 
          		    && (Integer.parseInt(new StringBuffer("0").append(hRiga.getNumImmobili()).toString())!=0)) {
		            modelloGriglia.getCellAttribute().setBackground(Color.white,row,6);
          		} else {
		            modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,6);
          		}
          	}
          		

				// Column 10 is editable only for tributi of type "B"; for any other type its grid
				// cell is blanked and locked.
				if(t.getTipoTributo().equals("B")){
					//predisponi l'editing del campo Riduzione
					modelloGriglia.setCellEditable(row,10,true);				
				}
				else{
					riga.getRowVector().setElementAt("", 10);
					//cancella il campo 
					modelloGriglia.setCellEditable(row,10,false);
				}
        }
            
        // Column 7 is never editable; the year is filled in here rather than typed, 2010 whenever
        // a code is present.
        modelloGriglia.setCellEditable(row,7,false);
        modelloGriglia.getCellAttribute().setBackground(Color.white,row,7);
  	    if (hRiga.getCodTributo().trim().length()==0) {
        	riga.getRowVector().setElementAt("", 7);
        	try{
        		hRiga.setAnnoRif("0000");
        	} catch(CtrlSysException cse) {}
  	    } else {
	  	    riga.getRowVector().setElementAt(Integer.toString(2010), 7);
	  	    hRiga.setAnnoRif(2010);
  	    }
  	    
  	    
  	    // The compensation flag decides which amount columns apply: "1" enables debit and credit,
  	    // "0" debit only, "2" credit only, and any other value neither.
  	    String compensabile = t.getFlagCompen();
        boolean debito = false;
        boolean credito = false;
  	    
  	    if (compensabile.equals("1")) {
  	    	debito = true;
  	    	credito = true;
  	    } else if (compensabile.equals("0")) {
  	    	debito = true;
  	    } else if (compensabile.equals("2")) {
  	    	credito = true;
  	    }

        if (debito) {
	        modelloGriglia.setCellEditable(row,8,true);
  	    	// A zero or empty debit on an enabled column is flagged, e.g. "" → "0" → 0; a non-zero
  	    	// debit sets the row's text colour to dark blue.
  	    	if (Long.parseLong(new StringBuffer("0").append(hRiga.getDebito()).toString())==0) {
		        modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,8);
  	    	} else {
	  	    	modelloGriglia.getCellAttribute().setForeground(new Color(0,0,130),row);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,8);
  	    	}
        } else { 
        	// When debit does not apply, the value is wiped from both the grid and the record so a
        	// stale amount cannot reach the factory.
        	riga.getRowVector().setElementAt("", 8);
        	try{
        		hRiga.setDebito("");
        	} catch(CtrlSysException cse) {}
        	modelloGriglia.setCellEditable(row,8,false);
		    modelloGriglia.getCellAttribute().setBackground(Color.white,row,8);
  	    } 
        
        // Same handling for credit; since it runs after the debit block, a row with both amounts
        // non-zero ends up red, not blue.
        if (credito) {
	        modelloGriglia.setCellEditable(row,9,true);
  	    	if (Long.parseLong(new StringBuffer("0").append(hRiga.getCredito()).toString())==0) {
		        modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,9);
  		    } else {
	  	    	modelloGriglia.getCellAttribute().setForeground(Color.red,row);
		        modelloGriglia.getCellAttribute().setBackground(Color.white,row,9);
  	    	}
        } else {
        	riga.getRowVector().setElementAt("", 9);
        	try{
        		hRiga.setCredito("");
        	} catch(CtrlSysException cse) {}
        	modelloGriglia.setCellEditable(row,9,false);
		    modelloGriglia.getCellAttribute().setBackground(Color.white,row,9);
        }
        
		// The delete icon appears only on rows that have a code, which is what the double-click
		// handler and the tooltip check for by reference.
		if (hRiga.getCodTributo().trim().length()==0) {
		    riga.getRowVector().setElementAt(Costanti.imgEmpty, 11);
		} else {
		    riga.getRowVector().setElementAt(Costanti.imgElimina, 11);
		}
	    
  	    // Only a row passing every controlli rule is stored; the factory call comes first so that
  	    // a rejected row keeps its colours and shows the factory's message instead.
  	    if (controlli(row)) {
	        try{
	    		_fact.setRigaICI(hRiga, row, null);
	    		setAnyChange(true);
	        	// After a successful store every cell, including ones flagged above, is reset to
	        	// white, since controlli has just accepted the row as a whole.
	        	for (int c=0; c<modelloGriglia.getColumnCount(); c++) {
			        modelloGriglia.getCellAttribute().setBackground(Color.white,row,c);
	        	}
			    sendMessage("");
	        	// Totals are refreshed after the store so they include this row, then a blank row
	        	// is added if the last row is not already one.
	        	aggiorna();
	        	addEmptyRow();
	        } catch (Exception ex) {
			    modelloGriglia.getCellAttribute().setBackground(Costanti.bkgOnError,row,0);
	        	sendMessage(ex.getMessage());
	        }
  	    }
	}
	
	
	/**
	 * Asks PnlTotali whether the totals fit its limits and shows a dialog when they do not;
	 * returns false only in that case.
	 */
	private boolean checkTotali() {
		boolean ivjRet = true;
		if (!getPnlTotali().checkTotali()) {
			try {
				MessageBox.send(getPnlMain().getOwner(),TITLE_MSG_ERR,"ATTENZIONE: Il valore degli importi indicati,\nsupera il limite massimo gestibile dall'applicazione.", 0);
				ivjRet = false;
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return ivjRet; 
	}
	
	
  	/**
  	 * Applies the row rules in a fixed order and reports only the first failure through
  	 * sendMessage, returning false; unlike checkRow it changes no colours or values. Callers pass
  	 * only rows that have a RigaEnti: checkRow returns before reaching it for blank rows, and
  	 * conferma skips them.
  	 */
  	private boolean controlli(int row) {
  		String Msg="";
		ItemGrid riga = modelloGriglia.getItemRow(row);
	    RigaEnti hRiga = (RigaEnti)riga.getHideObject();
  		
	    if (hRiga.getCodTributo().trim().length()==0) {
	    	Msg="Codice tributo: campo obbligatorio";
			sendMessage(Msg);
	        return false;
	    }
	    if (hRiga.getCodEnte().trim().length()==0) {
	    	Msg="Codice Ente: campo obbligatorio";
			sendMessage(Msg);
	        return false;
	    }
	    
        StrTributoEntiLoc t = null;
			try {
				t = ListaTributiEntiLocali.getTributo(hRiga.getCodTributo());
			} catch (IOException e) {
				MessageBox.send(getOwnerFrame(),"Dati Enti Locali", e.getMessage(), 64);
				return false;
			}
        if (t==null) {
	    	Msg="Codice tributo non valido";
			sendMessage(Msg);
	        return false;
        }
        
        if(t.getCodMacroTributo().equalsIgnoreCase("ICI") ) {
			if (!t.getCodTributo().equals("3900") && !hRiga.isChkAcconto() && !hRiga.isChkSaldo()) {
				// The message numbers rows from one, so model row 0 is reported as "Riga 1".
				Msg = new StringBuffer("Riga ").append(row+1).append(": Occorre indicare la motivazione del versamento, acconto e/o saldo.").toString();
				sendMessage(Msg);
				return false;
			}
			
	    	// The property count is required for every ICI code except 3900, 3906 and 3907; "0" or
	    	// empty both fail, e.g. "" → "0" → 0.
	    	if (!t.getCodTributo().equals("3900") && 
	    	    !t.getCodTributo().equals("3906") && 
	    	    !t.getCodTributo().equals("3907") &&
	    	    (Integer.parseInt(new StringBuffer("0").append(hRiga.getNumImmobili()).toString())==0)) {
		    	Msg="Numero degli Immobili: campo obbligatorio";
				sendMessage(Msg);
		        return false;
	    	}
        }
        
  	    String compensabile = t.getFlagCompen();
        
  	    // With flag "1" either amount is enough: debit "" and credit "500" passes, both empty
  	    // fails.
  	    if (compensabile.equals("1")) {
  	    	if (Long.parseLong(new StringBuffer("0").append(hRiga.getDebito()).toString())==0 && 
		        Long.parseLong(new StringBuffer("0").append(hRiga.getCredito()).toString())==0) {
		    	Msg = "Attenzione! Occorre indicare l'importo a credito o debito.";
		    	sendMessage(Msg);
  	    		return false;
  	    	}
  	    } else if (compensabile.equals("0")) {
		    if (Long.parseLong(new StringBuffer("0").append(hRiga.getDebito()).toString())==0) {
		    	Msg = "Importo a debito: campo obbligatorio";
		    	sendMessage(Msg);
  	    		return false;
  	    	}
  	    } else if (compensabile.equals("2")) {
		    if (Long.parseLong(new StringBuffer("0").append(hRiga.getCredito()).toString())==0) {
		    	Msg = "Importo a credito: campo obbligatorio";
		    	sendMessage(Msg);
  	    		return false;
  	    	}
         }
        return true;
  	}
	
	
	
	/**
	 * This method initializes cboCodEnte	
	 * 	
	 * @return zallavo.IDAC.swingset.ComboInput	
	 */
	private zallavo.IDAC.swingset.ComboInput getCboCodEnte() {
		// Built once from the full comune list; on a read failure a dialog is shown and null is
		// returned, leaving the field null so the next call tries again.
		if (cboCodEnte == null) {
			Vector v = null;
			try {
				v = ListaComuni.getVComuAll();
			} catch (IOException e) {
				MessageBox.send(getOwnerFrame(),"Dati Enti Locali", e.getMessage(), 64);
				return null;
			}
		    // Values are the catastale codes stored in the grid; descriptions shown in the list
		    // read "code - description".
		    String[] valori = new String[v.size()];
		    String[] descrizioni = new String[v.size()];
		    for (int i=0;i<v.size();i++) {
		    	StrComune str = (StrComune)((Item)v.elementAt(i)).getItemHide();
		    	valori[i] = str.getCatastale();
		    	descrizioni[i] = new StringBuffer(String.valueOf(str.getCatastale())).append(" - ").append(str.getDescrizione()).toString();
		    }
			cboCodEnte = new zallavo.IDAC.swingset.ComboInput("cboCodEnte", "", descrizioni, valori, '0');
			cboCodEnte.setForeground(new Color(0,0,100));
			cboCodEnte.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
			// Fires when a comune is chosen while the combo is in use as the column 1 editor;
			// disabled combos and empty selections are ignored.
			cboCodEnte.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					ComboInput src = (ComboInput)e.getSource();
					if (!src.isEnabled()) return;
					if (src.getSelectedItem()==null) return;
					
					// The combo sits inside the table while editing, so its location maps back to
					// the cell being edited; negative row means it is not over a row.
					int r = getGrdEnti().rowAtPoint(src.getLocation());
					if (r<0) return;
					int c = getGrdEnti().columnAtPoint(src.getLocation());
				    
					// The same combo instance could report events from elsewhere, so only column 1
					// is accepted.
					if (c!=1) return;

					ItemGrid elem = modelloGriglia.getItemRow(r);
					if (elem==null) return;
				    RigaEnti hRiga = (RigaEnti)elem.getHideObject();
					// Rows without a hidden record are skipped, so this listener writes only to
					// rows that already carry a RigaEnti.
					if (hRiga==null) return;
					
					// The chosen code goes into both the grid vector and the record before
					// checkRow, which reads only the record.
					String codEnte = src.getValore();
					elem.getRowVector().setElementAt(codEnte,c);
					hRiga.setCodEnte(codEnte);
					checkRow(r);
					getGrdEnti().repaint();
				}
			});
		}
		return cboCodEnte;
	}


	/**
	 * This method initializes cboCodTributo	
	 * 	
	 * @return zallavo.IDAC.swingset.ComboInput	
	 */
	private zallavo.IDAC.swingset.ComboInput getCboCodTributo() {
		// Built once from the ICI tributo list; any failure during construction is passed to
		// handleException and the field may stay null.
		if (cboCodTributo == null) {
			try {
				Vector v = ListaTributiEntiLocali.getVTributiICI();
			    String[] valori = new String[v.size()];
			    String[] descrizioni = new String[v.size()];
			    for (int i=0;i<v.size();i++) {
			    	StrTributoEntiLoc str = (StrTributoEntiLoc)((Item)v.elementAt(i)).getItemHide();
			    	valori[i] = str.getCodTributo();
			    	descrizioni[i] = new StringBuffer(String.valueOf(str.getCodTributo())).append(" - ").append(str.getDescrizTributo()).toString();
			    }
			    
				cboCodTributo = new zallavo.IDAC.swingset.ComboInput("cboCodTributo", "", descrizioni, valori, '0');
				cboCodTributo.setForeground(new Color(0,0,100));
				cboCodTributo.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
				// Keeps the combo from taking focus on click.
				cboCodTributo.setRequestFocusEnabled(false);
				cboCodTributo.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) { 
						ComboInput src = (ComboInput)e.getSource();
						if (!src.isEnabled()) return;
						if (src.getSelectedItem()==null) return;
						
						int r = getGrdEnti().rowAtPoint(src.getLocation());
						if (r<0) return;
						int c = getGrdEnti().columnAtPoint(src.getLocation());
						if (c!=0) return;
	
						ItemGrid elem = modelloGriglia.getItemRow(r);
						if (elem==null) return;
					    RigaEnti hRiga = (RigaEnti)elem.getHideObject();
						if (hRiga==null) return;
						
						// A code rejected by setCodTributo still appears in the grid and the
						// reason is shown, but checkRow runs anyway and validates the record's
						// current code.
						String tributo = src.getValore();
						elem.getRowVector().setElementAt(tributo,c);
						try{
							hRiga.setCodTributo(tributo);
						} catch(CtrlSysException cse){
						  sendMessage(cse.getMessage());
						}
						
						checkRow(r);
						getGrdEnti().repaint();
					}
				});
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return cboCodTributo;
	}

	
	
	/**
	 * This method initializes grdEnti	
	 * 	
	 * @return javax.swing.JTable	
	 */
	final JTable getGrdEnti() {
		// The grid is created lazily; other getters and the editor listeners all reach it through
		// this method.
		if (grdEnti == null) {
			try {
				grdEnti = new JTable(){
					private static final long serialVersionUID = -3167005732645299620L;
	
					// Tooltips look up the text for the cell under the mouse: tributo and comune
					// descriptions for columns 0 and 1, and a delete hint on column 11 only when
					// it holds the delete icon; lookup failures simply show no tooltip.
					public String getToolTipText(MouseEvent e) {
						int row = getGrdEnti().rowAtPoint(e.getPoint());
						int col = getGrdEnti().columnAtPoint(e.getPoint());
						if (col==0) {
							try {
								String codTrib = (String)modelloGriglia.getItemRow(row).getRowVector().elementAt(0);
								StrTributoEntiLoc str = ListaTributiEntiLocali.getTributo(codTrib);
								if (str==null) return null;
								else return new StringBuffer(String.valueOf(str.getCodTributo())).append(" - ").append(str.getDescrizTributo()).toString();
							} catch (Throwable e1) {
								return null; 
							}
						} else if (col==1) {
							try {
								String codEnte = (String)modelloGriglia.getItemRow(row).getRowVector().elementAt(1);
								StrComune strComu = ListaComuni.getComune(codEnte);
								if (strComu==null) return null;
								else return new StringBuffer(String.valueOf(strComu.getCatastale())).append(" - ").append(strComu.getDescrizione()).toString();
							} catch (Throwable e1) {
								return null; 
							}
						} else if (col==11) {
							// Compared by reference, so only the exact Costanti.imgElimina
							// instance placed by checkRow or caricaDati counts.
							if (modelloGriglia.getItemRow(row).getRowVector().elementAt(11)==Costanti.imgElimina) 
								return "Doppio-Click per eliminanare la riga.";
						}
						return null;
					}
	
				};
				grdEnti.setName("grdEnti");
				grdEnti.setColumnSelectionAllowed(false);
				grdEnti.setRowSelectionAllowed(false);
				grdEnti.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
				grdEnti.setBounds(0, 0, 200, 300);
				grdEnti.setGridColor(new java.awt.Color(153,153,153));
				grdEnti.setBackground(java.awt.Color.white);
				grdEnti.setForeground(new Color(0,0,130));
				grdEnti.setFont(new Font("monospaced", Font.PLAIN, 12));
				grdEnti.setRowHeight(20);
				grdEnti.setModel(modelloGriglia);
				
				// All row actions are driven by mouse clicks on the grid; checkbox toggling and
				// row deletion happen here rather than through cell editors.
				grdEnti.addMouseListener(new java.awt.event.MouseAdapter() {
				    public void mouseClicked(java.awt.event.MouseEvent e) {
			        	int col = getGrdEnti().columnAtPoint(e.getPoint());
			        	int row = getGrdEnti().rowAtPoint(e.getPoint());
			        	
			        	// A single click only explains: on the delete column of a coded row it
			        	// gives the delete hint, and on a cell with the error background it says
			        	// to double-click.
			        	if (e.getClickCount()==1) {
			        		if (col==11 && !(modelloGriglia.getValueAt(row,0).equals(""))) 
			        			sendMessage("Doppio-Click per eliminanare la riga.");
				    		else if (modelloGriglia.getCellAttribute().getBackground(row,col)==Costanti.bkgOnError) {
			        			sendMessage("Campo obbligatorio, 'doppio-click' per modificare!");
			        		}
			        	} else if (e.getClickCount()==2 && col==modelloGriglia.getColumnCount()-1) {
			        		if (((Vector)modelloGriglia.getRow(row)).elementAt(col)==Costanti.imgElimina) {
					        	// A dialog result of 1 abandons the deletion.
					        	if (MessageBox.send(getOwnerFrame(),"Eliminazione Riga","Desideri eliminare la riga n°" +  Integer.toString(row+1) + " ?", 3)==1) return;
					        	ItemGrid elem = modelloGriglia.getItemRow(row);
							    RigaEnti hRiga = (RigaEnti)elem.getHideObject();
								if (hRiga==null) return; 
					        	try {
									// The factory removal runs before the grid removal so both use
									// the same row index; if it throws ExceptionsList the grid row
									// stays and the message is shown.
									_fact.removeRigaICI(row, null);
									setAnyChange(true);
						        	modelloGriglia.removeRow(row);
				        			aggiorna();
						        	addEmptyRow();
						        	sendMessage("");
								} catch (ExceptionsList e1) {
						        	sendMessage(e1.getMessage());
								}
			        		}
			        	} else if ( !(modelloGriglia.getValueAt(row,0)==null || modelloGriglia.getValueAt(row,0).equals("")) && e.getClickCount()==2 && col>=2 && col<=5) {
			        		ItemGrid elem = modelloGriglia.getItemRow(row);
			        	    RigaEnti hRiga = (RigaEnti)elem.getHideObject();
			        	    
			        	    // Code 3900 rows keep all four flags cleared, as checkRow enforces, so
			        	    // toggling is refused.
			        	    if (hRiga.getCodTributo().equals("3900")) return;
			        	    
			        		ImageIcon image =  (ImageIcon)modelloGriglia.getValueAt(row,col);
			        		boolean sel=false;
			        		if (image==Costanti.imgCheck_No) {
					        	modelloGriglia.setValueAt(Costanti.imgCheck_Si,row,col);
								sel = true;
			        		} else {
					        	modelloGriglia.setValueAt(Costanti.imgCheck_No,row,col);
								sel = false;
			        		}
			        		switch(col) {
			        		  case 2: hRiga.setChkRavvedimento(sel); break;
			        		  case 3: hRiga.setChkImmobVariati(sel); break;
			        		  case 4: hRiga.setChkAcconto(sel); break;
			        		  case 5: hRiga.setChkSaldo(sel); break;
			        		}
				        	checkRow(row);
				        	getGrdEnti().repaint();
				            }
				    }
				});
				
				// Consuming every key press stops the table's own key bindings from acting, so
				// cells change only through the mouse-driven paths above.
				grdEnti.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyPressed(java.awt.event.KeyEvent e) {
						e.consume();
					}
				});
				
				// getJspEnti assigns jspEnti before asking for the grid, so this nested call
				// returns that same scroll pane instead of building a second one.
				getJspEnti().setColumnHeaderView(grdEnti.getTableHeader());
				getJspEnti().getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return grdEnti;
	}

	
	/**
	 * This method initializes jspEnti	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJspEnti() {
		// Creating the scroll pane also creates the grid through getGrdEnti, which in turn fits
		// the table header onto this pane.
		if (jspEnti == null) {
			try {
				jspEnti = new javax.swing.JScrollPane();
				jspEnti.setName("jspEnti");
				jspEnti.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
				jspEnti.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				jspEnti.setPreferredSize(new java.awt.Dimension(100,100));
				jspEnti.setMinimumSize(new java.awt.Dimension(100, 100));
				jspEnti.setViewportView(getGrdEnti());
				jspEnti.setBackground(Costanti.COLOR_BackGround);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return jspEnti;
	}
	
	
	/**
	 * This method initializes lblImportiEuro	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getLblImportiEuro() {
		// Fixed-size red note shown at the right of the top rows of the layout.
		if (lblImportiEuro == null) {
			try {
				lblImportiEuro = new javax.swing.JLabel();
				lblImportiEuro.setName("lblImportiEuro");
				lblImportiEuro.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 12));
				lblImportiEuro.setText("importi espressi in EURO");
				lblImportiEuro.setForeground(Color.red);
				lblImportiEuro.setMaximumSize(new java.awt.Dimension(141, 17));
				lblImportiEuro.setPreferredSize(new java.awt.Dimension(141, 17));
				lblImportiEuro.setMinimumSize(new java.awt.Dimension(141, 17));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblImportiEuro;
	}
	
	
	/**
	 * This method initializes lblMsgError	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getLblMsgError() {
		// Single line used by sendMessage for validation messages; it spans the full panel width.
		if (lblMsgError == null) {
			try {
				lblMsgError = new javax.swing.JLabel();
				lblMsgError.setName("lblMsgError");
				lblMsgError.setMinimumSize(new java.awt.Dimension(1, 25));
				lblMsgError.setText("");
				lblMsgError.setMaximumSize(new java.awt.Dimension(2000, 25));
				lblMsgError.setForeground(new java.awt.Color(255, 0, 0));
				lblMsgError.setPreferredSize(new java.awt.Dimension(2000, 25));
				lblMsgError.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 14));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblMsgError;
	}
	
	
	/**
	 * This method initializes lblTitolo	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getLblTitolo() {
		// Title label whose leading icon opens the information text area while the mouse is
		// pressed on it.
		if (lblTitolo == null) {
			try {
				lblTitolo = new javax.swing.JLabel();
				lblTitolo.setName("lblTitolo");
				lblTitolo.setAlignmentY(1.0F);
				lblTitolo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				lblTitolo.setVerticalAlignment(javax.swing.SwingConstants.TOP);
				lblTitolo.setMinimumSize(new java.awt.Dimension(210, 27));
				lblTitolo.setText("  Versamenti ICI");
				lblTitolo.setMaximumSize(new java.awt.Dimension(210, 27));
				lblTitolo.setForeground(new Color(0,0,100));
				lblTitolo.setPreferredSize(new java.awt.Dimension(210, 27));
				lblTitolo.setFont(new Font("SansSerif", Font.PLAIN, 24));
				lblTitolo.setAlignmentX(1.0F);
				lblTitolo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
				lblTitolo.setIcon(Context.getIcon("talvalix/BQJAA000/utility/information.png",16,16));
				// Adding TAinfo to the panel later in initialize moves it out of this label, since
				// an AWT component has one parent at a time.
				lblTitolo.add(getTAinfo());
				lblTitolo.addMouseListener(new java.awt.event.MouseAdapter() {
				    public void mouseExited(java.awt.event.MouseEvent e) {
				    	hideToolTip();
				    }
				    
				    public void mouseReleased(java.awt.event.MouseEvent e) {
				    	hideToolTip();
				    }
				    
				    public void mousePressed(java.awt.event.MouseEvent e) {
					    // Only presses in the leftmost 20 pixels, where the 16×16 icon sits, show
					    // the information text; release or leaving the label hides it again.
					    if(e.getPoint().x < 20) showToolTip(e);
					  }
					});
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblTitolo;
	}
	
	
	
	/**
	 * This method initializes txtCreditoICI	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getTxtCreditoICI() {
		// Editor for column 10; when focus leaves, the typed amount is copied to the grid and the
		// record and the row is revalidated.
		if (txtCreditoICI == null) {
			try {
				txtCreditoICI = new javax.swing.JTextField();
				txtCreditoICI.setName("txtCreditoICI");
				txtCreditoICI.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
				txtCreditoICI.setForeground(new Color(0,0,100));
				txtCreditoICI.setFont(new Font("monospaced", Font.PLAIN, 12));
				txtCreditoICI.setDocument(modTxtCreditoICI);
				txtCreditoICI.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusLost(java.awt.event.FocusEvent e) {
						try {	
							// The field's location inside the table identifies the cell being
							// edited, so the same field can serve every row.
							int r = getGrdEnti().rowAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							int c = getGrdEnti().columnAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							ItemGrid elem = modelloGriglia.getItemRow(r);
							// Empty text becomes zero through the "0" prefix, and zero clears both
							// the grid cell and the record, e.g. "" → 0 → "" stored; "1500" →
							// 1500.
							long importo = Long.parseLong(new StringBuffer("0").append(modTxtCreditoICI.getText()).toString());
							RigaEnti hRiga = (RigaEnti)elem.getHideObject();
							if (importo==0) {
								elem.getRowVector().setElementAt("",c);
								hRiga.setCreditoICI("");
							} else {
								// The grid shows the formatted amount while the record keeps the
								// plain digits of the long value.
								elem.getRowVector().setElementAt(Stringhe.formattaEuro(importo),c);
								hRiga.setCreditoICI(Long.toString(importo));
							}
							checkRow(r);
							getGrdEnti().repaint();
						}catch (CtrlSysException ex) {
							handleException(ex);
						}
				}
			});	
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return txtCreditoICI;
	}
	
	
	/**
	 * This method initializes txtDebito	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getTxtDebito() {
		// Editor for the debit column 8; same flow as the other amount fields, writing the value
		// through setDebito.
		if (txtDebito == null) {
			try {
				txtDebito = new javax.swing.JTextField();
				txtDebito.setName("txtDebito");
				txtDebito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
				txtDebito.setForeground(new Color(0,0,100));
				txtDebito.setFont(new Font("monospaced", Font.PLAIN, 12));
				txtDebito.setDocument(modTxtDebito);
				txtDebito.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusLost(java.awt.event.FocusEvent e) {
						try {
							int r = getGrdEnti().rowAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							int c = getGrdEnti().columnAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							ItemGrid elem = modelloGriglia.getItemRow(r);
							// Empty or zero text clears the debit, which checkRow then flags if
							// debit applies to the tributo.
							long importo = Long.parseLong(new StringBuffer("0").append(modTxtDebito.getText()).toString());
							RigaEnti hRiga = (RigaEnti)elem.getHideObject();
							if (importo==0) {
								elem.getRowVector().setElementAt("",c);
								hRiga.setDebito("");
							} else {
								elem.getRowVector().setElementAt(Stringhe.formattaEuro(importo),c);
								hRiga.setDebito(Long.toString(importo));
							}
							checkRow(r);
							getGrdEnti().repaint();
						}catch (CtrlSysException ex) {
							handleException(ex);
						}
				}
			});	
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return txtDebito;
	}
	
	
	/**
	 * This method initializes txtCredito	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getTxtCredito() {
		// Editor for the credit column 9; same flow, writing through setCredito.
		if (txtCredito == null) {
			try {
				txtCredito = new javax.swing.JTextField();
				txtCredito.setName("txtCredito");
				txtCredito.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
				txtCredito.setForeground(new Color(0,0,100));
				txtCredito.setFont(new Font("monospaced", Font.PLAIN, 12));
				txtCredito.setDocument(modTxtCredito);
				txtCredito.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusLost(java.awt.event.FocusEvent e) {
						try {
							int r = getGrdEnti().rowAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							int c = getGrdEnti().columnAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							ItemGrid elem = modelloGriglia.getItemRow(r);
							long importo = Long.parseLong(new StringBuffer("0").append(modTxtCredito.getText()).toString());
							RigaEnti hRiga = (RigaEnti)elem.getHideObject();
							if (importo==0) {
								elem.getRowVector().setElementAt("",c);
								hRiga.setCredito("");
							} else {
								elem.getRowVector().setElementAt(Stringhe.formattaEuro(importo),c);
								hRiga.setCredito(Long.toString(importo));
							}
							checkRow(r);
							getGrdEnti().repaint();
						}catch (CtrlSysException ex) {
							handleException(ex);
						}
					}
				});			
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return txtCredito;
	}
	
	
	/**
	 * This method initializes txtNumImmobili	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private javax.swing.JTextField getTxtNumImmobili() {
		// Editor for the count column 6; the count is stored as a plain integer string without
		// amount formatting.
		if (txtNumImmobili == null) {
			try {
				txtNumImmobili = new javax.swing.JTextField();
				txtNumImmobili.setName("txtNumImmobili");
				txtNumImmobili.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
				txtNumImmobili.setForeground(new Color(0,0,100));
				txtNumImmobili.setFont(new Font("monospaced", Font.PLAIN, 12));
				txtNumImmobili.setDocument(modTxtNumImmobili);
				
				txtNumImmobili.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusLost(java.awt.event.FocusEvent e) {
						try{	
							int r = getGrdEnti().rowAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							int c = getGrdEnti().columnAtPoint(((javax.swing.JTextField)e.getSource()).getLocation());
							ItemGrid elem = modelloGriglia.getItemRow(r);
							// An empty field parses as zero and clears the count, e.g. "" → "0" →
							// 0, while "3" → "03" → 3.
							int numImm = Integer.parseInt(new StringBuffer("0").append(modTxtNumImmobili.getText()).toString());
							RigaEnti hRiga = (RigaEnti)elem.getHideObject();
							if (numImm==0) {
								elem.getRowVector().setElementAt("",c);
								hRiga.setNumImmobili("");
							} else {
								elem.getRowVector().setElementAt(Integer.toString(numImm),c);
								hRiga.setNumImmobili(Integer.toString(numImm));
							}
							checkRow(r);
							getGrdEnti().repaint();
						}catch (CtrlSysException ex) {
							handleException(ex);
						}
				}
			});		
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return txtNumImmobili;
	}


	/**
	 * Prints the stack trace to standard output and shows the message in a dialog owned by
	 * getOwnerFrame.
	 */
	final void handleException(Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
		MessageBox.send(getOwnerFrame(),"Dati Enti Locali", exception.getMessage(), 64);
	}
	
	
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Builds a five-row GridBag layout: title and notes in rows 0-1, message line in row 2,
		// grid in row 3 and totals in row 4. Layout failures are reported but do not stop header
		// setup and data loading below.
		try {
			java.awt.GridBagConstraints cnsLblTitolo = new java.awt.GridBagConstraints();	
			java.awt.GridBagConstraints cnsTAinfo = new java.awt.GridBagConstraints();	
			java.awt.GridBagConstraints cnsLblImportiEuro = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints cnsLblAnnotazione1 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints cnsLblAnnotazione2 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints cnsLblMsgError = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();

			this.setName("PnlEnti");
			this.setOpaque(false);
			this.setLayout(new java.awt.GridBagLayout());
			this.setBackground(new java.awt.Color(185, 215, 255));
			this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			this.setPreferredSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			this.setMinimumSize(new java.awt.Dimension(500, 300));
			
			//--------------- lblTitolo--------------------------------------
			cnsLblTitolo.gridy = 0;
			cnsLblTitolo.gridx = 0;
			cnsLblTitolo.fill = java.awt.GridBagConstraints.NONE;
			cnsLblTitolo.anchor = java.awt.GridBagConstraints.WEST;
			cnsLblTitolo.insets = new java.awt.Insets(5, 5, 0, 5);
			cnsLblTitolo.weightx = 0.0;
			cnsLblTitolo.gridheight = 2;
			this.add(getLblTitolo(), cnsLblTitolo);
			
			//------------------------- TAinfo -----------------
			cnsTAinfo.gridx = 0;
			// TAinfo occupies the same cell as lblTitolo; showToolTip and hideToolTip switch
			// between them by visibility.
			cnsTAinfo.gridy = 0;
			cnsTAinfo.fill = java.awt.GridBagConstraints.NONE;
			cnsTAinfo.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			cnsTAinfo.insets = new java.awt.Insets(5, 25, 0, 5);
			// This fill replaces the NONE set a few lines above, so the text area stretches
			// horizontally.
			cnsTAinfo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cnsTAinfo.weightx = 1.0D;
			cnsTAinfo.gridwidth = 1;
			cnsTAinfo.gridheight = 2;
			this.add(getTAinfo(), cnsTAinfo);
			
			//------------------------- lblAnnotazione1 -----------------
			cnsLblAnnotazione1.gridy = 0;
			cnsLblAnnotazione1.gridx = 1;
			cnsLblAnnotazione1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cnsLblAnnotazione1.weightx = 1.0;
			cnsLblAnnotazione1.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			cnsLblAnnotazione1.insets = new java.awt.Insets(0, 0, 0, 10);
			this.add(getLblAnnotazione1(), cnsLblAnnotazione1);
			
			//------------------------- lblImportiEuro -----------------
			cnsLblImportiEuro.gridy = 0;
			cnsLblImportiEuro.gridx = 2;
			cnsLblImportiEuro.fill = java.awt.GridBagConstraints.NONE;
			cnsLblImportiEuro.weightx = 0.0;
			cnsLblImportiEuro.insets = new java.awt.Insets(4, 4, 4, 4);
			cnsLblImportiEuro.gridheight = 2;
			this.add(getLblImportiEuro(), cnsLblImportiEuro);
			
			//------------------------- lblAnnotazione2 -----------------
			cnsLblAnnotazione2.gridy = 1;
			cnsLblAnnotazione2.gridx = 1;
			cnsLblAnnotazione2.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cnsLblAnnotazione2.insets = new java.awt.Insets(0, 0, 0, 10);
			this.add(getLblAnnotazione2(), cnsLblAnnotazione2);
			
			//--------------- lblMsgError--------------------------------------
			cnsLblMsgError.gridy = 2;
			// The message line spans all three columns between the header rows and the grid.
			cnsLblMsgError.gridx = 0;
			cnsLblMsgError.gridwidth = 3;
			cnsLblMsgError.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cnsLblMsgError.weightx = 1.0;
			cnsLblMsgError.insets = new java.awt.Insets(0, 5, 0, 5);
			this.add(getLblMsgError(), cnsLblMsgError);

			java.awt.GridBagConstraints constraintsjspEnti = new java.awt.GridBagConstraints();
			// Only the grid row has vertical weight, so extra height goes to the table.
			constraintsjspEnti.gridx = 0;
			constraintsjspEnti.gridy = 3;
			constraintsjspEnti.gridwidth = 3;
			constraintsjspEnti.fill = java.awt.GridBagConstraints.BOTH;
			constraintsjspEnti.weightx = 1.0D;
			constraintsjspEnti.weighty = 1.0D;
			constraintsjspEnti.insets = new java.awt.Insets(0, 5, 0, 5);
			
			// The totals panel sits under the grid and stretches horizontally only.
			consGridBagConstraints1.gridy = 4;
			consGridBagConstraints1.gridx = 0;
			consGridBagConstraints1.gridwidth = 3;
			consGridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			consGridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
			
			this.add(getJspEnti(), constraintsjspEnti);	
			this.add(getPnlTotali(), consGridBagConstraints1);
			this.setBounds(0, 0, 740, 483);
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
			
		// Columns and editors must exist before caricaDati adds rows and sets attributes per
		// column, so setTestata runs first.
		setBackground(new Color(185, 215, 255));
		setTestata();
			
		caricaDati();
		// Loading runs checkRow on each row, which stores valid rows and sets anyChange; clearing
		// it here means a freshly opened panel reports no changes.
		setAnyChange(false);
	}


	//-----------------------------------------------------------------
	// funzioni e procedure
	//-----------------------------------------------------------------

	private void caricaDati() {
		// Rebuilds the grid from the factory's rows, then runs checkRow on each to set colours and
		// editability. Any exception is reported in a dialog; while the panel has no PnlMain
		// ancestor, as during construction, that dialog call fails and the message goes to
		// standard output.
		try{
			modelloGriglia.removeAllRows();
			RigaEnti[] righe = _fact.getRigheICI();			
			
			// riempi la modelloGriglia
			if (righe!=null) {
				for (int i=0;i<righe.length;i++) {
					// Elements are added in column order 0-11, matching the headers set in
					// setTestata.
					Vector vRiga = new Vector(12);
					vRiga.addElement(righe[i].getCodTributo());
					vRiga.addElement(righe[i].getCodEnte());
					if (righe[i].isChkRavvedimento()) vRiga.addElement(Costanti.imgCheck_Si);
					else vRiga.addElement(Costanti.imgCheck_No);
					if (righe[i].isChkImmobVariati()) vRiga.addElement(Costanti.imgCheck_Si);
					else vRiga.addElement(Costanti.imgCheck_No);
					if (righe[i].isChkAcconto()) vRiga.addElement(Costanti.imgCheck_Si);
					else vRiga.addElement(Costanti.imgCheck_No);
					if (righe[i].isChkSaldo()) vRiga.addElement(Costanti.imgCheck_Si);
					else vRiga.addElement(Costanti.imgCheck_No);
					// Zero or empty counts and amounts are shown as empty cells, e.g. count "" → 0
					// → "".
					if (Long.parseLong(new StringBuffer("0").append(righe[i].getNumImmobili()).toString())>0)
						vRiga.addElement(new Long(righe[i].getNumImmobili()).toString());
					else vRiga.addElement("");
					vRiga.addElement(righe[i].getAnnoRif());
					if (Long.parseLong(new StringBuffer("0").append(righe[i].getDebito()).toString())>0)
						vRiga.addElement(Stringhe.formattaEuro(righe[i].getDebito()));
					else vRiga.addElement("");
					   // Rows start dark blue and turn red when they carry a credit, the same
					   // colours checkRow applies per row.
					   Color color = new Color(0,0,130);
			        if (Long.parseLong(new StringBuffer("0").append(righe[i].getCredito()).toString())>0) {
				    	color = Color.red;
					    vRiga.addElement(Stringhe.formattaEuro(new StringBuffer("0").append(righe[i].getCredito()).toString()));
			        } else {
					    vRiga.addElement("");
			        }
					if (Long.parseLong(new StringBuffer("0").append(righe[i].getCreditoICI()).toString())>0)
						vRiga.addElement(Stringhe.formattaEuro(righe[i].getCreditoICI()));
					else vRiga.addElement("");
					vRiga.addElement(Costanti.imgElimina);
					// The RigaEnti from the factory becomes the row's hidden object, which the
					// listeners and checkRow edit.
					ItemGrid itemRow = new ItemGrid(vRiga,righe[i]);
					modelloGriglia.addRow(itemRow,Color.white,color, new Font("monospaced", Font.PLAIN, 12));
				}
			}
			// Checks run in a second loop after every row is added, so any blank row that checkRow
			// appends lands after all loaded rows.
			for (int r=0;righe!=null && r<righe.length;r++) {
				checkRow(r);
			}
			// An empty load still leaves one blank row so a first entry can be made; otherwise
			// checkRow has already added one after a valid row.
			if (righe==null || righe.length==0) addEmptyRow();
			DefaultCellAttribute attribs = modelloGriglia.getCellAttribute();
			attribs.setHorizontalAlignment(2,0);
			attribs.setHorizontalAlignment(2,1);
			attribs.setHorizontalAlignment(0,2);
			attribs.setHorizontalAlignment(0,3);
			attribs.setHorizontalAlignment(0,4);
			attribs.setHorizontalAlignment(0,5);
			attribs.setHorizontalAlignment(0,6);
			attribs.setHorizontalAlignment(0,7);
			attribs.setHorizontalAlignment(4,8);
			attribs.setHorizontalAlignment(4,9);
			attribs.setHorizontalAlignment(4,10);
			attribs.setHorizontalAlignment(0,11);
		}catch(Exception e) {
			// getPnlMain throws when the panel has no PnlMain ancestor, so the message falls back
			// to standard output.
			String msg = e.getMessage();
			try {
				MessageBox.send(getPnlMain().getOwner(),"Caricamento Righe Enti Locali",msg,0);
			} catch (Exception e1) {
				System.out.println(msg);
			}
		}
	}
	
	/**
	 * Appends a blank row with no hidden record, unless the last row already is one, so the grid
	 * never ends with two blank rows.
	 */
	final void addEmptyRow(){
		int lastRow = modelloGriglia.getRowCount()-1;
		if (lastRow>=0) {
			ItemGrid elem = modelloGriglia.getItemRow(lastRow);
			if (elem.getHideObject()==null) return;
		}
		Vector vRiga = new Vector(12);
		vRiga.addElement("");
		vRiga.addElement("");
		vRiga.addElement(Costanti.imgCheck_No);
		vRiga.addElement(Costanti.imgCheck_No);
		vRiga.addElement(Costanti.imgCheck_No);
		vRiga.addElement(Costanti.imgCheck_No);
		vRiga.addElement("");
		vRiga.addElement("");
		vRiga.addElement("");
		vRiga.addElement("");
		vRiga.addElement("");
		vRiga.addElement(Costanti.imgEmpty);
		
		// Only the tributo cell of a blank row starts out editable.
		boolean vEdits[] = {true,false,false,false,false,false,false,false,false,false,false,false};
		ItemGrid itemRow = new ItemGrid(vRiga,null);
		modelloGriglia.addRow(itemRow,vEdits);
		// checkRow on this row takes its no-record branch, which sets the error colour and prompt
		// and returns without storing, so this cannot loop back into addEmptyRow.
		checkRow(modelloGriglia.getRowCount()-1);
	}
	
	
	// funzione per disegnare la testata
	private void setTestata() {
		//	disegna la testata
		Vector Testata = new Vector(12);
		// The header names also serve as column identifiers; setTestata later looks up renderer
		// columns by these names, so they must stay distinct.
		Testata.addElement ("Tributo");
		Testata.addElement("Ente");
		Testata.addElement( "Rav." );
		Testata.addElement ("Imm.") ;
		Testata.addElement ("Acc.");
		Testata.addElement ("Sal.");
		Testata.addElement ("N°");
		Testata.addElement ("Anno");
		Testata.addElement ("Importo a debito");
		Testata.addElement ("Importo a credito");
		Testata.addElement ("Detraz. abit. princ.");
		Testata.addElement ("Elim");
		
		modelloGriglia.setColumnIdentifiers ( Testata);
		// Columns are rebuilt from the model's identifiers; the width, editor and renderer
		// settings below apply to these new column objects.
		getGrdEnti().createDefaultColumnsFromModel ();
		getGrdEnti().getTableHeader().setReorderingAllowed(false);
		getGrdEnti().getTableHeader().setBackground(Costanti.COLOR_BUTTON);
		getGrdEnti().getTableHeader().setPreferredSize(new Dimension(getGrdEnti().getTableHeader().getWidth(), 20));
		
			getGrdEnti().getColumnModel ().getColumn (0).setMinWidth (55);
			getGrdEnti().getColumnModel ().getColumn (0).setPreferredWidth (250);
			// Each editable column gets its own editor component: combos for columns 0 and 1, text
			// fields for 6, 8, 9 and 10; the components' listeners do the actual write-back.
			getGrdEnti().getColumnModel ().getColumn (0).setCellEditor(new EntiCellEditor(getCboCodTributo()));
			
			getGrdEnti().getColumnModel ().getColumn (1).setMinWidth (55);
			getGrdEnti().getColumnModel ().getColumn (1).setMaxWidth (55);
			getGrdEnti().getColumnModel ().getColumn (1).setPreferredWidth (55);
			getGrdEnti().getColumnModel ().getColumn (1).setCellEditor(new EntiCellEditor(getCboCodEnte()));
			
			getGrdEnti().getColumnModel ().getColumn (2).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (2).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (2).setPreferredWidth (40);
			
			getGrdEnti().getColumnModel ().getColumn (3).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (3).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (3).setPreferredWidth (40);
			
			getGrdEnti().getColumnModel ().getColumn (4).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (4).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (4).setPreferredWidth (40);
			
			getGrdEnti().getColumnModel ().getColumn (5).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (5).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (5).setPreferredWidth (40);
			
			getGrdEnti().getColumnModel ().getColumn (6).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (6).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (6).setPreferredWidth (40);
			getGrdEnti().getColumnModel ().getColumn (6).setCellEditor(new EntiCellEditor(getTxtNumImmobili()));
			
			getGrdEnti().getColumnModel ().getColumn (7).setMinWidth (50);
			getGrdEnti().getColumnModel ().getColumn (7).setMaxWidth (50);
			getGrdEnti().getColumnModel ().getColumn (7).setPreferredWidth (50);
	
			getGrdEnti().getColumnModel ().getColumn (8).setMinWidth (130);
			getGrdEnti().getColumnModel ().getColumn (8).setMaxWidth (130);
			getGrdEnti().getColumnModel ().getColumn (8).setPreferredWidth (130);
			getGrdEnti().getColumnModel ().getColumn (8).setCellEditor(new EntiCellEditor(getTxtDebito()));
			
			getGrdEnti().getColumnModel ().getColumn (9).setMinWidth (130);
			getGrdEnti().getColumnModel ().getColumn (9).setMaxWidth (130);
			getGrdEnti().getColumnModel ().getColumn (9).setPreferredWidth (130);
			getGrdEnti().getColumnModel ().getColumn (9).setCellEditor(new EntiCellEditor(getTxtCredito()));
			
			getGrdEnti().getColumnModel ().getColumn (10).setMinWidth (130);
			getGrdEnti().getColumnModel ().getColumn (10).setMaxWidth (130);
			getGrdEnti().getColumnModel ().getColumn (10).setPreferredWidth (130);
			// Column 10 is edited through txtCreditoICI, whose listener writes the value with
			// setCreditoICI.
			getGrdEnti().getColumnModel ().getColumn (10).setCellEditor(new EntiCellEditor(getTxtCreditoICI()));
			
			getGrdEnti().getColumnModel ().getColumn (11).setMinWidth (40);
			getGrdEnti().getColumnModel ().getColumn (11).setMaxWidth (40);
			getGrdEnti().getColumnModel ().getColumn (11).setPreferredWidth (40);
			
			// No column can be resized, which keeps the fixed widths above.
			getGrdEnti().getColumnModel ().getColumn (0).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (1).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (2).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (3).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (4).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (5).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (6).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (7).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (8).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (9).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (10).setResizable(false);
			getGrdEnti().getColumnModel ().getColumn (11).setResizable(false);
		
		getGrdEnti().getTableHeader().repaint();
		getGrdEnti().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getGrdEnti().setCellSelectionEnabled(false);
		
		// The image renderer is shared by the checkbox columns 2-5 and the delete column 11; all
		// other cells use CellRenderer.
		getGrdEnti().setDefaultRenderer(Object.class,new CellRenderer());
		ImageRenderer ir = new ImageRenderer();
		// Columns are found by header name, which works because every header set above is
		// distinct.
		getGrdEnti().getColumn(getGrdEnti().getColumnName(2)).setCellRenderer(ir);
		getGrdEnti().getColumn(getGrdEnti().getColumnName(3)).setCellRenderer(ir);
		getGrdEnti().getColumn(getGrdEnti().getColumnName(4)).setCellRenderer(ir);
		getGrdEnti().getColumn(getGrdEnti().getColumnName(5)).setCellRenderer(ir);
		getGrdEnti().getColumn(getGrdEnti().getColumnName(11)).setCellRenderer(ir);
		// The renderer is shared, so setting its alignment once centres the images in all five
		// columns.
		ir.setHorizontalAlignment(JLabel.CENTER);
		getGrdEnti().repaint();
	}
	

	
	
	//-----------------------------------------------------------------
	// funzioni e procedure richieste dall'interfaccia PnlBase
	//-----------------------------------------------------------------

	
	public String conferma() {
//		 disattiva l'editor se ancora attivo
		if (getGrdEnti().isEditing()) {
			// Stopping an active editor first makes its value reach the row, through the editor's
			// listeners, before validation runs.
			getGrdEnti().getCellEditor().stopCellEditing();
		}
		// Blank rows are skipped; the first row that fails controlli is rechecked to refresh its
		// highlighting, a dialog is shown and "1" is returned without saving.
		for(int r=0;r<modelloGriglia.getRowCount();r++) {
			ItemGrid riga = modelloGriglia.getItemRow(r);
		    RigaEnti hRiga = (RigaEnti)riga.getHideObject();
			if(hRiga==null) continue;
			if (!controlli(r)) {
				checkRow(r);
				String msg = "Attenzione! Prima di procedere occorre correggere tutti i problemi evidenziati.";
				MessageBox.send(getOwnerFrame(),"Controlli Formali",msg,0);
				return "1";
			} 
		}
			
		// After the rows, the totals limits and then the factory's check on code 3900 must pass;
		// each failure returns "1".
		if (!checkTotali()) 
			return "1";
		
		try {
			_fact.checkUtilizzoTrib3900();
		} catch (ExceptionsList e) {
			MessageBox.send(getOwnerFrame(),"Quadratura Contabile",e.getMessage(),0);
			return "1";
		}
		
		// Saving to the file system is the last step and happens only after all checks succeed,
		// followed by "0".
		_fact.storeOnFileSystem(_fact.getKeyUnivoca());
		return "0";
	}


	/**
	 * True after any store or removal through the factory since load or the last resetChange.
	 */
	public boolean isAnyChange() {
		return anyChange;
	}
	/**
	 * Clears the change flag without touching the rows or the factory.
	 */
	public void resetChange() {
		this.setAnyChange(false);
	}
	private void setAnyChange(boolean newAnyChange) {
		this.anyChange = newAnyChange;
	}
	/**
	 * Refreshes the totals panel; checkRow and the delete handler call this after changing the
	 * factory's rows.
	 */
	public void aggiorna() {
		getPnlTotali().aggiorna();
	}
	
	
	//-----------------------------------------------------------------
	//getter methods
	//-----------------------------------------------------------------
	private PnlTotali getPnlTotali() {
		// Created on first use with the same factory, so its totals reflect the rows stored
		// through setRigaICI.
		if (pnlTotali == null) {
			pnlTotali = new PnlTotali(_fact);
		}
		return pnlTotali;
	}

	public JTextArea getTAinfo() {
		// Hidden at creation; it becomes visible only while the title icon is pressed.
		if (TAinfo == null) {
			TAinfo = new JTextArea();
			TAinfo.setVisible(false);
			TAinfo.setMinimumSize (new Dimension (210 , 27 ));
			TAinfo.setPreferredSize (new Dimension (210 , 27 ));
			TAinfo.setMaximumSize (new Dimension (210 , 27 ));
			TAinfo.setText(Costanti.ApplDesc);
			TAinfo.setBackground(new Color(255, 245, 190));
			TAinfo.setOpaque(true);
		}
		return TAinfo;
	}
	
	
	
	/**
	 * This method initializes lblAnnotazione1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getLblAnnotazione1() {
		// The two annotation labels form one sentence split across rows 0 and 1 of the layout.
		if (lblAnnotazione1 == null) {
			lblAnnotazione1 = new javax.swing.JLabel();
			lblAnnotazione1.setText("ATTENZIONE! Occorre verificare, sulla normativa comunale in");
			lblAnnotazione1.setMaximumSize(new java.awt.Dimension(106, 18));
			lblAnnotazione1.setMinimumSize(new java.awt.Dimension(106, 18));
			lblAnnotazione1.setPreferredSize(new java.awt.Dimension(106, 18));
			lblAnnotazione1.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 14));
			lblAnnotazione1.setForeground(java.awt.Color.red);
			lblAnnotazione1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			lblAnnotazione1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		}
		return lblAnnotazione1;
	}
	
	
	/**
	 * This method initializes lblAnnotazione2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getLblAnnotazione2() {
		if (lblAnnotazione2 == null) {
			lblAnnotazione2 = new javax.swing.JLabel();
			lblAnnotazione2.setText("vigore, la soglia minima dell'importo da versare.");
			lblAnnotazione2.setMaximumSize(new java.awt.Dimension(106, 18));
			lblAnnotazione2.setMinimumSize(new java.awt.Dimension(106, 18));
			lblAnnotazione2.setPreferredSize(new java.awt.Dimension(106, 18));
			lblAnnotazione2.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 14));
			lblAnnotazione2.setForeground(java.awt.Color.red);
			lblAnnotazione2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			lblAnnotazione2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		}
		return lblAnnotazione2;
	}

	
	
//	#############################################################################
//	 toolTip informativo 
	//#############################################################################
	
	final void showToolTip(MouseEvent e){
		// Shows the information text in place of the title; hideToolTip restores the title.
		getTAinfo().setVisible(true);
		getLblTitolo().setVisible(false);
		getTAinfo().repaint();
	}
	
	final void hideToolTip(){
		getLblTitolo().setVisible(true);
		getTAinfo().setVisible(false);
		getLblTitolo().repaint();
	}
	
	
	
	
	/**
	 * Walks up the parent chain until it finds a PnlMain and throws when it reaches the top
	 * without one, as it does before the panel is added to a window.
	 */
	private PnlMain getPnlMain() throws Exception {
		Container c = this;
		while(true){
			c=c.getParent();
			if(c==null){
				break;
			}else{
				if(c instanceof PnlMain){
					return ((PnlMain)c);
				}
			}
		}
		throw new Exception("Istanza di PnlMain non trovata. Pannello ICI");
	}

	/**
	 * Falls back to one shared frame so dialogs always have an owner, even outside PnlMain.
	 */
	final JFrame getOwnerFrame() {
		// Used as the owner for every dialog that does not call getPnlMain itself.
		try{
			return getPnlMain().getOwner();
		} catch (Exception e){
			if (fallbackFrame == null) fallbackFrame = new JFrame();
			return fallbackFrame;
		}
		
	}


	/**
	 * Shows the text in the message line with a warning icon; null or empty text clears the icon.
	 */
	final void sendMessage(String msg) {
		getLblMsgError().setText(msg);
		if (msg==null || msg.length()==0) {
			getLblMsgError().setIcon(null);
		} else {
			getLblMsgError().setIcon(Context.getIcon("talvalix/BQJAA000/utility/warning.png",16,16));
		}
	}
	

}
