package talvalix.V9TJU000.utility;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

/**
 * Sigillo di un file telematico. Il codice di controllo e' il CRC32, in 8 cifre esadecimali
 * maiuscole, dell'intero file con gli 8 byte dalla posizione 1712 del primo record presi come
 * spazi, come per il file F24; si scrive in quegli 8 byte. Il byte seguente (1720) vale '1' per
 * un file del servizio internet, '0' altrimenti.
 */
public class HashCodeManagerAltri2 {
	public static final int POS_HASH = 1712;
	private String nomeFile;

	public HashCodeManagerAltri2(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/** Imposta il flag internet e sigilla il file. */
	public HashCodeManagerAltri2(String nomeFile, boolean internet, int sistema) throws IOException {
		this(nomeFile);
		setFlagInternet(internet);
		try (RandomAccessFile f = new RandomAccessFile(nomeFile, "rw")) {
			f.seek(POS_HASH);
			f.write(calcolaCodice().getBytes());
		}
	}

	public void setFlagInternet(boolean internet) throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(nomeFile, "rw")) {
			f.seek(POS_HASH + 8);
			f.write(internet ? '1' : '0');
		}
	}

	/** Il codice di controllo del file com'e' ora. */
	public String calcolaCodice() throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(nomeFile, "r")) {
			byte[] dati = new byte[(int) f.length()];
			f.readFully(dati);
			for (int i = POS_HASH; i < POS_HASH + 8 && i < dati.length; i++)
				dati[i] = ' ';
			CRC32 crc = new CRC32();
			crc.update(dati);
			String hex = "00000000" + Long.toHexString(crc.getValue()).toUpperCase();
			return hex.substring(hex.length() - 8);
		}
	}

}
