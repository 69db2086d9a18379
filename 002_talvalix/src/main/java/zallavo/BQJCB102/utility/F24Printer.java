/*
 * Renders every payment of a FileF24 as an A4 PDF using the com.lowagie PDF library. creaFilePdf
 * opens the target file and hands the stream to makePdf. makePdf starts a new page for each
 * payment after the first and calls pagamento. pagamento reads fixed-width fields of the payment's
 * M record through c() and lays them out as tables. It then passes each V record to sezione, which
 * reads the numbered row and column fields of four sections, formats amounts from cents, appends a
 * totals row and draws the table through tabella.
 */
package zallavo.BQJCB102.utility;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;
import talvalix.BQJAA000.utility.Stringhe;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.PagamentoF24;

/**
 * Stampa PDF dei modelli F24 di un flusso: una pagina per pagamento, con i dati del record M
 * (contribuente, scadenza, saldo) e le righe e i totali delle sezioni dei suoi record V, nella
 * disposizione del modello cartaceo (senza la grafica ufficiale).
 */
public class F24Printer {
	private static final Font TITOLO = new Font(Font.HELVETICA, 12, Font.BOLD);
	private static final Font INTESTAZIONE = new Font(Font.HELVETICA, 7, Font.BOLD);
	private static final Font TESTO = new Font(Font.COURIER, 8);
	private static final Color SFONDO = new Color(230, 230, 245);
	/**
	 * Held for the printer's lifetime; each makePdf call reads its payment list again, so later
	 * changes to the flow show up in the next PDF.
	 */
	private final FileF24 f24;

	public F24Printer(FileF24 f24) {this.f24 = f24;}

	/** Scrive il PDF nel file indicato (le cartelle mancanti sono create). */
	public void creaFilePdf(String nomeFile, int tipo, boolean sovrascrivi) throws Exception {
		File f = new File(nomeFile);
		// The existence check is skipped when sovrascrivi is true, and FileOutputStream then
		// truncates any existing file.
		if (!sovrascrivi && f.exists()) throw new IOException("Il file " + nomeFile + " esiste già");
		// getParentFile is null for a bare file name, so directories are created only when the
		// path has a directory part.
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		try (OutputStream os = new FileOutputStream(f)) {makePdf(os, tipo);}
	}

	/** Scrive il PDF sullo stream; tipo non cambia la stampa. */
	public void makePdf(OutputStream os, int tipo) throws Exception {
		Document doc = new Document(PageSize.A4, 28, 28, 28, 28);
		// The writer must be bound to the document before open(), or nothing reaches the stream.
		PdfWriter.getInstance(doc, os);
		doc.open();
		// With no payments the document still gets one paragraph, so the PDF always has a page
		// with content.
		if (f24.getPagamenti().isEmpty()) doc.add(new Paragraph("Nessun pagamento.", TESTO));
		for (int p = 0; p < f24.getPagamenti().size(); p++) {
			// A page break goes before every payment except the first, so each payment starts on a
			// fresh page even when the previous one ran over.
			if (p > 0) doc.newPage();
			pagamento(doc, f24.getPagamenti().get(p));
		}
		// Closing the document finishes the PDF, but the stream itself belongs to the caller.
		doc.close();
	}

	private void pagamento(Document doc, PagamentoF24 pag) throws Exception {
		String m = pag.getRecM();
		doc.add(new Paragraph("MODELLO DI PAGAMENTO UNIFICATO F24", TITOLO));
		// The stored date uses dashes, e.g. "16-06-2010", which prints as "16/06/2010".
		doc.add(new Paragraph("Scadenza " + c(m, "MC", "DT_VERSAMENTO").replace('-', '/'), INTESTAZIONE));
		tabella(doc, "CONTRIBUENTE", new String[] {"Codice fiscale", "Cognome", "Nome", "Data nascita", "Sesso", "Comune di nascita", "Prov."},
			new String[][] {{c(m, "MC", "CONTR_CF"), c(m, "MC", "CONTR_COGN"), c(m, "MC", "CONTR_NOME"), data(c(m, "MC", "CONTR_DT_NASC")),
				c(m, "MC", "CONTR_SESSO"), c(m, "MC", "CONTR_COM_NASC"), c(m, "MC", "CONTR_PROV_NASC")}}, new float[] {16, 18, 14, 9, 4, 18, 5});
		tabella(doc, "DOMICILIO FISCALE", new String[] {"Comune", "Prov.", "Via e numero civico"},
			new String[][] {{c(m, "MC", "CONTR_COM_RESID"), c(m, "MC", "CONTR_PROV_RESID"), c(m, "MC", "CONTR_INDIR_RESID")}}, new float[] {30, 6, 50});
		// c() trims the field, so a coobbligato made only of spaces gets no table at all.
		if (c(m, "MC", "VERS_CF").length() > 0)
			tabella(doc, "CODICE FISCALE DEL COOBBLIGATO", new String[] {"Codice fiscale", "Codice identificativo"},
				new String[][] {{c(m, "MC", "VERS_CF"), c(m, "MC", "VERS_TIPO")}}, new float[] {30, 20});
		// Each V record can add up to four section tables, and sezione leaves out any section that
		// has no filled rows.
		for (String v : pag.getRecV()) {
			sezione(doc, v, "ERARIO", "E", 6, new String[] {"Codice tributo", "Rateazione/mese rif.", "Anno di riferimento", "Codice ufficio", "Codice atto", "Importi a debito versati", "Importi a credito compensati"});
			sezione(doc, v, "INPS", "I", 4, new String[] {"Codice sede", "Causale contributo", "Matricola INPS/codice INPS", "Periodo da mm/aaaa", "Periodo a mm/aaaa", "Importi a debito versati", "Importi a credito compensati"});
			sezione(doc, v, "REGIONI", "R", 4, new String[] {"Codice regione", "Codice tributo", "Rateazione/mese rif.", "Anno di riferimento", "Importi a debito versati", "Importi a credito compensati"});
			sezione(doc, v, "ICI ED ALTRI TRIBUTI LOCALI", "L", 4, new String[] {"Codice ente/comune", "Ravv.", "Immob. variati", "Acc.", "Saldo", "Numero immobili", "Detrazione ICI abitazione principale", "Codice tributo", "Rateazione/mese rif.", "Anno di riferimento", "Importi a debito versati", "Importi a credito compensati"});
		}
		// The final balance is printed as stored, without the cents formatting that euro()
		// applies.
		Paragraph saldo = new Paragraph("SALDO FINALE  EURO  " + c(m, "MC", "DISPLAY_SALDO_TOT"), TITOLO);
		saldo.setAlignment(Element.ALIGN_RIGHT);
		doc.add(saldo);
	}

	/** Sezione del record V: le righe compilate (ultime due colonne gli importi) e i totali. */
	private void sezione(Document doc, String v, String titolo, String s, int righe, String[] colonne) throws Exception {
		int n = colonne.length;
		java.util.List<String[]> valori = new java.util.ArrayList<String[]>();
		// Field names are 1-based and built as section, row and column, e.g. "E_R2_C6" for the
		// debit amount in row 2 of ERARIO.
		for (int r = 1; r <= righe; r++) {
			String[] riga = new String[n];
			boolean compilata = false;
			for (int k = 1; k <= n; k++) {
				String val = c(v, "V3", s + "_R" + r + "_C" + k);
				// The last two columns are always debit and credit amounts, and in section L
				// column 7 is the deduction. All of these go through euro(), so a zero or
				// non-numeric value becomes blank.
				boolean importo = k >= n - 1 || (s.equals("L") && k == 7);
				if (importo) val = euro(val);
				else if (val.matches("0+")) val = "";
				// Section L columns 2–5 are check boxes: only "1" prints as "X".
				if (s.equals("L") && k >= 2 && k <= 5) val = val.equals("1") ? "X" : "";
				// INPS periods in mmyyyy form are split, e.g. "012010" becomes "01/2010".
				if (s.equals("I") && (k == 4 || k == 5) && val.length() == 6) val = val.equals("000000") ? "" : val.substring(0, 2) + "/" + val.substring(2);
				// A row counts as filled only when its first column or one of its amounts is
				// non-blank; rows with other fields alone are dropped.
				if (val.length() > 0 && (k == 1 || importo)) compilata = true;
				riga[k - 1] = val;
			}
			if (compilata) valori.add(riga);
		}
		// A section with no filled rows produces no table and no totals.
		if (valori.isEmpty()) return;
		String[] totale = new String[n];
		java.util.Arrays.fill(totale, "");
		// The balance goes in the third-to-last column, next to the debit and credit totals. A
		// sign field equal to "N" prefixes a minus, and unlike euro() a zero balance is still
		// formatted rather than blanked.
		totale[n - 3] = "TOTALE  " + (c(v, "V3", s + "_SG_SA").equals("N") ? "-" : "") + Stringhe.formattaEuro(c(v, "V3", s + "_TO_SA"));
		totale[n - 2] = euro(c(v, "V3", s + "_TO_DE"));
		totale[n - 1] = euro(c(v, "V3", s + "_TO_CR"));
		valori.add(totale);
		float[] larghezze = new float[n];
		// Every column gets the same relative width, so the twelve columns of section L are
		// narrower than the six of section R.
		java.util.Arrays.fill(larghezze, 10);
		tabella(doc, "SEZIONE " + titolo, colonne, valori.toArray(new String[0][]), larghezze);
	}

	private void tabella(Document doc, String titolo, String[] colonne, String[][] righe, float[] larghezze) throws Exception {
		// The column count comes from the widths array, so colonne and every row must have that
		// many entries to fill whole rows.
		PdfPTable t = new PdfPTable(larghezze);
		t.setWidthPercentage(100);
		t.setSpacingBefore(6);
		PdfPCell cella = new PdfPCell(new Phrase(titolo, INTESTAZIONE));
		// The title cell spans all columns and takes the first row on its own.
		cella.setColspan(colonne.length);
		cella.setBackgroundColor(SFONDO);
		t.addCell(cella);
		for (String col : colonne) t.addCell(new PdfPCell(new Phrase(col, INTESTAZIONE)));
		for (String[] riga : righe)
			for (String val : riga) {
				PdfPCell x = new PdfPCell(new Phrase(val, TESTO));
				// Values that look like formatted amounts, e.g. "1.234,56" or "-20,00", and the
				// total label are right-aligned; everything else stays left-aligned.
				if (val.matches("[-0-9.]*,[0-9]{2}|TOTALE.*")) x.setHorizontalAlignment(Element.ALIGN_RIGHT);
				t.addCell(x);
			}
		doc.add(t);
	}

	/** Contenuto del campo del record, senza spazi ai lati. */
	private static String c(String rec, String layout, String campo) {
		// The position and length come from the record layout. An unknown field, or a record too
		// short to contain it, yields "" instead of an exception.
		StrField f = StruttureF24.getStrField(layout, campo);
		return f == null || rec.length() < f.getInizio() + f.getLunghezza() ? "" : rec.substring(f.getInizio(), f.getInizio() + f.getLunghezza()).trim();
	}
	private static String euro(String centesimi) {
		// Any value that is non-numeric or all zeros, e.g. "000000000000000", prints as blank, so
		// empty amounts vanish from the tables.
		return Stringhe.isNumeric(centesimi) && Long.parseLong(centesimi) != 0 ? Stringhe.formattaEuro(centesimi) : "";
	}
	private static String data(String ggmmaaaa) {
		// Only 8-character ddmmyyyy values are reformatted, e.g. "01011970" to "01/01/1970";
		// anything else, including "", is returned unchanged.
		return ggmmaaaa.length() == 8 ? ggmmaaaa.substring(0, 2) + "/" + ggmmaaaa.substring(2, 4) + "/" + ggmmaaaa.substring(4) : ggmmaaaa;
	}
}
