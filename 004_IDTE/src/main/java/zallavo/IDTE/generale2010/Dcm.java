package zallavo.IDTE.generale2010;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Il file delle dichiarazioni accettate (.dcm): il record A della fornitura, le dichiarazioni con
 * gravita' minore di 14 e il record Z ricostruito.
 */
public class Dcm {
	private String nomeDcm;
	private FileOutputStream fileDcm;
	private byte[] recordA;
	private String codiceErrore = "";

	public String getNomeDcm() {
		return nomeDcm;
	}

	public void setNomeDcm(String nomeDcm) {
		this.nomeDcm = nomeDcm;
	}

	public FileOutputStream getFileDcm() {
		return fileDcm;
	}

	public void setFileDcm(FileOutputStream fileDcm) {
		this.fileDcm = fileDcm;
	}

	/** Ricorda il record A della fornitura e lo scrive come primo record del .dcm. */
	public void riempiMemoRec(byte[] recA) throws IOException {
		recordA = recA.clone();
		fileDcm.write(recordA);
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public void setCodiceErrore(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}

	/**
	 * Rilegge il .dcm chiuso: record interi di 1900 byte chiusi da CR LF, il record A scritto
	 * all'inizio, un record Z in fondo che conta tanti record B quanti ce ne sono. Altrimenti il
	 * codice errore diventa 1008.
	 */
	public void verificaDcm() throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(nomeDcm, "r")) {
			long n = f.length() / 1900;
			byte[] rec = new byte[1900];
			int recB = 0;
			boolean corretto = f.length() % 1900 == 0 && n >= 2;
			for (long i = 0; corretto && i < n; i++) {
				f.readFully(rec);
				char tipo = (char) rec[0];
				corretto = rec[1898] == '\r' && rec[1899] == '\n'
						&& (i == 0 ? java.util.Arrays.equals(rec, recordA) : (tipo == 'Z') == (i == n - 1));
				if (tipo == 'B')
					recB++;
				if (corretto && i == n - 1)
					corretto = Util.valoreInt(new String(rec, 15, 9)) == recB;
			}
			if (!corretto)
				codiceErrore = "1008";
		}
	}
}
