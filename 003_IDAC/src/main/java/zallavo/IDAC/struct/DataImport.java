package zallavo.IDAC.struct;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import zallavo.IDAC.gui.MainWin;
import zallavo.IDTE.generale2010.DataImporter;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Dichiarazione;
import zallavo.IDTE.generale2010.Modello;
import zallavo.IDTE.generale2010.TelemInputStream;
import zallavo.IDTE.resources.RecordParser;

/**
 * Importazione di un archivio telematico (record di 1900 byte: A, una dichiarazione B con i suoi
 * record di dettaglio, Z) in un modello. preload legge il record A e verifica il codice fornitura
 * e che l'archivio contenga una sola dichiarazione; load carica i record con gli agganci della
 * sottoclasse, raccoglie i diagnostici (Diagnostici.dataImporter) nel registro e, per una nuova
 * dichiarazione, la passa al controller; per una dichiarazione aperta vi aggiunge i dati importati.
 */
public abstract class DataImport implements DataImporter {
	public static boolean cancelled = false;
	public String codFornitura = "";
	public Modello modello;
	public boolean[] hasRecordStudi = new boolean[3];
	protected String fileName;
	protected boolean writeLog;
	protected JTextArea logArea;
	protected JProgressBar progress;
	private int diagnostici;

	public DataImport(String fileName, Modello modello) {this(fileName, modello, true);}
	public DataImport(String fileName, Modello modello, boolean writeLog) {
		this.fileName = fileName;
		this.modello = modello;
		this.writeLog = writeLog;
	}
	/** "" se l'archivio si puo' importare, altrimenti il motivo. */
	public String preload(boolean isNewDich) {
		cancelled = false;
		String illeggibile = "Impossibile interpretare il contenuto dell'archivio '" + fileName + "'.\n La funzione non può essere utilizzata per l'archivio selezionato";
		long l = new File(fileName).length();
		if (l < 1900 || l % 1900 > 1) return illeggibile;
		int dich = 0;
		try (TelemInputStream in = new TelemInputStream(new FileInputStream(fileName))) {
			byte[] b = new byte[1900];
			for (int n = 0; in.read(b) == 1900; n++) {
				if (n == 0) {
					if (b[0] != 'A') return illeggibile;
					codFornitura = new RecordParser(new String(b, StandardCharsets.ISO_8859_1)).prendiValore(3).trim();
				} else if (b[0] == 'B') dich++;
			}
		} catch (IOException e) {
			return illeggibile;
		}
		if (!acceptFornitura(isNewDich)) return illeggibile;
		if (dich != 1) return "L'archivio '" + fileName + "' contiene " + dich + " dichiarazioni: se ne puo' importare una sola";
		log("Archivio " + fileName + " (fornitura " + codFornitura + ")");
		return "";
	}
	/** "" a importazione conclusa o annullata (cancelled), altrimenti il messaggio che la interrompe. */
	public String load(boolean isNewDich) {
		DataImporter prec = Diagnostici.dataImporter;
		Diagnostici.dataImporter = this;
		try {
			modello.setDichiarazione(new Dichiarazione());
			try (TelemInputStream in = new TelemInputStream(new FileInputStream(fileName))) {
				byte[] b = new byte[1900];
				for (int n = 1; !cancelled && in.read(b) == 1900 && b[0] != 'Z'; n++) {
					String r = new String(b, StandardCharsets.ISO_8859_1);
					if (b[0] == 'B') {
						modello.setRecordB(new RecordParser(r));
						modello.riempiRecordB();
					} else if (b[0] != 'A' && acceptRecord(r.charAt(0))) {
						int d = diagnostici;
						String msg = importRecord(r, 0, n);
						if (msg.length() > 0) {
							if (d == diagnostici) return msg;
							log(msg);
						}
					}
					if (progress != null) progress.setValue(n);
				}
			}
			if (cancelled) return "";
			dichMapping();
			updateCodComuneCatast();
			if (isNewDich) {
				App.getController().setRecordB(modello.getRecordB());
				App.getController().setDichiarazione(modello.getDichiarazione());
				App.getController().changeModello(0, true);
			} else addImportedData();
			codFornitura = getResRecB();
			log("Importazione conclusa" + (diagnostici > 0 ? " con " + diagnostici + " segnalazioni" : ""));
			return "";
		} catch (IOException e) {
			return "Impossibile leggere l'archivio '" + fileName + "'";
		} finally {
			Diagnostici.dataImporter = prec;
		}
	}
	public void diagnostico(int gravita, String cf, String codErr, String campo, String valore1, String valore2) {
		diagnostici++;
		log("Errore " + codErr + " (gravita' " + gravita + ") " + campo + " " + valore1 + (valore2.length() > 0 ? " (" + valore2 + ")" : ""));
	}
	private void log(String riga) {
		if (writeLog && logArea != null) logArea.append(riga + "\n");
	}
	public String getCodFornitura() {return codFornitura;}
	/** La dichiarazione importata si salva, senza chiederne il nome, con il codice fiscale del dichiarante. */
	public String getDichFileName() {return App.ABSOLUTE_PATH + modello.BS(2).trim() + MainWin.ESTENSIONE;}
	public void setLogArea(JTextArea a) {logArea = a;}
	public void setProgressDisplay(JProgressBar p) {progress = p;}
	public void initializeImportedTrees() {}
	/** Di base, l'archivio del modello in uso (ad esempio UNI10). */
	protected boolean acceptFornitura(boolean isNewDich) {
		return codFornitura.equals(SpecificheTracciato.TIPO_MODELLO[Controller.selectedModello] + SpecificheTracciato.ANNO);
	}
	/** Di base, i record di dettaglio del tracciato del modello. */
	protected boolean acceptRecord(char tipoRec) {
		return tipoRec != 'B' && new String(SpecificheTracciato.TIPI_RECORD[Controller.selectedModello]).indexOf(tipoRec) >= 0;
	}
	protected void addImportedData() {}
	protected void dichMapping() {}
	protected abstract String getResRecB();
	/** Carica un record di dettaglio: "" o il messaggio; con un diagnostico il record e' scartato, senza l'importazione si ferma. */
	protected abstract String importRecord(String record, int rc, int contatoreRecord);
	protected abstract void updateCodComuneCatast();
}
