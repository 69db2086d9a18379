package zallavo.IDAC.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import zallavo.IDAC.gui.FormLayout;
import zallavo.IDAC.resources.LoadGenericResources;
import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.DataField;
import zallavo.IDAC.swingset.CheckPanel;
import zallavo.IDAC.swingset.FilterInputField;
import zallavo.IDAC.swingset.FormSection;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDAC.swingset.OutputField;
import zallavo.IDAC.swingset.RadioPanel;
import zallavo.IDAC.swingset.SingleRadioButton;

/**
 * Il motore dei wizard: i passi (dal file di definizione del flusso o costruiti dalla
 * sottoclasse), l'avanzare con i controlli e le azioni dei passi, il percorso fatto, e a sinistra
 * l'elenco dei passi.
 */
public abstract class WizardFlow extends JPanel implements ActionListener, ItemListener {
	private static final long serialVersionUID = 1L;
	public static int StepH_HEIGHT = 22;
	public WizardStep[] flowSteps = new WizardStep[0];
	public int currentStep;
	public WizardPath wPath = new WizardPath();
	public boolean[] flags = new boolean[64];
	public WizardDialog wDialog;
	protected String quadro;
	private boolean concluso;

	public WizardFlow() {this(null);}
	public WizardFlow(String quadro) {
		this.quadro = quadro == null ? getClass().getSimpleName() : quadro;
		setPreferredSize(new Dimension(220, 400));
		setBackground(Color.white);
		initializeFlow();
	}

	/**
	 * Costruisce i passi dalla definizione App.DIR/wizard/<flusso>.txt. Un passo comincia con
	 * "@tipo;successivi;descrizione;condizione;flag;C" (successivi: tipi separati da ',', -1 la
	 * fine, "a|b" il primo dei due che c'e'; condizione: il passo c'e' se stepToBuild la valuta vera, "a&b" se le vale tutte, nell'ordine; C: il passo sceglie la strada);
	 * seguono i suoi componenti, uno per riga: L;testo;righe, S;titolo, F;codice;tipo;lunghezza,
	 * O;codice;valore, K;codice;testo, R;codice;titolo;voci;valori, G;codice;testo;valore (i G di un pannello
	 * sono un solo gruppo), B;etichetta;comando, P (avanzamento).
	 * Il componente 0 di ogni pannello e' il titolo del passo. Un successivo che non c'e' passa ai
	 * suoi successivi. Ricostruendo, i passi gia' presenti tengono il loro pannello.
	 */
	public void initializeFlow() {
		Vector<WizardStep> tutti = new Vector<WizardStep>();
		Vector<String[]> teste = new Vector<String[]>();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(
				new LoadGenericResources().load(App.ABSOLUTE_PATH + App.DIR + "wizard/" + quadro + ".txt"), StandardCharsets.UTF_8))) {
			WizardStep ws = null;
			for (String riga; (riga = br.readLine()) != null;) {
				if (riga.trim().length() == 0 || riga.startsWith("#")) continue;
				String[] c = (riga.trim() + ";;;;;;").split(";", -1);
				if (c[0].startsWith("@")) {
					ws = new WizardStep(-1, c[2]);
					ws.stepType = Integer.parseInt(c[0].substring(1));
					ws.getEditPane().flagIndex = c[4].length() > 0 ? Integer.parseInt(c[4]) : -1;
					ws.getEditPane().isPathChooser = c[5].equals("C");
					componi(ws, "S;" + c[2]);
					tutti.add(ws);
					teste.add(c);
				} else componi(ws, riga.trim());
			}
		} catch (IOException e) {
			return;
		}
		Vector<WizardStep> passi = new Vector<WizardStep>();
		for (int i = 0; i < tutti.size(); i++)
			if (costruire(teste.get(i)[3])) passi.add(tutti.get(i));
		if (passi.isEmpty()) return;
		for (WizardStep ws : passi) {
			String[] succ = teste.get(tutti.indexOf(ws))[1].split(",");
			int[] next = new int[succ.length];
			for (int j = 0; j < succ.length; j++) next[j] = indice(succ[j], tutti, teste, passi);
			ws.setNextSteps(next);
		}
		for (int i = 0; i < passi.size(); i++)
			for (WizardStep v : flowSteps)
				if (v != null && v.stepType == passi.get(i).stepType) {
					v.setNextSteps(passi.get(i).getNextSteps());
					passi.set(i, v);
				}
		setFlowSteps(passi.toArray(new WizardStep[0]));
	}
	private boolean costruire(String condizioni) {
		for (String c : condizioni.split("&")) if (c.length() > 0 && !stepToBuild(c)) return false;
		return true;
	}
	/** Il primo dei passi "a|b|..." che c'e'; se nessuno c'e', il successivo dell'ultimo. */
	private static int indice(String successivo, Vector<WizardStep> tutti, Vector<String[]> teste, Vector<WizardStep> passi) {
		String[] alt = successivo.trim().split("\\|");
		for (String a : alt)
			for (WizardStep ws : passi) if (ws.stepType == Integer.parseInt(a)) return passi.indexOf(ws);
		int tipo = Integer.parseInt(alt[alt.length - 1]);
		for (int i = 0; i < tutti.size(); i++)
			if (tipo >= 0 && tutti.get(i).stepType == tipo) return indice(teste.get(i)[1].split(",")[0], tutti, teste, passi);
		return -1;
	}
	private void componi(WizardStep ws, String riga) {
		String[] c = (riga + ";;;;").split(";", -1);
		WizardEditPane p = ws.getEditPane();
		FormLayout fl = (FormLayout) p.getLayout();
		JComponent comp;
		String largo = "100%";
		switch (riga.charAt(0)) {
		case 'L': comp = new LabelComponent(c[1].replace("\\n", "\n"), c[2].length() > 0 ? Integer.parseInt(c[2]) : 1); break;
		case 'S': comp = new FormSection(c[1], "negativo"); comp.setFont(comp.getFont().deriveFont(Font.BOLD, 13f)); break;
		case 'F': comp = new FilterInputField(c[1], "", c[2].charAt(0), 'U', Integer.parseInt(c[3])); largo = "40%"; break;
		case 'O': comp = new OutputField(c[1], c[2], 'A', 'L'); largo = "70%"; break;
		case 'K': comp = new CheckPanel(c[1], "", c[2], 'L'); break;
		case 'R':
			RadioPanel r = new RadioPanel(c[1], c[2], c[3], c[4], 'H');
			r.setItemListener(p);
			r.setItemListener(this);
			comp = r;
			break;
		case 'G':
			if (p.getClientProperty("gruppo") == null) p.putClientProperty("gruppo", new javax.swing.ButtonGroup());
			comp = new SingleRadioButton(c[1], c[2], c[3]);
			((javax.swing.ButtonGroup) p.getClientProperty("gruppo")).add((SingleRadioButton) comp);
			break;
		case 'B': comp = new JButton(c[1]); ((JButton) comp).setActionCommand(c[2]); ((JButton) comp).addActionListener(this); largo = "20%"; break;
		default: comp = new JProgressBar(); largo = "60%";
		}
		p.add(comp, largo);
		fl.insertLineMarker(p);
	}

	public WizardStep[] getFlowSteps() {return flowSteps;}
	public void setFlowSteps(WizardStep[] passi) {
		flowSteps = passi;
		for (int i = 0; i < passi.length; i++) if (passi[i] != null) passi[i].index = i;
	}
	public void setDialog(WizardDialog d) {wDialog = d;}
	public boolean isConcluso() {return concluso;}

	/** Mostra il primo passo. */
	void avvia() {
		currentStep = 0;
		wPath.moveTo(0, flowSteps[0]);
		refreshStepIfNeeded(0);
	}
	/** Avanti: controlla i campi, registra il passo, sceglie la strada e passa al seguente (o finisce). */
	void avanti() {
		String[] risposta = {""};
		if (!checkFields(risposta)) {
			wDialog.showWizMessage(true, risposta[0]);
			return;
		}
		WizardEditPane p = flowSteps[currentStep].getEditPane();
		Vector<PathField> campi = new Vector<PathField>();
		for (Component c : p.getComponents())
			if (c instanceof DataField) campi.add(new PathField(c.getName() == null ? "WZ000000" : c.getName(), ((DataField) c).getValore()));
		wPath.getCurrentPathStep().fields = campi.toArray(new PathField[0]);
		wPath.ricalcola();
		addVirtualFields();
		checkOnNext();
		if (p.isPathChooser) wPath.getCurrentPathStep().stepChosen = p.pathChosen;
		wPath.ricalcola();
		int[] n = flowSteps[currentStep].getNextSteps();
		int next = n.length == 1 ? n[0] : n[Math.min(Math.max(wPath.getCurrentPathStep().stepChosen, 0), n.length - 1)];
		if (next < 0) {
			concluso = true;
			endWizard();
			return;
		}
		currentStep = next;
		wPath.moveTo(wPath.cursor + 1, flowSteps[next]);
		refreshStepIfNeeded(next);
		wDialog.mostraPasso();
	}
	/** Indietro: torna al passo precedente del percorso. */
	void indietro() {
		if (wPath.cursor <= 0 || !canGoBack()) return;
		wPath.cursor--;
		currentStep = wPath.getCurrentPathStep().index;
		refreshBackStep(currentStep);
		checkOnPrevious();
		wDialog.mostraPasso();
	}
	boolean isUltimo() {
		int[] n = flowSteps[currentStep].getNextSteps();
		return n.length == 1 && n[0] < 0;
	}

	/** Controlli comuni: i campi completi e, in un passo di scelta, una scelta fatta. */
	public boolean defaultCheckFields(String[] risposta) {
		WizardEditPane p = flowSteps[currentStep].getEditPane();
		for (Component c : p.getComponents())
			if (c instanceof FilterInputField && c.isVisible() && !((FilterInputField) c).isValido()) {
				risposta[0] = "Valore non valido";
				return false;
			}
		if (p.isPathChooser && p.pathChosen < 0) {
			risposta[0] = "Effettuare una scelta";
			return false;
		}
		return true;
	}
	protected boolean checkFields(String[] risposta) {return defaultCheckFields(risposta);}
	protected void addVirtualFields() {}
	protected void checkOnNext() {}
	protected void checkOnPrevious() {}
	protected void refreshBackStep(int index) {}
	protected void refreshStepIfNeeded(int index) {}
	protected void specificActions(String action) {}
	protected boolean stepToBuild(String condizione) {return true;}
	protected boolean canGoBack() {return true;}
	public abstract void endWizard();
	/** Porta le variabili del modello al loro stato iniziale: record B vuoto e nessun quadro. */
	public void initializeModello() {
		App.getController().setRecordB(new zallavo.IDTE.resources.RecordParser(App.getController().prepareEmptyRecB()));
		App.getController().setDichiarazione(new zallavo.IDTE.generale2010.Dichiarazione());
	}

	public void actionPerformed(ActionEvent e) {specificActions(e.getActionCommand());}
	public void itemStateChanged(ItemEvent e) {}

	/** Date in forma ggmmaaaa: vero se d1 viene prima di d2 o e' uguale. */
	public boolean compareDates(String d1, String d2) {return data(d1).compareTo(data(d2)) <= 0;}
	/** Giorni da d1 a d2, estremi compresi. */
	public int countDays(String d1, String d2) {
		return (int) Math.round((data(d2).getTimeInMillis() - data(d1).getTimeInMillis()) / 86400000.0) + 1;
	}
	public String dayAfterDate(String d) {
		Calendar c = data(d);
		c.add(Calendar.DATE, 1);
		return new SimpleDateFormat("ddMMyyyy").format(c.getTime());
	}
	private static Calendar data(String d) {
		Calendar c = Calendar.getInstance();
		try {
			SimpleDateFormat f = new SimpleDateFormat("ddMMyyyy");
			f.setLenient(false);
			c.setTime(f.parse(d.trim()));
		} catch (ParseException e) {
			throw new IllegalArgumentException("Data non valida: " + d);
		}
		c.set(Calendar.HOUR_OF_DAY, 12);
		return c;
	}

	/** L'elenco dei passi, con quello corrente in evidenza. */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int y = 0;
		for (int i = 0; i < flowSteps.length; i++) {
			if (flowSteps[i] == null) continue;
			y += StepH_HEIGHT;
			g.setFont(getFont().deriveFont(i == currentStep ? Font.BOLD : Font.PLAIN));
			g.setColor(i == currentStep ? new Color(30, 60, 140) : Color.gray);
			g.drawString(flowSteps[i].getTitle(), flowSteps[i].noIndent ? 6 : 14, y);
		}
	}
}
