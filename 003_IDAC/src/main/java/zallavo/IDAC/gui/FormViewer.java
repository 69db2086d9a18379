/*
 * Builds and runs the data-entry form for one section of the declaration. creaForm reads a text
 * script and turns each line into a title, section header, label, button or data field, placed
 * with a FormLayout. The fields are then wired so that any edit calls Controller.cardModified
 * unless editing is locked. dataIn fills the fields from the Dichiarazione and from record B, and
 * dataOut writes them back; verifica checks them and ripulisci clears them. Each of these finds
 * the fields again by walking the component tree for DataField instances.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.ComboInput;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

/**
 * Il form del quadro scelto: titolo, campi legati ai codici (8 caratteri piu' il modulo del nodo,
 * oppure "#Bnnnnnn" per il campo nnnnnn del record B) e i pulsanti di navigazione e conferma.
 */
public class FormViewer extends JPanel {
	private static final long serialVersionUID = 1L;
	private final TitlePane titlePane = new TitlePane();
	private final ScrollableFormPanel formPane = new ScrollableFormPanel();
	private final JScrollPane scroll = new JScrollPane();
	private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JButton butBack = bottone("< Indietro", "Indietro"), butNext = bottone("Avanti >", "Avanti"),
			butCalc = bottone("Calcola", "Calcola"), butConfirm = bottone("Conferma", "Conferma"), butCancel = bottone("", "Annulla");
	/**
	 * Fields inside each "{id" ... "}" block of the script, keyed by id; emptied on every form
	 * build.
	 */
	private final Hashtable<String, Vector<JComponent>> collezioni = new Hashtable<String, Vector<JComponent>>();
	private Controller controller;
	/**
	 * While true, edits do not notify the controller; dataIn sets it while filling fields from
	 * code.
	 */
	private boolean editingLocked;
	/**
	 * Appended to 8-character field names to form the 16-character codes; taken from the current
	 * node when the form is built.
	 */
	private String modulo = "00000001";

	/** Striscia del titolo: titolo, legenda dei campi calcolati e contatore dei moduli. */
	public static class TitlePane extends JPanel {
		private static final long serialVersionUID = 1L;
		private final JLabel titolo = new JLabel(), output = new JLabel("campi in grigio: calcolati"), contatore = new JLabel();
		TitlePane() {
			super(new BorderLayout());
			titolo.setFont(titolo.getFont().deriveFont(Font.BOLD, 14f));
			add(titolo, BorderLayout.WEST);
			add(output, BorderLayout.CENTER);
			add(contatore, BorderLayout.EAST);
			output.setHorizontalAlignment(JLabel.CENTER);
		}
		public void setTitle(String t) {titolo.setText(" " + t);}
		public void showCampiOutput(boolean b) {output.setVisible(b);}
		/**
		 * null clears the counter.
		 */
		public void showCounterText(String t) {contatore.setText(t == null ? "" : t + " ");}
	}

	public FormViewer() {
		super(new BorderLayout());
		butCancel.setIcon(UIFactory.createTwoRowsTextIcon("  Annulla", "Modifiche", 12));
		for (JButton b : new JButton[] {butBack, butNext, butCalc, butConfirm, butCancel}) buttonPanel.add(b);
		butCalc.setVisible(false);
		scroll.setViewportView(formPane);
		add(titlePane, BorderLayout.NORTH);
		add(scroll, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		// Any scheme other than "system" selects the application's own colours.
		changeColors("");
	}
	private static JButton bottone(String testo, String comando) {
		JButton b = new JButton(testo);
		b.setActionCommand(comando);
		return b;
	}
	public void setController(Controller c) {
		controller = c;
		for (JButton b : new JButton[] {butBack, butNext, butCalc, butConfirm, butCancel}) b.addActionListener(c);
	}
	public TitlePane getTitlePane() {return titlePane;}
	public JPanel getFormPane() {return formPane;}
	public JPanel getButtonPanel() {return buttonPanel;}
	public JButton getBackButton() {return butBack;}
	public JButton getNextButton() {return butNext;}
	public JButton getConfirmButton() {return butConfirm;}
	public JButton getCancelButton() {return butCancel;}
	/** Bit 1 indietro, 4 avanti, 16 conferma, 64 annulla. */
	public void setButtonState(int mask) {
		butBack.setEnabled((mask & 1) != 0);
		butNext.setEnabled((mask & 4) != 0);
		butConfirm.setEnabled((mask & 16) != 0);
		butCancel.setEnabled((mask & 64) != 0);
	}
	public void setCancelButtonState(boolean b) {butCancel.setEnabled(b);}
	public void setCalcButtonState(boolean b) {butCalc.setEnabled(b);}
	public void setEditingLocked(boolean b) {editingLocked = b;}
	public Vector<JComponent> getFieldsCollection(String id) {return collezioni.getOrDefault(id, new Vector<JComponent>());}
	public void changeColors(String schema) {
		Color c = schema.equals("system") ? UIManager.getColor("Panel.background") : ConstColor.formFace;
		formPane.setBackground(c);
		titlePane.setBackground(schema.equals("system") ? c : ConstColor.formTitle);
	}

	/**
	 * First of three build steps: it clears old components and collections. The components are
	 * added next, then formCreation2AddToView and formCreation3Complete run.
	 */
	public void formCreation1Prepare(FormLayout fl) {
		formPane.removeAll();
		formPane.setLayout(fl);
		collezioni.clear();
		titlePane.showCampiOutput(false);
		titlePane.showCounterText(null);
		// 85 is 1 + 4 + 16 + 64, so all four buttons are enabled.
		setButtonState(85);
	}
	public void formCreation2AddToView() {
		scroll.setViewportView(formPane);
		// A new form always opens scrolled to the top.
		scroll.getVerticalScrollBar().setValue(0);
	}
	/** Collega i campi al controller: ogni modifica rende il form modificato. */
	public void formCreation3Complete(FormLayout fl, Vector ordine) {
		DocumentListener dl = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {modificato();}
			public void removeUpdate(DocumentEvent e) {modificato();}
			public void changedUpdate(DocumentEvent e) {}
		};
		for (Component c : campi(formPane, new Vector<Component>())) {
			// Listeners are added only after all fields exist; attribute changes (changedUpdate)
			// do not count as edits.
			if (c instanceof JTextComponent) ((JTextComponent) c).getDocument().addDocumentListener(dl);
			else if (c instanceof JComboBox) ((JComboBox) c).addItemListener(e -> modificato());
			else if (c instanceof RadioPanel) ((RadioPanel) c).setItemListener(e -> modificato());
			else if (c instanceof CheckPanel) ((CheckPanel) c).setItemListener(e -> modificato());
			// When the controller listens for focus, every field also reports focus changes to it.
			if (controller instanceof FocusListener) c.addFocusListener((FocusListener) controller);
		}
		formPane.revalidate();
		formPane.repaint();
	}
	private void modificato() {
		// With no controller set, edits notify no one.
		if (!editingLocked && controller != null) controller.cardModified();
	}
	/**
	 * Collects DataField components depth first, in component order, without looking inside a
	 * DataField itself.
	 */
	private static Vector<Component> campi(Container c, Vector<Component> v) {
		for (Component x : c.getComponents())
			if (x instanceof DataField) v.add(x);
			else if (x instanceof Container) campi((Container) x, v);
		return v;
	}

	/**
	 * Costruisce il form dal suo script, una riga per elemento (campi separati da ';'): T titolo,
	 * S sezione, L testo, F campo (codice;etichetta;tipo;lunghezza), O campo calcolato
	 * (codice;etichetta), K casella, R scelta (codice;etichetta;voci;valori), C combo
	 * (codice;etichetta;descrizioni;valori), B pulsante (etichetta;comando). "[id" ... "]" e' una
	 * parte mostrata se il controller la valuta vera, "{id" ... "}" un insieme di campi passato al
	 * controller.
	 */
	public void creaForm(String script, String titolo) throws IOException {
		FormLayout fl = new FormLayout();
		formCreation1Prepare(fl);
		titlePane.setTitle(titolo);
		// Read once per build, so the modulo stays fixed for the whole form, including dataIn and
		// dataOut.
		modulo = controller.getCurrentNode() != null && controller.getCurrentNode().getQuadro() != null
				? controller.getCurrentNode().getQuadro().getModulo() : "00000001";
		Vector<String> aperte = new Vector<String>();
		// Depth of the hidden "[" section being skipped; 0 means lines are processed.
		int salta = 0;
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new LoadGenericResources().load(script), StandardCharsets.UTF_8))) {
			for (String riga; (riga = br.readLine()) != null;) {
				riga = riga.trim();
				if (riga.length() == 0 || riga.startsWith("#")) continue;
				// The appended separators and the -1 limit make indices 1 to 4 exist even for
				// short lines, as empty strings. For example, "T;Titolo" gives c[1] = "Titolo" and
				// empty c[2] to c[4].
				String[] c = (riga + ";;;;").split(";", -1);
				char t = riga.charAt(0);
				if (salta > 0) {
					// Nested "[" and "]" inside a hidden section change the depth, so skipping
					// ends at the section's own "]", which is consumed here as well.
					salta += t == '[' ? 1 : t == ']' ? -1 : 0;
					continue;
				}
				if (t == '[') {
					// The id is everything after the bracket; a false result hides the section up
					// to its matching "]".
					if (!controller.evalFormSection(riga.substring(1))) salta = 1;
				} else if (t == '{') {
					// Collections can nest. A "}" closes the most recently opened one and passes
					// its id to the controller once all its fields exist.
					aperte.add(riga.substring(1));
					collezioni.put(riga.substring(1), new Vector<JComponent>());
				} else if (t == '}') controller.evalFormCollection(aperte.remove(aperte.size() - 1));
				else if (t == 'T') titlePane.setTitle(c[1]);
				else if (t == 'S') riga(fl, new FormSection(c[1]), "100%");
				else if (t == 'L') riga(fl, new LabelComponent(c[1], 1), "100%");
				else if (t == 'B') {
					JButton b = bottone(c[1], c[2]);
					b.addActionListener(controller);
					riga(fl, b, "30%");
				} else if (t != ']') {
					// A "]" that closes a shown section just ends it. For F lines, c[3] must start
					// with the type letter and c[4] must be a number; type C passes 'U', any other
					// type 'L'.
					JComponent campo = t == 'F' ? new FilterInputField(c[1], c[2], c[3].charAt(0), c[3].charAt(0) == 'C' ? 'U' : 'L', Integer.parseInt(c[4]))
							: t == 'O' ? new OutputField(c[1], "", 'N', 'L')
							: t == 'K' ? new CheckPanel(c[1], c[2], "", 'L')
							: t == 'R' ? new RadioPanel(c[1], "", c[3], c[4], 'H')
							: new ComboInput(c[1], c[2], c[3], c[4], 'L');
					if (t == 'O') titlePane.showCampiOutput(true);
					// Label and field share a row at 65% and 35%; the marker after the field
					// closes the row.
					formPane.add(new LabelComponent(c[2], 1), "65%");
					riga(fl, campo, "35%");
					// A field belongs to every collection open around it, so each nested block
					// lists it.
					for (String id : aperte) collezioni.get(id).add(campo);
				}
			}
		}
		formCreation2AddToView();
		formCreation3Complete(fl, null);
	}
	private void riga(FormLayout fl, JComponent c, String larghezza) {
		formPane.add(c, larghezza);
		// The marker puts whatever is added next on a new row.
		fl.insertLineMarker(formPane);
	}

	/** Il codice di 16 caratteri del campo: ai codici di 8 si aggiunge il modulo del form. */
	private String codice(String nome) {return nome.length() == 8 ? nome + modulo : nome;}
	public DataField getDataField(String nome) {
		// Matches component names; returns null when no field has that name.
		for (Component c : campi(formPane, new Vector<Component>())) if (nome.equals(c.getName())) return (DataField) c;
		return null;
	}
	public void dataIn(Dichiarazione d) {
		// The previous lock state is restored rather than cleared, so a call made while already
		// locked stays locked.
		boolean prima = editingLocked;
		editingLocked = true;
		// Names starting with "#" belong to record B and are filled by the other dataIn. A code
		// missing from the declaration shows as empty.
		for (Component c : campi(formPane, new Vector<Component>()))
			if (c.getName() != null && !c.getName().startsWith("#"))
				((DataField) c).setValore(d.esisteCampo(codice(c.getName())) ? d.prendiValoreCampo(codice(c.getName())) : "");
		editingLocked = prima;
	}
	public void dataIn(RecordParser r) {
		boolean prima = editingLocked;
		editingLocked = true;
		// For example, a field named "#B12" gets field 12 of record B, trimmed.
		for (Component c : campi(formPane, new Vector<Component>()))
			if (c.getName() != null && c.getName().startsWith("#B"))
				((DataField) c).setValore(r.prendiValore(Integer.parseInt(c.getName().substring(2))).trim());
		editingLocked = prima;
	}
	/** Scrive i campi modificabili nella dichiarazione e nel record B; un campo vuoto si toglie. */
	public void dataOut(Dichiarazione d, RecordParser r) {
		for (Component c : campi(formPane, new Vector<Component>())) {
			String n = c.getName(), v = ((DataField) c).getValore().trim();
			// Calculated fields are output only and are never written back.
			if (n == null || c instanceof OutputField) continue;
			// Record B fields are written even when empty; empty declaration fields are removed
			// instead.
			if (n.startsWith("#B")) r.impostaValore(v, Integer.parseInt(n.substring(2)));
			else if (v.length() == 0) d.eliminaQuadroRigaColonna(codice(n));
			else d.scriviValoreCampo(codice(n), v);
		}
	}
	/** Il primo campo il cui valore non e' completo, o null. */
	public String verifica() {
		// The field's tooltip text serves as the message naming the incomplete field.
		for (Component c : campi(formPane, new Vector<Component>()))
			if (c instanceof FilterInputField && !((FilterInputField) c).isValido()) return ((FilterInputField) c).getToolTipText();
		return null;
	}
	/** "Ripulisci dati": svuota i campi modificabili del form. */
	public void ripulisci() {
		// Runs without editingLocked, so clearing marks the form as modified.
		for (Component c : campi(formPane, new Vector<Component>()))
			if (!(c instanceof OutputField)) ((DataField) c).setValore("");
	}
	/** Chiude il form. */
	public void end() {
		formPane.removeAll();
		// Hides the form through the main window when one is registered.
		if (zallavo.IDAC.struct.App.getWindow() != null) zallavo.IDAC.struct.App.getWindow().showContainer(false);
	}
}
