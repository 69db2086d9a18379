package talvalix.V9TJUNI0.unicoPf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;

/**
 * Stand-in for the tax agency's "File Internet" component (checking and authentication of the
 * telematic files) that the UNICO PF program loads by name. The file check runs this suite's own
 * checker (zallavo.IDTE.main.M + supply code, MUNI10 for UNICO PF): OK with the file of accepted
 * declarations (.dcm), or KO with the diagnostics (.dgn). PIN, office key and bank codes are only
 * checked for their form; the "authenticated" file is a plain copy (name + ".ccf"): nothing is
 * signed and nothing is sent. The sending address is the system property fileinternet.url.
 */
public class NewAutenticaFileJws implements ColloquioPreparaFileJws {
	private String jwsPath = "", controllato;

	public void setJwsPath(String path) {jwsPath = path;}
	public void init() {}
	public String getURL() {return System.getProperty("fileinternet.url", "http://localhost/");}

	public String controllaCodPin(String pin) {
		return pin != null && pin.matches("[A-Za-z0-9]{10}") ? "OK" : "Il PIN code deve essere di 10 caratteri alfanumerici.";
	}
	public String controllaCodPin(String pin, String chiaveUfficio) {
		return chiaveUfficio == null || chiaveUfficio.trim().length() == 0 ? "Inserire la chiave ufficio." : controllaCodPin(pin);
	}
	/** Argomenti nell'ordine dei chiamanti: ABI, CAB, conto, CIN; senza alfanumerico il conto e' di sole cifre. */
	public String controllaCodBanca(String abi, String cab, String conto, String cin, boolean alfanumerico) {
		if (!abi.matches("\\d{5}") || !cab.matches("\\d{5}")) return "ABI e CAB devono essere di 5 cifre.";
		if (!conto.matches(alfanumerico ? "[A-Za-z0-9]{1,12}" : "\\d{1,12}")) return "Numero di conto non valido.";
		return cin.matches("[A-Za-z]") ? "OK" : "Il CIN deve essere una lettera.";
	}
	/** Argomenti nell'ordine dei chiamanti: PIN, contribuente, utente, file, ABI, CAB, conto, CIN, tipo documento. */
	public String controllaCreaCCF(String pin, String cfContribuente, String cfUtente, String file, String abi, String cab,
			String conto, String cin, String tipoDoc, boolean alfanumerico) {
		String esito = controllaCodPin(pin);
		if (esito.equals("OK") && abi != null && abi.length() > 0) esito = controllaCodBanca(abi, cab, conto, cin, alfanumerico);
		if (!esito.equals("OK")) return "File " + file + ": " + esito;
		if (!new File(file).isFile()) return "Il file: " + file + " non esiste!";
		try {
			Files.copy(new File(file).toPath(), new File(file + ".ccf").toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (Exception e) {
			return "File " + file + ": copia non riuscita (" + e.getMessage() + ")";
		}
		return "File " + file + " (" + tipoDoc + ") pronto per l'invio: " + file + ".ccf";
	}
	public boolean isPresente(Vector<String> nomiFile) {
		for (String n : nomiFile) if (new File(n + ".ccf").exists()) return true;
		return false;
	}
	public boolean isControlliInstalled(String modello) {
		try {
			return MainGen.class.isAssignableFrom(Class.forName("zallavo.IDTE.main.M" + modello));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}
	/** Argomenti nell'ordine dei chiamanti: codice della fornitura (es. UNI10), file. */
	public String controllaFileTelematico(String modello, String file) {
		controllato = file;
		String dgn = Util.cambiaEstensione(file, "ctr.dgn"), dcm = Util.cambiaEstensione(file, "ctr.dcm");
		try {
			MainGen m = (MainGen) Class.forName("zallavo.IDTE.main.M" + modello).getConstructor().newInstance();
			m.elaboraFile(new String[] {file, dgn, dcm});
			if (m.getEsito() < 14 && new File(dcm).isFile()) return "OK" + dcm;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "KO" + dgn;
	}
	public boolean deleteFileTempControlloAllegati() {
		if (controllato != null)
			for (String ext : new String[] {"ctr.dgn", "ctr.dcm", "ctr.wri"}) new File(Util.cambiaEstensione(controllato, ext)).delete();
		return true;
	}
}
