/*
 * AWT front end for running one of the check classes found by reflection in the main package. It
 * lists the classes that load and expose a description, lets the user pick the input file and the
 * diagnostics file, and runs the chosen class's static main(String[]) on a control thread. A
 * second thread polls MainGen's percentage into the gauge meanwhile. The two threads coordinate
 * through parmThread (1 ready, 2 running) and barra. Afterwards the diagnostics are shown, decoded
 * through Visual into a .wri file when flagDiagnostico is set. init must run before construction
 * for the DCM checkbox to show.
 */
package zallavo.IDTE.applet;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;

import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.generale2010.Visual;
import zallavo.IDTE.utility.UtilizzaRisorsa;

/**
 * Finestra dei controlli: l'elenco dei controlli installati, la scelta del file da controllare e
 * del file dei diagnostici, "Controlla" esegue il controllo scelto (classe zallavo.IDTE.main.*) su
 * un secondo thread mentre un terzo muove la barra di avanzamento, poi mostra i diagnostici.
 * <p>
 * pDCM = 1 (da param.txt o dal file di parametri paramControlli, chiave dcm) offre "anche DCM",
 * che fa scrivere anche il .dcm accanto al .dgn.
 */
public class AControlli2010 extends Frame implements Runnable {
	private static final long serialVersionUID = 1L;
	/**
	 * Prefix joined to each control name for Class.forName; the names in CONTROLLI must be simple
	 * class names in this package.
	 */
	private static final String PACCHETTO_MAIN = "zallavo.IDTE.main.";
	/** I controlli della suite; l'elenco mostra quelli installati. */
	private static final String[] CONTROLLI = { "MUNI10", "MU5010", "MU6010", "MU6110", "MCNM10", "M77S10", "MIVA10",
			"MIRA10", "MSCE10", "M73010", "MIVT10" };

	protected static AControlli2010 self;
	/**
	 * Read once in the constructor to decide whether the "anche DCM" checkbox is visible.
	 */
	protected static int pDCM;

	protected FileDialog fileDialogInput, fileDialogDgn;
	protected String nomeFileInput;
	protected String descrizioneMain;
	/**
	 * Volatile because the control thread writes it while the gauge thread reads it in its loop: 1
	 * means ready to start, 2 means a check is running.
	 */
	protected volatile int parmThread = 1;
	/**
	 * Set to null by run once main returns, which ends the gauge polling loop.
	 */
	protected volatile Thread barra;
	protected Thread control;
	protected Checkbox checkAncheDCM = new Checkbox("anche DCM");
	protected Label labelPercentuale = new Label("", Label.RIGHT), labelInput = new Label(), labelDgn = new Label();
	protected Button bControlla = new Button("Controlla"), bDiagnostici = new Button("Diagnostici");
	protected Gauge gauge = new Gauge();
	protected Dialog dialogDiagn, dialogMes;
	protected TextArea tArea = new TextArea("", 10, 70, TextArea.SCROLLBARS_VERTICAL_ONLY), areaDiagn = new TextArea(25, 110);
	/** I diagnostici si mostrano decodificati da Visual; con false come sono nel .dgn. */
	protected boolean flagDiagnostico = true;
	/**
	 * Holds descriptions, not class names; classiModelli maps a selected description back to its
	 * class.
	 */
	protected java.awt.List listaModelli = new java.awt.List(8);
	/** La classe del controllo di ogni descrizione dell'elenco. */
	private Hashtable<String, String> classiModelli = new Hashtable<String, String>();

	/** Barra di avanzamento da 0 a 100. */
	protected static class Gauge extends Canvas {
		private static final long serialVersionUID = 1L;
		private int valore;

		public Gauge() {
			setPreferredSize(new Dimension(440, 18));
		}

		public void setValue(int valore) {
			this.valore = valore;
			repaint();
		}

		public void paint(Graphics g) {
			g.setColor(Color.gray);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			g.setColor(Color.blue);
			// Fill width is inner width times percent, multiplied before dividing so small values
			// are kept: a 442 px canvas at 50 fills 440*50/100 = 220 px.
			g.fillRect(1, 1, (getWidth() - 2) * valore / 100, getHeight() - 2);
		}
	}

	public AControlli2010() {
		setLayout(new BorderLayout(5, 5));
		Font fisso = new Font(Font.MONOSPACED, Font.PLAIN, 12);
		listaModelli.setFont(fisso);
		insertLineModelli(listaModelli);
		// Preselecting the first entry means controlla finds a selection unless the list is empty.
		if (listaModelli.getItemCount() > 0)
			listaModelli.select(0);
		Panel nord = new Panel(new BorderLayout());
		nord.add(new Label("Controlli installati:"), BorderLayout.NORTH);
		nord.add(listaModelli, BorderLayout.CENTER);
		add(nord, BorderLayout.NORTH);

		fileDialogInput = new FileDialog(this, "File da controllare", FileDialog.LOAD);
		fileDialogDgn = new FileDialog(this, "File dei diagnostici", FileDialog.SAVE);
		Panel centro = new Panel(new GridLayout(0, 1));
		centro.add(riga(pulsante("File da controllare...", this::scegliInput), labelInput));
		centro.add(riga(pulsante("File diagnostici...", this::scegliDgn), labelDgn));
		checkAncheDCM.setVisible(pDCM == 1);
		labelPercentuale.setPreferredSize(new Dimension(40, 20));
		centro.add(riga(checkAncheDCM, gauge, labelPercentuale));
		add(centro, BorderLayout.CENTER);

		bControlla.addActionListener(e -> controlla());
		bDiagnostici.addActionListener(e -> mostraDiagnostici());
		add(riga(bControlla, bDiagnostici, pulsante("Note di versione", this::noteDiVersione),
				pulsante("Esci", () -> System.exit(0))), BorderLayout.SOUTH);

		dialogMes = new Dialog(this, "", false);
		tArea.setEditable(false);
		dialogMes.add(tArea, BorderLayout.CENTER);
		dialogMes.add(riga(pulsante("OK", () -> dialogMes.setVisible(false))), BorderLayout.SOUTH);
		dialogMes.pack();
		dialogDiagn = new Dialog(this, "Diagnostici", false);
		areaDiagn.setEditable(false);
		areaDiagn.setFont(fisso);
		dialogDiagn.add(areaDiagn, BorderLayout.CENTER);
		dialogDiagn.add(riga(pulsante("Chiudi", () -> dialogDiagn.setVisible(false))), BorderLayout.SOUTH);
		dialogDiagn.pack();
		// Shared by all three windows: closing the main frame exits the JVM, closing either dialog
		// only hides it.
		WindowAdapter chiudi = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (e.getWindow() == AControlli2010.this)
					System.exit(0);
				e.getWindow().setVisible(false);
			}
		};
		addWindowListener(chiudi);
		dialogMes.addWindowListener(chiudi);
		dialogDiagn.addWindowListener(chiudi);
		pack();
	}

	private static Panel riga(java.awt.Component... c) {
		Panel p = new Panel(new FlowLayout(FlowLayout.LEFT));
		for (java.awt.Component x : c)
			p.add(x);
		return p;
	}

	private static Button pulsante(String testo, Runnable azione) {
		Button b = new Button(testo);
		b.addActionListener(e -> azione.run());
		return b;
	}

	/** Il parametro dcm del file di parametri paramControlli. */
	public static void init() {
		// Any value other than "1" for the dcm key gives 0, which hides the DCM option.
		pDCM = new UtilizzaRisorsa("paramControlli").getDescrizione("dcm").equals("1") ? 1 : 0;
	}

	/** L'elenco dei controlli installati, uno per riga con la sua descrizione. */
	public java.awt.List insertLineModelli(java.awt.List c) {
		// Entries keep the order of CONTROLLI; a class that is missing or has an empty description
		// is left out.
		for (String m : CONTROLLI) {
			String desc = insertDescrModello(m);
			if (desc.length() > 0)
				c.add(desc);
		}
		return c;
	}

	/** La descrizione del controllo mainModello; "" se non e' installato. */
	public String insertDescrModello(String mainModello) {
		String desc = getStaticStringDaClass(mainModello, "descrizione");
		// Two controls with the same description map to the one registered last.
		if (desc.length() > 0)
			classiModelli.put(desc, mainModello);
		return desc;
	}

	/** Il testo del metodo o del campo statico nome della classe di controllo; "" se non c'e'. */
	public String getStaticStringDaClass(String mainModello, String nome) {
		try {
			// A static no-argument method named nome is tried first, then a public static field
			// with that name.
			Class<?> c = Class.forName(PACCHETTO_MAIN + mainModello);
			try {
				return String.valueOf(c.getMethod(nome).invoke(null));
			} catch (NoSuchMethodException e) {
				return String.valueOf(c.getField(nome).get(null));
			}
		} catch (ReflectiveOperationException | LinkageError e) {
			return "";
		}
	}

	/** Esegue il metodo statico metodo(String[]) del controllo; un errore del controllo si propaga. */
	public void invokeClassWithParamArrStr(String classe, String metodo, Object[] param) throws Exception {
		invoca(classe, metodo, String[].class, param);
	}

	/** Esegue il metodo statico metodo(Integer) del controllo. */
	public void invokeClassWithParamInt(String classe, String metodo, Object[] param) throws Exception {
		invoca(classe, metodo, Integer.class, param);
	}

	/**
	 * param is spread as the invoke arguments. A String[] argument must therefore arrive wrapped
	 * in an Object[] of length one, as run does, or its elements would be taken as separate
	 * arguments.
	 */
	private void invoca(String classe, String metodo, Class<?> tipo, Object[] param) throws Exception {
		try {
			Class.forName(PACCHETTO_MAIN + classe).getMethod(metodo, tipo).invoke(null, param);
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper so callers see the control's own exception; an Error
			// thrown inside stays wrapped.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public String[] paramInput(String arg1, String arg2) {
		return new String[] { arg1, arg2 };
	}

	public String[] paramInput(String arg1, String arg2, String arg3) {
		return new String[] { arg1, arg2, arg3 };
	}

	public void setThread(int parm) {
		parmThread = parm;
	}

	/** Il nome del file delle note di versione (nome.txt accanto a questa classe). */
	protected String getNomeNoteVer() {
		return "NoteDiVersione";
	}

	/**
	 * FileDialog is modal, so setVisible blocks until it closes; getFile is null when the user
	 * cancels.
	 */
	private void scegliInput() {
		fileDialogInput.setVisible(true);
		if (fileDialogInput.getFile() == null)
			return;
		nomeFileInput = fileDialogInput.getDirectory() + fileDialogInput.getFile();
		labelInput.setText(nomeFileInput);
		// The diagnostics choice defaults to the input's directory and to the input's name with
		// its extension changed to dgn by Util.cambiaEstensione.
		fileDialogDgn.setDirectory(fileDialogInput.getDirectory());
		fileDialogDgn.setFile(Util.cambiaEstensione(fileDialogInput.getFile(), "dgn"));
		labelDgn.setText(fileDialogDgn.getDirectory() + fileDialogDgn.getFile());
		pack();
	}

	private void scegliDgn() {
		fileDialogDgn.setVisible(true);
		if (fileDialogDgn.getFile() != null)
			labelDgn.setText(fileDialogDgn.getDirectory() + fileDialogDgn.getFile());
		pack();
	}

	/** Avvia il controllo scelto sul file scelto. */
	protected void controlla() {
		// getSelectedItem is null when no entry is selected.
		descrizioneMain = listaModelli.getSelectedItem();
		if (descrizioneMain == null)
			messaggio("Attenzione", "Scegliere il controllo da eseguire.");
		else if (nomeFileInput == null)
			messaggio("Attenzione", "Scegliere il file da controllare.");
		else if (fileDialogDgn.getFile() == null)
			messaggio("Attenzione", "Scegliere il file dei diagnostici.");
		else {
			// Both buttons stay disabled until aggiornaGauge resets the window at the end of the
			// run.
			bControlla.setEnabled(false);
			bDiagnostici.setEnabled(false);
			areaDiagn.setText("");
			setThread(1);
			// barra is only created here. run starts it after switching parmThread to 2, so the
			// polling loop's condition already holds when it begins.
			barra = new Thread(this::aggiornaGauge);
			control = new Thread(this);
			control.start();
		}
	}

	private void mostraDiagnostici() {
		String dgn = Util.cambiaEstensione(fileDialogDgn.getDirectory() + fileDialogDgn.getFile(), "dgn");
		if (fileDialogDgn.getFile() == null || !new File(dgn).exists()) {
			messaggio("Attenzione", "Il file dei diagnostici non esiste: eseguire prima il controllo.");
			return;
		}
		try {
			dialogDiagn.setVisible(true);
			visualizza(dgn, flagDiagnostico);
		} catch (Exception x) {
			messaggio("Errore!", x.toString());
		}
	}

	private void noteDiVersione() {
		// The resource name is resolved relative to this class's package; a missing resource gives
		// null and a fallback message.
		try (InputStream in = getClass().getResourceAsStream(getNomeNoteVer() + ".txt")) {
			messaggio("Note di versione", in == null ? "Note di versione non disponibili."
					: new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception x) {
			messaggio("Errore!", x.toString());
		}
	}

	protected void messaggio(String titolo, String testo) {
		tArea.setText(testo);
		dialogMes.setTitle(titolo);
		dialogMes.setVisible(true);
	}

	/** Mostra nel dialogo dei diagnostici il file nomeDgn, decodificato da Visual se decodifica. */
	public void visualizza(String nomeDgn, boolean decodifica) throws Exception {
		String nome = nomeDgn;
		if (decodifica) {
			// Visual.main writes the decoded diagnostics next to the .dgn with the wri extension,
			// and that file is read in its place.
			Visual.main(new String[] { nomeDgn });
			nome = Util.cambiaEstensione(nomeDgn, "wri");
		}
		// Read as ISO-8859-1, so each byte maps to one character whatever the platform charset is.
		areaDiagn.setText(new String(Files.readAllBytes(Paths.get(nome)), StandardCharsets.ISO_8859_1));
		dialogDiagn.setTitle("Diagnostici - " + nomeDgn);
	}

	/** Segue la percentuale eseguita finche' il controllo e' in corso, poi rimette la finestra a riposo. */
	public void aggiornaGauge() {
		// Polls about five times a second until barra is cleared or parmThread leaves 2.
		while (barra != null && parmThread == 2) {
			int perc = MainGen.getPercentuale().intValue();
			gauge.setValue(perc);
			labelPercentuale.setText(perc + "%");
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// An interrupt returns at once, leaving the gauge and buttons as they were.
				return;
			}
		}
		// Only a caller that still sees state 2 resets the window and sets state 1, so a later
		// caller does nothing. After a successful run, run's own call resets it first.
		if (parmThread == 2) {
			setThread(1);
			labelPercentuale.setText("");
			gauge.setValue(0);
			bControlla.setEnabled(true);
			bDiagnostici.setEnabled(true);
		}
	}

	/** Esegue il controllo della descrizione scelta (parmThread 1). */
	public void run() {
		String nomeDgn = fileDialogDgn.getDirectory() + fileDialogDgn.getFile();
		// Only a fresh start (state 1, set by controlla) runs a check. The state switches to 2
		// before the gauge starts so its loop does not stop at once.
		if (parmThread == 1) {
			setThread(2);
			barra.start();
			try {
				String classe = classiModelli.get(descrizioneMain);
				// With the checkbox ticked, main gets a third argument: the .dcm path beside the
				// diagnostics file.
				if (checkAncheDCM.getState())
					invokeClassWithParamArrStr(classe, "main",
							new Object[] { paramInput(nomeFileInput, nomeDgn, Util.cambiaEstensione(nomeDgn, "dcm")) });
				else
					invokeClassWithParamArrStr(classe, "main", new Object[] { paramInput(nomeFileInput, nomeDgn) });
				// Sets the control's percentage back to 0 once main has returned.
				invokeClassWithParamInt(classe, "setPercentuale", new Object[] { Integer.valueOf(0) });
				// Stops the gauge thread's loop; the direct call that follows resets the window on
				// this thread.
				barra = null;
				aggiornaGauge();
				dialogDiagn.setVisible(true);
				visualizza(Util.cambiaEstensione(nomeDgn, "dgn"), flagDiagnostico);
			} catch (Exception x) {
				messaggio("Errore!", "Esecuzione Terminata con errore Irrecuperabile: \n" + x.toString()
						+ "\n\nPer problemi contattare l'Assistenza Tecnica alla \nE-mail supporto@helpdesk.example");
			}
			barra = null;
			control = null;
		}
		// After a failure parmThread is still 2, so this call clears the gauge and re-enables the
		// buttons; after success it is already 1 and nothing happens.
		if (parmThread == 2)
			aggiornaGauge();
	}
}
