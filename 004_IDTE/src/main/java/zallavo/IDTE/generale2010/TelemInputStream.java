package zallavo.IDTE.generale2010;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Lettura di un file telematico a record: ogni read riempie il buffer finche' il file lo consente.
 */
public class TelemInputStream implements java.io.Closeable {
	private FileInputStream in;

	public TelemInputStream(FileInputStream in) {
		this.in = in;
	}

	/** Numero di byte letti: b.length per un record intero, meno alla fine del file, -1 a file finito. */
	public int read(byte[] b) throws IOException {
		int letti = 0;
		while (letti < b.length) {
			int n = in.read(b, letti, b.length - letti);
			if (n < 0)
				return letti == 0 ? -1 : letti;
			letti += n;
		}
		return letti;
	}

	public void close() throws IOException {
		in.close();
	}
}
