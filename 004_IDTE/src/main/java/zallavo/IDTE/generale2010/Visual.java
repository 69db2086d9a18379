/*
 * Turns a diagnostics file into a readable report beside it. Each line is dispatched on its first
 * character and sliced at fixed offsets. Lines of other types are skipped, and type 1 lines are
 * counted.
 */
package zallavo.IDTE.generale2010;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Rende leggibile un file di diagnostici: dal .dgn scrive accanto il .wri, una riga per
 * diagnostico con gravita', codice fiscale, codice errore, campo, valore dichiarato e calcolato.
 */
public class Visual {

	public static void main(String[] args) throws MainException {
		// A missing argument throws here, outside the try, so it is not wrapped in MainException.
		String wri = Util.cambiaEstensione(args[0], "wri");
		// Both streams close on exit, even when an exception is thrown.
		try (BufferedReader dgn = new BufferedReader(
				new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.ISO_8859_1));
				PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(wri), StandardCharsets.ISO_8859_1))) {
			String riga;
			int diagnostici = 0;
			while ((riga = dgn.readLine()) != null) {
				// The slices below reach offset 115, so a shorter result throws
				// StringIndexOutOfBoundsException, which becomes MainException.
				riga = Util.formStr(200, riga, 'R');
				switch (riga.charAt(0)) {
				case 'H':
					// Characters 54 to 61 are split 2, 2 and 4 and joined with slashes.
					out.println(riga.substring(1, 54).trim() + " - elaborazione del " + riga.substring(54, 56) + "/"
							+ riga.substring(56, 58) + "/" + riga.substring(58, 62));
					if (riga.substring(62).trim().length() > 0)
						out.println("Spazio utente: " + riga.substring(62).trim());
					break;
				case '0':
					out.println("File controllato: " + riga.substring(17).trim());
					out.println();
					break;
				case '1':
					diagnostici++;
					// The optional parts at offsets 79 and 99 are appended only when they are not
					// blank.
					out.println("Gravita' " + riga.substring(17, 19) + "  C.F. " + riga.substring(1, 17) + "  Errore "
							+ riga.substring(19, 23) + "  Campo " + riga.substring(23, 39).trim() + "  Dichiarato "
							+ riga.substring(39, 59).trim() + "  Calcolato " + riga.substring(59, 79).trim()
							+ (riga.substring(79, 99).trim().length() > 0 ? "  " + riga.substring(79, 99).trim() : "")
							+ (riga.substring(99, 115).trim().length() > 0 ? "  Percipiente " + riga.substring(99, 115).trim() : ""));
					break;
				case '2':
					out.println("---- fine dichiarazione " + riga.substring(1, 17).trim());
					break;
				case '9':
					out.println();
					// Four nine-digit counts; a non-numeric one throws NumberFormatException,
					// which also becomes MainException.
					out.println("Dichiarazioni lette: " + Integer.parseInt(riga.substring(1, 10)) + "  corrette: "
							+ Integer.parseInt(riga.substring(10, 19)) + "  con segnalazioni: "
							+ Integer.parseInt(riga.substring(19, 28)) + "  scartate: " + Integer.parseInt(riga.substring(28, 37)));
					break;
				}
			}
			// Printed even when no type 9 line was read.
			out.println("Diagnostici: " + diagnostici);
		} catch (IOException | RuntimeException e) {
			throw new MainException("Decodifica di " + args[0] + " non riuscita: " + e);
		}
		System.out.println("Diagnostici decodificati in " + wri);
	}
}
