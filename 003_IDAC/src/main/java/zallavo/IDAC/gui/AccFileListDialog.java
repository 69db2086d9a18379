/*
 * Merges several telematic archive files into one multiple archive under App.ARC_DIR. The modal
 * dialog keeps file paths in an ordered list model. The user adds paths through a native
 * multi-select file chooser and removes the selected ones. The main button hands the list and the
 * target name to creaArchivio. That method checks every file before anything is written, then
 * keeps the A record of the first file, joins the middle records of all files in list order, and
 * writes the last file's Z record with its eight counters summed.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.Controller;
import zallavo.IDAC.struct.SpecificheTracciato;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * "Crea archivio multiplo da inviare": gli archivi telematici scelti diventano un solo archivio
 * in App.ARC_DIR, con il record A del primo, le dichiarazioni di tutti nell'ordine della lista e il
 * record Z con i contatori sommati.
 */
public class AccFileListDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds full paths in the order the archives will be merged; a path already in the list is not
	 * added again.
	 */
	private final DefaultListModel<String> files = new DefaultListModel<String>();
	private final JList<String> lista = new JList<String>(files);
	/**
	 * The default name is stamped once, when the dialog is built, as MULTIPLO_ followed by date
	 * and time; the target file adds the .upf extension to it.
	 */
	private final JTextField nome = new JTextField("MULTIPLO_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), 30);
	private final JButton butAggiungi = new JButton("Aggiungi..."), butRimuovi = new JButton("Rimuovi");

	public AccFileListDialog(Frame owner, String titolo) {
		// The superclass is told not to lay out yet, because the panels are filled first and
		// initialize() is called below.
		super(owner, titolo, true, false);
		butMainOp.setText("Crea archivio");
		butCancel.setText(" Chiudi ");
		butAggiungi.addActionListener(this);
		butRimuovi.addActionListener(this);
		JPanel bottoni = new JPanel(new GridLayout(0, 1, 5, 5));
		bottoni.add(butAggiungi);
		bottoni.add(butRimuovi);
		JPanel est = new JPanel(new BorderLayout());
		est.add(bottoni, BorderLayout.NORTH);
		JPanel sud = new JPanel();
		sud.add(new JLabel("Nome dell'archivio"));
		sud.add(nome);
		panCenter.setLayout(new BorderLayout(5, 5));
		panCenter.add(new JLabel("Archivi telematici da riunire, nell'ordine:"), BorderLayout.NORTH);
		panCenter.add(new JScrollPane(lista), BorderLayout.CENTER);
		panCenter.add(est, BorderLayout.EAST);
		panCenter.add(sud, BorderLayout.SOUTH);
		// initialize() centres on the application window; the call after setSize re-centres on the
		// given owner.
		initialize();
		setSize(620, 360);
		center(this, owner);
		// The dialog is modal, so the constructor only returns after the dialog is closed.
		setVisible(true);
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == butAggiungi) {
			FileDialog fd = new FileDialog(this, "Archivi da aggiungere");
			fd.setDirectory(App.ARC_DIR);
			fd.setMultipleMode(true);
			fd.setVisible(true);
			// getFiles() is empty when the chooser is cancelled, so nothing is added.
			for (File f : fd.getFiles())
				if (!files.contains(f.getPath())) files.addElement(f.getPath());
		} else if (e.getSource() == butRimuovi) {
			// Removes from the highest selected index down, so each removal leaves the lower
			// indices valid. The selection is read again on each pass and still has the next index
			// to remove at position i.
			for (int i = lista.getSelectedIndices().length - 1; i >= 0; i--) files.remove(lista.getSelectedIndices()[i]);
		} else if (e.getSource() == butMainOp) {
			String dest = App.ARC_DIR + nome.getText().trim() + ".upf";
			// A blank name does nothing, and an existing file is replaced only if the user answers
			// yes (0).
			if (nome.getText().trim().length() == 0
					|| new File(dest).exists() && MainWin.showConfirmDialog("L'archivio" + DialogBox.hilight(dest) + "esiste gia'. Sostituirlo?", "Attenzione") != 0)
				return;
			// An empty message means success; any other string is shown as a warning and the
			// dialog stays open.
			String msg = creaArchivio(Collections.list(files.elements()), dest);
			if (msg.length() > 0) MainWin.showMsgDialog(msg, "Attenzione", 1);
			else {
				MainWin.showMsgDialog("Archivio multiplo creato:" + DialogBox.hilight(dest), "Archivio multiplo");
				closeDialog();
			}
		} else closeDialog();
	}

	/** Scrive l'archivio multiplo in dest; "" se creato, altrimenti il motivo. */
	public static String creaArchivio(List<String> archivi, String dest) {
		// With fewer than two paths nothing is read.
		if (archivi.size() < 2) return "Scegliere almeno due archivi.";
		// Field 3 of every file's A record must equal the model type of the selected modello
		// followed by the year.
		String codice = SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO, a = null;
		StringBuilder dich = new StringBuilder();
		// Running totals of Z record fields 3 to 10, one slot per field.
		long[] ctr = new long[8];
		RecordParser z = null;
		try {
			for (String f : archivi) {
				String s = new String(Files.readAllBytes(Path.of(f)), StandardCharsets.ISO_8859_1);
				// Records are 1900 characters long. For example, a 9500-character file gives n =
				// 5, with the A record at 0, the Z record at 7600 and declarations from 1900 to
				// 7600.
				int n = s.length() / 1900;
				// At least three records are required and at most one extra trailing character is
				// accepted. The first file that fails stops the whole merge before anything is
				// written.
				if (s.length() % 1900 > 1 || n < 3 || s.charAt(0) != 'A' || s.charAt((n - 1) * 1900) != 'Z'
						|| !new RecordParser(s).prendiValore(3).equals(codice))
					return "Il file" + DialogBox.hilight(f) + "non e' un archivio telematico " + codice + ".";
				if (a == null) a = s.substring(0, 1900);
				dich.append(s, 1900, (n - 1) * 1900);
				z = new RecordParser(s.substring((n - 1) * 1900));
				// Each counter is read as a number and cast to long, which drops any fraction.
				for (int k = 0; k < ctr.length; k++) ctr[k] += (long) Util.valoreDouble(z.prendiValore(k + 3).trim());
			}
			// Only the Z record of the last file is kept, with its counter fields overwritten by
			// the totals.
			for (int k = 0; k < ctr.length; k++) z.impostaValore(Util.formNum(9, ctr[k]), k + 3);
			// Creates the archive folder if missing; the archive is then written in one call, in
			// ISO-8859-1 as the inputs were read, ending with CR LF.
			new File(dest).getParentFile().mkdirs();
			Files.write(Path.of(dest), (a + dich + z + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
		} catch (IOException e) {
			return "Impossibile creare l'archivio" + DialogBox.hilight(dest) + e.getMessage();
		}
		return "";
	}
}
