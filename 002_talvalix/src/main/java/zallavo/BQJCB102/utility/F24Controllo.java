/*
 * Checks INPS and local-authority F24 rows against the reference tables and collects every problem
 * instead of stopping at the first. Each public check reports success only if it added nothing to
 * the vector, so one vector can gather errors across many rows.
 */
package zallavo.BQJCB102.utility;

import java.io.IOException;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.utility.Stringhe;
import zallavo.BQJCB102.config.ListaCausaliInps;
import zallavo.BQJCB102.config.ListaComuni;
import zallavo.BQJCB102.config.ListaSediInps;
import zallavo.BQJCB102.config.ListaTributiEntiLocali;
import zallavo.BQJCB102.strutture.RigaEnti;
import zallavo.BQJCB102.strutture.RigaInps;
import zallavo.BQJCB102.strutture.StrCausaleInps;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.strutture.StrTributoEntiLoc;

/**
 * Controlli formali delle righe F24 sulle tabelle di riferimento. Ogni errore e' aggiunto a
 * errori come StrErroreF24 di tipo 'E'; una tabella non leggibile e' un CtrlSysException.
 */
public class F24Controllo {

	public static boolean isRigaInpsOK(String layout, RigaInps riga, String dtScad, Vector errori) {
		// Errors already in the vector don't count; only entries added by this call make the
		// result false.
		int n = errori.size();
		try {
			StrCausaleInps causale = ListaCausaliInps.getCausale(riga.getCausale());
			// No early return: sede, periods and amounts are still checked, so all errors show
			// together.
			if (causale == null) errore(errori, "Causale INPS '" + riga.getCausale().trim() + "' non valida.");
			if (ListaSediInps.getSede(riga.getCodSede()) == null) errore(errori, "Codice sede INPS '" + riga.getCodSede().trim() + "' non valido.");
			if (causale != null) {
				// An empty matricola format in the causal table means the causal takes no
				// matricola.
				boolean senzaMatricola = causale.getFormatMatr().length() == 0;
				if (senzaMatricola && riga.getMatricola().trim().length() > 0)
					errore(errori, "La causale " + causale.getCodice() + " non prevede la matricola.");
				// Otherwise the matricola must be non-blank, at most 17 characters, and match the
				// causal's regular expression.
				if (!senzaMatricola && !Stringhe.isMatrINPS(riga.getMatricola(), causale.getFormatMatr(), riga.getCausale(), riga.getDebito(), riga.getCredito(), riga.getRifDa(), riga.getCodSede()))
					errore(errori, "Matricola formalmente errata.");
			}
			periodo(errori, riga.getRifDa(), "da");
			periodo(errori, riga.getRifA(), "a");
			importi(errori, riga.getDebito(), riga.getCredito(), true, true);
		} catch (IOException e) {
			// A table that can't be read is raised as CtrlSysException, not added as a row error.
			throw new CtrlSysException(e.getMessage());
		}
		return errori.size() == n;
	}

	public static boolean isRigaEntiOK(String layout, RigaEnti riga, String dtScad, Vector errori) {
		int n = errori.size();
		try {
			if (ListaComuni.getComune(riga.getCodEnte()) == null) errore(errori, "Codice ente '" + riga.getCodEnte().trim() + "' non valido.");
			// A blank tributo skips the lookup, because getTributo would return its placeholder
			// ICI entry.
			StrTributoEntiLoc t = riga.getCodTributo().trim().length() == 0 ? null : ListaTributiEntiLocali.getTributo(riga.getCodTributo());
			if (t == null) {
				errore(errori, "Codice tributo '" + riga.getCodTributo().trim() + "' non valido.");
				// The remaining checks need the tributo entry, so the row fails here.
				return false;
			}
			String c = t.getCodTributo();
			if (t.getCodMacroTributo().equalsIgnoreCase("ICI") && !c.equals("3900") && !riga.isChkAcconto() && !riga.isChkSaldo())
				errore(errori, "Indicare acconto e/o saldo.");
			// The bracketed string is a membership test: codes 3900, 3906 and 3907 need no
			// property count. A blank count parses as zero.
			if (t.getCodMacroTributo().equalsIgnoreCase("ICI") && !"[3900][3906][3907]".contains("[" + c + "]") && Long.parseLong("0" + riga.getNumImmobili().trim()) == 0)
				errore(errori, "Indicare il numero degli immobili.");
			if (!t.getTipoTributo().equals("B") && Long.parseLong("0" + riga.getCreditoICI().trim()) > 0)
				errore(errori, "La detrazione non e' prevista per il tributo " + c + ".");
			String f = t.getFlagCompen();
			// flagCompen "2" forbids debit and "0" forbids credit; "1" or any other value allows
			// both.
			importi(errori, riga.getDebito(), riga.getCredito(), !f.equals("2"), !f.equals("0"));
		} catch (IOException e) {
			throw new CtrlSysException(e.getMessage());
		}
		return errori.size() == n;
	}

	/** Un solo importo, a debito o a credito, e solo dove il tributo lo ammette. */
	private static void importi(Vector errori, String debito, String credito, boolean debitoAmmesso, boolean creditoAmmesso) {
		// Prefixing "0" makes a blank field zero. For example, a blank debit and credit
		// "000000000001000" give d=0 and c=1000.
		long d = Long.parseLong("0" + debito.trim()), c = Long.parseLong("0" + credito.trim());
		// Both zero or both positive fail; the else-ifs add at most one error.
		if ((d > 0) == (c > 0)) errore(errori, "Indicare l'importo a debito o l'importo a credito.");
		else if (d > 0 && !debitoAmmesso) errore(errori, "Il tributo non ammette importi a debito.");
		else if (c > 0 && !creditoAmmesso) errore(errori, "Il tributo non ammette importi a credito.");
	}
	/** Periodo MMAAAA con mese 01-12 e anno presente. */
	private static void periodo(Vector errori, String mmaaaa, String quale) {
		// Blanks fail the pattern, and a year of 0000, as in "010000", is rejected even with a
		// valid month.
		if (!mmaaaa.matches("(0[1-9]|1[0-2])[0-9]{4}") || mmaaaa.endsWith("0000")) errore(errori, "Periodo " + quale + " non valido (MMAAAA).");
	}
	private static void errore(Vector errori, String msg) {
		StrErroreF24 e = new StrErroreF24('E', 999);
		e.addSuggerimenti(msg);
		errori.addElement(e);
	}
}
