/*
 * Runs one page of a Swing wizard where the user picks a due date, a number of instalments, an
 * annual interest rate and an output type for F24 payment forms, then sees the resulting payment
 * rows and produces the files. Every figure comes from the Factory in _fact and every choice is
 * written back to it. aggiorna reloads the page from the Factory. The combo, radio and text
 * listeners re-run checkSelezione, which validates the inputs and rebuilds the table through
 * refreshGrid. conferma repeats the checks, deletes earlier output for the same taxpayer prefix,
 * then asks the Factory to write and store the files. The enclosing PnlMain is found by walking up
 * the parent chain, and its finish button is switched on only while the current selection passes
 * validation.
 */
package talvalix.BQJBP200.pannelli;

import zallavo.IDAC.swingset.RadioPanel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBP100.areadati.RigaRiepilogo;
import talvalix.BQJBP900.utility.Costanti;
import talvalix.BQJBP900.utility.Factory;
import talvalix.utility.Context;

/**
 * Pagina delle modalità di pagamento
 */
public class PnlPagamento extends javax.swing.JPanel implements PnlBase {

	private static final long serialVersionUID = -3971094510405433551L;
	/**
	 * Shared data model that supplies date lists, instalment lists, totals and payment rows, and
	 * receives every choice made on this page; it stays null when the panel is built by the
	 * no-argument constructor.
	 */
	private Factory _fact = null;
	/**
	 * Text area holding the application description; showToolTip and hideToolTip swap it with the
	 * title labels in row 0 while the mouse is held on the title.
	 */
	private JTextArea TAinfo = null;
	
	/**
	 * Set to true by each date or instalment change and cleared by resetChange; isAnyChange
	 * exposes it so the caller can tell whether the page was edited.
	 */
	private boolean anyChange;
	/**
	 * Gates the "no debts" and "negative balance" warnings in checkSelezione: at 1 one warning may
	 * show, after which it drops to 0 so repeated re-checks stay silent until aggiorna sets it
	 * back to 1.
	 */
	private int swMsg = 1;
	
	// Modelli ComboBox
	private ComboBoxDoc docData = new ComboBoxDoc();
	/**
	 * Model of the instalment combo, emptied and refilled from _fact.getElencoRate() on every
	 * due-date change; each Item's hidden value is the instalment count as a string, parsed with
	 * Integer.valueOf elsewhere.
	 */
	private ComboBoxDoc docRate = new ComboBoxDoc();
	/**
	 * Table model behind grdFiles; refreshGrid rebuilds its rows from scratch, and it is emptied
	 * whenever the selection becomes incomplete or invalid.
	 */
	GridModel tabModello = new GridModel();
	// Fine Modelli ComboBox
	
	private JPanel ivjfraEditing = null;
	private JLabel lblTitolo = null;
	private JComboBox ivjcboDataScadenza = null;
	private JComboBox ivjcboRate = null;
	private JLabel ivjlblData = null;
	private JLabel ivjlblRate = null;
	private JTable ivjgrdFiles = null;
	/**
	 * Radio group whose value is the chosen output type as a string ("0" to "3"), or empty when
	 * nothing is chosen; an empty value keeps the grid empty and the finish button off.
	 */
	private RadioPanel ivjgrpSceltaFiles = null;
	private JScrollPane ivjJScrollPane = null;
	private JLabel ivjJLabel1 = null;
	/**
	 * Totals panel built on the same Factory; aggiorna refreshes it first.
	 */
	private PnlTotali ivjpnlTotali = null;
	private JLabel lblAliquota = null;
	/**
	 * Interest rate field, enabled only when a rate is required; its text is read as a decimal
	 * with a comma separator.
	 */
	private JTextField txtAliquota = null;
	private JLabel lblInteressi = null;
	private JLabel lblTassoRateazione = null;
	/**
	 * Label shown only when the Factory reports isProrogaStudiSettore; initialize otherwise leaves
	 * it hidden.
	 */
	private JLabel lblStudiSettore = null;
	/**
	 * PnlPagamento constructor.
	 */
	public PnlPagamento() {
		super();
		// No Factory is set here, so this form serves only the standalone preview in main.
		initialize();
	}
	/**
	 * PnlPagamento constructor.
	 */
	public PnlPagamento(Factory fact) {
		super();
		// The Factory must be stored before initialize runs, because the lazy getters it triggers
		// read the date list, the supplier type and the studi di settore flag from it.
		_fact = fact;
		initialize();
	}
	
	/**
	 * Attiva la schermata e visualizza le informazioni ottenute dalle schermate precedenti.
	 */
	public void aggiorna() {
		// Re-arms the warnings in checkSelezione so each visit to the page can show them once.
		swMsg = 1;
		getPnlTotali().aggiorna();
		tabModello.removeAllRows();
		// A zero rate in the Factory means no interest rate is in use, so the field starts
		// disabled; any non-zero rate leaves it editable.
		if (_fact.getAliquota()==0) {
			getTxtAliquota().setEnabled(false);
		} else {
			getTxtAliquota().setEnabled(true);
		}
		// A due date is selectable only when getTotaleDebitoGiuLug is non-zero; otherwise both
		// combos are reset to their first entry and locked.
		if (_fact.getTotaleDebitoGiuLug() != 0){
			Vector item_combo_Scad = docData.getElencoCombo();
			// Today's date in the same yyyyMMdd pattern, so that it can be compared as an integer
			// with each item's hidden date value.
			SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd", java.util.Locale.ITALY);
			Calendar cal = Calendar.getInstance();
			String oggi = simpleDate.format(cal.getTime());
			simpleDate.setLenient(false);
	
			// Index of the date already stored in the Factory; it stays -1 when that date is
			// missing from the list or lies in the past.
			int cont = -1;
			for (int x = 0; x < item_combo_Scad.size(); x++) {
				Item item = (Item) item_combo_Scad.elementAt(x);
				String Dt = (String) item.getItemHide();
				// Dates before today are skipped, so a stored due date that has already expired is
				// never reselected.
				if (Integer.parseInt(oggi) <= Integer.parseInt(Dt)) {
					if (Dt.equals(_fact.getDataScadenza())) {
						cont = x;
						break;
					}
				}
			}
			if (cont > -1) {
				docData.setSelectedIndex(cont);
			} else {
				// Fallback when no stored date qualifies: the last entry in the list is selected.
				docData.setSelectedIndex(item_combo_Scad.size() - 1);
			}
			getcboDataScadenza().setEnabled(true);
		} else {
			docData.setSelectedIndex(0);
			getcboDataScadenza().setEnabled(false);
			docRate.setSelectedIndex(0);
			getcboRate().setEnabled(false);
		}
		// The date handler is run explicitly so that the instalment list and the Factory date
		// match the selection just made, whether or not the combo fired its own listener.
		this.cboDataScadenza_ActionPerformed();
		// More than one entry in the instalment list means payment can be split, so the combo is
		// enabled and set to the stored count.
		if (docRate.getSize() > 1) {
			// E' stata prevista la rateazione.
			getcboRate().setEnabled(true);
			// Instalment counts start at 1, so a stored count n maps to index n-1; for example 3
			// instalments selects index 2.
			getcboRate().setSelectedIndex(_fact.getNumRate() - 1);
		} else {
			// Non sono previsti debiti rateizzabili, non rendo disponibile la rateazione.
			getcboRate().setEnabled(false);
		}
		// The stored rate is scaled to hundredths and rounded before formatting, for example 4.5
		// becomes 450; the field text is later compared against "0,00" in this form.
		getTxtAliquota().setText(Stringhe.formattaEuro(Math.round(_fact.getAliquota() * 100)));
		
		// Restores the previously chosen output type in the radio group.
		getgrpSceltaFiles().setValore(Integer.toString(_fact.getTipoFlusso()));
		
		// Validates the restored choices, rebuilds the grid and sets the finish button
		// accordingly.
		this.checkSelezione();
	}
	/**
	 * Costruisce l'intestazione e le colonne della tabella dei pagamenti.
	 */
	private void caricaDati() {
		// Seven column headers; the width settings below and the row vectors built in refreshGrid
		// follow the same order.
		Vector Testata = new Vector<Object>(7);
		Testata.addElement("Nome File");
		Testata.addElement("Data Vers.");
		Testata.addElement("Totale Debito");
		Testata.addElement("di cui non rat.");
		Testata.addElement("Interessi");
		Testata.addElement("Totale Credito");
		Testata.addElement("Saldo");

		tabModello.setColumnIdentifiers(Testata);

		// Recreating the table columns from the model discards earlier column settings, so the
		// widths and flags below must come after this call.
		getgrdFiles().createDefaultColumnsFromModel();
		getgrdFiles().getTableHeader().setReorderingAllowed(false);
		getgrdFiles().getTableHeader().setBackground(Costanti.COLOR_BUTTON);
		getgrdFiles().getTableHeader().setPreferredSize(
				new java.awt.Dimension(getgrdFiles().getTableHeader().getWidth(), 20));

		// Column 0 (file name) gets only a preferred width so it absorbs spare space; each other
		// column is pinned by equal minimum, maximum and preferred widths.
		getgrdFiles().getColumnModel().getColumn(0).setPreferredWidth(160);
		getgrdFiles().getColumnModel().getColumn(1).setMinWidth(85);
		getgrdFiles().getColumnModel().getColumn(1).setMaxWidth(85);
		getgrdFiles().getColumnModel().getColumn(1).setPreferredWidth(85);
		getgrdFiles().getColumnModel().getColumn(2).setMinWidth(100);
		getgrdFiles().getColumnModel().getColumn(2).setMaxWidth(100);
		getgrdFiles().getColumnModel().getColumn(2).setPreferredWidth(100);
		getgrdFiles().getColumnModel().getColumn(3).setMinWidth(85);
		getgrdFiles().getColumnModel().getColumn(3).setMaxWidth(85);
		getgrdFiles().getColumnModel().getColumn(3).setPreferredWidth(85);
		getgrdFiles().getColumnModel().getColumn(4).setMinWidth(80);
		getgrdFiles().getColumnModel().getColumn(4).setMaxWidth(80);
		getgrdFiles().getColumnModel().getColumn(4).setPreferredWidth(80);
		getgrdFiles().getColumnModel().getColumn(5).setMinWidth(100);
		getgrdFiles().getColumnModel().getColumn(5).setMaxWidth(100);
		getgrdFiles().getColumnModel().getColumn(5).setPreferredWidth(100);
		getgrdFiles().getColumnModel().getColumn(6).setMinWidth(100);
		getgrdFiles().getColumnModel().getColumn(6).setMaxWidth(100);
		getgrdFiles().getColumnModel().getColumn(6).setPreferredWidth(100);
		
		// All seven columns are fixed, so the user cannot drag their widths.
		getgrdFiles().getColumnModel().getColumn(0).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(1).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(2).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(3).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(4).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(5).setResizable(false);
		getgrdFiles().getColumnModel().getColumn(6).setResizable(false);

		getgrdFiles().getTableHeader().setReorderingAllowed(false);

		// Only one row can be selected at a time.
		getgrdFiles().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// setto il new cell renderer
		getgrdFiles().setDefaultRenderer(Object.class, new CellRenderer());

		// Repaints header and body so the new columns show at once.
		getgrdFiles().getTableHeader().repaint();
		getgrdFiles().repaint();
	}
	/**
	 * L'utente ha attivato una nuova scelta della data di scadenza principale.
	 */
	private void cboDataScadenza_ActionPerformed() {
		// With no date selected, for example while the model is being filled, there is nothing to
		// propagate.
		if (docData.getSelectedItem()==null) return;
		
		// Acquisisco il numero di rate scelto.
		int nRate = docRate.getSelectedItem()==null ? 1 : Integer.parseInt((String) ((Item) docRate.getSelectedItem()).getItemHide());
		
		// The instalment count was read above, defaulting to 1, before docRate is emptied below;
		// the date's hidden value is what the Factory stores.
		String dataSelezionata = (String) ((Item) docData.getSelectedItem()).getItemHide();
		try {
			// A failure to set the date is only printed; the method carries on with whatever date
			// the Factory kept.
			_fact.setDataScadenza(dataSelezionata);
		} catch (Exception e) {
			// Non dovrebbe succedere...
			e.printStackTrace();
		}
		// The instalment list depends on the due date, so it is emptied and refilled only after
		// the Factory holds the new date.
		docRate.removeAllObjects();
		
		Vector vRate = _fact.getElencoRate();
		docRate.addAllElement(vRate);
		// When the combo is enabled, the earlier count is kept but clamped to the new list size,
		// so 5 chosen with only 3 available gives 3; the item is looked up by description, so
		// descriptions must equal the count strings.
		if (getcboRate().isEnabled()) {
			// Mantengo il numero di rate scelto, limitato al massimo disponibile.
			if (nRate > vRate.size()) nRate = vRate.size();
			docRate.setSelectedItem(docRate.getItemWithDescr(Integer.toString(nRate)));
		} else {
			// A disabled combo is simply reset to its first entry.
			getcboRate().setSelectedIndex(0);
		}
		
		// The combo is enabled only when there is a real choice, that is more than one entry.
		if (vRate.size() > 1) {
			getcboRate().setEnabled(true);
		} else {
			getcboRate().setEnabled(false);
		}
		
		// Re-evaluates the rate field and the grid for the resulting instalment count, then marks
		// the page as changed.
		this.cboRate_ActionPerformed();
		this.setAnyChange(true);
	}

	/**
	 * L'utente ha attivato una nuova scelta del numero di rate.
	 */
	public void cboRate_ActionPerformed() {
		try {
			
			// Read straight from the combo model; a null selection, as can happen while the list
			// is rebuilt, ends the handler.
			Item selItem = (Item) getcboRate().getModel().getSelectedItem();
			if (selItem == null){
				return;
			}
			// The hidden value is the instalment count as a string.
			int nRate = Integer.valueOf((String) selItem.getItemHide()).intValue();
			// A rate is needed only when paying in more than one instalment and the Factory has
			// local debts that can be split; in every other case the field is forced to "0,00" and
			// locked.
			if (nRate>1  && _fact.hasDebitiLocaliRateizzabili()) {
				if (getTxtAliquota().isEnabled()) {
					// An enabled field still at "0,00" has no rate yet, so the output choice is
					// cleared to make the user enter one first.
					if (((StringaDoc) getTxtAliquota().getDocument()).getText().equals("0,00")) getgrpSceltaFiles().setValore("");
				} else {
					// The field was locked: the output choice is cleared, the field is unlocked
					// and focused, and its whole text is selected so typing replaces it.
					getgrpSceltaFiles().setValore("");
					getTxtAliquota().setEnabled(true);
					getTxtAliquota().requestFocus();
					getTxtAliquota().setSelectionStart(0);
					getTxtAliquota().setSelectionEnd(getTxtAliquota().getText().length());
				}
			} else {
				((StringaDoc) getTxtAliquota().getDocument()).setText("0,00");
				getTxtAliquota().setEnabled(false);
			}
			// An empty output choice means no valid configuration, so the finish button goes off
			// before checkSelezione runs.
			if (getgrpSceltaFiles().getValore().length() == 0) getPnlMain().setBtnFine(false);
			this.setAnyChange(true);
			this.checkSelezione();
		} catch (Exception ivjExc) {
			// Any failure, including not finding the enclosing PnlMain, is only printed to stdout.
			System.out.println(ivjExc.getMessage());
		}
	}
	/**
	 * Azione scatenata quando l'utente cambia la tipologia di file.
	 */
	private void checkSelezione() {
		try {

			Item selItem = null;
			
			// Both combos need a selection; otherwise the grid is emptied and the Factory is left
			// unchanged.
			if ((getcboDataScadenza().getSelectedIndex()==-1) || (getcboRate().getSelectedIndex()==-1)) {
				tabModello.removeAllRows();
				getgrdFiles().repaint();
				return;
			}
			
			String sel = getgrpSceltaFiles().getValore();
			// No output type chosen: nothing to compute.
			if (sel.equals("")) {
				tabModello.removeAllRows();
				getgrdFiles().repaint();
				return;
			}
			
			// Output type, date and instalment count are pushed into the Factory first, because
			// the totals and rows read below are computed from them.
			_fact.setTipoFlusso(Integer.parseInt(sel));

			selItem = (Item) getcboDataScadenza().getModel().getSelectedItem();
			_fact.setDataScadenza((String) selItem.getItemHide());
			selItem = (Item) getcboRate().getModel().getSelectedItem();
			_fact.setNumRate(Integer.valueOf((String) selItem.getItemHide()).intValue());
			double aliquota = 0;
			
			// The rate is checked only when the field is enabled; when it is disabled the Factory
			// rate is left untouched.
			if (getTxtAliquota().isEnabled()) {
				String sAliquota = ((StringaDoc) getTxtAliquota().getDocument()).getText();
				// An empty field or "0,00" counts as missing; the output choice is cleared so the
				// user must pick it again after entering a rate.
				if (sAliquota.equals("") || sAliquota.equals("0,00")) {
					getTxtAliquota().requestFocus();
					getgrpSceltaFiles().setValore("");
					tabModello.removeAllRows();
					getgrdFiles().repaint();
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Indicare obbligatoriamente l'interesse annuo.",0);
					return;
				}
				// Rebuilds a parseable number: digits are kept, the first comma becomes a dot,
				// later commas and other characters are dropped, and the leading "0" makes ",5"
				// parse; for example "4,5,0" gives "04.50", which is 4.5.
				String carattere = "";
				String numero = "0";
				for (int j = 0; j < sAliquota.length(); j++) {
					carattere = new StringBuffer().append(sAliquota.charAt(j)).toString();
					if (("0123456789,").indexOf(carattere) > -1) {
						if (carattere.equals(",")) carattere = ".";
						if (!carattere.equals(".") || (numero.indexOf(".") == -1)) numero = new StringBuffer(String.valueOf(numero)).append(carattere).toString();
					}
				}
				aliquota = Double.parseDouble(numero);
	
				// Accepted range is 2.5 to 9.99 inclusive, so 2,49 or 10,00 is rejected with the
				// grid cleared and the output choice reset.
				if (aliquota < 2.5 || aliquota > 9.99) {
					getTxtAliquota().requestFocus();
					getgrpSceltaFiles().setValore("");
					tabModello.removeAllRows();
					getgrdFiles().repaint();
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Valore non congruente, indicare un valore non inferiore al 2,50% con due cifre decimali.",0);
					return;
				}
	
				((StringaDoc) getTxtAliquota().getDocument()).setText(Stringhe.formattaEuro(Math.round(aliquota * 100)));
				// The field has just been rewritten in two-decimal form; the parsed value is what
				// the Factory keeps.
				_fact.setAliquota(aliquota);
			}

			// When the three debt totals sum to zero there is nothing to pay; the warning appears
			// once per visit through swMsg and the finish button stays off.
			if (_fact.getTotaleDebitoGiuLug() + _fact.getTotaleDebitoNov() + _fact.getDebitoICI() == 0) {
				if (swMsg == 1) {
					String msg = "ATTENZIONE! Il modello F24 non pu\u00F2 essere prodotto, per assenza di debiti.";
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
					swMsg = 0;
				}
				getPnlMain().setBtnFine(false);
				return;
			}

			// A negative overall balance also blocks completion, with the same one-time warning
			// rule.
			if (_fact.getSaldoComplessivo() < 0) {
				if (swMsg == 1) {
					String msg = "ATTENZIONE! Saldo finale NEGATIVO:\n" + "modificare l'importo dei crediti che si intende\n" + "utilizzare per il presente pagamento e ripetere\n" + "l'operazione di \"Predisposizione Modelli F24\".";
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
					swMsg = 0;
				}
				getPnlMain().setBtnFine(false);
				return;
			}

			// Reached only with valid inputs, so the grid reflects the Factory after all the
			// updates above.
			this.refreshGrid();
			
			getPnlMain().setBtnFine(true);

		} catch (Exception e) {
			// Errors are printed, then shown with an "Analisi Versamenti" prefix; a blank message
			// falls back to the exception's toString, and a failure to show it is ignored.
			e.printStackTrace();
			String msg = e.getMessage() == null ? "" : e.getMessage();
			if (msg.trim().length() == 0) msg = e.toString();
			try {
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",new StringBuffer("Analisi Versamenti:\n").append(msg).toString(),0);
			} catch (Exception e1) {
			}
		}
	
	}
	/**
	 * Azione scatenata quando l'utente preme il tasto Fine di finestra.
	 */
	public String conferma() {

		// Return code: "0" only after the files have been written, "1" for every validation stop
		// or error.
		String rc = "1";
		
		try {

			Item selItem = null;
			
			// Controllo il soddisfacimento delle condizioni minimali
			if (getcboDataScadenza().getSelectedIndex()==-1) {
				// Each missing input is reported with focus moved to the field concerned, and the
				// method returns "1" without touching the Factory.
				getcboDataScadenza().requestFocus();
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Selezionare la data di scadenza.",0);
				return rc;
			}

			if (getcboRate().getSelectedIndex()==-1) {
				getcboRate().requestFocus();
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Selezionare il numero di rate desiderato.",0);
				return rc;
			}
			
			// An empty radio value means no output type was chosen.
			String sel = getgrpSceltaFiles().getValore();
			
			if (sel.equals("")) {
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","E' necessario scegliere la tipologia di File richiesti.",0);
				return rc;
			}

			// Same checks and Factory updates as in checkSelezione, except that a failure here
			// shows a message and returns "1" without clearing the output choice or the grid.
			int tipoFlusso = Integer.parseInt(sel);
			_fact.setTipoFlusso(tipoFlusso);

			selItem = (Item) getcboDataScadenza().getModel().getSelectedItem();
			_fact.setDataScadenza((String) selItem.getItemHide());
			selItem = (Item) getcboRate().getModel().getSelectedItem();
			_fact.setNumRate(Integer.valueOf((String) selItem.getItemHide()).intValue());
			double aliquota = 0;
			
			if (getTxtAliquota().isEnabled()) {
				// A missing or zero rate stops confirmation just as in checkSelezione.
				String sAliquota = ((StringaDoc) getTxtAliquota().getDocument()).getText();
				if (sAliquota.equals("") || sAliquota.equals("0,00")) {
					getTxtAliquota().requestFocus();
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Indicare obbligatoriamente l'interesse annuo.",0);
					return rc;
				}
				String carattere = "";
				String numero = "0";
				// Same digit-and-first-comma rebuild as in checkSelezione, so "4,50" parses as
				// 4.5.
				for (int j = 0; j < sAliquota.length(); j++) {
					carattere = new StringBuffer().append(sAliquota.charAt(j)).toString();
					if (("0123456789,").indexOf(carattere) > -1) {
						if (carattere.equals(",")) carattere = ".";
						if (!carattere.equals(".") || (numero.indexOf(".") == -1)) numero = new StringBuffer(String.valueOf(numero)).append(carattere).toString();
					}
				}
				aliquota = Double.parseDouble(numero);
	
				// The same 2.5 to 9.99 range applies here.
				if (aliquota < 2.5 || aliquota > 9.99) {
					getTxtAliquota().requestFocus();
					MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Valore non congruente, indicare un valore non inferiore al 2,50% con due cifre decimali.",0);
					return rc;
				}
	
				((StringaDoc) getTxtAliquota().getDocument()).setText(Stringhe.formattaEuro(Math.round(aliquota * 100)));
				_fact.setAliquota(aliquota);
	
			}

			// Output types 1 and 2 trigger an extra notice, sent with type 1, about keeping
			// current bank details for later due dates.
			if (Integer.parseInt(sel)==1 || Integer.parseInt(sel)==2) {
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24","Attenzione! In caso di invio telematico di un file contenente scadenze future,\n"+"\u00E8 necessario conservare le coordinate bancarie attuali,\n" + "per evitare mancati addebiti sulle successive scadenze.",1);
			}
			
			String msg = "";
			String[] lista = null;
			int nFile = 0;
			File f = null;
			String root = "";
			
			// Three folders under the root path are cleared of earlier output: F24Prog/F24Pdf
			// (.PDF), F24Prog/F24Temp (.T24) and F24 (.F24); only names whose upper-cased form
			// starts with CF + "_" + COD_FORN are deleted.
			root = new StringBuffer(String.valueOf(Context.getRootPath())).append(File.separator).append("F24Prog").append(File.separator).append("F24Pdf").toString();
			// File.list returns null for a missing or unreadable folder, in which case that folder
			// is skipped.
			lista = new File(root).list();
			if (lista != null) {
				nFile = lista.length;
				for (int i = 0; i < nFile; i++) {
					String nome = lista[i].toUpperCase();
					if (nome.startsWith(new StringBuffer(String.valueOf(_fact.getCF())).append("_").append(_fact.getCOD_FORN()).toString()) && nome.endsWith(".PDF")) {
						f = new File(root, lista[i]);
						if (f.exists()) {
							// A file that cannot be deleted stops the operation with "1" before
							// anything new is written; deletions already done in earlier folders
							// stay done.
							if (!f.delete()) {
								msg = new StringBuffer("Il file '").append(lista[i]).append("'  \u00E8 in uso da un'altra applicazione, impossibile continuare.").toString();
								MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
								return "1";
							}
						}
					}
				}
			}
	
			// Same clean-up for the temporary .T24 files.
			root = new StringBuffer(String.valueOf(Context.getRootPath())).append(File.separator).append("F24Prog").append(File.separator).append("F24Temp").toString();
			lista = new File(root).list();
			if (lista != null) {
				nFile = lista.length;
				for (int i = 0; i < nFile; i++) {
					String nome = lista[i].toUpperCase();
					if (nome.startsWith(new StringBuffer(String.valueOf(_fact.getCF())).append("_").append(_fact.getCOD_FORN()).toString()) && nome.endsWith(".T24")) {
						f = new File(root, lista[i]);
						if (f.exists()) {
							if (!f.delete()) {
								msg = new StringBuffer("Il file '").append(lista[i]).append("'  \u00E8 in uso da un'altra applicazione, impossibile continuare.").toString();
								MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
								return "1";
							}
						}
					}
				}
			}
	
			// Same clean-up for the final .F24 files.
			root = new StringBuffer(String.valueOf(Context.getRootPath())).append(File.separator).append("F24").toString();
			lista = new File(root).list();
			if (lista != null) {
				nFile = lista.length;
				for (int i = 0; i < nFile; i++) {
					String nome = lista[i].toUpperCase();
					if (nome.startsWith(new StringBuffer(String.valueOf(_fact.getCF())).append("_").append(_fact.getCOD_FORN()).toString()) && nome.endsWith(".F24")) {
						f = new File(root, lista[i]);
						if (f.exists()) {
							if (!f.delete()) {
								msg = new StringBuffer("Il file '").append(lista[i]).append("'  \u00E8 in uso da un'altra applicazione, impossibile continuare.").toString();
								MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
								return "1";
							}
						}
					}
				}
			}

			// The grid is rebuilt from the values just stored, so the table on screen matches the
			// files about to be written.
			this.refreshGrid();

			// writeFileTelematici returns the names of the produced files; storeOnFileSystem then
			// saves the state under the Factory's unique key.
			String[] nomiFile = _fact.writeFileTelematici();

			_fact.storeOnFileSystem(_fact.getKeyUnivoca());
			
			msg = "";
			// Type 1 names the single file in nomiFile[0]; any other non-zero type lists every
			// name; type 0 (print only) gets no message at all.
			if (tipoFlusso==1) {
				msg = 
				"Operazione correttamente effettuata!\n" +
				"Nella cartella '" + Context.getRootPath() + File.separator + "F24" + "', e' stato prodotto\n" +
				"il file telematico '" + nomiFile[0] + ", contenente\n" +
				"tutti i pagamenti previsti dalla presente dichiarazione."; 
			} else if (tipoFlusso!=0) {
				msg = 
				"Operazione correttamente effettuata!\n" +
				"Nella cartella '" + Context.getRootPath() + File.separator + "F24" + "', sono stati prodotti\n" +
				"i seguenti file:'";
				for (int i=0;i<nomiFile.length;i++) msg += nomiFile[i] + "\n";
				// The trailing newline is replaced by a full stop; for names "A" and "B" the text
				// ends "'A\nB.".
				msg = msg.substring(0,msg.length()-1) + ".";
				// Intermediaries get an extra reminder that the files need further processing
				// before they are sent.
				if (_fact.isIntermediario()) {
					msg += "\nPrima di procedere all'invio sar\u00e0 necessario elaborarli con\nl'apposita applicazione predisposta alla 'Creazione dei Flussi\nda Intermediario'.";
				}
			}
			
			if (msg.length()>0) MessageBox.send(getPnlMain().getOwner(), "Procedura di creazione Modello F24", msg, 2);
	
			// After a successful run the finish button is turned off; it comes back only when
			// checkSelezione succeeds again.
			getPnlMain().setBtnFine(false);
			rc = "0";
		
		} catch (Exception e) {
			String msg = e.getMessage();
			// A blank or null message falls back to toString; a failure to show it is printed.
			if (msg==null || msg.trim().length()==0) msg = e.toString();
			try {
				MessageBox.send(getPnlMain().getOwner(),"Procedura di creazione Modello F24",msg,0);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			rc = "1";
		}
		
		return rc;
	}

	/**
	 * Rebuilds the grid with one row per RigaRiepilogo from the Factory; exceptions are left to
	 * the callers, which both catch them.
	 */
	private void refreshGrid() throws Exception {
		tabModello.removeAllRows();
		
		RigaRiepilogo[] righe = _fact.getRighePagamento();

		for (int r=0; r<righe.length; r++) {
			
			Vector vRiga = new Vector<Object>(7);
			
			// File name and date are copied as is; the debit, non-instalment, interest and credit
			// columns show an empty cell unless the amount is positive, while the balance is
			// always formatted, even when zero or negative.
			vRiga.addElement(righe[r].getNomeFile());
			vRiga.addElement(righe[r].getDataVers());
			
			if (righe[r].getTotDebito()>0) vRiga.addElement(Stringhe.formattaEuro(righe[r].getTotDebito())); else vRiga.addElement("");
			
			if (righe[r].getDiCuiNoRate()>0) {
				vRiga.addElement(Stringhe.formattaEuro(righe[r].getDiCuiNoRate()));
			} else {
				vRiga.addElement("");
			}
			
			if (righe[r].getInteressi()>0) {
				vRiga.addElement(Stringhe.formattaEuro(righe[r].getInteressi()));
			} else {
				vRiga.addElement("");
			}
			
			if (righe[r].getTotCredito()>0) vRiga.addElement(Stringhe.formattaEuro(righe[r].getTotCredito())); else vRiga.addElement("");
			vRiga.addElement(Stringhe.formattaEuro(righe[r].getSaldo()));

			// Il colore di sfondo della riga dipende dal tipo di riga
			if (righe[r].getTipo()==1) {
				// Type 1 rows use COLOR_LOW_BLUE, type 3 rows COLOR_LOW_RED and every other type
				// RGB(0,0,129); the other colour argument and the bold 12-point font are the same
				// for all rows.
				tabModello.addRow(new ItemGrid(vRiga, null), Color.white, Costanti.COLOR_LOW_BLUE, new Font("sanserif", Font.BOLD, 12));
			} else if (righe[r].getTipo()==3) {
				tabModello.addRow(new ItemGrid(vRiga, null), Color.white, Costanti.COLOR_LOW_RED, new Font("sanserif", Font.BOLD, 12));
			} else {
				tabModello.addRow(new ItemGrid(vRiga, null), Color.white, new Color(0,0,129), new Font("sanserif", Font.BOLD, 12));
			}
		}
		
		// Alignment is set per column after the rows are added: name left, date centred, the five
		// amounts right.
		DefaultCellAttribute attribs = tabModello.getCellAttribute();
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.LEFT, 0);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.CENTER, 1);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT, 2);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT, 3);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT, 4);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT, 5);
		attribs.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT, 6);
		getgrdFiles().repaint();
	}
	/**
	 * Return the cboDataScadenza property value.
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getcboDataScadenza() {
		if (ivjcboDataScadenza == null) {
			try {
				// The date list is loaded from the Factory once, on first access; later visits
				// change only the selection, in aggiorna.
				docData.addAllElement(_fact.getElencoDateScadenza());
				ivjcboDataScadenza = new javax.swing.JComboBox();
				ivjcboDataScadenza.setName("cboDataScadenza");
				ivjcboDataScadenza.setBackground(java.awt.Color.white);
				ivjcboDataScadenza.setMaximumSize(new java.awt.Dimension(160, 21));
				ivjcboDataScadenza.setForeground(new Color(0, 0, 100));
				ivjcboDataScadenza.setPreferredSize(new java.awt.Dimension(160, 21));
				ivjcboDataScadenza.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 14));
				ivjcboDataScadenza.setMinimumSize(new java.awt.Dimension(160, 21));
				ivjcboDataScadenza.setModel(docData);
				// Every action on the combo runs the date handler, which in turn refreshes the
				// instalment list and runs cboRate_ActionPerformed.
				ivjcboDataScadenza.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						cboDataScadenza_ActionPerformed();
					}
				});
			} catch (Exception ivjExc) {
				System.out.println(ivjExc.getMessage());
			}
		}
		return ivjcboDataScadenza;
	}
	/**
	 * Return the cboRate property value.
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getcboRate() {
		if (ivjcboRate == null) {
			ivjcboRate = new javax.swing.JComboBox();
			ivjcboRate.setName("cboRate");
			ivjcboRate.setBackground(java.awt.Color.white);
			ivjcboRate.setMaximumSize(new java.awt.Dimension(45, 21));
			ivjcboRate.setForeground(new Color(0, 0, 100));
			ivjcboRate.setPreferredSize(new java.awt.Dimension(45, 21));
			ivjcboRate.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 14));
			ivjcboRate.setMinimumSize(new java.awt.Dimension(45, 21));
			ivjcboRate.setModel(docRate);
			// Also fires when the date handler reselects an item in the rebuilt list, so the rate
			// field and grid follow each instalment change.
			ivjcboRate.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cboRate_ActionPerformed();
				}
			});
		}
		return ivjcboRate;
	}
	/**
	 * Return the fraEditing property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getfraEditing() {
		if (ivjfraEditing == null) {
			try {
				ivjfraEditing = new JPanel();
				ivjfraEditing.setName("fraEditing");
				ivjfraEditing.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 12));
				// Row 0 holds the date and instalment labels and the rate label spanning two
				// columns; row 1 the date combo, instalment combo, rate field and its stretching
				// description; row 2 the radio group across four columns; row 3 the table, which
				// takes all spare space.
				ivjfraEditing.setLayout(new java.awt.GridBagLayout());
				ivjfraEditing.setBackground(java.awt.Color.white);
				ivjfraEditing.setForeground(new Color(0, 0, 100));
				GridBagConstraints constraintslblData = new java.awt.GridBagConstraints();
				constraintslblData.gridy = 0;
				constraintslblData.gridx = 0;
				constraintslblData.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintslblData.insets = new java.awt.Insets(5, 5, 0, 5);
				GridBagConstraints constraintslblRate = new java.awt.GridBagConstraints();
				constraintslblRate.gridy = 0;
				constraintslblRate.gridx = 1;
				constraintslblRate.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintslblRate.insets = new java.awt.Insets(5, 0, 0, 5);
				java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();
				consGridBagConstraints1.gridy = 0;
				consGridBagConstraints1.gridx = 2;
				consGridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
				GridBagConstraints constraintscboDataScadenza = new java.awt.GridBagConstraints();
				constraintscboDataScadenza.gridy = 1;
				constraintscboDataScadenza.gridx = 0;
				constraintscboDataScadenza.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintscboDataScadenza.insets = new java.awt.Insets(2, 5, 5, 5);
				GridBagConstraints constraintscboRate = new java.awt.GridBagConstraints();
				constraintscboRate.gridy = 1;
				constraintscboRate.gridx = 1;
				constraintscboRate.anchor = java.awt.GridBagConstraints.NORTHWEST;
				constraintscboRate.insets = new java.awt.Insets(2, 0, 5, 2);
				java.awt.GridBagConstraints consGridBagConstraints2 = new java.awt.GridBagConstraints();
				consGridBagConstraints2.gridy = 1;
				consGridBagConstraints2.gridx = 2;
				consGridBagConstraints2.fill = java.awt.GridBagConstraints.NONE;
				consGridBagConstraints2.weightx = 0.0;
				consGridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
				java.awt.GridBagConstraints constraintsgrpSceltaFiles = new java.awt.GridBagConstraints();
				constraintsgrpSceltaFiles.gridy = 2;
				constraintsgrpSceltaFiles.gridx = 0;
				constraintsgrpSceltaFiles.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsgrpSceltaFiles.gridwidth = 4;
				constraintsgrpSceltaFiles.weightx = 1.0;
				constraintsgrpSceltaFiles.insets = new java.awt.Insets(2, 5, 2, 5);
				// ivjfraEditing is already assigned at this point, so getfraEditing() returns this
				// same panel; the radio getter's own call to getfraEditing().getWidth() likewise
				// does not recurse.
				getfraEditing().add(getgrpSceltaFiles(), constraintsgrpSceltaFiles);
				java.awt.GridBagConstraints consGridBagConstraints3 = new java.awt.GridBagConstraints();
				consGridBagConstraints3.gridy = 1;
				consGridBagConstraints3.gridx = 3;
				consGridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
				consGridBagConstraints3.weightx = 1.0;
				java.awt.GridBagConstraints constraintsJScrollPane = new java.awt.GridBagConstraints();
				constraintsJScrollPane.gridy = 3;
				constraintsJScrollPane.gridx = 0;
				constraintsJScrollPane.gridwidth = 4;
				constraintsJScrollPane.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJScrollPane.weightx = 1.0;
				constraintsJScrollPane.weighty = 1.0;
				constraintsJScrollPane.ipadx = 0;
				constraintsJScrollPane.insets = new java.awt.Insets(2, 5, 2, 5);
				// These constraints are completed here, still before the add calls below, so the
				// values take effect.
				consGridBagConstraints3.insets = new java.awt.Insets(2, 5, 5, 5);
				constraintslblData.fill = java.awt.GridBagConstraints.HORIZONTAL;
				consGridBagConstraints2.insets = new java.awt.Insets(2, 0, 5, 2);
				consGridBagConstraints1.gridwidth = 2;
				consGridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
				consGridBagConstraints1.insets = new java.awt.Insets(5, 0, 0, 5);
				constraintslblRate.fill = java.awt.GridBagConstraints.HORIZONTAL;
				ivjfraEditing.add(getlblData(), constraintslblData);
				ivjfraEditing.add(getlblRate(), constraintslblRate);
				ivjfraEditing.add(getLblAliquota(), consGridBagConstraints1);
				ivjfraEditing.add(getcboDataScadenza(), constraintscboDataScadenza);
				ivjfraEditing.add(getcboRate(), constraintscboRate);
				ivjfraEditing.add(getTxtAliquota(), consGridBagConstraints2);
				ivjfraEditing.add(getLblInteressi(), consGridBagConstraints3);
				ivjfraEditing.add(getJScrollPane(), constraintsJScrollPane);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfraEditing;
	}
	/**
	 * Gets the grdFiles property (javax.swing.JTable) value.
	 * @return The grdFiles property value.
	 */
	final JTable getgrdFiles() {
		if (ivjgrdFiles == null) {
			ivjgrdFiles = new JTable();
			ivjgrdFiles.setName("grdFiles");
			ivjgrdFiles.setColumnSelectionAllowed(false);
			ivjgrdFiles.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			ivjgrdFiles.setBounds(0, 0, 200, 200);
			ivjgrdFiles.setForeground(new Color(0, 0, 129));
			ivjgrdFiles.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 12));
			ivjgrdFiles.setRowHeight(20);
			// The table shows tabModello, the model that refreshGrid and the clearing code fill
			// and empty.
			ivjgrdFiles.setModel(tabModello);
			// The two getters call each other, which is safe because each field is assigned before
			// the other getter is reached, so neither is built twice.
			getJScrollPane().setColumnHeaderView(ivjgrdFiles.getTableHeader());
			getJScrollPane().getViewport().setScrollMode(javax.swing.JViewport.BACKINGSTORE_SCROLL_MODE);
		}
		return ivjgrdFiles;
	}
	/**
	 * Gets the grpSceltaFiles property (zallavo.IDAC.swingset.RadioPanel) value.
	 * @return The grpSceltaFiles property value.
	 */
	final RadioPanel getgrpSceltaFiles() {
		if (ivjgrpSceltaFiles == null) {
			try {
				// Labels and values are built as '*'-separated lists in matching order, then the
				// trailing '*' is removed.
				String elementi = "", valori = "";
				
				// Print only ("0") is always offered, so both lists are never empty when the last
				// character is cut.
				elementi += "Solo Stampa*"; valori += "0*";
				
				// Se ho diritto alla produzione di flussi telematici...
				if ("[01],[02],[10]".indexOf("[" + _fact.getTipoFornitore() + "]")>-1 && !_fact.getCodiceCarica().equals("99")) {
					if ("[01],[02]".indexOf("[" + _fact.getTipoFornitore() + "]")>-1) {
						elementi += "Richiesta di un unico file telematico contenente tutti i versamenti previsti*"; 
						valori += "1*";
						elementi += "Richiesta di n\u00B02 file telematici, scadenze Giugno/Luglio e Novembre/Dicembre*"; 
						valori += "2*";
					}
					elementi += "Richiesta di file telematici separati, uno per ciascuna scadenza prevista*"; 
					valori += "3*";
				}
				
				elementi = elementi.substring(0,elementi.length()-1);
				valori = valori.substring(0,valori.length()-1);
				
				ivjgrpSceltaFiles = new zallavo.IDAC.swingset.RadioPanel("GRPFILES","Produzione Modelli F24", elementi,valori,'V');
				// The width comes from the editing frame, which is already assigned when this
				// getter runs during that frame's construction.
				ivjgrpSceltaFiles.setBounds(0,0,getfraEditing().getWidth()-10,60);

				ivjgrpSceltaFiles.setBorder(new javax.swing.border.TitledBorder(null, "Predisposizione Modelli F24", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("sanserif", java.awt.Font.BOLD | java.awt.Font.ITALIC, 12), getlblData().getForeground()));
				// Each radio child takes the date label's font and colour so the group matches the
				// other labels.
				for (int i=0;i<ivjgrpSceltaFiles.getComponentCount();i++) {
					ivjgrpSceltaFiles.getComponent(i).setFont(getlblData().getFont());
					ivjgrpSceltaFiles.getComponent(i).setForeground(getlblData().getForeground());
				}
				ivjgrpSceltaFiles.setForeground(new Color(0, 0, 100));
				ivjgrpSceltaFiles.setBackground(Costanti.COLOR_BackGround);
				ivjgrpSceltaFiles.setPreferredSize(new java.awt.Dimension(100, 100));
				ivjgrpSceltaFiles.setSize(new java.awt.Dimension(100, 100));
				ivjgrpSceltaFiles.setMinimumSize(new java.awt.Dimension(100, 100));
				ivjgrpSceltaFiles.setMaximumSize(new java.awt.Dimension(100, 100));
				ivjgrpSceltaFiles.setOpaque(true);
				ivjgrpSceltaFiles.setName("grpSceltaFiles");
				ivjgrpSceltaFiles.setVisible(true);
				ivjgrpSceltaFiles.setRequestFocusEnabled(true);
				ivjgrpSceltaFiles.setVerifyInputWhenFocusTarget(true);
				ivjgrpSceltaFiles.setEnabled(true);
				ivjgrpSceltaFiles.setDoubleBuffered(true);
				ivjgrpSceltaFiles.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				ivjgrpSceltaFiles.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));

				// Selecting an option re-runs validation; a deselection empties the grid and turns
				// the finish button off.
				ivjgrpSceltaFiles.setItemListener(new java.awt.event.ItemListener() {
					public void itemStateChanged(java.awt.event.ItemEvent e) {
						if (e.getStateChange()==ItemEvent.SELECTED) {
							checkSelezione();
						} else {
							tabModello.removeAllRows();
							getgrdFiles().repaint();
							try {
								getPnlMain().setBtnFine(false);
							} catch (Exception e2) {
								System.out.println(e2.getMessage());
							}
						}
					}
				});

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgrpSceltaFiles;
	}
	/**
	 * Return the JLabel1 property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 12));
				ivjJLabel1.setText("importi espressi in EURO");
				ivjJLabel1.setForeground(java.awt.Color.red);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}
	/**
	 * Return the JScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (ivjJScrollPane == null) {
			ivjJScrollPane = new javax.swing.JScrollPane();
			ivjJScrollPane.setName("JScrollPane");
			ivjJScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjJScrollPane.setPreferredSize(new java.awt.Dimension(453, 418));
			getJScrollPane().setViewportView(getgrdFiles());
			ivjJScrollPane.setBackground(Costanti.COLOR_BackGround);
		}
		return ivjJScrollPane;
	}
	/**
	 * Return the lblData property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getlblData() {
		if (ivjlblData == null) {
			ivjlblData = new javax.swing.JLabel();
			ivjlblData.setName("lblData");
			ivjlblData.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 12));
			ivjlblData.setText("Data di scadenza");
			ivjlblData.setForeground(new Color(0, 0, 100));
		}
		return ivjlblData;
	}
	/**
	 * Gets the lblTitolo property (javax.swing.JLabel) value.
	 * @return The lblTitolo property value.
	 */
	private JLabel getLblTitolo() {
		JLabel ivjlabel = null;
		if (lblTitolo == null) {
			try {
				Dimension dimension1 = new Dimension(210, 27);
				dimension1.width = 300;
				ivjlabel = new JLabel();
				ivjlabel.setName("lblTitolo");
				ivjlabel.setText("  Modalità di Pagamento");
				ivjlabel.setForeground(new Color(0, 0, 100));
				ivjlabel.setMinimumSize(new Dimension(300, 27));
				ivjlabel.setMaximumSize(new Dimension(300, 27));
				ivjlabel.setFont(new java.awt.Font("sansserif", java.awt.Font.PLAIN, 24));
				ivjlabel.setAlignmentX(1.0F);
				ivjlabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
				ivjlabel.setPreferredSize(dimension1);
				// Pressing the mouse on the title swaps it for the description area; releasing the
				// button or leaving the label swaps it back.
				ivjlabel.setIcon(Context.getIcon("talvalix/BQJAA000/utility/information.png", 16, 16));
				ivjlabel.addMouseListener(
					new MouseAdapter() {
						public void mouseReleased(MouseEvent e) {
							hideToolTip();
						}
						public void mouseExited(MouseEvent e) {
							hideToolTip();
						}
						public void mousePressed(MouseEvent e) {
							showToolTip(e);
						}
					}
				);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
			lblTitolo = ivjlabel;
		} else {
			ivjlabel = lblTitolo;
		}
		return ivjlabel;
	}
	/**
	 * Gets the lblTassoRateazione property (javax.swing.JLabel) value.
	 * @return The lblTassoRateazione property value.
	 */
	private JLabel getLblTassoRateazione() {
		JLabel ivjlabel = null;
		if (lblTassoRateazione == null) {
			try {
				ivjlabel = new javax.swing.JLabel();
				ivjlabel.setName("lblTassoRateazione");
				ivjlabel.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD, 12));
				ivjlabel.setText("Rateazione al 4%");
				ivjlabel.setForeground(new Color(0, 0, 100));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
			lblTassoRateazione = ivjlabel;
		} else {
			ivjlabel = lblTassoRateazione;
		}
		return ivjlabel;
	}
	/**
	 * Return the LblStudiSettore property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getLblStudiSettore() {
		if (lblStudiSettore == null) {
			try {
				lblStudiSettore = new javax.swing.JLabel();
				lblStudiSettore.setName("lblStudiSettore");
				lblStudiSettore.setFont(new java.awt.Font("sansserif", java.awt.Font.BOLD, 12));
				lblStudiSettore.setText("");
				lblStudiSettore.setPreferredSize(new java.awt.Dimension(250, 16));
				lblStudiSettore.setForeground(new Color(0, 0, 100));
				lblStudiSettore.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return lblStudiSettore;
	}
	/**
	 * Return the lblRate property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getlblRate() {
		if (ivjlblRate == null) {
			ivjlblRate = new javax.swing.JLabel();
			ivjlblRate.setName("lblRate");
			ivjlblRate.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
			ivjlblRate.setText("Numero di rate");
			ivjlblRate.setForeground(new Color(0, 0, 100));
		}
		return ivjlblRate;
	}
	/**
	 * Gets the pnlTotali property (PnlTotali) value.
	 * @return The pnlTotali property value.
	 */
	private PnlTotali getPnlTotali() {
		if (ivjpnlTotali == null) {
			// Built on the same Factory, so its totals match this page.
			ivjpnlTotali = new PnlTotali(_fact);
		}
		return ivjpnlTotali;
	}
	/**
	 * Stampa su stdout le eccezioni non gestite.
	 */
	private void handleException(Throwable exception) {

		// Exceptions from building components are printed to stdout and the panel carries on.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Inizializza il pannello.
	 */
	private void initialize() {
		try {
			setName("PnlPagamento");
			setOpaque(true);
			// Row 0 has the title in column 1; the description area, the "Rateazione al 4%" label
			// and the studi di settore label all sit in column 2; the euro note is in column 3.
			// Row 1 is the editing frame across three columns, row 2 the totals panel across four.
			setSize(621, 498);
			setLayout(new GridBagLayout());
			setBackground(new Color(185, 215, 255));
			setMinimumSize(new java.awt.Dimension(350, 550));
			setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
			setPreferredSize(new java.awt.Dimension(350, 650));
			GridBagConstraints constraintslblIntestazione = new java.awt.GridBagConstraints();
			constraintslblIntestazione.gridy = 0;
			constraintslblIntestazione.gridx = 1;
			constraintslblIntestazione.fill = GridBagConstraints.NONE;
			constraintslblIntestazione.weightx = 0.0D;
			constraintslblIntestazione.insets = new java.awt.Insets(5, 5, 0, 5);
			GridBagConstraints cnsTAinfo = new java.awt.GridBagConstraints();
			cnsTAinfo.gridy = 0;
			cnsTAinfo.gridx = 2;
			cnsTAinfo.fill = GridBagConstraints.NONE;
			cnsTAinfo.anchor = GridBagConstraints.SOUTHWEST;
			cnsTAinfo.insets = new java.awt.Insets(5, 25, 0, 5);
			cnsTAinfo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			cnsTAinfo.weightx = 1.0;
			add(getLblTitolo(), constraintslblIntestazione);
			GridBagConstraints constraintlblTassoRateazione = new java.awt.GridBagConstraints();
			constraintlblTassoRateazione.gridy = 0;
			constraintlblTassoRateazione.gridx = 2;
			constraintlblTassoRateazione.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintlblTassoRateazione.weightx = 1.0D;
			constraintlblTassoRateazione.fill = GridBagConstraints.HORIZONTAL;
			GridBagConstraints constraintlblStudiSettore = new java.awt.GridBagConstraints();
			constraintlblStudiSettore.gridy = 0;
			constraintlblStudiSettore.gridx = 2;
			constraintlblStudiSettore.anchor = java.awt.GridBagConstraints.SOUTHWEST;
			constraintlblStudiSettore.weightx = 1.0D;
			constraintlblStudiSettore.fill = GridBagConstraints.HORIZONTAL;
			add(getTAinfo(), cnsTAinfo);
			add(getLblTassoRateazione(), constraintlblTassoRateazione);
			java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
			constraintsJLabel1.gridy = 0;
			constraintsJLabel1.gridx = 3;
			constraintsJLabel1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLblStudiSettore(), constraintlblStudiSettore);
			add(getJLabel1(), constraintsJLabel1);
			GridBagConstraints constraintsfraEditing = new java.awt.GridBagConstraints();
			constraintsfraEditing.gridx = 1; constraintsfraEditing.gridy = 1;
			constraintsfraEditing.gridwidth = 3;
			constraintsfraEditing.fill = java.awt.GridBagConstraints.BOTH;
			constraintsfraEditing.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsfraEditing.weightx = 1.0;
			constraintsfraEditing.weighty = 1.0;
			constraintsfraEditing.insets = new java.awt.Insets(5, 5, 0, 5);
			add(getfraEditing(), constraintsfraEditing);
			GridBagConstraints constraintspnlBottom = new java.awt.GridBagConstraints();
			constraintspnlBottom.gridx = 0; constraintspnlBottom.gridy = 2;
			constraintspnlBottom.gridwidth = 4;
			constraintspnlBottom.fill = java.awt.GridBagConstraints.BOTH;
			constraintspnlBottom.weightx = 1.0;
			constraintspnlBottom.insets = new java.awt.Insets(0, 5, 5, 5);
			add(getPnlTotali(), constraintspnlBottom);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		setOpaque(false);
		// The studi di settore label is shown only when a Factory is present and its proroga flag
		// is set.
		if (_fact != null && _fact.isProrogaStudiSettore()) {
			getLblStudiSettore().setText("Presenza studi di settore");
			getLblStudiSettore().setVisible(true);
		}
		getLblStudiSettore().repaint();
		// Columns are configured last, once the table exists inside the editing frame.
		this.caricaDati();
	}
	/**
	 * Indica se sono state apportate modifiche nella schermata.
	 */
	public boolean isAnyChange() {
		return anyChange;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PnlPagamento aPnlPagamento;
			// Standalone preview with no Factory; closing the window ends the JVM.
			aPnlPagamento = new PnlPagamento();
			frame.setContentPane(aPnlPagamento);
			frame.setSize(aPnlPagamento.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	public void resetChange() {
		// Lets the caller clear the change flag, after which only a new date or instalment change
		// sets it again.
		this.setAnyChange(false);
	}

	private void setAnyChange(boolean newAnyChange) {
		// Only the two combo handlers set the flag to true.
		anyChange = newAnyChange;
	}
	final void showToolTip(MouseEvent e) {
		// Hides every label in row 0 column 2 and the title, and shows the description area in
		// their place.
		getTAinfo().setVisible(true);
		getLblTitolo().setVisible(false);
		getLblStudiSettore().setVisible(false);
		getLblTassoRateazione().setVisible(false);
		getTAinfo().repaint();
	}
	final void hideToolTip() {
		// Restores all three labels and hides the description area again.
		getLblTitolo().setVisible(true);
		getLblStudiSettore().setVisible(true);
		getLblTassoRateazione().setVisible(true);
		getTAinfo().setVisible(false);
		getLblTitolo().repaint();
		getLblStudiSettore().repaint();
		getLblTassoRateazione().repaint();
	}
	/**
	 * Restituisce l'etichetta dell'aliquota.
	 * @return JLabel
	 */
	private JLabel getLblAliquota() {
		if (lblAliquota == null) {
			lblAliquota = new javax.swing.JLabel();
			lblAliquota.setName("lblAliquota");
			lblAliquota.setText("Aliquota");
			lblAliquota.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
			lblAliquota.setForeground(new Color(0, 0, 100));
		}
		return lblAliquota;
	}

	/**
	 * Restituisce il campo di testo dell'interesse annuo.
	 * @return JTextField
	 */
	private JTextField getTxtAliquota() {
		if (txtAliquota == null) {
			txtAliquota = new javax.swing.JTextField();
			txtAliquota.setPreferredSize(new Dimension(45, 21));
			txtAliquota.setMinimumSize(new Dimension(45, 21));
			String[] listaCaratteri = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", ","};

			// The character list passed to StringaDoc holds only digits and the comma, matching
			// the parsing in checkSelezione and conferma.
			txtAliquota.setDocument(new StringaDoc(4, false, listaCaratteri));
			txtAliquota.setMaximumSize(new Dimension(45, 21));
			txtAliquota.addKeyListener(
				new KeyAdapter() { 
					public void keyTyped(KeyEvent e) { 
						// Any keystroke while an output type is chosen clears that choice and the
						// grid, so the user must reselect it, which re-runs the rate validation.
						if (getgrpSceltaFiles().getValore().length()>0) {
							getgrpSceltaFiles().setValore("");
							tabModello.removeAllRows();
							getgrdFiles().repaint();
						}
					}
				}
			);
		}
		return txtAliquota;
	}
	/**
	 * Restituisce l'etichetta descrittiva dell'interesse annuo.
	 * @return JLabel
	 */
	private JLabel getLblInteressi() {
		if (lblInteressi == null) {
			lblInteressi = new javax.swing.JLabel();
			lblInteressi.setMinimumSize(new Dimension(44, 17));
			lblInteressi.setPreferredSize(new Dimension(44, 17));
			lblInteressi.setMaximumSize(new java.awt.Dimension(44, 17));
			lblInteressi.setName("lblAliquota");
			lblInteressi.setText("% (interesse annuo previsto per la rateazione delle imposte comunali)");
			lblInteressi.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
			lblInteressi.setForeground(new Color(0, 0, 100));
		}
		return lblInteressi;
	}
	private PnlMain getPnlMain() throws Exception {
		// Walks up the parent chain to the first PnlMain; if none is found it throws, which every
		// caller catches, so messages and the finish button work only when the panel sits inside a
		// PnlMain.
		PnlMain pnl = null;
		Container c = this;
		while(true) {
			c = c.getParent();
			if (c==null) throw new Exception("Istanza di PnlMain non trovata.");
			if (c instanceof PnlMain) {
				pnl = (PnlMain) c;
				break;
			}
		}
		return pnl;
	}

	public JTextArea getTAinfo() {
		if (TAinfo==null) {
			// Created hidden; it becomes visible only while the title is pressed.
			TAinfo = new JTextArea();
			TAinfo.setVisible(false);
			TAinfo.setMinimumSize(new Dimension(210, 27));
			TAinfo.setPreferredSize(new Dimension(210, 27));
			TAinfo.setMaximumSize(new Dimension(210, 27));
			TAinfo.setText(Costanti.ApplDesc);
			TAinfo.setBackground(new Color(255,245,190));
			TAinfo.setOpaque(true);
		}
		return TAinfo;
	}
}
