/*
 * Lists the .upf archives in App.ARC_DIR that hold more than one declaration and prints a PDF
 * report for the one picked. The constructor scans each file with dichiarazioni and keeps only
 * those with two or more B records. The selected row maps to its file by position, because archivi
 * and the list names are filled in the same order. On confirm, stampa writes the PDF, then its
 * path is stored in fileName and opened; showAndGetFileName returns it.
 */
package zallavo.IDAC.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.PdfLib;
import zallavo.IDTE.resources.RecordParser;

/**
 * Report degli archivi multipli: si sceglie uno degli archivi di App.ARC_DIR con piu' dichiarazioni
 * e se ne stampa in dir (relativa alla cartella di installazione) l'elenco delle dichiarazioni.
 */
public class RepArchiviDialog extends BasicDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Kept in step with the list's names, so list index i is archivi.get(i).
	 */
	private final Vector<File> archivi = new Vector<File>();
	private final JList<String> lista = new JList<String>();
	private final String dir;
	private String fileName;

	public RepArchiviDialog(Frame owner, int tipo, String dir) {
		super(owner, "Report archivi multipli", true, false);
		this.dir = dir;
		// listFiles returns null when the folder is missing or unreadable, hence the null check
		// below.
		File[] f = new File(App.ARC_DIR).listFiles((d, n) -> n.toLowerCase().endsWith(".upf"));
		Vector<String> nomi = new Vector<String>();
		// An unreadable archive gets an empty vector from dichiarazioni, so it is skipped.
		if (f != null)
			for (File a : f)
				if (dichiarazioni(a).size() > 1) {
					archivi.add(a);
					nomi.add(a.getName());
				}
		lista.setListData(nomi);
		if (nomi.size() > 0) lista.setSelectedIndex(0);
		butMainOp.setText("Stampa");
		panCenter.setLayout(new BorderLayout(5, 5));
		panCenter.add(new JLabel("Archivi multipli in " + App.ARC_DIR), BorderLayout.NORTH);
		panCenter.add(new JScrollPane(lista), BorderLayout.CENTER);
		initialize();
		setSize(480, 320);
		center(this, owner);
	}
	/** Il PDF del report stampato; null se nessuno. */
	public String showAndGetFileName() {
		// With no qualifying archive the dialog is never shown and null is returned.
		if (archivi.isEmpty()) MainWin.showMsgDialog("Nessun archivio multiplo in" + DialogBox.hilight(App.ARC_DIR), "Attenzione");
		else setVisible(true);
		return fileName;
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == butMainOp && lista.getSelectedIndex() >= 0) {
			File a = archivi.get(lista.getSelectedIndex());
			// Only the last extension is dropped: "a.b.upf" gives "Report_a.b.pdf".
			String out = App.ABSOLUTE_PATH + dir + "Report_" + a.getName().replaceFirst("\\.[^.]*$", "") + ".pdf";
			try {
				stampa(a, out);
			} catch (Exception x) {
				MainWin.showMsgDialog("Impossibile scrivere il report" + DialogBox.hilight(out), "Attenzione", 1);
				// On a write failure the dialog stays open and fileName keeps its previous value.
				return;
			}
			fileName = out;
			App.getWindow().executeCommand(out);
		}
		closeDialog();
	}

	/** Il record B e il numero di record di ogni dichiarazione dell'archivio. */
	static Vector<Object[]> dichiarazioni(File archivio) {
		Vector<Object[]> v = new Vector<Object[]>();
		try {
			String s = new String(Files.readAllBytes(archivio.toPath()), StandardCharsets.ISO_8859_1);
			// Fixed 1900-char records, so 5700 chars give starts 0, 1900 and 3800, and a trailing
			// partial record is ignored. A B record opens a declaration with count 0; other non-A,
			// non-Z records add one to the last count.
			for (int i = 0; i + 1900 <= s.length(); i += 1900)
				if (s.charAt(i) == 'B') v.add(new Object[] {new RecordParser(s.substring(i, i + 1900)), 0});
				else if (s.charAt(i) != 'A' && s.charAt(i) != 'Z' && v.size() > 0) v.lastElement()[1] = (Integer) v.lastElement()[1] + 1;
		} catch (Exception e) {
			v.clear();
		}
		return v;
	}
	static void stampa(File archivio, String out) throws Exception {
		// The first record is the archive header; a file shorter than 1900 bytes throws here.
		RecordParser a = new RecordParser(new String(Files.readAllBytes(archivio.toPath()), 0, 1900, StandardCharsets.ISO_8859_1));
		Vector<Object[]> d = dichiarazioni(archivio);
		new File(out).getParentFile().mkdirs();
		PdfLib pdf = new PdfLib(out);
		int y = 0, record = 0;
		for (int i = 0; i < d.size(); i++) {
			// y starts at 0 to force the first page; rows go down 16 from 725, so 42 fit before y
			// drops below 60.
			if (y < 60) {
				pdf.addNewPage();
				pdf.printText(50, 790, "Report archivio multiplo " + archivio.getName(), 14);
				pdf.printText(50, 770, "Fornitura " + a.prendiValore(3) + " - tipo fornitore " + a.prendiValore(4) + " - codice fiscale fornitore "
						+ a.prendiValore(5).trim() + " - " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()), 9);
				pdf.printText(50, 745, "N.", 10);
				pdf.printText(90, 745, "Codice fiscale", 10);
				pdf.printText(260, 745, "Record di dettaglio", 10);
				y = 725;
			}
			pdf.printText(50, y, String.valueOf(i + 1), 10);
			pdf.printText(90, y, ((RecordParser) d.get(i)[0]).prendiValore(2).trim(), 10);
			pdf.printText(260, y, String.valueOf(d.get(i)[1]), 10);
			record += (Integer) d.get(i)[1];
			y -= 16;
		}
		pdf.printText(50, y - 10, "Dichiarazioni: " + d.size() + " - record di dettaglio: " + record, 10);
		pdf.documentClose();
	}
}
