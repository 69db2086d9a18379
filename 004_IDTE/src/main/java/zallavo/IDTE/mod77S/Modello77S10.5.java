package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2010.CF;
import zallavo.IDTE.generale2010.ComuniProvincia;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.mod770.Dichiarazione77S10;
import zallavo.IDTE.mod770.Modello77010;

public class Modello77S10 extends Modello77010 {

	private String cfDip = "";
	int numMaxRighi = 0;
	/**
	 * Read once when the object is built, after the superclass constructor has run.
	 */
	long prot_telem = BL(84);
	long prog_dic_telem = BL(85);

	/* *****************************************************************
	 * Dati del dipendente
	 * *****************************************************************
	 *
	 */


	private int liquidaDA(String modulo) {
		int rc = 0;
		// A non-numeric module number throws NumberFormatException here.
		int modCorrente = Integer.parseInt(modulo);
		String colonna = "";
		String quadro = "DA";

		String cf = S("DA001001"+modulo);
		// A code of "0" counts as absent, so later diagnostics carry an empty employee code.
		cfDip = cf.equals("0") ? "" : cf;

		Dichiarazione77S10 dichS = (Dichiarazione77S10)dich;
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);

		if (controlli) {
			// Modules must arrive in ascending order: with AI(7) at most 1 and both telematic
			// numbers zero, module N expects "prevModDip" to be N-1. Each call writes its own
			// number there at the end, so module 3 passes only after module 2.
			if (AI(7) <= 1 && prot_telem == 0 && prog_dic_telem == 0 && (modCorrente-1) != varGlob.ricavaImporto("prevModDip"))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6347","DX      "+modulo,modulo,"","",cfDip);

			char tipoOp = dichS.operazione;
            // Both telematic numbers go with a non-blank operation. One nonzero with a blank
            // operation gives 6100; a set operation with either number zero gives 6040.
            if ((prot_telem != 0 || prog_dic_telem != 0) && tipoOp == ' ')
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6100","DX      "+modulo,"","","",cfDip);
            if ((prot_telem == 0 || prog_dic_telem == 0) && tipoOp != ' ')
                rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6040","DX      "+modulo,"","","",cfDip);

			// Controlla se la parte fissa ed il quadro DA si riferiscono allo stesso dipendente
			//
			String cfParteFissa = dichS.percipiente;
			// Z1 in field 010 for that one declarant skips the check that the fixed part and this
			// module name the same employee.
			if (!(S(quadro+"001"+"010"+modulo).equals("Z1") && codFiscDichiarante.equals("80078750587"))) {
				if (!cfParteFissa.equals("")) {
					if (!(cfParteFissa.equals(cfDip)))
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6346","DX      "+modulo,cfParteFissa,"","",cfDip);
				} else {
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6149","DX      "+modulo,"","","",cfDip);
				}
			}
		}

		rc = Util.aggRc(rc, confrontaCF(quadro,modulo,cfDip,"000000"));

		// Controllo presenza del campo 001, cod. fiscale del dipendente
		//
		if (S(quadro+"001"+"010"+modulo).equals("Z1") && codFiscDichiarante.equals("80078750587"))
			codErrore = CODWARNING;
		else
			codErrore = codGravDatiIncoerenti;

		if (controlli) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","001",modulo,cfDip,codErrore));
		} else {
			if (!dich.esisteCampo(quadro,"001","001",modulo)) {
				rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6505","DA001001"+modulo,"","","",cfDip);
			}
		}

		// Il valore Z1 nel campo 010 e' ammesso solo per il dichiarante 80078750587
		//
		if (S(quadro+"001"+"010"+modulo).equals("Z1") && !codFiscDichiarante.equals("80078750587"))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012","DA"+"001"+"010"+modulo,"","","",cfDip);

		// Controllo sui campi del dipendente
		//
		if (!Util.isNumericoAssoluto(cfDip) || (Util.isNumericoAssoluto(cfDip) && !(S("DA"+"001"+"010"+modulo).equals("Z")))) {
			// This runs unless the employee code is all digits and field 010 is "Z". It checks
			// columns "002" to "006".
			for (int col=2;col<=6;col++) {
				colonna = Util.formNum(3, col);
				rc = Util.aggRc(rc, campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravDatiIncoerenti));
			}

			// Controllo del codice fiscale rispetto ai dati anagrafici
			//
			String riga	= "001";
			String campo  	= quadro+riga+"007"+modulo;
			String campo1 	= quadro+riga+"005"+modulo;

			int codErrore = 0;
			// This local shadows the field of the same name. Its severity depends only on the
			// assistenza flag, not on the Z1 case.
			if (assistenza)
				codErrore = codGravDatiIncoerenti;
			else
				codErrore = codGravConferma;
			// The fiscal code check against personal data is skipped when field 007 is "EE" or
			// "0", or when the date in 005 is zero or empty.
			if (!S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && (L(campo1) > 0)) {
				// Controllo del CF
				CF c = new CF(S(quadro+riga+"001"+modulo), S(quadro+riga+"002"+modulo), S(quadro+riga+"003"+modulo), S(quadro+riga+"005"+modulo).substring(4, 8), Integer.parseInt(S(quadro+riga+"005"+modulo).substring(2, 4)), Integer.parseInt(S(quadro+riga+"005"+modulo).substring(0, 2)), S(quadro+riga+"004"+modulo));
				if (c.getCfCodiceRitorno() == 5) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",quadro+riga+"002"+modulo,S(quadro+riga+"002"+modulo),"","",cfDip);
				}
				if (c.getCfCodiceRitorno() == 6) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",quadro+riga+"003"+modulo,S(quadro+riga+"003"+modulo),"","",cfDip);
				}
				if (c.getCfCodiceRitorno() == 7) {
					rc = Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",quadro+riga+"005"+modulo,S(quadro+riga+"004"+modulo),"","",cfDip);
				}
			}
		}

		boolean esisteDB = dich.esisteQuadroModulo("DB",modulo);
		boolean esisteDD = dich.esisteQuadroModulo("DD",modulo);

		if (!S("DA"+"001"+"010"+modulo).equals("Z") && dich.esisteCampo("DB"+"001"+"005"+modulo) && (esisteDB || esisteDD)) {
			for (int col=12;col<=14;col++) {
				colonna = Util.formNum(3, col);
				rc = Util.aggRc(rc, campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravConferma));
			}

			// Controllo codice comune
			//		COD_GRAV_DATI_INCOERENTI se codice non di 4 caratteri
			// 		COD_GRAV_CONFERMA se codice di 4 caratteri ma non esistente
			//
			if (dich.esisteCampo("DA"+"001"+"014"+modulo)) {
				String codCat = S("DA"+"001"+"014"+modulo).trim();
				if (codCat.length()!=4)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318","DA"+"001"+"014"+modulo,codCat,"","",cfDip);
				else if (!ComuniProvincia.esisteCodCat(codCat))
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191","DA"+"001"+"014"+modulo,codCat,"","",cfDip);
			}
		}

		// Controlli campi 015 e 016
		//
		if (dich.esisteCampo("DA"+"001"+"015"+modulo)) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","016",modulo,cfDip,codGravConferma));
		} else if (dich.esisteCampo("DA"+"001"+"016"+modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348","DA"+"001"+"015"+modulo,"","","",cfDip);
		}

		// A note in quadro AA within rows 1 to numMaxRighi makes field 011 expected.
		if (!dich.esisteCampo("DA"+"001"+"011"+modulo) && isAnnotazionePresente("AA",1,numMaxRighi,modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6183","DA"+"001"+"011"+modulo,S("DA"+"001"+"011"+modulo),"","",cfDip);
		}

		if (assistenza) {
			if (!S("DA"+"001"+"010"+modulo).equals("Z")) {
				if (!dich.esisteCampo(quadro,"001","015",modulo)) {
					rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305","DA"+"001"+"015"+modulo,"","","",cfDip);
				}

				if (!dich.esisteCampo(quadro,"001","016",modulo)) {
					rc = Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305","DA"+"001"+"016"+modulo,"","","",cfDip);
				}
			}
		}

		// Controlli campi 017,018,019
		//
		if (dich.esisteCampo("DA"+"001"+"017"+modulo)) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","018",modulo,cfDip,codGravConferma));
		} else if (dich.esisteCampo("DA"+"001"+"018"+modulo)) {
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348","DA"+"001"+"017"+modulo,"","","",cfDip);
		}

		if (dich.esisteCampo("DA"+"001"+"017"+modulo)) {
			rc = Util.aggRc(rc, campoObbligatorio(quadro,"001","019",modulo,cfDip,codGravConferma));
			String codCat = S("DA"+"001"+"019"+modulo).trim();
			if (codCat.length()!=4)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318","DA"+"001"+"019"+modulo,codCat,"","",cfDip);
			else if (!ComuniProvincia.esisteCodCat(codCat))
				rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191","DA"+"001"+"019"+modulo,codCat,"","",cfDip);
		}

		// Controllo campo 020
		//
		String codSede = S("DA"+"001"+"020"+modulo).trim();
		// The code is read even when the field is absent, but checked only when present. A
		// non-numeric code is reported before a wrong length.
		if (dich.esisteCampo(quadro,"001","020",modulo)) {
			// Il codice sede deve essere numerico e di 3 cifre
			//
			if (!Util.isNumericoAssoluto(codSede))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011","DA"+"001"+"020"+modulo,codSede,"","",cfDip);
			else if (codSede.length()!=3)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012","DA"+"001"+"020"+modulo,codSede,"","",cfDip);
		}

		// Accumula il numero di certificazioni
		varGlob.addizionaImporto("numCertLavoroDipendente",1.0);

		// Scrive sulla variabile globale il nuovo modulo
		//
		varGlob.scriviImporto("prevModDip",modCorrente);

		return rc;
	}

	}
