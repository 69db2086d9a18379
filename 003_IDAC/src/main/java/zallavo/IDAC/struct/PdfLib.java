/*
 * Builds a PDF in memory and writes it to fileOut only when it is closed. The first constructor
 * starts a blank A4 document, which is filled with addNewPage and printText(x, y, ...) and
 * finished with documentClose. The second constructor joins the template pages into one PDF that a
 * stamper overlays, filled with printText(pagina, ...) and finished with close.
 */
package zallavo.IDAC.struct;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;

import zallavo.IDAC.resources.LoadGenericResources;

/**
 * Scrittura di PDF: un documento nuovo (A4) o le pagine di modelli PDF su cui scrivere. Le
 * coordinate sono in punti dall'angolo in basso a sinistra. Il file si scrive alla chiusura; se non
 * si puo' scrivere l'errore e' "Unable to write PDF file.".
 */
public class PdfLib {
	private Document doc;
	private PdfWriter writer;
	private PdfStamper stamper;
	private final BaseFont font;
	private final String fileOut;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public PdfLib(String fileOut) throws Exception {
		this.fileOut = fileOut;
		// Standard Helvetica with WinAnsi encoding, not embedded, shared by both modes.
		font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		doc = new Document(PageSize.A4);
		writer = PdfWriter.getInstance(doc, buffer);
	}
	/** I modelli sono file o risorse distribuite (LoadGenericResources). */
	public PdfLib(Vector<String> modelli, String fileOut) throws Exception {
		this.fileOut = fileOut;
		font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
		ByteArrayOutputStream unione = new ByteArrayOutputStream();
		Document d = new Document();
		PdfCopy copia = new PdfCopy(d, unione);
		d.open();
		for (String m : modelli) {
			PdfReader r;
			try {
				// LoadGenericResources only signals a missing template through
				// FileNotFoundException, which is turned into a message naming it.
				r = new PdfReader(new LoadGenericResources().load(m));
			} catch (FileNotFoundException e) {
				throw new Exception("Modello di stampa non trovato: " + m);
			}
			// PdfReader pages are 1-based; the pages are appended in the order of modelli.
			for (int p = 1; p <= r.getNumberOfPages(); p++) copia.addPage(copia.getImportedPage(r, p));
		}
		d.close();
		// Stamper page numbers count across all templates in order. For example, with templates of
		// 2 and 3 pages, page 3 is the first page of the second template.
		stamper = new PdfStamper(new PdfReader(unione.toByteArray()), buffer);
	}
	/**
	 * Called only after the document or stamper is closed, so the buffer holds the complete PDF;
	 * any write failure becomes the generic message.
	 */
	private void scriviFile() throws Exception {
		try (FileOutputStream out = new FileOutputStream(fileOut)) {
			buffer.writeTo(out);
		} catch (IOException e) {
			throw new Exception("Unable to write PDF file.");
		}
	}
	public void addNewPage() {
		// The first call opens the document, which also starts its first page; later calls start a
		// new page.
		if (!doc.isOpen()) doc.open();
		else doc.newPage();
		writer.getDirectContent().setLiteral("");
	}
	private void scrivi(PdfContentByte cb, float x, float y, String testo, int dimensione) {
		cb.beginText();
		cb.setFontAndSize(font, dimensione);
		// x and y set the baseline origin in points.
		cb.setTextMatrix(x, y);
		cb.showText(testo);
		cb.endText();
	}
	public void printText(float x, float y, String testo, int dimensione) {scrivi(writer.getDirectContent(), x, y, testo, dimensione);}
	public void printText(int pagina, float x, float y, String testo, int dimensione) {scrivi(stamper.getOverContent(pagina), x, y, testo, dimensione);}
	public void documentClose() throws Exception {
		doc.close();
		scriviFile();
	}
	public void close() throws Exception {
		stamper.close();
		scriviFile();
	}
}
