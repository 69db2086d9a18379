package zallavo.IDAC.struct;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import zallavo.IDTE.generale2010.Modello;

/**
 * Importazione di un archivio telematico in un modello: le fasi preload/load e gli agganci della
 * sottoclasse. La lettura dell'archivio non e' ancora scritta.
 */
public abstract class DataImport {
	public static boolean cancelled = false;
	public String codFornitura = "";
	public Modello modello;
	public boolean[] hasRecordStudi = new boolean[3];
	protected String fileName;
	protected boolean writeLog;
	protected JTextArea logArea;
	protected JProgressBar progress;

	public DataImport(String fileName, Modello modello) {this(fileName, modello, true);}
	public DataImport(String fileName, Modello modello, boolean writeLog) {
		this.fileName = fileName;
		this.modello = modello;
		this.writeLog = writeLog;
	}
	public String preload(boolean isNewDich) {throw new UnsupportedOperationException("Importazione non ancora disponibile");}
	public String load(boolean isNewDich) {throw new UnsupportedOperationException("Importazione non ancora disponibile");}
	public String getCodFornitura() {return codFornitura;}
	public String getDichFileName() {return null;}
	public void setLogArea(JTextArea a) {logArea = a;}
	public void setProgressDisplay(JProgressBar p) {progress = p;}
	public void initializeImportedTrees() {}
	protected boolean acceptFornitura(boolean isNewDich) {return false;}
	protected boolean acceptRecord(char tipoRec) {return false;}
	protected void addImportedData() {}
	protected void dichMapping() {}
}
