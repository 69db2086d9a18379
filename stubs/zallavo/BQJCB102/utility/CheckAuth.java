package zallavo.BQJCB102.utility;

import java.io.File;
import java.nio.file.Files;

import talvalix.BQJBP100.areadati.FlussoF24;

/**
 * STAND-IN. L'autenticazione dei file telematici e' un servizio esterno dell'Agenzia delle
 * Entrate e non fa parte di questo progetto. Questa classe ne prende il posto: controlla soltanto
 * che il file sia un flusso F24 ben formato (record di 1898 caratteri piu' CR LF, sequenza A, M,
 * V..., Z) e risponde di conseguenza. Non firma e non modifica nulla.
 */
public class CheckAuth {
	public static boolean makeAutentica(String nomeFile, boolean conMessaggi) {
		try {
			byte[] b = Files.readAllBytes(new File(nomeFile).toPath());
			if (b.length == 0 || b.length % 1900 != 0) return false;
			for (int i = 1898; i < b.length; i += 1900) if (b[i] != '\r' || b[i + 1] != '\n') return false;
			new FlussoF24().apri(nomeFile);
			return true;
		} catch (Exception e) {
			if (conMessaggi) System.out.println("CheckAuth (stand-in): " + e.getMessage());
			return false;
		}
	}
}
